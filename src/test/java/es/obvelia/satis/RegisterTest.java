/*
 * Drives Register under Robolectric with no code stored, opened through the launcher's register
 * button, and checks its web view: the registration page online, and the error page with a visible
 * refresh button offline. It also checks the set-up address, whose last path segment XYZ is the
 * code that gets stored. A failed load of that address stores the code, loads the set-up page and
 * starts Main, while a failed load of any other address only shows the error.
 */
package es.obvelia.satis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    static final String REGISTRO = "file:///android_asset/registro.html";
    static final String ERROR = "file:///android_asset/error.html";
    /**
     * Its last segment, XYZ, is the code expected in the database after the set-up address is
     * reached.
     */
    static final String SET_UP = "http://portal.example/configurardispositivo/XYZ";

    ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    ShadowConnectivityManager network = shadowOf(connectivity);
    NetworkInfo online = connectivity.getActiveNetworkInfo();

    @Before
    public void noDatabaseYet() {
        // No connector is built here, because opening ScreenSlideActivity creates one, as at a
        // real first start.
        ReflectionHelpers.setStaticField(DataBaseConnector.class, "_the", null);
    }

    /** Opens Register as the app does: the launcher opens the database, its button starts Register. */
    Register open() {
        ScreenSlideActivity start = Robolectric.buildActivity(ScreenSlideActivity.class).setup().get();
        // The click records a start of Register in the launcher's shadow, and open then builds
        // Register from that intent.
        start.findViewById(R.id.buttonRegister).performClick();
        return Robolectric.buildActivity(Register.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    static String loaded(Register register) {
        return shadowOf(register.myWebView).getLastLoadedUrl();
    }

    static WebViewClient client(Register register) {
        return shadowOf(register.myWebView).getWebViewClient();
    }

    @Test
    public void onlineItLoadsTheRegistrationPageAndBackFinishesIt() {
        Register register = open();
        assertEquals(REGISTRO, loaded(register));
        assertEquals(View.GONE, register.refresh.getVisibility());

        // Back finishes Register, whereas Main stays open on back.
        register.onBackPressed();
        assertTrue(register.isFinishing());
    }

    @Test
    public void offlineItShowsTheErrorUntilARefreshOnline() {
        network.setActiveNetworkInfo(null);
        Register register = open();
        assertEquals(ERROR, loaded(register));
        assertEquals(View.VISIBLE, register.refresh.getVisibility());

        register.refresh.performClick();
        assertEquals(ERROR, loaded(register));

        // Restores the active network captured when the test object was built.
        network.setActiveNetworkInfo(online);
        register.refresh.performClick();
        assertEquals(REGISTRO, loaded(register));
        assertEquals(View.GONE, register.refresh.getVisibility());
    }

    @Test
    public void aFailedSetUpLoadStoresTheCodeAndStartsMain() {
        Register register = open();
        client(register).onReceivedError(register.myWebView, WebViewClient.ERROR_HOST_LOOKUP, "", SET_UP);

        assertEquals("file:///android_asset/configurar.html", loaded(register));
        assertEquals("XYZ", DataBaseConnector.the().getCode().get(0).getCode());
        assertEquals(Main.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageStartAtASetUpAddressStoresTheCode() {
        Register register = open();
        client(register).onPageStarted(register.myWebView, SET_UP, null);
        // A start at another address adds nothing, so exactly one code is stored.
        client(register).onPageStarted(register.myWebView, "http://portal.example/otra", null);

        assertEquals(1, DataBaseConnector.the().getCode().size());
        assertEquals("XYZ", DataBaseConnector.the().getCode().get(0).getCode());
    }

    @Test
    public void anyOtherFailedLoadShowsTheError() {
        Register register = open();
        client(register).onReceivedError(register.myWebView, WebViewClient.ERROR_HOST_LOOKUP, "", "http://portal.example/otra");

        assertEquals(ERROR, loaded(register));
        assertEquals(View.VISIBLE, register.refresh.getVisibility());
        // Only the set-up address stores a code, so an error elsewhere leaves the database empty.
        assertTrue(DataBaseConnector.the().getCode().isEmpty());
    }
}
