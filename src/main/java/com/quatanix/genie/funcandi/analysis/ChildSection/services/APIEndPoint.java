/*
 * Declares an empty public interface with no methods.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.services;

public interface APIEndPoint {

}
