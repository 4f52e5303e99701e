/*
 * Declares FavoriteViewHolder as an empty class with no members.
 */
package com.quatanix.genie.funcandi.Favorites;

public class FavoriteViewHolder {

}
