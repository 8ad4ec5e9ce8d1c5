/*
 * Presets shared-preference counters, launches to the menu and checks which prompt dialog appears
 * and what its buttons store. The buy prompt reads "launchcount" in the "launch" preferences. The
 * rate prompt reads "count" and "firstlaunchtime" in "rateus". Titles are compared against string
 * resources.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.DialogInterface;

import com.cylemex.funwithabcjigsawlite.R;

/**
 * When the buy-full-version and rate-us prompts show, and what their buttons do.
 */
public class PromptRulesTest extends AppTestBase {
    /**
     * One day in milliseconds, used to back-date firstlaunchtime.
     */
    static final long DAY = 86400000L;

    @Test
    public void buyPromptNeedsFiveCountedLaunchesAndItsLaterButtonOnlyResetsTheCount() throws Exception {
        // Starting at 4, this launch raises the count to 5 yet shows nothing. The prompt only
        // appears on the next launch, which starts with the count already at 5.
        prefs("launch").edit().putInt("launchcount", 4).commit();
        launchToMenu();
        assertNull(latestDialog());
        assertEquals(5, prefs("launch").getInt("launchcount", 0));
        newProcess();
        launchToMenu();
        assertEquals(activity.getString(R.string.expired_prompt_dialog_title), shadowTitle());
        // The positive button only sets the count back to 0; it starts no activity, so the prompt
        // can return after five more launches.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, prefs("launch").getInt("launchcount", -1));
        assertNull(nextStartedActivity());
    }

    @Test
    public void ratePromptNeedsFiveSessionsAndTwoDays() throws Exception {
        // Five sessions but only one day old gives no dialog. Four sessions but three days old
        // also gives none, so both conditions are needed.
        prefs("rateus").edit().putInt("count", 5)
                .putLong("firstlaunchtime", System.currentTimeMillis() - DAY).commit();
        launchToMenu();
        assertNull(latestDialog());
        prefs("rateus").edit().putInt("count", 4)
                .putLong("firstlaunchtime", System.currentTimeMillis() - 3 * DAY).commit();
        newProcess();
        launchToMenu();
        assertNull(latestDialog());
        // One play raises the session count from 4 to 5, and leaving the puzzle with back is what
        // shows the prompt.
        play();
        assertEquals(5, prefs("rateus").getInt("count", 0));
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.rateus_prompt_dialog_title), shadowTitle());
    }

    @Test
    public void ratePromptsLaterButtonRestartsTheCountAndKeepsAsking() {
        // A count of 7, above the threshold, still prompts.
        prefs("rateus").edit().putInt("count", 7)
                .putLong("firstlaunchtime", System.currentTimeMillis() - 3 * DAY).commit();
        launchToMenu();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(0, prefs("rateus").getInt("count", -1));
        // The default passed here is true, so this passes whether the flag was written as true or
        // left unset.
        assertTrue(prefs("rateus").getBoolean("checkrateus", true));
        assertNull(nextStartedActivity());
        assertTrue(AppUtils.paused);
    }

    /**
     * Reads the title through Robolectric's shadow of the most recent dialog.
     */
    static CharSequence shadowTitle() {
        return org.robolectric.Shadows.shadowOf(latestDialog()).getTitle();
    }
}
