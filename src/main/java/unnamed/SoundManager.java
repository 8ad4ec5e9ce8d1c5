/*
 * Process-wide singleton that plays sounds by raw resource id, either through one SoundPool or
 * through four MediaPlayer slots. loadSound must register a resource before playSound will play
 * it, and enabled starts false, so setEnabled(true) is needed for any sound to play. Pool samples
 * still loading are marked to play from onLoadComplete. Players halted by stopSound are prepared
 * again asynchronously and started in onPrepared. destroy releases everything and drops the
 * instance, so the next getInstance builds a fresh manager.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

public final class SoundManager implements 
		MediaPlayer.OnPreparedListener, SoundPool.OnLoadCompleteListener {

	/**
	 * Created lazily by getInstance; the first context passed is kept, and contexts passed in
	 * later calls are ignored while this instance lives.
	 */
	private static SoundManager instance;
	Context context;
	private boolean enabled;
	private SoundPool soundPool;
	private MediaPlayer players[];
	/**
	 * One entry per resource id, holding how and where that sound plays.
	 */
	private SparseArray<SoundEntry> sounds;
	// sound pool samples still loading: sample id -> resource id
	private SparseIntArray soundResIds;
	/**
	 * Next MediaPlayer slot for loadSound; it wraps to 0 once it reaches maxStreams.
	 */
	private int streamIndex;
	/**
	 * Serves as both the SoundPool stream limit and the number of player slots.
	 */
	private final int maxStreams = 4;

	/**
	 * soundId and streamId apply only to pool sounds, while playerIndex and needsPrepare apply
	 * only to player sounds; needsPrepare is set after stopSound halts a playing player.
	 */
	class SoundEntry {
		int resId = -1;
		int soundId;
		float rate = 1f;
		boolean looping;
		boolean usesPool;
		boolean pendingPlay;
		boolean paused;
		int priority;
		int streamId;
		boolean needsPrepare;
		int playerIndex;
	}

	/**
	 * Current music volume over its maximum, from 0 to 1; for example, 7 of 15 gives about 0.47.
	 */
	private float volume;

	private SoundManager(Context context) {
		this.context = context;
		sounds = new SparseArray<SoundEntry>();
		soundResIds = new SparseIntArray();
		init();
	}

	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
		}
		return instance;
	}
	
	public static void destroy() {
		if(instance!=null) {
			instance.releaseAll();
		}
		instance = null;
	}

	/**
	 * The player is stopped only while playing, then reset and released, and the slot is emptied.
	 */
	private void releasePlayer(int index) {
		MediaPlayer mp = players[index];
		if (mp != null) {
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.reset();
			mp.release();
		}
		players[index] = null;
		// The sounds that used this slot are dropped, so a later loadSound loads them again.
		for (int i = sounds.size() - 1; i >= 0; i--) {
			SoundEntry se = sounds.valueAt(i);
			if (!se.usesPool && se.playerIndex == index) {
				sounds.removeAt(i);
			}
		}
	}

	private void init() {
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		players = new MediaPlayer[maxStreams];
		updateVolume();
	}

	public void updateVolume() {
		AudioManager amgr = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// The float cast comes before the division; without it, 7 / 15 would truncate to 0.
		volume = (float) amgr.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ amgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// update current sounds volume
		for (int i = 0; i < sounds.size(); i++) {
			SoundEntry se = sounds.valueAt(i);
			if (se.usesPool) {
				soundPool.setVolume(se.streamId, volume, volume);
			} else {
				MediaPlayer mp = players[se.playerIndex];
				if (mp != null) {
					mp.setVolume(volume, volume);
				}
			}
		}
	}

	public void playSound(int resId) {
		// Stopping first makes a repeated call restart the sound instead of layering a second
		// copy.
		stopSound(resId);
		if (!enabled) {
			System.out.println("returning from sound mgr playsound... ");
			return;
		}

		SoundEntry se = sounds.get(resId);
		System.out.println("sound----1");
		if (se == null)return;
		System.out.println("sound----2");
		if (!se.usesPool) {
			System.out.println("sound----3");
			// use media player
			
			 try{
				MediaPlayer mp = players[se.playerIndex];
				System.out.println("sound----4--:"+mp);
				if (mp != null) {
					System.out.println("sound----5");
					updateVolume();
					
					// A stopped MediaPlayer must be prepared again before it can start, so
					// prepareAsync returns at once and onPrepared starts playback later.
					if (se.needsPrepare) {
						System.out.println("sound----6");
						se.needsPrepare = false;
						mp.setOnPreparedListener(this);
						mp.prepareAsync();
						System.out.println("sound----7");
					} else {
						System.out.println("sound----8");
						mp.start();
						System.out.println("sound----9");
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			// use sound pool
			System.out.println("sound----10");
			if (se.paused) {
				System.out.println("sound----11");
				se.paused = false;
				soundPool.resume(se.streamId);
				System.out.println("sound----12");
			} else {
				System.out.println("sound----13");
				// SparseIntArray.get returns 0 for an absent key, and a sample id is removed once
				// loading finishes, so 0 means ready; otherwise the play is deferred to
				// onLoadComplete.
				if (soundResIds.get(se.soundId) == 0) {
					System.out.println("sound----14");
					// A loop count of -1 repeats forever and 0 plays once.
					se.streamId = soundPool.play(se.soundId, volume, volume,
							se.priority, se.looping ? -1 : 0, se.rate);
					System.out.println("sound----15");
				} else {
					System.out.println("sound----16");
					se.pendingPlay = true;
					System.out.println("sound----17");
				}
			}

			if (!se.pendingPlay) {
				System.out.println("sound----18");
				updateVolume();
				System.out.println("sound----19");
			}
		}
	}
	
	public void loadSound(int resId, int priority, boolean looping, boolean usesPool) {
		// A resource already loaded is skipped, so the priority, looping and mode from its first
		// load stay in force.
		if (sounds.indexOfKey(resId) >= 0) {
			return;
		}
		// players is null after releaseAll, and init then recreates both the pool and the slots.
		if(players==null) {
			init();
		}
		// Player slots are reused in turn: after four player sounds, the next ones go to slot 0, 1
		// and so on, whose old players are released first.
		if (streamIndex >= maxStreams) {
			streamIndex = 0;
		}
		SoundEntry se = new SoundEntry();
		se.looping = looping;
		se.priority = priority;
		se.resId = resId;
		se.usesPool = usesPool;
		
		try{
			if (!se.usesPool) {
				// Releasing the slot also removes any other player sound mapped to it, so those
				// sounds must be loaded again before they can play.
				releasePlayer(streamIndex);
				se.playerIndex = streamIndex++;
				// MediaPlayer.create returns an already prepared player, so the first playSound
				// can start it directly.
				players[se.playerIndex] = MediaPlayer
						.create(context, resId);
				players[se.playerIndex].setLooping(looping);
			} else {
				AssetFileDescriptor afd = context
						.getResources().openRawResourceFd(resId);
				soundPool.setOnLoadCompleteListener(this);
				se.soundId = soundPool.load(afd, 1);
				afd.close();
				// The sample id stays recorded until loading completes, which lets playSound
				// detect a pending load and lets onLoadComplete map the sample back to its entry.
				soundResIds.append(se.soundId, se.resId);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// The entry is stored even when loading threw, so a later loadSound for the same resource
		// returns early.
		sounds.put(resId, se);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Disabling stops every registered sound; enabling plays nothing by itself.
		if (!this.enabled) {
			stopAll();
		}
	}

	public void stopSound(int resId) {
		SoundEntry se = sounds.get(resId);
		if (se == null) {
			return;
		}
		if (!se.usesPool) {
			MediaPlayer mp = players[se.playerIndex];
			// Only a player that is currently playing is stopped and marked needsPrepare.
			if (mp != null && mp.isPlaying())
				try {
					mp.stop();
					se.needsPrepare = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			// Stops the most recent stream started for this sound.
			soundPool.stop(se.streamId);
		}
	}

	public void stopAll() {
		for (int i = 0; i < sounds.size(); i++) {
			stopSound(sounds.keyAt(i));
		}
	}

	/**
	 * Players are released first, which also prunes their entries; then the pool is released, the
	 * maps are cleared and the slot index is reset. Setting players to null makes the next
	 * loadSound call init.
	 */
	public void releaseAll() {		
		if (players != null) {
			for (int i = 0; i < players.length; i++) {
				releasePlayer(i);
			}
		}
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		soundResIds.clear();
		players = null;
		sounds.clear();
		streamIndex = 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
		// An unknown sample maps to 0, for which sounds holds no entry, so nothing plays.
		int resId = soundResIds.get(sampleId);
		soundResIds.delete(sampleId);

		SoundEntry se = sounds.get(resId);
		// Plays only if playSound asked for it while the sample was still loading.
		if (se != null && se.pendingPlay) {
			se.pendingPlay = false;
			se.streamId = soundPool.play(se.soundId, volume, volume,
					se.priority, se.looping ? -1 : 0, se.rate);
			updateVolume();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Reached only for players that playSound sent through prepareAsync, which begin playing
		// here.
		mp.start();
	}
}
