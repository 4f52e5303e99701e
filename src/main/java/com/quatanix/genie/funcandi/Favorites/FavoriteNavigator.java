/*
 * Declares no methods; FavoriteActivity implements it as a marker type.
 */
package com.quatanix.genie.funcandi.Favorites;

public interface FavoriteNavigator {
}
