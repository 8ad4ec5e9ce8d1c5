/*
 * Runs on AdWrapper's handler to issue one Amazon banner request.
 */
package unnamed;

import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

class AmazonAdTask implements Runnable {

    final AdWrapper owner;

    AmazonAdTask(AdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The layout and its listener are built once and reused across refreshes; release destroys
        // and nulls the layout, so the next run rebuilds it.
        if (owner.amazonAdLayout == null) {
            owner.amazonAdLayout = new AdLayout(AdWrapper.activity);
            owner.amazonAdLayout.setListener(new AmazonAdListener(this));
            owner.amazonAdLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // Set before loadAd so the show guards skip until AmazonAdListener reports.
        owner.loading = true;
        owner.amazonAdLayout.loadAd(new AdTargetingOptions());
    }
}
