/*
 * Handles Amazon banner results for AdWrapper through the AmazonAdTask that created this listener.
 */
package unnamed;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

class AmazonAdListener implements AdListener {

    final AmazonAdTask owner;

    AmazonAdListener(AmazonAdTask owner) {
        this.owner = owner;

    }

    @Override
    public void onAdCollapsed(AdLayout layout) {
    }

    @Override
    public void onAdExpanded(AdLayout layout) {
    }

    @Override
    public void onAdFailedToLoad(AdLayout layout, AdError error) {
        // Falls back to airpush only while a request is pending; loading is cleared first so that
        // showAirpushAd is not blocked.
        if (owner.owner.loading) {
            owner.owner.loading = false;
            owner.owner.showAirpushAd();
        }
    }

    @Override
    public void onAdLoaded(AdLayout layout, AdProperties properties) {
        // Cleared even when release has already nulled the layout, so later requests are allowed.
        owner.owner.loading = false;
        if (owner.owner.amazonAdLayout != null) {
            owner.owner.bannerContainer.removeView(owner.owner.currentAdView);
            owner.owner.bannerContainer.addView(owner.owner.amazonAdLayout,
                    owner.owner.bannerLayoutParams);
            owner.owner.currentAdView = owner.owner.amazonAdLayout;
            // The callback is told 100 ms later, through AdShownCallbackTask.
            owner.owner.handler.postDelayed(new AdShownCallbackTask(this), 100);
        }
    }
}
