/*
 * Posted after an Amazon banner is attached; reaches the AdWrapper through listener and task, and
 * tells its callback, if set, that an ad is displayed.
 */
package unnamed;

class AdShownCallbackTask implements Runnable {

    final AmazonAdListener owner;

    AdShownCallbackTask(AmazonAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.owner.callback != null) {
            owner.owner.owner.callback.onAdDisplayed();
        }
    }
}
