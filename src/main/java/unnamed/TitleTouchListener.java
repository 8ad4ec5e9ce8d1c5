/*
 * Dims the selection screen's title image to alpha 200 while pressed and restores 255 on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TitleTouchListener implements View.OnTouchListener
{
    final SelectPuzzleView owner;

    TitleTouchListener(SelectPuzzleView owner)
    {
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int action = event.getAction();
        switch(action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                owner.titleImage.setAlpha(200);
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                owner.titleImage.setAlpha(255);
                break;
            }
        }
        // Returning false lets the click listener on the same image still receive the tap.
        return false;
    }
}
