/*
 * Exercises the user-facing flows: launch, menu, letter picker, puzzle screen, dialogs and sound.
 * Each test starts the launcher activity through AppTestBase, often after writing preferences to
 * reach a given state. Results are read from the launch, rateus and JIGSAW preference files, and
 * from the activity's backHandler to tell which screen is active. Robolectric shadows supply
 * dialogs, started intents, drawables, vibration and sound-pool plays, and package-visible fields
 * of PuzzleCanvas and its pieces give the puzzle state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

/**
 * The app's flows, each started from the launcher activity.
 */
public class AppFlowsTest extends AppTestBase {

    /**
     * Returns the resource id the image's drawable was created from, so icons are compared by id
     * rather than by pixels.
     */
    static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchCountsAndShowsTheCompanySplashThenTheMenu() {
        // The launch count and first launch time are written before the splash ends. play_button
        // is still absent at 2500 ms and appears only once 3000 ms have passed.
        launch();
        assertEquals(1, prefs("launch").getInt("launchcount", 0));
        assertTrue(prefs("rateus").getLong("firstlaunchtime", 0) != 0);
        assertNull(activity.findViewById(R.id.play_button));
        idle(2500);
        assertNull(activity.findViewById(R.id.play_button));
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_button).getVisibility());
        assertTrue(activity.backHandler instanceof SplashScreen);
    }

    @Test
    public void buyPromptShowsAfterFiveLaunchesAndItsBuyButtonResetsTheCountAndOpensTheBuyPage() {
        // A stored launchcount of 5 brings up the buy prompt on launch. Its negative button is the
        // buy action: it resets the count to 0 and opens the buy_path page.
        prefs("launch").edit().putInt("launchcount", 5).commit();
        launchToMenu();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.expired_prompt_dialog_title), shadowOf(dialog).getTitle());
        assertNotNull(activity.findViewById(R.id.play_button));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(0, prefs("launch").getInt("launchcount", -1));
        assertEquals(activity.getString(R.string.buy_path), nextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptAfterFiveSessionsAndTwoDaysOpensTheMarketAndStopsAsking() {
        // count 5 and a first launch 172800000 ms ago (2 × 86400000 ms, two days) meet both
        // conditions for the rate prompt. Its positive button sets checkrateus to false and opens
        // the market page.
        prefs("rateus").edit().putInt("count", 5)
                .putLong("firstlaunchtime", System.currentTimeMillis() - 172800000L).commit();
        launchToMenu();
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.rateus_prompt_dialog_title), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(prefs("rateus").getBoolean("checkrateus", true));
        assertEquals("market://details?id=com.cylemex.funwithabcjigsawlite", nextStartedActivity().getDataString());
    }

    @Test
    public void playResumesTheSavedLetterInModeOne() {
        // puzzle_state is stored as a float. 3 resumes puzzle id 3, the fourth letter, and Play
        // opens it in mode 1.
        prefs("JIGSAW").edit().putFloat("puzzle_state", 3).commit();
        launchToMenu();
        PuzzleCanvas canvas = play();
        assertEquals(3, canvas.getPuzzleId());
        assertEquals(1, ((DrawingView) activity.backHandler).mode);
    }

    @Test
    public void selectShowsTheLettersAndStartsTheChosenOneInModeTwo() {
        launchToMenu();
        // The gallery has 26 entries. Selecting index 4 sets the title image to drawable e, and
        // clicking the title opens puzzle 4 in mode 2.
        click(R.id.select_button);
        Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
        assertEquals(26, gallery.getAdapter().getCount());
        gallery.setSelection(4);
        idle(0);
        ImageView title = (ImageView) activity.findViewById(R.id.title);
        assertEquals(R.drawable.e, drawableRes(title));
        title.performClick();
        assertEquals(4, canvas().getPuzzleId());
        assertEquals(2, ((DrawingView) activity.backHandler).mode);
    }

    @Test
    public void pickerBackButtonAndSystemBackReturnToTheMenu() {
        launchToMenu();
        click(R.id.select_button);
        // Both the picker's back button and the system back return to the menu, which is
        // recognised by a SplashScreen back handler.
        click(R.id.back_button);
        assertTrue(activity.backHandler instanceof SplashScreen);
        click(R.id.select_button);
        activity.onBackPressed();
        assertTrue(activity.backHandler instanceof SplashScreen);
        assertNotNull(activity.findViewById(R.id.play_button));
    }

    @Test
    public void piecesStartScatteredAndSnapIntoTheirPlace() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        // There are nine pieces, each starting in state 2. Each hit rectangle is the piece width
        // times 0.7 cast to int, so a 100 px piece gets 70.
        PuzzlePiece[] pieces = pieces(canvas);
        assertEquals(9, pieces.length);
        for (PuzzlePiece piece : pieces) {
            assertEquals(2, piece.bounds.getState());
            assertEquals((int) (piece.getWidth() * 0.7f), piece.bounds.rect.width());
        }
        PuzzlePiece piece = pieces[8];
        // A piece dropped far from its place enters state 1. Dropped 3 px off its target on each
        // axis, it snaps exactly to targetX, enters state 3 with a full-width rectangle and
        // vibrates for 100 ms.
        drag(canvas, piece, 300, 300);
        assertEquals(300, piece.getX());
        assertEquals(1, piece.bounds.getState());
        drag(canvas, piece, targetX(piece) + 3, targetY(piece) - 3);
        assertEquals(3, piece.bounds.getState());
        assertEquals(targetX(piece), piece.getX());
        assertEquals(piece.getWidth(), piece.bounds.rect.width());
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The corner x is 5 minus half the width, which puts piece 7's centre at x=5 by the left
        // edge, and the piece goes back to state 2.
        drag(canvas, pieces[7], 5 - pieces[7].getWidth() / 2, 300);
        assertEquals(2, pieces[7].bounds.getState());
    }

    @Test
    public void solvedPuzzleShowsTheLetterStarsAndPlaysItsSound() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        // solve plus 20 frames lets the finish animate: the puzzle is framed, alpha reaches 255
        // and three star positions are set.
        solve(canvas);
        draw(canvas, 20);
        assertTrue(canvas.puzzleFramed);
        assertEquals(255, canvas.alpha);
        assertEquals(3, canvas.star_count);
        assertEquals(3, canvas.starPositions.length);
        // onLoadComplete is called by hand so the queued letter sound plays. A tap at (200, 250)
        // on the solved puzzle then plays a second sound.
        activity.soundManager.onLoadComplete(null, 0, 0);
        assertEquals(1, plays(activity.soundManager).size());
        tap(canvas, 200, 250);
        assertEquals(2, plays(activity.soundManager).size());
    }

    @Test
    public void nextArrowShowsTheSavedAdAndLoadsTheNextLetter() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        solve(canvas);
        draw(canvas, 20);
        // The forward arrow consumes the loaded full-screen ad and opens letter 1, unframed and
        // scattered. The back arrow tapped on letter 1 leaves the id at 1.
        assertTrue(AdWrapper.fullScreenAd.isLoaded());
        tap(canvas, canvas.forwardBounds.centerX(), canvas.forwardBounds.centerY());
        assertFalse(AdWrapper.fullScreenAd.isLoaded());
        assertEquals(1, canvas.getPuzzleId());
        assertFalse(canvas.puzzleFramed);
        assertEquals(2, pieces(canvas)[0].bounds.getState());
        tap(canvas, canvas.backBounds.centerX(), canvas.backBounds.centerY());
        assertEquals(1, canvas.getPuzzleId());
    }

    @Test
    public void shuffleScattersTheLetterAgainAndHomeSavesItAndReturnsToTheMenu() throws Exception {
        prefs("JIGSAW").edit().putFloat("puzzle_state", 7).commit();
        launchToMenu();
        PuzzleCanvas canvas = play();
        PuzzlePiece piece = pieces(canvas)[8];
        // Placing one piece and then shuffling scatters every piece again, and the letter stays 7.
        drag(canvas, piece, targetX(piece), targetY(piece));
        assertEquals(3, piece.bounds.getState());
        tap(canvas, canvas.shuffleBounds.centerX(), canvas.shuffleBounds.centerY());
        assertEquals(7, canvas.getPuzzleId());
        for (PuzzlePiece scattered : pieces(canvas)) {
            assertEquals(2, scattered.bounds.getState());
        }
        // puzzle_state is zeroed first, so reading 7 after Home shows that Home wrote it.
        prefs("JIGSAW").edit().putFloat("puzzle_state", 0).commit();
        tap(canvas, canvas.homeBounds.centerX(), canvas.homeBounds.centerY());
        assertEquals(7f, prefs("JIGSAW").getFloat("puzzle_state", 0), 0);
        assertTrue(activity.backHandler instanceof SplashScreen);
    }

    @Test
    public void backFromAPuzzleSavesItAndGoesToThePickerOrTheMenu() {
        launchToMenu();
        play();
        // Back from a puzzle opened with Play goes to the menu. Back from one opened in the picker
        // saves the letter and returns to the picker with that letter still selected: index 9,
        // drawable j.
        activity.onBackPressed();
        assertTrue(activity.backHandler instanceof SplashScreen);
        click(R.id.select_button);
        ((Gallery) activity.findViewById(R.id.gallery)).setSelection(9);
        idle(0);
        click(R.id.title);
        activity.onBackPressed();
        assertEquals(9f, prefs("JIGSAW").getFloat("puzzle_state", 0), 0);
        assertEquals(9, ((SelectPuzzleView) activity.backHandler).selectedIndex);
        assertEquals(R.drawable.j, drawableRes((ImageView) activity.findViewById(R.id.title)));
    }

    @Test
    public void infoDialogLinksToSupportRatingAndMoreAppsAndBackReturnsToTheMenu() {
        launchToMenu();
        click(R.id.info_button);
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // Each link in the info dialog starts one intent, taken in order from nextStartedActivity.
        // Support opens a chooser that wraps an email intent with the feedback address and
        // subject.
        dialog.findViewById(R.id.support).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.feedback_mail_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback: ABC Jigsaw Lite", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        dialog.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=com.cylemex.funwithabcjigsawlite", nextStartedActivity().getDataString());
        dialog.findViewById(R.id.more_apps).performClick();
        assertEquals(activity.getString(R.string.more_apps_path), nextStartedActivity().getDataString());
        // The dialog's own back closes it, and a further system back leaves the menu as the active
        // screen.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        activity.onBackPressed();
        assertTrue(activity.backHandler instanceof SplashScreen);
    }

    @Test
    public void soundButtonTogglesAndTheChoiceIsUsedAtTheNextStart() {
        launchToMenu();
        // Sound starts enabled. The toggle saves sound_state as false, and after
        // SoundManager.destroy a new launch reads it back and shows sound_off.
        assertTrue(activity.soundManager.isEnabled());
        ImageView sound = (ImageView) activity.findViewById(R.id.sound_button);
        assertEquals(R.drawable.sound_on, drawableRes(sound));
        sound.performClick();
        assertFalse(activity.soundManager.isEnabled());
        assertEquals(R.drawable.sound_off, drawableRes(sound));
        assertFalse(prefs("JIGSAW").getBoolean("sound_state", true));
        SoundManager.destroy();
        launchToMenu();
        assertFalse(activity.soundManager.isEnabled());
        assertEquals(R.drawable.sound_off, drawableRes((ImageView) activity.findViewById(R.id.sound_button)));
    }

    @Test
    public void exitAsksAndYesFinishesThroughTheFullScreenAd() {
        launchToMenu();
        click(R.id.exit_button);
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.exit_prompt_dialog_title), shadowOf(dialog).getTitle());
        // The negative button only dismisses the prompt. The system back from the menu opens the
        // same prompt, and its positive button finishes the activity. After destroy, a new start
        // of the launcher activity is recorded and pendingLaunch is false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog = latestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        idle(200);
        assertEquals(UltimateJigsawPuzzleA_ZActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(activity.adManager.pendingLaunch);
    }

    @Test
    public void adFreeOpensTheBuyPageAndShareOpensAChooserWithTheMarketLink() {
        launchToMenu();
        click(R.id.ad_free_button);
        assertEquals(activity.getString(R.string.buy_path), nextStartedActivity().getDataString());
        click(R.id.share_button);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is share_app_text followed by the market link and two newlines.
        assertEquals(activity.getString(R.string.share_app_text)
                + "market://details?id=com.cylemex.funwithabcjigsawlite\n\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void soundManagerPlaysLetterSoundsThroughThePoolAtTheSystemVolume() throws Exception {
        launchToMenu();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // With music volume 5, a play's leftVolume is 5 divided by the stream maximum; a maximum
        // of 15, for example, gives about 0.333.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        SoundManager sounds = activity.soundManager;
        sounds.updateVolume();
        sounds.loadSound(R.raw.b, 2, false, true);
        // A sound played before its load completes is not played at once; the later onLoadComplete
        // plays it.
        sounds.playSound(R.raw.b);
        assertEquals(0, plays(sounds).size());
        sounds.onLoadComplete(null, 0, 0);
        List<?> plays = plays(sounds);
        assertEquals(1, plays.size());
        float expected = 5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(expected, (Float) field(plays.get(0), "leftVolume"), 0.001f);
        // releaseAll clears soundPool. The loadSound after it leaves a pool with no plays
        // recorded.
        sounds.stopAll();
        sounds.releaseAll();
        assertNull(field(sounds, "soundPool"));
        sounds.loadSound(R.raw.b, 2, false, true);
        assertEquals(0, plays(sounds).size());
    }
}
