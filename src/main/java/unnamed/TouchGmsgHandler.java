package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import java.util.HashMap;

public class TouchGmsgHandler
    implements GmsgHandler
{

    public TouchGmsgHandler()
    {
    }

    /**
     * Does nothing once the activity is gone.
     */
    @Override
    public void handleGmsg(AdController adController, HashMap map, WebView webview)
    {
        Activity activity = (Activity)adController.getState().activityRef.get();
        if(activity == null)
        {
            AdLog.debug("Activity was null while responding to touch gmsg.");
            return;
        }
        String s = (String)map.get("tx");
        String s1 = (String)map.get("ty");
        String s2 = (String)map.get("td");
        // All of tx, ty and td must be integers. A missing key gives null, which parseInt rejects
        // with NumberFormatException, so the touch is dropped.
        try
        {
            int i = Integer.parseInt(s);
            int j = Integer.parseInt(s1);
            int k = Integer.parseInt(s2);
            TouchEventReceiver toucheventreceiver = (TouchEventReceiver)adController.getState().touchReceiverRef.get();
            // With no touch receiver the parsed values are discarded silently.
            if(toucheventreceiver != null)
                toucheventreceiver.handleTouch(i, j, k);
            return;
        }
        catch(NumberFormatException numberformatexception)
        {
            AdLog.debug("Could not parse touch parameters from gmsg.");
        }
    }
}
