/* Stand-in for the AdMob-style ad network's SDK: no network, answers at once. */
package unnamed;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * Handles one message an ad's web view sends to its controller.
 */
public interface GmsgHandler {
    public void handleGmsg(AdController adController, HashMap<String, String> map, WebView webview);
}
