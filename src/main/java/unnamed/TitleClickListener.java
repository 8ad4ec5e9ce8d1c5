/*
 * Starts the puzzle for the index the gallery last selected when the title image is clicked.
 */
package unnamed;

import android.view.View;

class TitleClickListener implements View.OnClickListener
{
    final SelectPuzzleView owner;

     TitleClickListener(SelectPuzzleView owner)
     {
        this.owner=owner;
     }

    @Override
    public void onClick(View v)
    {
        AppUtils.logMessage("SelectPuzzleView.java", "onClick : change and go to puzzle screen");
        owner.startPuzzle(owner.selectedIndex);

    }

}
