/*
 * Callback for PeriodicTimer ticks, which arrive on a background thread.
 */
package unnamed;

public interface TickListener {
    public void onTick();
}
