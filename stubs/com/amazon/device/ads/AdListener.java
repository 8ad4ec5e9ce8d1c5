/* Stand-in for the Amazon ad network's SDK: no network. */
package com.amazon.device.ads;

public interface AdListener {
    public void onAdLoaded(AdLayout layout, AdProperties properties);

    public void onAdFailedToLoad(AdLayout layout, AdError error);

    public void onAdExpanded(AdLayout layout);

    public void onAdCollapsed(AdLayout layout);
}
