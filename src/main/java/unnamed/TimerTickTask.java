/*
 * One-shot Timer task: calls the listener once, then cancels the owning Timer.
 */
package unnamed;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {

    final PeriodicTimer owner;
    
    TimerTickTask(PeriodicTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onTick();
        owner.timer.cancel();
	}
}
