/*
 * Keeps SelectPuzzleView in step with the gallery: each selected position becomes selectedIndex
 * and swaps the title image, so a later title click starts the letter shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final SelectPuzzleView owner;

    ItemSelectedListener(SelectPuzzleView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
    {
        AppUtils.logMessage("SelectPuzzleView.java", "onItemSelected : item selected " + position);
        owner.selectedIndex = position;
        // The adapter's count comes from letterSmallImageIds, so letterImageIds must be at least
        // that long for every position.
        owner.titleImage.setImageResource(PuzzleLayout.letterImageIds[position]);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        AppUtils.logMessage("SelectPuzzleView.java", "onNothingSelected : nothing is selected");
    }
}
