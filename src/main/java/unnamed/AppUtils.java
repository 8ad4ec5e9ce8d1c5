/*
 * Static helpers and shared app-wide fields: random integers, elapsed seconds, alert dialogs,
 * screen setup for PuzzleLayout, rectangle overlap, and intents for store, share and feedback
 * actions. Every store link is picked by storeType, where 1, 2 and 3 select matching resource
 * strings and other values fall back or leave the link empty. Intent launches that can fail with
 * ActivityNotFoundException show a toast instead of crashing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cylemex.funwithabcjigsawlite.R;

import java.util.Random;

public class AppUtils {

	/**
	 * Set by initScreen from the R.bool.isTablet resource.
	 */
	public static boolean tablet;
	public static long startTime;
	public static int hintCount;
	public static int sessionCount;
	public static boolean paused;
	/** 1 lets the user rotate and skips launch counting; the default 0 counts launches. */
	public static int appMode;
	
	/**
	 * Both ends are inclusive: for min 1 and max 6, nextInt(6) yields 0 to 5 and adding 1 gives 1
	 * to 6. When max is less than min the bound is zero or negative and nextInt throws
	 * IllegalArgumentException.
	 */
	public static final int randomInt(int min, int max) {
		Random random = new Random();
		return random.nextInt(max - min + 1) + min;
	}

	public static int secondsBetween(long startTime, long endTime) {
		// Integer division truncates toward zero, so 2999 ms gives 1 second and 999 ms gives 0; an
		// endTime before startTime gives a negative count.
		return (int)((endTime - startTime)/1000L);
	}

	public static void logMessage(String title, String message) {
	}

	public static AlertDialog showDialog(Context ctx, View view) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
	    builder.setView(view);
	    AlertDialog dialog = builder.create();
	    // The dialog is already showing when the caller receives it.
	    dialog.show();
	    return dialog;
	}
	
	public static AlertDialog showConfirmDialog(Context ctx,String title,String message,String positiveBtnText,DialogInterface.OnClickListener positiveBtnListener,String negativeBtnText,DialogInterface.OnClickListener negativeBtnListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		// With cancelable false, back and outside taps cannot dismiss the dialog, so only its
		// buttons or code holding the returned dialog can close it.
		builder.setMessage(message).setCancelable(false);
		// A button is added only when both its text and its listener are non-null; a null in
		// either drops that button.
		if(positiveBtnText!=null && positiveBtnListener!=null) {
			builder.setPositiveButton(positiveBtnText, positiveBtnListener);
		}
		if(negativeBtnText!=null && negativeBtnListener!=null) {
			builder.setNegativeButton(negativeBtnText, negativeBtnListener);
		}	
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
	
	/**
	 * Stores the screen size on PuzzleLayout before calling initLayoutPositions, then records
	 * whether the tablet resource flag is set.
	 */
	public static void initScreen(Activity activity) {		
		int[] size = getScreenSize(activity);
		PuzzleLayout.screenWidth = size[0];
		PuzzleLayout.screenHeight = size[1];
		PuzzleLayout.initLayoutPositions();
		tablet  =activity.getResources().getBoolean(R.bool.isTablet);
	}
	
	private static int[] getScreenSize(Activity activity) {
	      
	    WindowManager wm = activity.getWindowManager();
	    Display display = wm.getDefaultDisplay();

	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);

	    // Returned as {width, height} in pixels, taken from the default display's metrics.
	    return new int[] {metrics.widthPixels,metrics.heightPixels};
	}
	

	public static boolean rectsOverlap(Rect rect, Rect rect2) {
		// Rect.intersects compares strictly, so rects that only share an edge do not count; the
		// contains checks also accept one rect lying wholly inside the other.
		return Rect.intersects(rect, rect2) || rect.contains(rect2)
				|| rect2.contains(rect);
	}

	
	public static int lastStoreType = 0;
	/**
	 * Chooses the store for the link methods below: 1 is the default, while 2 and 3 select the
	 * amazon and slideme resource strings.
	 */
	public static int storeType = 1;
	
	public static void openBuyPage(Activity a) {
		// Any storeType outside 1 to 3 falls back to buy_path, the same as 1.
		String storePath = storeType == 1 ? a.getResources().getString(R.string.buy_path)
				: (storeType == 2 ? a.getResources().getString(R.string.buy_path_at_amazon)
				: (storeType == 3 ? a.getResources().getString(R.string.buy_path_at_slideme)
					: a.getResources().getString(R.string.buy_path)));
		
		Uri uri = Uri.parse(storePath);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// With no app that can open the URI, startActivity throws ActivityNotFoundException, and a
		// long toast is shown instead.
		try {
			a.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					a,
					a.getResources().getString(
							R.string.store_app_could_not_be_launched),
					Toast.LENGTH_LONG).show();
		}
	}

	
	public static void shareApp(Activity a) {
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			// This field represents the subject of the shared message.
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, a.getString(R.string.app_name_free));
			String packageName = a.getPackageName();
			
			// Stores 1 and 2 append the package name to their market path, store 3 uses its path
			// alone, and any other value leaves the link empty, so the message is just
			// share_app_text and two newlines.
			String applicationUrl = storeType == 1 ? a.getResources()
					.getString(R.string.market_path) + packageName
					: (storeType == 2 ? a.getResources().getString(R.string.market_path_at_amazon) + packageName
							: (storeType == 3 ? a.getResources()
									.getString(R.string.market_path_at_slideme) : ""));
			
			String message = a.getString(R.string.share_app_text)+applicationUrl+"\n\n";

			// This field represents the body of the shared message.
			intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			// The chooser lets the user pick the target app; any exception from building or
			// launching is swallowed.
			a.startActivity(Intent.createChooser(intent, a.getString(R.string.share_app_chooser_title)));
		} catch (Exception e) {
		}
	}
	
	/**
	 * Unlike openBuyPage there is no fallback here: an unknown storeType leaves baseUrl empty, so
	 * the URI is the bare package name.
	 */
	public static void openMarketPage(Activity a) {
		String baseUrl = "";
		if (storeType == 1) {
			baseUrl = a.getResources().getString(R.string.market_path);
		} else if (storeType == 2) {
			baseUrl = a.getResources().getString(R.string.market_path_at_amazon);
		} else if (storeType == 3) {
			baseUrl = a.getResources().getString(R.string.market_path_at_slideme);
		}
		String packageName = a.getPackageName();
		// Store 3 uses its base URL without the package name, matching shareApp.
		String marketUrl = storeType == 3 ? baseUrl : (baseUrl + packageName);
		Uri uri = Uri.parse(marketUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			a.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					a,
					a.getResources().getString(
							R.string.store_app_could_not_be_launched),
					Toast.LENGTH_LONG).show();
		}
	}

	public static void openMoreApps(Activity a) {
		// As in openBuyPage, a storeType outside 1 to 3 falls back to more_apps_path.
		String storePath = storeType == 1 ? a.getResources().getString(R.string.more_apps_path)
				: (storeType == 2 ? a.getResources().getString(R.string.more_apps_path_at_amazon)
						: (storeType == 3 ? a.getResources().getString(
								R.string.more_apps_path_at_slideme) : a
								.getResources().getString(
										R.string.more_apps_path)));
		
		Uri uri = Uri.parse(storePath);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			a.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					a,
					a.getResources().getString(
							R.string.store_app_could_not_be_launched),
					Toast.LENGTH_LONG).show();
		}
	}

	public static void sendFeedback(Activity a) {

		String to = a.getResources()
				.getString(R.string.feedback_mail_address);
		String subject = a.getResources().getString(R.string.feedback_header);
		// The same feedback_header string serves as the subject prefix and as the chooser title.
		String message = a.getResources().getString(R.string.feedback_header);
		ApplicationInfo applicationInfo = a.getApplicationInfo();
		// Concatenating with "" turns the CharSequence label into a String.
		String appName = "" + a.getApplication().getPackageManager().getApplicationLabel(applicationInfo);
		
		Intent email = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle mail messages.
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		// The subject is the header, a colon and a space, then the app label.
		email.putExtra(Intent.EXTRA_SUBJECT, subject+": "+appName);
		email.putExtra(Intent.EXTRA_TEXT, "");

		try {
			// the user can choose the email client
			a.startActivity(Intent.createChooser(email, message));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					a,
					a.getResources().getString(
							R.string.email_app_could_not_be_launched),
					Toast.LENGTH_SHORT).show();
		}
	}

}
