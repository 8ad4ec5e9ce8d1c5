/*
 * Calls a TickListener either repeatedly from a single-thread scheduled executor or, when period
 * is -1, once from a Timer. start always calls stop first, and stop shuts the executor down and
 * waits for it to finish.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PeriodicTimer {
    TickListener listener;
    private ScheduledExecutorService executor;
    Timer timer;
    /**
     * Milliseconds before the first repeating tick; the one-shot Timer path does not use it.
     */
    private int initialDelay;
    private int period;

    public PeriodicTimer(TickListener listener, int initialDelay, int period) {
        this.listener = listener;
        this.period = period;
        this.initialDelay = initialDelay;
    }

    public void start() {
        stop();
        // After stop the executor is always null, so this branch runs for any period other than
        // -1; each tick is spaced from the end of the previous one.
        if (executor == null && period != -1) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleWithFixedDelay(new ExecutorTickTask(this), initialDelay, period, TimeUnit.MILLISECONDS);
        } else if(period == -1){
            // A period of -1 runs the listener once, immediately; TimerTickTask then cancels the
            // Timer.
            timer = new Timer();
            TimerTask task = new TimerTickTask(this);
            timer.schedule(task, 0);
        }
    }

    public void stop() {
        if (executor != null) {
            shutdownExecutor();
        }
    }

    /**
     * Blocks the calling thread up to 60 s for a running tick to finish, then forces shutdown and
     * waits up to 60 s more; an interrupt forces shutdown and restores the interrupt flag.
     */
    void shutdownExecutor() {
        System.out.println("in shutdownAndAwaitTermination start>>>>>>>>>>>>>>>>>>>>>>>>>");
        executor.shutdown();
        try {
            if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                executor.shutdownNow();
                // Wait a while for tasks to respond to being canceled
                if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
                    System.err.println("Pool did not terminate");
                }
            }
        } catch (InterruptedException ie) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
        executor = null;
        System.out.println("in shutdownAndAwaitTermination end>>>>>>>>>>>>>>>>>>>>>>>>>");
    }
}
