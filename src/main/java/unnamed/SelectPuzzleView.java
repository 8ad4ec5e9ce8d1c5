/*
 * Shows the letter selection screen: a Gallery of small letter images, a large title image of the
 * chosen letter and a back button. The constructor inflates gallery_1, wires the listeners and
 * sets the layout as the activity's content itself, so creating the object is enough to show it.
 * Selection changes flow through ItemSelectedListener into selectedIndex and titleImage; a title
 * click calls startPuzzle with that index, and back, from the button or through onBack, ends in
 * checkExpiry.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

public class SelectPuzzleView extends View implements BackHandler
{
    UltimateJigsawPuzzleA_ZActivity activity;
    int selectedIndex;
    ImageView titleImage;
    ImageView backButton;

    public SelectPuzzleView(Context context, int selectedIndex)
    {
        super(context);
        activity = UltimateJigsawPuzzleA_ZActivity.getInstance();
        activity.backHandler = this;

        // selectedIndex must be a valid letter index, since it serves below as a Gallery position
        // and as an index into letterImageIds.
        this.selectedIndex = selectedIndex;

        LayoutInflater inflater = activity.getLayoutInflater();
        View rootLayout = inflater.inflate(R.layout.gallery_1, null);

        Gallery g = rootLayout.findViewById(R.id.gallery);
        AppUtils.logMessage("SelectPuzzleView.java", "SelectPuzzleView : g " + g);
        g.setAdapter(new GalleryAdapter(activity));
        g.setSelection(this.selectedIndex, false);

        //init image
        titleImage = rootLayout.findViewById(R.id.title);
        // The title is set directly because the selection listener is attached only at the end of
        // the constructor.
        titleImage.setImageResource(PuzzleLayout.letterImageIds[this.selectedIndex]);
        titleImage.setOnClickListener(new TitleClickListener(this));
        titleImage.setOnTouchListener(new TitleTouchListener(this));
        //init back button
        backButton = rootLayout.findViewById(R.id.back_button);
        backButton.setOnTouchListener(new BackTouchListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        //add a listener to the Gallery
        g.setOnItemSelectedListener(new ItemSelectedListener(this));

        activity.setContentView(rootLayout);

    }

    final void startPuzzle(int puzzleId) {
        // Mode 2 is the value DrawingView.onBack checks to come back to this screen instead of
        // calling checkExpiry.
        UltimateJigsawPuzzleA_ZActivity.getInstance().startPuzzleTask(puzzleId, 2);
    }

    @Override
    public void onBack() {
        AppUtils.logMessage("SelectPuzzleView.java", "onBack : ");
        handleBackPressed();
    }

    final void handleBackPressed() {
        AppUtils.logMessage("SelectPuzzleView.java", "onBackPressed : .. coming here");
        activity.checkExpiry();
    }


    public class GalleryAdapter extends BaseAdapter
    {
        private Context context;
        int galleryStyle;
        public GalleryAdapter(Context context)
        {
            this.context = context;
            // The Gallery takes its style from an XML <declare-styleable> element
            TypedArray a = activity.obtainStyledAttributes(R.styleable.Gallery1);
            // Get the resource identifier for the style
            galleryStyle = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 0);
            // Recycle the TypedArray
            a.recycle();

        }

        @Override
        public int getCount()
        {
            // One item per small letter image; positions 0 to count - 1 are also the puzzle ids
            // handed on by selection.
            return PuzzleLayout.letterSmallImageIds.length;
        }

        @Override
        public Object getItem(int position)
        {
            // Each item is its own position; nothing else is stored per item.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView = new ImageView(context);
            int image_id = PuzzleLayout.letterSmallImageIds[position];

            imageView.setImageResource(image_id);

            // Both sizes are scaled with true, so the height is scaled the same way as the width
            // for the 160 by 120 cell.
            int swidth =PuzzleLayout.scaleDimension(160,true);
            int sheight = PuzzleLayout.scaleDimension( 120,true);

            Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(swidth, sheight);

            imageView.setPadding(5, 0, 5, 5);
            imageView.setLayoutParams(layoutParams);

            return imageView;
        }
    }
}
