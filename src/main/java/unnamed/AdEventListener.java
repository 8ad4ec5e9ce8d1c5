package unnamed;

/**
 * Callbacks for an Ad being received, failing to be received, opened, closed or dismissed.
 */
public interface AdEventListener
{
    public abstract void onAdDismissed(Ad ad);
 
    public abstract void onAdFailedToReceive(Ad ad, AdRequest.AdFailureReason reason);

    public abstract void onAdClosed(Ad ad);

    public abstract void onAdOpened(Ad ad);

    public abstract void onAdReceived(Ad ad);
}
