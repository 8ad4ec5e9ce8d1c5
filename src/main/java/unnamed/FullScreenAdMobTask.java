/*
 * Delayed task that makes one counted AdMob full-screen attempt: it replaces the static
 * fullScreenAd and routes the results to AdWrapper's listener methods.
 */
package unnamed;

class FullScreenAdMobTask implements Runnable {

    final AdWrapper owner;

    FullScreenAdMobTask(AdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Counted before the request, so onAdFailedToReceive sees at least 1 for this attempt.
        owner.failCount++;
        AppUtils.logMessage(getClass().getSimpleName(), "in show full screen ad mob ad...");
        AdWrapper.fullScreenAd = new AdView2(AdWrapper.activity, owner.adUnitId);
        AdRequest adRequest = new AdRequest();
        AdWrapper.fullScreenAd.setAdListener(owner);
        AdWrapper.fullScreenAd.loadAd(adRequest);
    }
}
