package com.cylemex.funwithabcjigsawlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AdCallback;
import unnamed.AdWrapper;
import unnamed.SoundManager;
import unnamed.AppUtils;
import unnamed.DrawingView;
import unnamed.SelectPuzzleView;
import unnamed.SplashScreen;
import unnamed.BackHandler;
import unnamed.ActivityUpdateTask;
import unnamed.QuitDialogListener;
import unnamed.ResetDialogListener;
import unnamed.ExitConfirmListener;

/**
 * The main activity for the jigsaw application
 */
public class UltimateJigsawPuzzleA_ZActivity extends Activity implements AdCallback {

	/**
	 * The most recently created instance of this activity.
	 */
	private static UltimateJigsawPuzzleA_ZActivity instance;

	/** The dialog box currently being displayed */
	public Dialog dialog;

	public boolean exitingByBack;

	public boolean showRateOnStart;

	/** Used to manage sounds. */
	public SoundManager soundManager;

	/**
	 * The ad manager, used to display banners and full screen ads
	 */
	public AdWrapper adManager;

	/** Created when the expiry is checked. */
	SplashScreen menuScreen;

	/** Tasks used to manage the puzzle */
	DrawingView puzzleTask;
	
	/**
	 * The letter picker.
	 */
	SelectPuzzleView selectPuzzleView = null;

	/**
	 * The back handler to use to decide what do to when the back button is
	 * pressed.
	 */
	public BackHandler backHandler;
	
	/**
	 * Show the expired dialog for the jigsaw game.
	 */
	public static void showExpiredPrompt(UltimateJigsawPuzzleA_ZActivity instance) {
		instance.showExpiredDialog();
	}
	
	/**
	 * Show the full screen ad, creating the ad manager first if needed.
	 */
	private void showFullScreenAd(boolean launchMainActivity) {
		// Ads are created lazily; initAds does nothing if the manager already exists.
		if(adManager==null) {
			initAds();
		}
		adManager.showFullScreenAd(launchMainActivity);
	}

	/**
	 * Static method for registering a launch of the jigsaw activity
	 */
	public static void recordLaunch(UltimateJigsawPuzzleA_ZActivity instance) {
		instance.incrementLaunchCount();
	}

	/**
	 * Save the rate us flag.
	 */
	public static void persistRateUsFlag(UltimateJigsawPuzzleA_ZActivity instance) {
		instance.saveRateUsFlag();
	}
	
	/**
	 * Public method for getting the instance of this activity
	 */
	public static UltimateJigsawPuzzleA_ZActivity getInstance() {
		return instance;
	}

	
	/**
	 * Show the company splash screen.
	 */
	private void showSplash() {
		setContentView(R.layout.company_splash);
		final Handler handler = new Handler();
		Runnable run = new ActivityUpdateTask(this);
		// After 3000 ms the update task runs, which ends the splash screen.
		handler.postDelayed(run, 3000);
	}
	
	/**
	 * Load the counter used to decide when to show the rate us prompt
	 */
	private void loadRateUsCount() {
		SharedPreferences prefs = getSharedPreferences("rateus", MODE_PRIVATE);
		AppUtils.sessionCount = prefs.getInt("count", 0);
	}
	
	/**
	 * Mark a flag to say that we have asked if the user wants to rate us 
	 */
	private void markRateUsDone() {
		// -1 then the increment below stores 0, so the counter restarts and needs 5 more sessions
		// before the prompt can show again.
		AppUtils.sessionCount = -1;
		incrementRateUsCount();
	}

	/**
	 * Load the number of times this application has been launched
	 */
	private void loadLaunchCount() {
		SharedPreferences prefs = getSharedPreferences("launch", MODE_PRIVATE);
		AppUtils.hintCount = prefs.getInt("launchcount", 0);
	}

	/**
	 * Increment the launch count
	 */
	private void incrementLaunchCount() {
		AppUtils.hintCount++;
		SharedPreferences prefs = getSharedPreferences("launch", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("launchcount", AppUtils.hintCount);
		editor.commit();
	}
	
	/**
	 * Load the time for the first launch of this application, storing the
	 * current time if none was saved yet. Only done while the rate us check
	 * is enabled.
	 */
	private void loadFirstLaunchTime() {
		SharedPreferences prefs = getSharedPreferences("rateus", MODE_PRIVATE);
		// Defaults to true, so the rate us check is on until a false value is saved.
		AppUtils.paused = prefs.getBoolean("checkrateus", true);
		if(AppUtils.paused) {
			AppUtils.startTime = prefs.getLong("firstlaunchtime", 0);
			// 0 means no first launch time was saved; the current time is stored once and kept on
			// later launches.
			if (AppUtils.startTime==0) {
				AppUtils.startTime = System.currentTimeMillis(); 
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("firstlaunchtime", AppUtils.startTime);
				editor.commit();
			}
		}
	}
	
	private void saveRateUsFlag() {
		SharedPreferences prefs = getSharedPreferences("rateus", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("checkrateus", AppUtils.paused);
		editor.commit();
	}
	
	/**
	 * Show the dialog saying that this application has expired.
	 */
	private void showExpiredDialog() {
		QuitDialogListener listener = new QuitDialogListener(this);
		dialog = AppUtils.showConfirmDialog(this, 
				getString(R.string.expired_prompt_dialog_title),
				getString(R.string.expired_prompt_dialog_content),
				getString(R.string.expired_prompt_dialog_positive_button),
				listener,
				getString(R.string.expired_prompt_dialog_negative_button),
				listener);
	}
	
	private void showRateUsDialog() {
		
		// Prompt only while the check is enabled and after at least 5 counted sessions.
		if(!AppUtils.paused || AppUtils.sessionCount<5) {
			return;
		}
		markRateUsDone();
		
		ResetDialogListener listener = new ResetDialogListener(this);
		dialog = AppUtils.showConfirmDialog(this, 
				getString(R.string.rateus_prompt_dialog_title),
				getString(R.string.rateus_prompt_dialog_content),
				getString(R.string.rateus_prompt_dialog_positive_button),
				listener,
				getString(R.string.rateus_prompt_dialog_negative_button),
				listener);
	}
	
	
	/**
	 * Initialize the ads
	 */
	private void initAds() {
		if(adManager==null) {
			// The secondary id is passed only for store type 2, otherwise null.
			adManager = AdWrapper.getInstance("YOUR_AD_APP_ID", AppUtils.storeType==2?"YOUR_SECONDARY_AD_APP_ID":null, true);
			adManager.setCallback(this);
		}
	}

	@Override
	public void onAdLoaded() {
	}

	public void showSelectPuzzleView(int selectedPuzzle) {
		selectPuzzleView = new SelectPuzzleView(this, selectedPuzzle);
	}

	/**
	 * Start the task that manages the puzzle.
	 */
	public void startPuzzleTask(int pieceCount, int ratio) {
		puzzleTask = new DrawingView(pieceCount, ratio);
		puzzleTask.show();
	}
	
	public void showBanner(ViewGroup bannerLayout, ViewGroup.LayoutParams adParams) {
		if(adManager==null) {
			initAds();
		}
		adManager.showBannerAd(bannerLayout, adParams);
	}
	
	public void saveFloatPref(String key,float value) {
		SharedPreferences prefs = getSharedPreferences("JIGSAW",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putFloat(key, value);

		editor.commit();
	}
	
	
	@Override
	public void onAdFailed() {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdDisplayed() {
	}

	@Override
	public void onAdClosed() {
		// Only reset the puzzle when the puzzle task is still the active back handler, so closing
		// an ad elsewhere leaves it alone.
		if (puzzleTask!=null && backHandler==puzzleTask) {
			puzzleTask.resetPuzzle();
		}
	}

	/**
	 * End the current puzzle.
	 */
	public void endPuzzleTask() {
		// Clearing the task first means a later ad close no longer resets this puzzle.
		puzzleTask = null;
		showExitDialog();
	}


	/**
	 * Get the state of the current puzzle.
	 * 
	 * @return the saved state of the current puzzle as a float, or 0 if none
	 *         was saved.
	 */
	public float getPuzzleState() {
		SharedPreferences prefs = getSharedPreferences("JIGSAW",
				MODE_PRIVATE);
		return prefs.getFloat("puzzle_state", 0);
	}

	public void saveSoundState() {
		SharedPreferences prefs = getSharedPreferences("JIGSAW",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// soundManager is set in onCreate, so this must not run before it.
		editor.putBoolean("sound_state", soundManager.isEnabled());

		editor.commit();
	}

	public void checkExpiry() {
		menuScreen = new SplashScreen();
		
		//2 days
		if(System.currentTimeMillis()>=AppUtils.startTime+172800000l) {
			showRateUsDialog();
		}
	}
	
	public void incrementRateUsCount() {
		AppUtils.sessionCount++;
		SharedPreferences prefs = getSharedPreferences("rateus", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("count", AppUtils.sessionCount);
		editor.commit();
	}
	
	public void releaseAds() {
		if(adManager!=null) {
			AppUtils.logMessage("UltimateJigsawPuzzleA_ZActivity.java", "in release ad wrapper");
			adManager.release();
		}
	}
	
	
	public void loadInterstitialAd() {
		if(adManager==null) {
			initAds();
		}
		adManager.loadFullScreenAd();
	}
	

	public void showSavedFullScreenAd() {
		System.out.println("in show saved full screen ad>>>>>>>>>>>>>>>>>>>>>>>" + adManager);
		// Nothing happens if ads were never initialised.
		if(adManager!=null) {
			adManager.showSavedFullScreenAd();
		}
	}
	
	public void showExitDialog() {
		ExitConfirmListener listener = new ExitConfirmListener(this);
		dialog = AppUtils.showConfirmDialog(this, 
				getString(R.string.exit_prompt_dialog_title),
				getString(R.string.exit_prompt_dialog_content),
				getString(R.string.exit_prompt_dialog_positive_button),
				listener,
				getString(R.string.exit_prompt_dialog_negative_button),
				listener);		
	}
	
	/**
	 * This is over-ridden to customize the behaviour. If a back handler is
	 * set, it decides what to do; otherwise the activity is exited.
	 */
	@Override
	public void onBackPressed() {
		if (backHandler != null) {
			AppUtils.logMessage("UltimateJigsawPuzzleA_ZActivity.java", "onBackPressed : onback called "
					+ backHandler.getClass().getName());
			backHandler.onBack();
		} else {
			exitingByBack = true;
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Each new creation replaces the static instance, so getInstance returns the latest
		// activity.
		instance = this;
		AppUtils.initScreen(this);
		soundManager = SoundManager.getInstance(this);
		soundManager.setEnabled(getSharedPreferences("JIGSAW", MODE_PRIVATE).getBoolean("sound_state", true));
		AdWrapper.setActivity(this);

		// Counting only on a fresh start keeps a recreated activity, such as after rotation, from
		// counting as a new launch.
		if (savedInstance == null) {
				
			if(AppUtils.appMode!=1) { 
				loadLaunchCount();
				// Rate prompt flag only when at least 5 launches were already counted and 2 days
				// (2 × 24 × 60 × 60 × 1000 = 172800000 ms) have passed since startTime. The count
				// is checked before this launch is added.
				if(AppUtils.hintCount>=5 && System.currentTimeMillis()>=(AppUtils.startTime+172800000l)) {
					showRateOnStart = true;			
				}
				incrementLaunchCount();
			}	
		}
		
		showSplash();		
		
		// Must run before the rate us count is loaded, because it sets the paused flag that
		// decides whether that count is read.
		loadFirstLaunchTime();
		
		if(AppUtils.paused) {
			loadRateUsCount();
		}
		
		// In app mode 1 the user controls orientation, and launch counting above is skipped.
		if(AppUtils.appMode==1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The full screen ad is shown only when the activity is finishing after a back press with
		// no back handler set. The flag is cleared so it fires once; any other destroy releases
		// the ad manager instead.
		if (isFinishing()&&exitingByBack) {
			exitingByBack = false;
			showFullScreenAd(true);
		} else {
			releaseAds();
		}
		
		// Sounds are released on every destroy, whatever ad path was taken.
		soundManager.releaseAll();
		AppUtils.logMessage("UltimateJigsawPuzzleA_ZActivity.java", "finish : ...end");
	}
}
