// Stand-in for the com.like LikeButton library: the callback a LikeButton reports its toggles to;
// only the members this app calls.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
