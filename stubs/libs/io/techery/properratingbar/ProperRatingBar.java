// Stand-in for the io.techery ProperRatingBar library: a row of rating stars; only the members this
// app calls. It is a plain android.widget.RatingBar with whole-star ratings.
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ProperRatingBar extends RatingBar {
    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSize(1f);
    }

    public void setRating(int rating) {
        super.setRating(rating);
    }
}
