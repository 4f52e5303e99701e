/*
 * Declares an empty public class with no fields or methods.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.mathGame;

public class MathGameRepostiory {

}
