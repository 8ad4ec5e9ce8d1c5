/* Stand-in for the AdMob-style ad network's banner: no network, every request fills at once with a box saying "Ad". */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import unnamed.Ad;
import unnamed.AdEventListener;
import unnamed.AdPlaceholder;
import unnamed.AdRequest;
import unnamed.AdUnitIds;

public class AdView extends TextView implements Ad {
    private AdEventListener listener;

    public AdView(Activity activity, AdUnitIds size, String adUnitId) {
        super(activity);
        AdPlaceholder.fill(this, Color.rgb(40, 90, 160));
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The request fills at once and is reported as a received ad.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdReceived(this);
        }
    }

    public void stopLoading() {
        listener = null;
    }

    public void destroy() {
        listener = null;
    }
}
