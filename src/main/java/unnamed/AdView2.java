/*
 * Ad view that forwards every call to one AdController built in its constructor. Loading, the
 * loaded check, start and stop all delegate to it, and the event listener is stored in the
 * controller's state rather than here.
 */
package unnamed;

import android.app.Activity;

public class AdView2 implements Ad
{
    public AdView2(Activity activity, String adUnitId)
    {
        // Test mode defaults to off.
        this(activity, adUnitId, false);
    }

    public AdView2(Activity activity, String adUnitId, boolean testMode)
    {
        m_controller = new AdController(this, activity, null, adUnitId, null, testMode);
         
    }

    public void setAdListener(AdEventListener listener)
    {
        m_controller.getState().adListener.set(listener);
         
    }

    public void loadAd(AdRequest request)
    {
        m_controller.loadAd(request);
    }

    public boolean isLoaded()
    {
        return m_controller.isLoaded();
    }

    public void start()
    {
        m_controller.start();
    }

    public void stop()
    {
        m_controller.stop();
    }

    private AdController m_controller;
}
