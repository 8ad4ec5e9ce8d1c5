/*
 * Stand-in for the AdMob-style ad network's SDK: no network. A request fills at once; start()
 * shows the loaded ad, which opens and closes at once.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public class AdController {

    /**
     * What the ad's message handlers reach through the controller.
     */
    public static class State {
        public final AtomicReference<AdEventListener> adListener = new AtomicReference<AdEventListener>();
        public final WeakReference<Activity> activityRef;
        public final AtomicReference<TouchEventReceiver> touchReceiverRef = new AtomicReference<TouchEventReceiver>();

        State(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    private final Ad ad;
    private final State state;
    private boolean loaded;
    boolean overlayActive;
    int[] overlayBounds = { -1, -1, -1, -1 };

    public AdController(Ad ad, Activity activity, AdUnitIds adSize, String adUnitId, AdWebView overlay, boolean testMode) {
        this.ad = ad;
        state = new State(activity);
        state.touchReceiverRef.set(overlay != null ? overlay : new AdWebView(activity));
    }

    public State getState() {
        return state;
    }

    /**
     * Fills at once and reports the ad as received.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        AdEventListener listener = state.adListener.get();
        if (listener != null) {
            listener.onAdReceived(ad);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad: it is reported opened, then closed, and is used up.
     */
    public void start() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdEventListener listener = state.adListener.get();
        if (listener != null) {
            listener.onAdOpened(ad);
            listener.onAdDismissed(ad);
        }
    }

    public void stop() {
        loaded = false;
    }

    public void refresh() {
        loadAd(new AdRequest());
    }

    public void activateOverlay(AdWebView overlay, boolean active, int x, int y, int width, int height) {
        overlayActive = active;
        updateOverlay(x, y, width, height);
    }

    public void updateOverlay(int x, int y, int width, int height) {
        overlayBounds = new int[] { x, y, width, height };
    }
}
