/*
 * Sets AppUtils.storeType, clicks menu and info-dialog buttons, and compares each started intent's
 * data string with string resources plus the package name. A second test turns on Robolectric's
 * activity check, so intents with no matching activity fail to start. It then expects a toast
 * naming the missing store or mail app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.cylemex.funwithabcjigsawlite.R;

/**
 * The store type picks the buy, market, more-apps and share paths; a missing store app gives a toast.
 */
public class StoreRulesTest extends AppTestBase {

    /**
     * The share button starts a chooser. The real share intent sits in its EXTRA_INTENT, and that
     * intent's EXTRA_TEXT is returned.
     */
    private String sharedText() {
        click(R.id.share_button);
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void amazonAndSlideMeStoresUseTheirOwnPaths() {
        String pkg = "com.cylemex.funwithabcjigsawlite";
        AppUtils.storeType = 2;
        launchToMenu();
        click(R.id.ad_free_button);
        assertEquals(activity.getString(R.string.buy_path_at_amazon), nextStartedActivity().getDataString());
        // The share text is share_app_text, then the market path and package, then two newlines.
        assertEquals(activity.getString(R.string.share_app_text) + activity.getString(R.string.market_path_at_amazon) + pkg + "\n\n", sharedText());
        click(R.id.info_button);
        latestDialog().findViewById(R.id.rate_us).performClick();
        assertEquals(activity.getString(R.string.market_path_at_amazon) + pkg, nextStartedActivity().getDataString());
        latestDialog().findViewById(R.id.more_apps).performClick();
        assertEquals(activity.getString(R.string.more_apps_path_at_amazon), nextStartedActivity().getDataString());

        // The type is changed without relaunching, and the next click follows it. The info dialog
        // opened earlier is still the latest dialog, so its buttons are clicked again without
        // reopening it.
        AppUtils.storeType = 3;
        click(R.id.ad_free_button);
        assertEquals(activity.getString(R.string.buy_path_at_slideme), nextStartedActivity().getDataString());
        // For store type 3, neither the share text nor the rate path appends the package name.
        assertEquals(activity.getString(R.string.share_app_text) + activity.getString(R.string.market_path_at_slideme) + "\n\n", sharedText());
        latestDialog().findViewById(R.id.rate_us).performClick();
        assertEquals(activity.getString(R.string.market_path_at_slideme), nextStartedActivity().getDataString());
        latestDialog().findViewById(R.id.more_apps).performClick();
        assertEquals(activity.getString(R.string.more_apps_path_at_slideme), nextStartedActivity().getDataString());
    }

    @Test
    public void aMissingStoreOrMailAppGivesAToast() {
        launchToMenu();
        // With this check on, Robolectric throws ActivityNotFoundException from startActivity when
        // nothing resolves the intent, and the app is expected to catch it and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.ad_free_button);
        assertEquals(activity.getString(R.string.store_app_could_not_be_launched), ShadowToast.getTextOfLatestToast());
        // Clears the earlier toast so the next assertion cannot pass on a stale one.
        ShadowToast.reset();
        click(R.id.info_button);
        latestDialog().findViewById(R.id.more_apps).performClick();
        assertEquals(activity.getString(R.string.store_app_could_not_be_launched), ShadowToast.getTextOfLatestToast());
        // The support button expects the email message, not the store one.
        latestDialog().findViewById(R.id.support).performClick();
        assertEquals(activity.getString(R.string.email_app_could_not_be_launched), ShadowToast.getTextOfLatestToast());
    }
}
