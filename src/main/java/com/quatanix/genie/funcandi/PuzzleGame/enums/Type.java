/*
 * Defines three enum constants, CORNER, EDGE and FULL, with no other members.
 */
package com.quatanix.genie.funcandi.PuzzleGame.enums;

public enum Type {

    CORNER, EDGE, FULL
}
