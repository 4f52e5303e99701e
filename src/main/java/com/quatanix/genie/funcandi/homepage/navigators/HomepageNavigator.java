/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.quatanix.genie.funcandi.homepage.navigators;

public interface HomepageNavigator {
}
