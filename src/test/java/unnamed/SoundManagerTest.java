package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import com.cylemex.funwithabcjigsawlite.R;

/**
 * The sound manager's play, stop and release paths.
 */
public class SoundManagerTest extends AppTestBase {

    @Test
    public void disabledSoundsDoNotPlayAndALoadedSoundReplaysFromTheStart() throws Exception {
        launchToMenu();
        SoundManager sounds = activity.soundManager;
        sounds.loadSound(R.raw.c, 2, false, true);
        sounds.loadSound(R.raw.c, 1, true, false);
        sounds.onLoadComplete(null, 0, 0);
        sounds.onLoadComplete(null, 99, 0);
        sounds.setEnabled(false);
        sounds.playSound(R.raw.c);
        assertEquals(0, plays(sounds).size());
        sounds.setEnabled(true);
        sounds.playSound(R.raw.c);
        sounds.playSound(R.raw.c);
        assertEquals(2, plays(sounds).size());
        assertEquals(0, (int) (Integer) field(plays(sounds).get(1), "loop"));
    }

    @Test
    public void releasedSoundsLoadAgainAndDestroyEndsTheManager() throws Exception {
        launchToMenu();
        SoundManager sounds = activity.soundManager;
        sounds.loadSound(R.raw.d, 2, false, true);
        sounds.releaseAll();
        sounds.playSound(R.raw.d);
        sounds.loadSound(R.raw.d, 2, false, true);
        sounds.playSound(R.raw.d);
        assertEquals(0, plays(sounds).size());
        sounds.onLoadComplete(null, 0, 0);
        assertEquals(1, plays(sounds).size());
        SoundManager.destroy();
        assertNotSame(sounds, SoundManager.getInstance(activity));
    }
}
