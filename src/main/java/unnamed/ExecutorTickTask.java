/*
 * Repeated by PeriodicTimer's executor; passes each run to the timer's listener on that thread.
 */
package unnamed;

class ExecutorTickTask implements Runnable {

    final PeriodicTimer owner;

    ExecutorTickTask(PeriodicTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onTick();
    }
}
