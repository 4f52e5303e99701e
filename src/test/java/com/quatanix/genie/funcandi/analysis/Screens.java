package com.quatanix.genie.funcandi.analysis;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Follows the games from screen to screen as Android would start them. */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity as the app does, with the "flag" extra unless it is null. */
    public static <T extends Activity> T start(Class<T> type, String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (flag != null) intent.putExtra("flag", flag);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last, with its Intent. */
    public static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", intent);
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and starts what the click started. */
    public static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** Clicks the view and returns the Intent the click started, without starting it. */
    public static Intent started(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", intent);
        return intent;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
