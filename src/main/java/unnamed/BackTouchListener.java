/*
 * Gives the selection screen's back button press feedback: alpha 150 while touched down and 255
 * again on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class BackTouchListener implements View.OnTouchListener
{
    final SelectPuzzleView owner;
    BackTouchListener(SelectPuzzleView owner)
    {
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                owner.backButton.setAlpha(150);
                break;

            case MotionEvent.ACTION_UP:
                owner.backButton.setAlpha(255);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
