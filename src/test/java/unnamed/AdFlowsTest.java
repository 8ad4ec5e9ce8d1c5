/*
 * Drives the ad flows from the menu through AppTestBase. It covers the banner placed in the puzzle
 * layout with its one-minute refresh, the banner class chosen per store, and the refresh stopping
 * and restarting on connectivity broadcasts. It also covers full-screen ad types alternating as
 * puzzles are finished, and message handlers acting on the full-screen ad's controller. Each test
 * reads package-visible or reflected fields of the activity's AdWrapper rather than what is on
 * screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import android.content.DialogInterface;
import android.view.MotionEvent;

import com.amazon.device.ads.AdLayout;
import com.cylemex.funwithabcjigsawlite.R;

/**
 * The ad flows, started from the launcher activity.
 */
public class AdFlowsTest extends AppTestBase {

    @Test
    public void puzzleShowsABannerRefreshedEveryMinuteAndPreloadsTheFullScreenAd() throws Exception {
        launchToMenu();
        play();
        AdWrapper ads = activity.adManager;
        assertTrue(ads.currentAdView instanceof com.google.ads.AdView);
        assertEquals(activity.findViewById(R.id.drawing_view_layout), ads.currentAdView.getParent());
        // period and initialDelay are read by reflection. Both being 60000 ms means the first
        // refresh comes a full minute after the banner shows, not at once.
        PeriodicTimer timer = (PeriodicTimer) field(ads, "refreshTimer");
        assertEquals(60000, field(timer, "period"));
        assertEquals(60000, field(timer, "initialDelay"));
        assertTrue(AdWrapper.fullScreenAd.isLoaded());
        // onTick is called directly rather than waiting a minute. After it, airpushBannerView
        // exists and a banner is again attached to a parent.
        ads.onTick();
        idle(100);
        assertNotNull(ads.airpushBannerView);
        assertTrue(ads.currentAdView.getParent() != null);
    }

    @Test
    public void amazonStoreShowsTheAmazonBanner() {
        // newProcess resets storeType to 1 before every test, so setting 2 here affects only this
        // test.
        AppUtils.storeType = 2;
        launchToMenu();
        play();
        assertTrue(activity.adManager.currentAdView instanceof AdLayout);
        assertEquals(activity.findViewById(R.id.drawing_view_layout), activity.adManager.currentAdView.getParent());
    }

    @Test
    public void networkLossStopsTheRefreshAndReconnectingShowsTheBannerAgain() throws Exception {
        launchToMenu();
        play();
        AdWrapper ads = activity.adManager;
        // true for EXTRA_NO_CONNECTIVITY is a loss of network, which must drop the refresh timer.
        // The banner is then detached by hand, so the reconnect below must add it back for the
        // last assertion to pass.
        broadcast(true);
        assertNull(field(ads, "refreshTimer"));
        ads.bannerContainer.removeView(ads.currentAdView);
        broadcast(false);
        assertNotNull(field(ads, "refreshTimer"));
        assertEquals(ads.bannerContainer, ads.currentAdView.getParent());
    }

    @Test
    public void fullScreenAdsAlternateBetweenPuzzlesAndRunOnTheWayOut() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        AdWrapper ads = activity.adManager;
        solve(canvas);
        draw(canvas, 20);
        // The forward arrow is tapped at the centre of its bounds. fullAdType is 0 after the first
        // solved puzzle and 1 after the second, with 2500 ms idle between, so the type alternates
        // per puzzle.
        tap(canvas, canvas.forwardBounds.centerX(), canvas.forwardBounds.centerY());
        assertEquals(0, ads.fullAdType);
        idle(2500);
        solve(canvas);
        draw(canvas, 20);
        tap(canvas, canvas.forwardBounds.centerX(), canvas.forwardBounds.centerY());
        assertEquals(2, canvas.getPuzzleId());
        assertEquals(1, ads.fullAdType);
        // State 2 on the first piece shows the new letter starts with its pieces scattered.
        assertEquals(2, pieces(canvas)[0].bounds.getState());
        // fulladtype is forced to 0 in the activity's preferences before leaving. Yet the
        // assertions after destroy still see fullAdType 1 in memory.
        activity.getPreferences(0).edit().putInt("fulladtype", 0).commit();
        // The first back leaves the puzzle for the menu. The second back, from the menu, opens the
        // exit prompt, whose positive button is clicked.
        activity.onBackPressed();
        activity.onBackPressed();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Destroying the activity runs the way out. Afterwards pendingLaunch must be false and
        // failCount 0.
        controller.pause().stop().destroy();
        assertFalse(ads.pendingLaunch);
        assertEquals(1, ads.fullAdType);
        assertEquals(0, ads.failCount);
    }

    @Test
    public void adMessagesActOnTheFullScreenAdsController() throws Exception {
        launchToMenu();
        play();
        AdController controller = (AdController) field(AdWrapper.fullScreenAd, "m_controller");
        HashMap<String, String> message = new HashMap<String, String>();
        // a=1 activates the overlay, and x and w fill the first and third slots of the bounds. The
        // absent y and h stay -1, giving [10, -1, 300, -1].
        message.put("a", "1");
        message.put("x", "10");
        message.put("w", "300");
        AdWebView view = (AdWebView) controller.getState().touchReceiverRef.get();
        new OverlayActivationHandler().handleGmsg(controller, message, view);
        assertTrue(controller.overlayActive);
        assertEquals("[10, -1, 300, -1]", Arrays.toString(controller.overlayBounds));
        final List<MotionEvent> touches = new ArrayList<MotionEvent>();
        view.setOnTouchListener((v, event) -> touches.add(MotionEvent.obtain(event)));
        message.clear();
        // With td=1 the dispatched event is an ACTION_UP at (12, 34). The listener keeps a copy
        // made with obtain, because the dispatched event may be recycled afterwards.
        message.put("tx", "12");
        message.put("ty", "34");
        message.put("td", "1");
        new TouchGmsgHandler().handleGmsg(controller, message, view);
        assertEquals(1, touches.size());
        assertEquals(MotionEvent.ACTION_UP, touches.get(0).getAction());
        assertEquals(34f, touches.get(0).getY(), 0);
        // start consumes the loaded ad, and running RefreshTimerTask on the same controller loads
        // it again.
        AdWrapper.fullScreenAd.start();
        assertFalse(AdWrapper.fullScreenAd.isLoaded());
        new RefreshTimerTask(controller).run();
        assertTrue(AdWrapper.fullScreenAd.isLoaded());
    }
}
