/* Stand-in for the AdMob-style ad network's SDK: no network, answers at once. */
package unnamed;

/**
 * One request for an ad.
 */
public class AdRequest {
    public enum AdFailureReason {
        NO_FILL
    }
}
