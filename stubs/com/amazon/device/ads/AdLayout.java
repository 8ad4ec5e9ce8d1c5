/* Stand-in for the Amazon ad network's banner: no network, every request fills at once with a box saying "Ad". */
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import unnamed.AdPlaceholder;

public class AdLayout extends TextView {
    private AdListener listener;

    public AdLayout(Activity activity) {
        super(activity);
        AdPlaceholder.fill(this, Color.rgb(30, 120, 60));
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills at once and reports the ad as loaded.
     */
    public boolean loadAd(AdTargetingOptions options) {
        if (listener != null) {
            listener.onAdLoaded(this, new AdProperties());
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
