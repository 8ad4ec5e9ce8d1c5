/*
 * Handles an overlay message from an ad web view by reading optional position and size values and
 * then activating, deactivating or updating the controller's overlay. The message is rejected
 * unless the web view is an AdWebView. Values are read from string keys in the message map before
 * any overlay call is made.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.HashMap;

public class OverlayActivationHandler
    implements GmsgHandler
{

    public OverlayActivationHandler()
    {
    }

    @Override
    public void handleGmsg(AdController adController, HashMap<String, String> map, WebView webview)
    {
        if(!(webview instanceof AdWebView))
        {
            AdLog.error("Trying to activate an overlay when this is not an overlay.");
            return;
        }
        // -1 marks a position or size that the message does not give; a missing or empty key
        // leaves its -1 in place.
        int x = -1;
        int y = -1;
        int width = -1;
        int height = -1;
        try
        {
            if(!TextUtils.isEmpty(map.get("w")))
                width = Integer.parseInt(map.get("w"));
            if(!TextUtils.isEmpty(map.get("h")))
                height = Integer.parseInt(map.get("h"));
            if(!TextUtils.isEmpty(map.get("x")))
                x = Integer.parseInt(map.get("x"));
            if(!TextUtils.isEmpty(map.get("y")))
                y = Integer.parseInt(map.get("y"));
        }
        catch(NumberFormatException exception)
        {
            // One malformed number drops the whole message, so no overlay call is made.
            AdLog.warn("Invalid number format in activation overlay response.", exception);
            return;
        }
        // Key a selects the action: "1" activates, "0" deactivates, and any other value or no
        // value only updates position and size. For example, {a:"1", w:"300"} calls
        // activateOverlay(null, true, -1, -1, 300, -1).
        if(map.get("a") != null && map.get("a").equals("1"))
        {
            adController.activateOverlay(null, true, x, y, width, height);
            return;
        }
        if(map.get("a") != null && map.get("a").equals("0"))
        {
            adController.activateOverlay(null, false, x, y, width, height);
            return;
        } else
        {
            adController.updateOverlay(x, y, width, height);
        }
    }
}
