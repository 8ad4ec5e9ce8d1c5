/* Stand-in for the AdMob-style ad network's SDK: the web view an ad would show in; it loads nothing. */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

public class AdWebView extends WebView implements TouchEventReceiver {

    public AdWebView(Context context) {
        super(context);
    }

    /**
     * Replays a reported touch on this view.
     */
    @Override
    public void handleTouch(int x, int y, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        dispatchTouchEvent(event);
        event.recycle();
    }
}
