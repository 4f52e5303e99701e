/*
 * Walks the app's chain of starting screens, at most SCREENS of them. It resolves this package's
 * launcher activity from the package manager, builds it with the current intent, waits 1.5
 * seconds, prints the text of its visible views, then uses the intent that screen started as the
 * next round's intent.
 */
package com.quatanix.genie.funcandi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the app in its host (Robolectric) against the backend stand-in, launches the
 * manifest's launcher activity and prints what each screen shows, following the screens it
 * starts. Run it with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    /**
     * Caps the walk at 3 screens, even if every screen keeps starting another.
     */
    private static final int SCREENS = 3;

    @Test
    public void start() throws Exception {
        // The launcher query is limited to this app's package, so only its own launcher activities
        // resolve; launchers.get(0) throws if there are none.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        System.out.println("Server: " + System.getProperty("constants.ip"));
        // The loop also stops early once a screen has started nothing, leaving intent null.
        for (int i = 0; i < SCREENS && intent != null; i++) {
            // In the first round the launcher intent has no component, so the class name comes
            // from the resolved launcher; later rounds use the component of the intent the
            // previous screen started, falling back to the launcher when it has none.
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : launchers.get(0).activityInfo.name;
            Activity activity = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // waitFor polls a condition that turns true only after 1500 ms, so each screen gets
            // that long to load before it is printed.
            final long until = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > until);
            System.out.println("== Screen: " + name);
            print(activity.getWindow().getDecorView(), "  ");
            // getNextStartedActivity takes the oldest intent this activity started, or null when
            // it started none, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("   went on to: " + (intent == null || intent.getComponent() == null
                    ? "nothing" : intent.getComponent().getClassName()));
        }
    }

    /**
     * Depth-first walk of the view tree: a view that isn't VISIBLE is skipped along with all its
     * children, and the indent never grows, so the output is a flat list.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
