/* Part of the ad networks' stand-ins: the plain box every filled banner shows. */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {
    public static void fill(TextView view, int background) {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setPadding(60, 10, 60, 10);
    }
}
