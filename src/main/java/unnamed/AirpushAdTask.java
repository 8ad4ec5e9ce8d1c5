/*
 * Runs on AdWrapper's handler and creates a new airpush inline banner each run; the banner reaches
 * the container only when its listener reports a load.
 */
package unnamed;

import com.ralrelio.sdk.AdView;

class AirpushAdTask implements Runnable {

    final AdWrapper owner;

    AirpushAdTask(AdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loading = true;
        owner.airpushBannerView = new AdView(AdWrapper.activity, "inappad", "inline", 60, false, false, "fade");
        owner.airpushBannerView.setAdListener(new AirpushAdListener(this));
    }
}
