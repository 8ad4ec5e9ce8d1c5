package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

/**
 * A single piece of the puzzle. It holds a handle centered on the piece,
 * a touch area covering its bounds, and a handle centered on its target
 * area; the piece snaps into place when the two handles overlap.
 */
public class PuzzlePiece {
    public Drawable drawable;
    public TouchArea centerHandle;
    public TouchArea targetHandle;
    public TouchArea bounds;
    
    /**
     * Side length of the square center and target handles, in pixels.
     */
    private int handleSize = 10;
    private int posX;
    private int posY;
    private int width;
    private int height;
    private int halfWidth;
    private int halfHeight;
    private int targetX;
    private int targetY;
    private int tag;

    public PuzzlePiece(Drawable drawable, int x, int y, int targetX, int targetY, int tag) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        halfWidth = width / 2;
        halfHeight = height / 2;
        this.posX = x;
        this.posY = y;
        this.targetX = targetX;
        this.targetY = targetY;
        this.tag = tag;
        // The handle's top-left corner sits at the piece center. Example: an 80x60 piece at
        // (100,200) gives a handle at (140,230)-(150,240).
        centerHandle = new TouchArea(halfWidth + x, halfHeight + y, handleSize, handleSize, tag);
        bounds = new TouchArea(x, y, width, height, tag);
        targetHandle = new TouchArea(halfWidth + targetX,
                                     halfHeight + targetY,
                                     handleSize,
                                     handleSize, tag);
        // New pieces are in state 2, so they start drawn at 70% size.
        updateBounds();
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
        centerHandle.moveTo(halfWidth + x, halfHeight + y);
        bounds.moveTo(x, y);
        // Snapping runs before updateBounds, so a snapped piece is drawn full size at its target.
        trySnap();
        updateBounds();        
    }

    /**
     * Snap the piece on the target, if the center touch area and the
     * target area overlap
     */
    public boolean trySnap() {
        boolean snapped = false;

        // State 3 marks a placed piece. Once set, it never snaps or vibrates again.
        if (AppUtils.rectsOverlap(centerHandle.rect, targetHandle.rect)
            && centerHandle.getState() != 3) {

            posX = targetX;
            posY = targetY;
            drawable.setAlpha(255);
            centerHandle.setState(3);
            bounds.setState(3);
            targetHandle.setState(3);
            // Requires the activity instance to exist when a snap happens.
            Vibrator vibrator = (Vibrator) UltimateJigsawPuzzleA_ZActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE); 
            vibrator.vibrate(100);
            snapped = true;
        }
        return snapped;
    }

    /**
     * Move the drawable bounds along with the touch area
     */
    public void updateBounds() {
    	if (bounds.getState() == 2) {
    		// Example: an 80x60 piece becomes 56x42 after int truncation. This overwrites the rect
    		// that moveTo just set.
    		drawable.setBounds(posX, posY, posX + (int) (width * 0.7f), posY + (int) (height * 0.7f));
    		bounds.rect.set(posX, posY, posX + (int) (width * 0.7f), posY + (int) (height * 0.7f));
    	} else {
            drawable.setBounds(posX, posY, posX + width, posY + height);
            bounds.rect.set(posX, posY, posX + width, posY + height);
    	}
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return posX;
    }

    public int getY() {
        return posY;
    }

    
}
