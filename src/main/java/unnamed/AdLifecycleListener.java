/*
 * Callbacks fired when an Ad is shown on screen or hidden.
 */
package unnamed;

public interface AdLifecycleListener
{
    public abstract void onAdShown(Ad ad);

    public abstract void onAdHidden(Ad ad);
}
