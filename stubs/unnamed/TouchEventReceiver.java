/* Stand-in for the AdMob-style ad network's SDK: no network, answers at once. */
package unnamed;

/**
 * Takes a touch that an ad message reports: position and MotionEvent action.
 */
public interface TouchEventReceiver {
    public void handleTouch(int x, int y, int action);
}
