/*
 * Receives connectivity changes; AdWrapper uses them to stop and restart banner refreshing.
 */
package unnamed;

/**
 * Network callback handler
 */
public interface NetworkListener {
    public void onNetworkDisconnected();

    public void onNetworkConnected();
}
