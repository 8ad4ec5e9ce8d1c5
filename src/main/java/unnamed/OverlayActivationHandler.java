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

    /**
     * Only an AdWebView may carry overlay messages; anything else is logged and ignored.
     */
    @Override
    public void handleGmsg(AdController adController, HashMap map, WebView webview)
    {
        if(!(webview instanceof AdWebView))
        {
            AdLog.error((new StringBuilder()).append("Trying to activate an overlay when this is not").append(" an overlay.").toString());
            return;
        }
        // Each of x, y, w and h stays -1 when its key is absent or empty.
        int i = -1;
        int j = -1;
        int k = -1;
        int l = -1;
        // One unparseable value aborts the whole message, so no partial geometry is applied.
        try
        {
            if(!TextUtils.isEmpty((CharSequence)map.get("w")))
                j = Integer.parseInt((String)map.get("w"));
            if(!TextUtils.isEmpty((CharSequence)map.get("h")))
                l = Integer.parseInt((String)map.get("h"));
            if(!TextUtils.isEmpty((CharSequence)map.get("x")))
                i = Integer.parseInt((String)map.get("x"));
            if(!TextUtils.isEmpty((CharSequence)map.get("y")))
                k = Integer.parseInt((String)map.get("y"));
        }
        catch(NumberFormatException exception)
        {
            AdLog.warn("Invalid number format in activation overlay response.", exception);
            return;
        }
        // "a" = "1" activates and "0" passes false; any other value only moves or resizes. For
        // example, {x:"10", w:"300"} gives updateOverlay(10, -1, 300, -1).
        if(map.get("a") != null && ((String)map.get("a")).equals("1"))
        {
            adController.activateOverlay(null, true, i, k, j, l);
            return;
        }
        if(map.get("a") != null && ((String)map.get("a")).equals("0"))
        {
            adController.activateOverlay(null, false, i, k, j, l);
            return;
        } else
        {
            adController.updateOverlay(i, k, j, l);
            return;
        }
    }
}
