package unnamed;

/**
 * Callbacks for an Ad being loaded, requested, opened, closed or failing.
 */
public interface AdEventListener
{
    public abstract void onAdLoaded(Ad ad);
 
    public abstract void onAdRequested(Ad ad, AdRequest.AdFailureReason adfailurereason);

    public abstract void onAdClosed(Ad ad);

    public abstract void onAdOpened(Ad ad);

    public abstract void onAdFailed(Ad ad);
}
