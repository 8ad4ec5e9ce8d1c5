package unnamed;

/**
 * A screen that decides what the system back key does while it is the activity's back handler.
 */
public interface BackHandler {
    public void onBack();
}
