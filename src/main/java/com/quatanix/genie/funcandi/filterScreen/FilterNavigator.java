/*
 * Empty interface that the filter presenter keeps as its navigator, declaring no methods.
 */
package com.quatanix.genie.funcandi.filterScreen;

public interface FilterNavigator{
}
