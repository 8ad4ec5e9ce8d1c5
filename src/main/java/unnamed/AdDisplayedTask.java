/*
 * Posted after an AdMob banner is attached; tells the AdWrapper callback, if set, that an ad is
 * displayed.
 */
package unnamed;

class AdDisplayedTask implements Runnable {

    final AdWrapper owner;

    AdDisplayedTask(AdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onAdDisplayed();
        }
    }
}
