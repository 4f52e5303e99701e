/*
 * Declares an empty class that Search hands to SearchPresenter as its navigator.
 */
package com.quatanix.genie.funcandi.Search;

public class SearchNavigator {
}
