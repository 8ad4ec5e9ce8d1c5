/*
 * Holds a movable rectangle, a state and a tag that PuzzlePiece uses for hit tests and snapping.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Rectangular area used in interactions (drag, drop, touch).
 */
public class TouchArea {
    public Rect rect;
    /**
     * Defaults to 2, which makes PuzzlePiece.updateBounds draw at 70% size; PuzzlePiece.trySnap
     * sets 3 on snapping.
     */
    private int state;
    private int tag; // refer to puzzle piece id
    private int x;
    private int y;
    private int width;
    private int height;

    public TouchArea(int x, int y, int width, int height, int tag) {
        this(x, y, width, height, tag, 2);
    }

    public TouchArea(int x, int y, int width, int height, int tag, int state) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        rect = new Rect(x, y, x + width, y + height);
        this.state = state;
        this.tag = tag;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Keeps the size given at construction: a 100x80 area moved to (10, 20) gets the rect (10, 20,
     * 110, 100).
     */
    public void moveTo(int x, int y) {
        rect.set(x, y, x + width, y + height);
    }

}
