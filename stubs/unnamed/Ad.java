/* Stand-in for the AdMob-style ad network's SDK: no network, answers at once. */
package unnamed;

/**
 * An ad that reports to an AdEventListener.
 */
public interface Ad {
}
