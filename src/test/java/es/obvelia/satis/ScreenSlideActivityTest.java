/*
 * Starts ScreenSlideActivity from the launcher intent the manifest declares and checks both
 * outcomes of its start. With no stored code it shows three intro pages in turn, each with its own
 * text, progress image and background, and its button starts Register. With a code stored it
 * starts Main and finishes.
 */
package es.obvelia.satis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreenSlideActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noDatabaseYet() {
        ReflectionHelpers.setStaticField(DataBaseConnector.class, "_the", null);
    }

    ScreenSlideActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher activity is not ScreenSlideActivity.
        assertEquals(ScreenSlideActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ScreenSlideActivity.class, launch).setup().get();
    }

    /**
     * Compares the text by its string value but the two images by the drawable resource id each
     * was created from, so text, progress and bg are all resource ids.
     */
    void assertPage(ScreenSlideActivity activity, int text, int progress, int bg) {
        assertEquals(app.getString(text), ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        ImageView progressView = activity.findViewById(R.id.progress);
        ImageView bgView = activity.findViewById(R.id.bg);
        assertEquals(progress, shadowOf(progressView.getDrawable()).getCreatedFromResId());
        assertEquals(bg, shadowOf(bgView.getDrawable()).getCreatedFromResId());
    }

    void tap(ScreenSlideActivity activity) {
        activity.findViewById(R.id.pager).performClick();
        // Idling the main looper lets the committed fragment replacement run before the page is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstStartShowsTheIntroPagesInTurnAndRegisterOpensRegister() {
        ScreenSlideActivity activity = start();
        assertPage(activity, R.string.bg1, R.drawable.progress1, R.drawable.bg1);
        tap(activity);
        assertPage(activity, R.string.bg2, R.drawable.progress2, R.drawable.bg2);
        tap(activity);
        assertPage(activity, R.string.bg3, R.drawable.progress3, R.drawable.bg3);
        tap(activity);
        // The third tap wraps from the last page back to the first.
        assertPage(activity, R.string.bg1, R.drawable.progress1, R.drawable.bg1);

        activity.findViewById(R.id.buttonRegister).performClick();
        assertEquals(Register.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStartWithACodeStoredOpensMain() {
        // Builds a connector before the code is saved, since noDatabaseYet cleared _the.
        new DataBaseConnector(app);
        new Code("A1").save();

        ScreenSlideActivity activity = start();

        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
