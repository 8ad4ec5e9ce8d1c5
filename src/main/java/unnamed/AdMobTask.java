package unnamed;

import com.google.ads.AdView;

class AdMobTask implements Runnable {

    final AdWrapper owner;

    AdMobTask(AdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The view is created once. The unit id depends on the tablet flag.
        if (owner.adMobView == null) {
            owner.adMobView = new AdView(AdWrapper.activity,
                    AppUtils.tablet ? AdUnitIds.tabletId : AdUnitIds.phoneId, owner.adUnitId);
            owner.adMobView.setId(owner.bannerId);
            // Results reach AdWrapper's onAdReceived and onAdFailedToReceive.
            owner.adMobView.setAdListener(owner);
        }
        AdRequest adRequest = new AdRequest();
        owner.loading = true;
        owner.adMobView.loadAd(adRequest);
    }
}
