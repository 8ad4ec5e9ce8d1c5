/*
 * Drives the activity's SoundManager directly. It calls onLoadComplete itself in place of the
 * sound pool's callback, so the order of loads, plays and completions is under the test's control.
 * AppTestBase's plays() gives the recorded plays, and field() reads private state by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import org.robolectric.shadows.ShadowMediaPlayer;

import android.media.MediaPlayer;

import com.cylemex.funwithabcjigsawlite.R;

/**
 * The sound manager's play, stop and release paths.
 */
public class SoundManagerTest extends AppTestBase {

    @Test
    public void disabledSoundsDoNotPlayAndALoadedSoundReplaysFromTheStart() throws Exception {
        launchToMenu();
        SoundManager sounds = activity.soundManager;
        // The same clip is loaded twice with different arguments. Completions then arrive for two
        // ids.
        sounds.loadSound(R.raw.c, 2, false, true);
        sounds.loadSound(R.raw.c, 1, true, false);
        sounds.onLoadComplete(null, 0, 0);
        sounds.onLoadComplete(null, 99, 0);
        sounds.setEnabled(false);
        sounds.playSound(R.raw.c);
        // While disabled, playSound records nothing.
        assertEquals(0, plays(sounds).size());
        sounds.setEnabled(true);
        sounds.playSound(R.raw.c);
        sounds.playSound(R.raw.c);
        assertEquals(2, plays(sounds).size());
        // Each enabled playSound records a play; the second one's loop field is 0.
        assertEquals(0, (int) (Integer) field(plays(sounds).get(1), "loop"));
    }

    @Test
    public void releasedSoundsLoadAgainAndDestroyEndsTheManager() throws Exception {
        launchToMenu();
        SoundManager sounds = activity.soundManager;
        sounds.loadSound(R.raw.d, 2, false, true);
        // After releaseAll, a play records nothing until the clip is loaded again.
        sounds.releaseAll();
        sounds.playSound(R.raw.d);
        sounds.loadSound(R.raw.d, 2, false, true);
        sounds.playSound(R.raw.d);
        // A play requested before the load completes is held rather than recorded. The completion
        // call then yields exactly one play.
        assertEquals(0, plays(sounds).size());
        sounds.onLoadComplete(null, 0, 0);
        assertEquals(1, plays(sounds).size());
        // destroy() drops the shared instance, so getInstance builds a new one.
        SoundManager.destroy();
        assertNotSame(sounds, SoundManager.getInstance(activity));
    }

    @Test
    public void playerSlotsReusedInTurnLeaveOldSoundsSilentAndThePoolWorking() throws Exception {
        launchToMenu();
        // Gives every clip a 1000 ms duration so the shadowed MediaPlayers can report playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundManager sounds = activity.soundManager;
        int[] clips = {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f};
        for (int clip : clips) {
            sounds.loadSound(clip, 1, false, false);
        }
        // Read by reflection to check which player slots are playing after each call.
        MediaPlayer[] players = (MediaPlayer[]) field(sounds, "players");
        sounds.playSound(R.raw.a);
        sounds.playSound(R.raw.b);
        assertFalse(players[0].isPlaying() || players[1].isPlaying());
        sounds.playSound(R.raw.e);
        assertTrue(players[0].isPlaying());
        // After the player slots are cycled, a clip loaded with other flags still goes through the
        // held-play-then-complete path.
        sounds.loadSound(R.raw.g, 2, false, true);
        sounds.playSound(R.raw.g);
        sounds.onLoadComplete(null, 0, 0);
        assertEquals(1, plays(sounds).size());
    }
}
