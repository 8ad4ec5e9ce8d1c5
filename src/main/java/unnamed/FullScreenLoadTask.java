/*
 * Runs 2 s after loadFullScreenAd to preload a full-screen ad for showSavedFullScreenAd.
 */
package unnamed;

import com.ralrelio.sdk.Airpush;

class FullScreenLoadTask implements Runnable {

    final AdWrapper owner;

    FullScreenLoadTask(AdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showingFullScreen = true;
        // Clearing this keeps onAdReceived from showing the ad and sends close events to the
        // callback when one is set.
        owner.pendingLaunch = false;
        if (owner.fullAdType == 0 && Airpush.isSDKEnabled(AdWrapper.activity)) {
            owner.showSmartWall();
        } else {
            owner.loadAdMobFullScreen();
        }
    }
}
