/*
 * Forwards a click on the selection screen's back button to SelectPuzzleView.handleBackPressed.
 */
package unnamed;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final SelectPuzzleView owner;

    BackClickListener(SelectPuzzleView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.handleBackPressed();
    }
}
