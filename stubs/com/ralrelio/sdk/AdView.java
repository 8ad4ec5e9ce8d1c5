/* Stand-in for the Airpush ad network's banner: no network, the request fills at once with a box saying "Ad". */
package com.ralrelio.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import unnamed.AdPlaceholder;

public class AdView extends TextView {
    private AdCallbackListener.MraidCallbackListener listener;

    public AdView(Activity activity, String placement, String type, int refreshSeconds, boolean testMode, boolean canShowMR, String animation) {
        super(activity);
        AdPlaceholder.fill(this, Color.rgb(150, 60, 40));
    }

    /**
     * The banner is requested once a listener is set, and fills at once.
     */
    public void setAdListener(AdCallbackListener.MraidCallbackListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onAdLoadingListener();
            listener.onAdLoadedListener();
        }
    }

    public void destroy() {
        listener = null;
    }
}
