/* Stand-in for the AdMob-style ad network's SDK: no network, answers at once. */
package unnamed;

/**
 * The banner unit to request: phone or tablet.
 */
public enum AdUnitIds {
    phoneId, tabletId
}
