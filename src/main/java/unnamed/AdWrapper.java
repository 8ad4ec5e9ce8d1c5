/*
 * Singleton that rotates banner and full-screen ads between an AdMob view, the Airpush SDK and an
 * Amazon AdLayout, and reports display, open and close events to one AdCallback. A banner request
 * passes a loading guard and posts a task on handler. The task sets loading, and the load or
 * failure callbacks clear it and then either attach the view to bannerContainer or try another
 * network. A PeriodicTimer calls onTick every 60 seconds to refresh the banner, and network events
 * stop or restart it. Full-screen ads pick a network from the saved fullAdType, count attempts in
 * failCount, and end through the callback or by finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.cylemex.adengine.NetworkStateReceiver;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;
import com.google.ads.AdView;
import com.ralrelio.sdk.AdCallbackListener;
import com.ralrelio.sdk.Airpush;

public final class AdWrapper implements AdCallbackListener, NetworkListener, TickListener, AdEventListener {
	/**
	 * Created on the first getInstance call and kept after release.
	 */
	private static AdWrapper instance;
	/**
	 * Shared with all ad tasks and listeners; setActivity must set it before getInstance, or the
	 * constructor throws.
	 */
	static Activity activity;
	/**
	 * View id given to the AdMob banner when AdMobTask creates it.
	 */
	final int bannerId = 4;

	private Airpush airpush;
	String adUnitId;
	private String amazonAppKey;
	AdView adMobView;
	/**
	 * Static so FullScreenAdMobTask can replace it; onAdReceived and onAdFailedToReceive compare
	 * the reported ad with this field by identity to tell full-screen results from banner results.
	 */
	static AdView2 fullScreenAd;
	/**
	 * The ad view now in bannerContainer; each successful banner load removes it before adding the
	 * new one.
	 */
	View currentAdView;
	ViewGroup bannerContainer;
	/**
	 * Banner type 2 selects Amazon and 1 selects AdMob; a loaded AdMob banner saves 0 and a loaded
	 * airpush banner saves 1, so the networks alternate between refreshes. Full-screen type 0
	 * means the smart wall when the SDK is enabled, and any other value means AdMob.
	 */
	int bannerAdType = 1, fullAdType = 1;
	/**
	 * Type used on the previous keyless showBannerByType call; the starting value of -1 means the
	 * first call never switches.
	 */
	private int lastBannerAdType = -1;
	private PeriodicTimer refreshTimer;
	/**
	 * Used both as the first delay and as the spacing between onTick calls.
	 */
	private final int refreshIntervalMs = 60000;
	boolean testMode;
	com.ralrelio.sdk.AdView airpushBannerView;
	AdLayout amazonAdLayout;
	ViewGroup.LayoutParams bannerLayoutParams;
	/**
	 * showingFullScreen marks a full-screen attempt in progress; onAdError and
	 * onSDKIntegrationError retry only while it is set.
	 */
	boolean showingFullScreen, adsPaused;
	Handler handler; 
	/**
	 * loading blocks new banner tasks until the current request reports back; the airpush listener
	 * sets bannerLoading while its ad loads, and onTick skips refreshes while it is set.
	 */
	boolean loading, bannerLoading;
	AdCallback callback;
	/**
	 * Full-screen attempts since the last success or reset; only FullScreenAdMobTask and
	 * showSmartWallFallback raise it, and a failure at 2 or more ends the retry chain.
	 */
	int failCount;
	/**
	 * When true, a received full-screen ad launches UltimateJigsawPuzzleA_ZActivity, and closing
	 * or giving up finishes the current activity instead of calling the callback.
	 */
	boolean pendingLaunch = true;
	private AdWrapper(String adUnitId, String amazonAppKey, boolean testMode) {
		if (activity == null) {
			throw new IllegalArgumentException("Cannot instantiate object of AdWrapper, Call Adwrapper#setActivity first");
		}
		this.testMode = testMode;
		this.adUnitId = adUnitId;
		this.amazonAppKey = amazonAppKey;
		// When offline, the SDK is started later by onNetworkConnected or by the smart-wall
		// methods.
		if (isNetworkAvailable()) {
			initAirpush();
		}
		NetworkStateReceiver.setListener(this);
		handler = new Handler();
		// The Amazon key is optional; when it is set, banners always use type 2.
		if (this.amazonAppKey != null) {
			AdRegistration.setAppKey(this.amazonAppKey);
		}
		System.out.println("in AdWrapper const>>>>>>>" + pendingLaunch);
	}
	/**
	 * Arguments matter only on the first call; later calls return the existing instance unchanged.
	 */
	public static AdWrapper getInstance(String adUnitId, String amazonAppKey, boolean testMode) {
		if (instance == null) {
			instance = new AdWrapper(adUnitId, amazonAppKey, testMode);
		}
		return instance;
	}

	public static void setActivity(Activity activity) {
		AdWrapper.activity = activity;
		// A full-screen ad left from the previous activity is stopped, but the field keeps it.
		if (fullScreenAd != null) {
			fullScreenAd.stop();
		}
	}

	private void loadFullAdType() {
		// A missing preference gives 1, which selects AdMob.
		fullAdType = activity.getPreferences(Context.MODE_PRIVATE).getInt("fulladtype", 1);
	}

	private void saveFullAdType() {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putInt("fulladtype", fullAdType);
		editor.commit();
	}

	final void saveBannerAdType() {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putInt("banneradtype", bannerAdType);
		editor.commit();
	}

	private void loadBannerAdType() {
		bannerAdType = activity.getPreferences(Context.MODE_PRIVATE).getInt("banneradtype", 1);
	}

	private void initAirpush() {
		airpush = new Airpush(activity, this, testMode);
		airpush.startPushNotification(false);
		airpush.startIconAd();
	}

	private void scheduleAdMobFullScreen() {
		// The new Handler binds to the calling thread's looper; the task runs after 100 ms and
		// counts one attempt.
		new Handler().postDelayed(new FullScreenAdMobTask(this), 100);
	}

	final void showSmartWall() {
		if (airpush == null) {
			initAirpush();
		}
		airpush.startSmartWallAd(true);
	}

	final void loadAdMobFullScreen() {
		fullScreenAd = new AdView2(activity, adUnitId);
		AdRequest adRequest = new AdRequest();
		fullScreenAd.setAdListener(this);
		fullScreenAd.loadAd(adRequest);
	}

	/**
	 * Counts this attempt toward the two-failure limit in onAdFailedToReceive and onAdError.
	 */
	private void showSmartWallFallback() {
		if (airpush == null) {
			initAirpush();
		}
		failCount++;
		airpush.startSmartWallAd();
	}

	private void showBannerByType() {
		// without an Amazon key, switch to the other network when the type has not changed since the last attempt
		if (amazonAppKey == null) {
			// Example: type 0 with lastBannerAdType 0, meaning no banner loaded since the last
			// call, flips to 1 and saves it; any nonzero type flips to 0.
			if (lastBannerAdType == bannerAdType) {
				// Clears the guard so the request for the switched network is not blocked by the
				// stale one.
				loading = false;
				bannerAdType = bannerAdType == 0 ? 1 : 0;
				saveBannerAdType();
			}
			lastBannerAdType = bannerAdType;
		}
		if (bannerAdType == 0) {
			showAirpushAd();
		}
		if (bannerAdType == 2) {
			showAmazonAd();
		} else {
			showAdMobAd();
		}
	}

	private void showAmazonAd() {
		// Allows one banner request at a time; AmazonAdTask sets loading and AmazonAdListener
		// clears it.
		if (!loading) {
			System.out.println("in show amazon ad>>>>>>>>>>>>>>>>>>>>>");
			handler.postDelayed(new AmazonAdTask(this), 100);
		}
	}

	final void showAirpushAd() {
		if (!loading) {
			System.out.println("in show airpush ad>>>>>>>>>>>>>>>>>>>>>");
			handler.postDelayed(new AirpushAdTask(this), 100);
		}
	}

	private void stopRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.stop();
			refreshTimer = null;
		}
	}

	private void restartRefreshTimer() {
		stopRefreshTimer();
		// Replaces any running timer; the first tick comes 60 s after this call, then 60 s after
		// each tick finishes.
		refreshTimer = new PeriodicTimer(this, refreshIntervalMs, refreshIntervalMs);
		refreshTimer.start();
	}

	final void showAdMobAd() {
		if (!loading) {
			System.out.println("in show admob ad>>>>>>>>>>>>>>>>>>>>>");
			handler.postDelayed(new AdMobTask(this), 100);
		}
	}

	private boolean isNetworkAvailable() {
		boolean connected = false;
		try {
			// Any exception, including an unset activity, is printed and reported as no
			// connection.
			ConnectivityManager connectivityManager = (ConnectivityManager) AdWrapper.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
				connected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connected;
	}

	/**
	 * Detaches and destroys every banner view and resets the flags; the singleton itself remains,
	 * and pendingLaunch returns to true as on construction.
	 */
	public void release() {
		if (refreshTimer != null) {
			refreshTimer.stop();
			refreshTimer = null;
		}
		if (fullScreenAd != null) {
			fullScreenAd.stop();
			fullScreenAd = null;
		}
		System.out.println("in release>>>>>>>>>>>>>");
		pendingLaunch = true;
		showingFullScreen = false;
		loading = false;
		adsPaused = false;
		if (airpush != null) {
			airpush.release();
		}
		if (bannerContainer != null) {
			if (currentAdView != null) {
				bannerContainer.removeView(currentAdView);
			}
		}
		if (airpushBannerView != null) {
			airpushBannerView.setAdListener(null);
			airpushBannerView.destroy();
			airpushBannerView = null;
		}
		if (adMobView != null) {
			adMobView.stopLoading();
			adMobView.destroy();
			adMobView = null;
		}
		if (amazonAdLayout != null) {
			amazonAdLayout.setListener(null);
			amazonAdLayout.destroy();
			amazonAdLayout = null;
		}
	}

	public void showBannerAd(ViewGroup container, ViewGroup.LayoutParams params) {
		// The type is read from preferences on every call (default 1) unless an Amazon key forces
		// 2.
		loadBannerAdType();
		if (this.amazonAppKey != null) {
			bannerAdType = 2;
		}
		// Detaches the current ad from the old container before the new container replaces it.
		if (this.bannerContainer != null) {
			if (currentAdView != null) {
				this.bannerContainer.removeView(currentAdView);
			}
		}
		this.bannerContainer = container;
		this.bannerLayoutParams = params;
		// When offline, only the container and params are stored, and no timer runs.
		if (isNetworkAvailable()) {
			showBannerByType();
			restartRefreshTimer();
		}
		System.out.println("in showBannerAd>>>>>>>" + pendingLaunch);
	}
	public void setCallback(AdCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAdDismissed(Ad ad) {
		// Dismissals of banners are ignored.
		if (ad == fullScreenAd) {
			if (callback != null && !pendingLaunch) {
				callback.onAdClosed();
			} else {
				pendingLaunch = false;
				activity.finish();
			}
		}
	}

	@Override
	public void onAdFailedToReceive(Ad ad, AdRequest.AdFailureReason error) {
		if (fullScreenAd != null && ad == fullScreenAd) {
			fullScreenAd.stop();
			fullScreenAd = null;
			// Example with pendingLaunch true: FullScreenAdMobTask raises failCount to 1, AdMob
			// fails, and showSmartWallFallback raises it to 2; if the wall then errors, onAdError
			// sees 2, resets it and finishes the activity.
			if (failCount < 2) {
				if (!pendingLaunch) {
					showSmartWall();
				} else {
					showSmartWallFallback();
				}
			} else {
				failCount = 0;
				if (callback != null && !pendingLaunch) {
					callback.onAdClosed();
				} else {
					pendingLaunch = false;
					activity.finish();
				}
			}
		} else if (loading) {
			// A failed AdMob banner falls back to airpush; loading is cleared first, or
			// showAirpushAd's guard would skip the request.
			loading = false;
			showAirpushAd();
		}
	}
	public void showFullScreenAd(boolean launchMainActivity) {
		// Decides whether onAdReceived shows the ad at once and how the close paths end.
		pendingLaunch = launchMainActivity;
		loadFullAdType();
		System.out.println("in show full screen ad..." + fullAdType);
		AppUtils.logMessage(getClass().getSimpleName(), "in show full screen ad..." + fullAdType);
		if (isNetworkAvailable()) {
			showingFullScreen = true;
			// Type 0 uses the smart wall only when the SDK reports itself enabled; otherwise AdMob
			// loads after 100 ms.
			if (fullAdType == 0 && Airpush.isSDKEnabled(activity)) {
				showSmartWallFallback();
			} else {
				scheduleAdMobFullScreen();
			}
		}
	}

	public void showSavedFullScreenAd() {
		// Saves the other type before showing, so the next preload uses the other network; if
		// nothing is ready, onAdClosed is called at once. It reads fullAdType from memory, as last
		// loaded from preferences or set by a callback.
		System.out.println("in showSaved full screen ad>>>>>>>>>>>" + fullAdType + ":later:" + pendingLaunch);
		if (fullAdType == 0) {
			fullAdType = 1;
			saveFullAdType();
			if ((airpush == null || !airpush.showSmartWallAd()) && callback != null) {
				callback.onAdClosed();
			}
		} else {
			fullAdType = 0;
			saveFullAdType();
			if (fullScreenAd == null || !fullScreenAd.isLoaded()) {
				if (callback != null) {
					callback.onAdClosed();
				}
			} else {
				fullScreenAd.start();
			}
		}
	}

	@Override
	public void onAdClosed(Ad ad) {
	}

	public void loadFullScreenAd() {
		// Preloads for showSavedFullScreenAd; after 2 s FullScreenLoadTask clears pendingLaunch,
		// so a received ad is held and not shown.
		loadFullAdType();
		System.out.println("in load full screen ad>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + fullAdType);
		AppUtils.logMessage(getClass().getSimpleName(), "in load full screen ad..." + fullAdType);
		if (isNetworkAvailable()) {
			new Handler().postDelayed(new FullScreenLoadTask(this), 2000);
		}
	}

	@Override
	public void onAdOpened(Ad ad) {
		if (callback != null) {
			callback.onAdOpened();
		}
	}
	
	@Override
	public void onTick() {
		// Runs on the PeriodicTimer thread; ad views are still built on handler's thread, because
		// showBannerByType only posts tasks.
		System.out.println("in execute>>>>>>>>>>>>>>>>>>>>>>>>>");
		if (isNetworkAvailable() && !bannerLoading) {
			// Cleared so that each tick can post a new request even if the previous one never
			// reported back.
			loading = false;
			if (this.amazonAppKey != null) {
				bannerAdType = 2;
			}
			showBannerByType();
		}
	}
	@Override
	public void onAdReceived(Ad ad) {
		if (ad == fullScreenAd) {
			failCount = 0;
			showingFullScreen = false;
			if (pendingLaunch) {
				// Starts the puzzle activity as a new, cleared task and plays the ad over it; the
				// saved type 0 makes the next full-screen ad try the smart wall.
				Intent intent = new Intent(activity, UltimateJigsawPuzzleA_ZActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				AppUtils.lastStoreType = 1;
				fullAdType = 0;
				saveFullAdType();
				fullScreenAd.start();
			}
		} else if (ad == adMobView) {
			loading = false;
			if (adMobView != null) {
				// Swaps currentAdView for the AdMob view; saving type 0 makes the next refresh try
				// airpush.
				bannerContainer.removeView(currentAdView);
				bannerContainer.addView(adMobView, bannerLayoutParams);
				currentAdView = adMobView;
				bannerAdType = 0;
				saveBannerAdType();
				handler.postDelayed(new AdDisplayedTask(this), 100);
			}
		}
	}
	@Override
	public void onNetworkDisconnected() {
		if (!adsPaused) {
			stopRefreshTimer();
		}
		Log.i(getClass().getSimpleName(), "in network disconnect >>>>>>>>>>>>>>>>");
	}

	@Override
	public void onNetworkConnected() {
		if (!adsPaused) {
			Log.i(getClass().getSimpleName(), "in network connect >>>>>>>>>>>>>>>>");
			// Starts the SDK here if the constructor ran while offline.
			if (airpush == null) {
				initAirpush();
			}
			// Reattaches to the container and params from the last showBannerAd call, if there was one.
			if (bannerContainer != null) {
				showBannerAd(bannerContainer, bannerLayoutParams);
			}
		}
	}
	@Override
	public void onAdError(String error) {
		// Errors outside a full-screen attempt are ignored; under the limit, launch mode retries
		// AdMob through the counted delayed task, and other modes load it directly.
		if (showingFullScreen) {
			if (failCount < 2) {
				if (!pendingLaunch) {
					loadAdMobFullScreen();
				} else {
					scheduleAdMobFullScreen();
				}
			} else {
				failCount = 0;
				if (callback != null && !pendingLaunch) {
					callback.onAdClosed();
				} else {
					pendingLaunch = false;
					activity.finish();
				}
			}
		}
	}
	@Override
	public void onSDKIntegrationError(String error) {
		if (showingFullScreen) {
			// An SDK setup error during a full-screen attempt falls back to AdMob.
			scheduleAdMobFullScreen();
		}
	}
	@Override
	public void onSmartWallAdClosed() {
		System.out.println("onSmartWallAdClosed>>>>>>>>>>>" + callback + ":FINISH:" + pendingLaunch);
		// Same close rule as the other full-screen paths: the callback when not launching,
		// otherwise finish the activity.
		if (callback != null && !pendingLaunch) {
			callback.onAdClosed();
		} else {
			pendingLaunch = false;
			activity.finish();
		}
	}
	
	@Override
	public void onSmartWallAdShowing() {
		if (callback != null) {
			callback.onAdOpened();
		}
		// A shown wall counts as success; saving 1 makes the next full-screen ad use AdMob.
		failCount = 0;
		showingFullScreen = false;
		fullAdType = 1;
		saveFullAdType();
	}
}
