/*
 * Drives Main under Robolectric after storing two codes, reaching it the way the app does through
 * ScreenSlideActivity, and checks what its web view loads. Online it loads the portal of the first
 * code, and offline or after a failed load it shows the error page with a visible refresh button.
 * The menu item and a page start at the cancel address each clear the cache and reload the portal.
 * The connectivity shadow switches the network off by setting a null active network, and back on
 * with the one captured at construction.
 */
package es.obvelia.satis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The portal address ends in A1, the first code stored in storeCodes.
     */
    static final String PORTAL = "http://portal.example/-A1";
    static final String ERROR = "file:///android_asset/error.html";

    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    ShadowConnectivityManager network = shadowOf(connectivity);
    /**
     * Kept so a test can restore the network after switching it off.
     */
    NetworkInfo online = connectivity.getActiveNetworkInfo();

    /** Stores two codes: Main shows the portal of the first. */
    @Before
    public void storeCodes() {
        ReflectionHelpers.setStaticField(DataBaseConnector.class, "_the", null);
        new DataBaseConnector(app);
        new Code("A1").save();
        new Code("B2").save();
    }

    /** Opens Main as the app does: the launcher finds a stored code and starts Main. */
    Main open() {
        ScreenSlideActivity start = Robolectric.buildActivity(ScreenSlideActivity.class).setup().get();
        // ScreenSlideActivity sees a stored code and starts Main, and that recorded intent is what
        // Main is built from.
        return Robolectric.buildActivity(Main.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    static ShadowWebView web(Main main) {
        return shadowOf(main.myWebView);
    }

    /** Forgets the cache clear of onCreate, so that a later one can be told. */
    static ShadowWebView webWithCacheUnclear(Main main) {
        ReflectionHelpers.setField(web(main), "clearCacheCalled", false);
        return web(main);
    }

    @Test
    public void onlineItLoadsThePortalOfTheFirstCodeAndBackLeavesItOpen() {
        Main main = open();
        assertEquals(PORTAL, web(main).getLastLoadedUrl());
        assertEquals(View.GONE, main.refresh.getVisibility());

        // Main stays open on back, whereas Register finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void offlineItShowsTheErrorUntilARefreshOnline() {
        network.setActiveNetworkInfo(null);
        Main main = open();
        assertEquals(ERROR, web(main).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.refresh.getVisibility());

        // Refresh is tried first while still offline, so the portal load is shown to depend on the
        // network coming back.
        main.refresh.performClick();
        assertEquals(ERROR, web(main).getLastLoadedUrl());

        network.setActiveNetworkInfo(online);
        main.refresh.performClick();
        assertEquals(PORTAL, web(main).getLastLoadedUrl());
        assertEquals(View.GONE, main.refresh.getVisibility());
    }

    @Test
    public void theMenuItemClearsTheCacheAndReloadsThePortal() {
        Main main = open();
        // Builds the options menu so that the item R.id.action_settings exists to be clicked.
        main.onCreateOptionsMenu(new RoboMenu(main));
        ShadowWebView web = webWithCacheUnclear(main);
        // Loading another address first makes the later portal load observable as the last loaded
        // URL.
        main.myWebView.loadUrl("http://portal.example/otra");

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        assertTrue(web.wasClearCacheCalled());
        assertEquals(PORTAL, web.getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadShowsTheError() {
        Main main = open();
        web(main).getWebViewClient().onReceivedError(main.myWebView, WebViewClient.ERROR_HOST_LOOKUP, "", PORTAL);

        assertEquals(ERROR, web(main).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.refresh.getVisibility());
    }

    @Test
    public void aPageStartAtTheCancelAddressClearsTheCacheAndReloadsThePortal() {
        Main main = open();
        ShadowWebView web = webWithCacheUnclear(main);
        main.myWebView.loadUrl("http://portal.example/otra");

        // A page start at any other address must not clear the cache.
        web.getWebViewClient().onPageStarted(main.myWebView, "http://portal.example/otra", null);
        assertFalse(web.wasClearCacheCalled());

        web.getWebViewClient().onPageStarted(main.myWebView, "http://portal.example/cancel", null);
        assertTrue(web.wasClearCacheCalled());
        assertEquals(PORTAL, web.getLastLoadedUrl());
    }
}
