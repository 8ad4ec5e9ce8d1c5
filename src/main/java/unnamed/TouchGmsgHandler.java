/*
 * Turns a touch message from an ad web view into a touch on the controller's registered receiver.
 * It parses the x, y and action values from the message map first. The activity and the receiver
 * are both held by weak references in the controller state, and each is checked before use.
 */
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

    @Override
    public void handleGmsg(AdController adController, HashMap<String, String> map, WebView webview)
    {
        Activity activity = adController.getState().activityRef.get();
        // Without a live activity the message is ignored.
        if(activity == null)
        {
            AdLog.debug("Activity was null while responding to touch gmsg.");
            return;
        }
        String tx = map.get("tx");
        String ty = map.get("ty");
        String td = map.get("td");
        try
        {
            // A missing key gives null, which Integer.parseInt rejects with NumberFormatException,
            // so any absent or non-numeric field means the touch is skipped.
            int x = Integer.parseInt(tx);
            int y = Integer.parseInt(ty);
            int action = Integer.parseInt(td);
            TouchEventReceiver receiver = adController.getState().touchReceiverRef.get();
            // If the weakly held receiver has gone, the parsed touch is dropped without logging.
            if(receiver != null)
                receiver.handleTouch(x, y, action);
        }
        catch(NumberFormatException e)
        {
            AdLog.debug("Could not parse touch parameters from gmsg.");
        }
    }
}
