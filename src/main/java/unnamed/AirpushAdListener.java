/*
 * Receives airpush banner events for one AirpushAdTask and updates the AdWrapper it reaches
 * through that task.
 */
package unnamed;

import com.ralrelio.sdk.AdCallbackListener;

class AirpushAdListener implements AdCallbackListener.MraidCallbackListener {

    final AirpushAdTask owner;

    AirpushAdListener(AirpushAdTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClickListener() {
    }

    @Override
    public void onAdExpandedListner() {
    }

    @Override
    public void onAdLoadedListener() {
        // A load is ignored if loading was cleared meanwhile, for example by onTick.
        if (owner.owner.loading) {
            if (owner.owner.airpushBannerView != null) {
                owner.owner.bannerContainer.removeView(owner.owner.currentAdView);
                owner.owner.bannerContainer.addView(owner.owner.airpushBannerView, owner.owner.bannerLayoutParams);
                owner.owner.currentAdView = owner.owner.airpushBannerView;
                // Saving 1 sends the next refresh to AdMob.
                owner.owner.bannerAdType = 1;
                owner.owner.saveBannerAdType();
                if (owner.owner.callback != null) {
                    owner.owner.callback.onAdDisplayed();
                }
            }
            owner.owner.loading = false;
            owner.owner.bannerLoading = false;
        }
    }

    @Override
    public void onAdLoadingListener() {
        // Makes AdWrapper.onTick skip refreshes until the load completes.
        owner.owner.bannerLoading = true;
    }

    @Override
    public void onCloseListener() {
    }

    @Override
    public void onErrorListener(String error) {
        // Falls back to AdMob; loading is cleared first so that showAdMobAd's guard lets the
        // request through.
        owner.owner.loading = false;
        owner.owner.showAdMobAd();
    }
}
