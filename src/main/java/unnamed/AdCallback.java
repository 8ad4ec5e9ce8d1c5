package unnamed;

/**
 * Ad notices that AdWrapper passes on to the activity.
 */
public interface AdCallback {
    public void onAdLoaded();

    public void onAdFailed();

    public void onAdOpened();

    public void onAdClosed();

    public void onAdDisplayed();
}
