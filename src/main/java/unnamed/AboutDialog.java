/*
 * Builds the about dialog from R.layout.about and shows it as soon as it is constructed. Its three
 * controls hand off to AppUtils to open the more-apps page, open the market page or send feedback,
 * and the two image buttons dim while pressed. It registers itself as the activity's back handler,
 * so a back press runs the activity's checkExpiry.
 */
package unnamed;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class AboutDialog implements View.OnClickListener, View.OnTouchListener, BackHandler {
	/**
	 * Fetched from the activity's static getInstance when this object is created; the constructor
	 * and every callback use it.
	 */
	UltimateJigsawPuzzleA_ZActivity activity = UltimateJigsawPuzzleA_ZActivity.getInstance();
	Dialog dialog;
	ImageView rateUsButton;
	ImageView moreAppsButton;
	TextView supportButton;
	
	public AboutDialog() {
		View root = activity.getLayoutInflater().inflate(R.layout.about, null);
		supportButton = root.findViewById(R.id.support);
		supportButton.setOnClickListener(this);
		rateUsButton = root.findViewById(R.id.rate_us);
		rateUsButton.setOnClickListener(this);
		rateUsButton.setOnTouchListener(this);
		moreAppsButton = root.findViewById(R.id.more_apps);
		moreAppsButton.setOnClickListener(this);
		moreAppsButton.setOnTouchListener(this);
		// AppUtils.showDialog shows the dialog before returning, so creating an AboutDialog is
		// enough to display it.
		dialog = AppUtils.showDialog(activity, root);
		// This assignment replaces any back handler the activity held, so onBack below answers
		// back presses until something else is assigned.
		activity.backHandler = this;
	}
	
	@Override
	public void onBack() {
		activity.checkExpiry();
	}
	
	@Override
	public void onClick(View view) {
		// Any view other than the three stored controls is ignored.
		if(view.equals(moreAppsButton)) {
			AppUtils.openMoreApps(activity);
		}else if(view.equals(rateUsButton)) {
			AppUtils.openMarketPage(activity);
		}else if(view.equals(supportButton)) {
			AppUtils.sendFeedback(activity);
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		int action = motionEvent.getAction();
		switch(action) {
		case MotionEvent.ACTION_DOWN:
			((ImageView)view).setAlpha(50);
			break;
		case MotionEvent.ACTION_UP:
			((ImageView)view).setAlpha(255);
			break;
		}
		// Returning false leaves the touch unconsumed, so the click listener still gets the tap
		// after the alpha change.
		return false;
	}
}
