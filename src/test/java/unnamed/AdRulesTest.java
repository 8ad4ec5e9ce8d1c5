/*
 * Checks the ad engine's failure and edge rules against a live puzzle screen. A failed banner
 * switches to the other network and records the choice under banneradtype. A failed full-screen ad
 * falls back, and after two failures failCount is reset. Connectivity broadcasts reach AdWrapper
 * only when the state actually changes, and the overlay and touch message handlers drop malformed
 * input. puzzle() fills the canvas and ads fields, and most tests then set flags such as loading
 * by hand before calling a listener callback directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

import android.webkit.WebView;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;

/**
 * Banner fallbacks, full-screen failures with their two-failure limit, network change
 * detection, and the ad messages' parsing.
 */
public class AdRulesTest extends AppTestBase {

    private AdWrapper ads;
    private PuzzleCanvas canvas;

    /**
     * Shared setup: go to the menu, press Play, then keep the puzzle canvas and the activity's
     * AdWrapper for the test.
     */
    private void puzzle() {
        launchToMenu();
        canvas = play();
        ads = activity.adManager;
    }

    @Test
    public void aBannerThatFailsFallsBackToTheOtherNetwork() {
        puzzle();
        // loading is set true before each failure callback. The banneradtype preference then goes
        // to 1 when the AdMob view fails, and back to 0 when airpushBannerView fails.
        ads.loading = true;
        ads.onAdFailedToReceive(ads.adMobView, AdRequest.AdFailureReason.NO_FILL);
        idle(100);
        assertTrue(AdWrapper.fullScreenAd.isLoaded());
        assertSame(ads.airpushBannerView, ads.currentAdView);
        assertEquals(1, activity.getPreferences(0).getInt("banneradtype", -1));
        ads.loading = true;
        new AirpushAdListener(new AirpushAdTask(ads)).onErrorListener("no fill");
        idle(100);
        assertSame(ads.adMobView, ads.currentAdView);
        assertEquals(0, activity.getPreferences(0).getInt("banneradtype", -1));
    }

    @Test
    public void anAmazonBannerThatFailsFallsBackToAirpush() {
        AppUtils.storeType = 2;
        puzzle();
        assertTrue(ads.currentAdView instanceof AdLayout);
        ads.loading = true;
        // A failed Amazon banner is replaced by airpushBannerView, not by the AdMob view.
        new AmazonAdListener(new AmazonAdTask(ads)).onAdFailedToLoad(ads.amazonAdLayout, new AdError());
        idle(100);
        assertSame(ads.airpushBannerView, ads.currentAdView);
    }

    @Test
    public void aFailedFullScreenAdTriesTheSmartWallThenGivesUpAfterTwoFailures() throws Exception {
        puzzle();
        PuzzlePiece[] before = pieces(canvas);
        // A failed full-screen ad clears fullScreenAd without touching the puzzle, so the canvas
        // keeps the same pieces array. Only showSavedFullScreenAd with fullAdType 0 moves the
        // canvas to a new pieces array.
        ads.onAdFailedToReceive(AdWrapper.fullScreenAd, AdRequest.AdFailureReason.NO_FILL);
        assertNull(AdWrapper.fullScreenAd);
        assertSame(before, pieces(canvas));
        ads.fullAdType = 0;
        ads.showSavedFullScreenAd();
        assertNotSame(before, pieces(canvas));
        before = pieces(canvas);
        ads.loadAdMobFullScreen();
        // With failCount at 2, the next failure resets the count to 0 and still moves the canvas
        // to a new pieces array, while the activity keeps running.
        ads.failCount = 2;
        ads.onAdFailedToReceive(AdWrapper.fullScreenAd, AdRequest.AdFailureReason.NO_FILL);
        assertEquals(0, ads.failCount);
        assertNotSame(before, pieces(canvas));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void smartWallErrorsRetryAdMobUntilTwoFailuresThenFinishOnTheWayOut() {
        puzzle();
        Ad preloaded = AdWrapper.fullScreenAd;
        // showingFullScreen true with pendingLaunch false sets up a display in progress. An
        // onAdError then replaces the preloaded ad with a fresh one that is loaded.
        ads.showingFullScreen = true;
        ads.pendingLaunch = false;
        ads.onAdError("no fill");
        assertNotSame(preloaded, AdWrapper.fullScreenAd);
        assertTrue(AdWrapper.fullScreenAd.isLoaded());
        // After showFullScreenAd(true), an error at failCount 2 resets the count, clears
        // pendingLaunch and finishes the activity.
        ads.showFullScreenAd(true);
        ads.failCount = 2;
        ads.onAdError("no fill");
        assertEquals(0, ads.failCount);
        assertFalse(ads.pendingLaunch);
        assertTrue(activity.isFinishing());
        // Runs the 200 ms of work posted after the finish, so it does not carry into later steps.
        idle(200);
    }

    @Test
    public void onlyAChangeOfConnectivityIsPassedOn() throws Exception {
        puzzle();
        Object timer = field(ads, "refreshTimer");
        // newProcess sets connectionState to -1, so the first connected broadcast counts as a
        // change and replaces the refresh timer. A repeated connected broadcast and one with no
        // extras keep the same timer object.
        broadcast(false);
        Object afterFirst = field(ads, "refreshTimer");
        assertNotSame(timer, afterFirst);
        broadcast(false);
        broadcast(null);
        assertSame(afterFirst, field(ads, "refreshTimer"));
        // A loss drops the timer. A second loss is ignored, and the following reconnect creates a
        // timer again.
        broadcast(true);
        assertNull(field(ads, "refreshTimer"));
        broadcast(true);
        broadcast(false);
        assertTrue(field(ads, "refreshTimer") != null);
    }

    @Test
    public void reconnectingAfterAnExitFromTheMenuRequestsNoBanner() throws Exception {
        launchToMenu();
        click(com.cylemex.funwithabcjigsawlite.R.id.exit_button);
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        controller.pause().stop().destroy();
        // After exiting and destroying the activity, a reconnect must create neither a banner nor
        // a refresh timer.
        broadcast(false);
        assertNull(activity.adManager.currentAdView);
        assertNull(field(activity.adManager, "refreshTimer"));
    }

    @Test
    public void adMessagesParseTheirValuesOrAreDropped() throws Exception {
        puzzle();
        AdController controller = (AdController) field(AdWrapper.fullScreenAd, "m_controller");
        AdWebView view = (AdWebView) controller.getState().touchReceiverRef.get();
        OverlayActivationHandler overlay = new OverlayActivationHandler();
        HashMap<String, String> message = new HashMap<String, String>();
        // a=1 turns the overlay on, and a=0 with y=7 turns it off and records y. A plain WebView
        // that is not the controller's AdWebView is ignored, even with a=1.
        message.put("a", "1");
        overlay.handleGmsg(controller, message, view);
        assertTrue(controller.overlayActive);
        message.put("a", "0");
        message.put("y", "7");
        overlay.handleGmsg(controller, message, view);
        assertFalse(controller.overlayActive);
        message.put("a", "1");
        overlay.handleGmsg(controller, message, new WebView(activity));
        assertFalse(controller.overlayActive);
        // Without a, the active flag stays as it was. The y=7 kept in the map and the new h=40
        // give bounds [-1, 7, -1, 40].
        message.remove("a");
        message.put("h", "40");
        overlay.handleGmsg(controller, message, view);
        assertFalse(controller.overlayActive);
        assertEquals("[-1, 7, -1, 40]", java.util.Arrays.toString(controller.overlayBounds));
        // A non-numeric x drops the whole message, so even a=1 does not activate the overlay.
        message.put("x", "ten");
        message.put("a", "1");
        overlay.handleGmsg(controller, message, view);
        assertFalse(controller.overlayActive);

        final int[] touches = { 0 };
        view.setOnTouchListener((v, event) -> ++touches[0] > 0);
        TouchGmsgHandler touch = new TouchGmsgHandler();
        message.clear();
        // With tx and ty but no td, or with td=x, nothing is dispatched, and td=0 dispatches one
        // event. After touchReceiverRef is cleared, even a valid message dispatches nothing.
        message.put("tx", "1");
        message.put("ty", "2");
        touch.handleGmsg(controller, message, view);
        message.put("td", "x");
        touch.handleGmsg(controller, message, view);
        assertEquals(0, touches[0]);
        message.put("td", "0");
        touch.handleGmsg(controller, message, view);
        assertEquals(1, touches[0]);
        controller.getState().touchReceiverRef.set(null);
        touch.handleGmsg(controller, message, view);
        assertEquals(1, touches[0]);
        // A RefreshTimerTask built with a null controller must run without throwing.
        new RefreshTimerTask(null).run();
    }
}
