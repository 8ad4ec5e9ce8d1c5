/*
 * Stand-in for the Airpush ad network's SDK: no network and no push server. A smart wall shows
 * at once, or is cached by startSmartWallAd(true) for showSmartWallAd().
 */
package com.ralrelio.sdk;

import android.app.Activity;
import android.content.Context;

public class Airpush {
    private final AdCallbackListener listener;
    private boolean smartWallCached;

    public Airpush(Activity activity, AdCallbackListener listener, boolean testMode) {
        this.listener = listener;
    }

    public static boolean isSDKEnabled(Context context) {
        return true;
    }

    public void startPushNotification(boolean testMode) {
    }

    public void startIconAd() {
    }

    /**
     * With cacheOnly true the wall is only cached; otherwise it shows at once.
     */
    public void startSmartWallAd(boolean cacheOnly) {
        if (cacheOnly) {
            smartWallCached = true;
        } else {
            showWall();
        }
    }

    public void startSmartWallAd() {
        startSmartWallAd(false);
    }

    /**
     * Shows the cached wall; false when none is cached.
     */
    public boolean showSmartWallAd() {
        if (!smartWallCached) {
            return false;
        }
        smartWallCached = false;
        showWall();
        return true;
    }

    public void release() {
        smartWallCached = false;
    }

    private void showWall() {
        if (listener != null) {
            listener.onSmartWallAdShowing();
            listener.onSmartWallAdClosed();
        }
    }
}
