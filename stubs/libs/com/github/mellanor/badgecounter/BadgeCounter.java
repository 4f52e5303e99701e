// Stand-in for the mellanor BadgeCounter library: an icon with a count bubble shown as a menu
// item's action view; only the members this app calls. Uses this package's R
// (layout badge_counter, ids icon_badge and count_badge).
package com.github.mellanor.badgecounter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class BadgeCounter {

    /** Colour of the count bubble. */
    public enum BadgeColor {
        BLUE(0xFF1E88E5), RED(0xFFE53935), GREEN(0xFF43A047), ORANGE(0xFFFB8C00), GRAY(0xFF757575),
        BLACK(0xFF000000);

        final int argb;

        BadgeColor(int argb) {
            this.argb = argb;
        }
    }

    private BadgeCounter() {
    }

    /**
     * Puts the badge layout on the item as its action view with the given icon and count. A tap on
     * it is passed to the activity's onOptionsItemSelected, as a tap on the plain item would be.
     */
    public static void update(final Activity activity, final MenuItem menuItem, int iconRes,
                              BadgeColor color, int count) {
        if (activity == null || menuItem == null) {
            return;
        }
        View badge = LayoutInflater.from(activity).inflate(R.layout.badge_counter, null);
        ImageView icon = (ImageView) badge.findViewById(R.id.icon_badge);
        icon.setImageResource(iconRes);
        TextView counter = (TextView) badge.findViewById(R.id.count_badge);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor((color == null ? BadgeColor.BLUE : color).argb);
        counter.setBackgroundDrawable(bubble);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onOptionsItemSelected(menuItem);
            }
        });
        menuItem.setActionView(badge);
        showCount(counter, count);
    }

    /** Changes the count of a badge set up by the five-argument update; otherwise does nothing. */
    public static void update(MenuItem menuItem, int count) {
        if (menuItem == null || menuItem.getActionView() == null) {
            return;
        }
        View counter = menuItem.getActionView().findViewById(R.id.count_badge);
        if (counter instanceof TextView) {
            showCount((TextView) counter, count);
        }
    }

    private static void showCount(TextView counter, int count) {
        counter.setText(String.valueOf(count));
        counter.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }
}
