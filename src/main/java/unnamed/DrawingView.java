/*
 * Builds the puzzle screen: it creates a PuzzleCanvas for a puzzle id, adds it to the inflated
 * drawing_view_free layout beside a banner, and becomes the activity's backHandler once show runs.
 * The mode decides where back leads: mode 2, which SelectPuzzleView.startPuzzle passes, returns to
 * the selection gallery on the canvas's current puzzle, and any other mode calls checkExpiry.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class DrawingView implements BackHandler {
    View rootView;
    PuzzleCanvas canvasView;
    UltimateJigsawPuzzleA_ZActivity activity;
    int mode;

    public DrawingView(int puzzle_id, int mode) {

        activity = UltimateJigsawPuzzleA_ZActivity.getInstance();
        // A puzzle_id of -1 makes the canvas take its id from the saved puzzle_state preference.
        canvasView = new PuzzleCanvas(activity, puzzle_id);
        // initCanvas loads and resets the pieces again after the canvas constructor's own load,
        // which also restarts the solve timer.
        initCanvas();
        this.mode = mode;
        rootView = activity.getLayoutInflater().inflate(R.layout.drawing_view_free, null);
        RelativeLayout layout = rootView.findViewById(R.id.drawing_view_layout);
        layout.addView(canvasView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.leftMargin = 5;
        lp.topMargin = 5;
        AppUtils.logMessage("DrawingView.java", "DrawingView : >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        activity.showBanner(layout, lp);
        activity.loadInterstitialAd();

    }

    @Override
    public void onBack() {
        AppUtils.logMessage("DrawingView.java", "onBack : ");
        // Saves the canvas's current id rather than the one passed in, since its arrow buttons may
        // have changed it; a canvas later built with -1 resumes from here.
        UltimateJigsawPuzzleA_ZActivity.getInstance().saveFloatPref("puzzle_state", canvasView.getPuzzleId());
        UltimateJigsawPuzzleA_ZActivity.getInstance().releaseAds();

       if(mode == 2)
        {
            activity.showSelectPuzzleView(canvasView.getPuzzleId());
        }
        else
       {
           activity.checkExpiry();
       }
    }

    public void resetPuzzle() {
        if (canvasView != null) {
            canvasView.resetPuzzle();
            activity.loadInterstitialAd();
        }
    }

    public void show() {
        // Set before setContentView so the activity holds this object as its back handler while
        // this layout is on screen.
        activity.backHandler = this;
        activity.setContentView(rootView);
        UltimateJigsawPuzzleA_ZActivity.getInstance().incrementRateUsCount();
    }

    public void initCanvas() {
        canvasView.loadResources(activity);
        canvasView.resetPuzzle();
    }


}
