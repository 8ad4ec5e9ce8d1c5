/*
 * Timer step that asks an AdController to refresh. It holds the controller only weakly, so a
 * pending task does not keep a discarded controller alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class RefreshTimerTask
    implements Runnable
{

    public RefreshTimerTask(AdController adController)
    {
        m_adRef = new WeakReference<AdController>(adController);
    }

    public void run()
    {
        AdController adController = m_adRef.get();
        // Once the controller has been collected, the task only logs a message.
        if(adController == null)
        {
            AdLog.info("The ad must be gone, so cancelling the refresh timer.");
            return;
        } else
        {
            adController.refresh();
        }
    }

    private WeakReference<AdController> m_adRef;
}
