/*
 * Follows the app's chain of screens: each activity is built from the current intent, and its
 * visible views are printed. If the activity is finishing, the intent it started becomes the next
 * one. The loop stops at the first activity that stays open, or at one that finished without
 * starting another.
 */
package es.obvelia.satis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a phone's home screen does, through the launcher intent
 * that the manifest names, and prints what the screen shows: `mvn -q test -Dtest=Start`.
 * The start, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Activity: " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            // An activity that stays open ends the walk even if it started another.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
    }

    static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // WebView and Button are tested before ViewGroup and TextView because each is a subclass
        // of those, and a WebView's own children are not walked. Any other view that is not a
        // ViewGroup prints nothing.
        if (view instanceof WebView) System.out.println("WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        else if (view instanceof Button) System.out.println("Button: " + ((Button) view).getText());
        else if (view instanceof TextView) System.out.println("Text: " + ((TextView) view).getText());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
