/*
 * Checks PuzzleLayout's scaling of design points to the screen size held in its static fields, and
 * its per-letter resource lookups. Those fields are static and shared across tests. The @After
 * hook therefore restores 800x480 and recomputes the positions so later tests see the default
 * layout.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.cylemex.funwithabcjigsawlite.R;

public class PuzzleLayoutTest {

    @After
    public void restoreScreen() {
        PuzzleLayout.screenWidth = 800;
        PuzzleLayout.screenHeight = 480;
        PuzzleLayout.initLayoutPositions();
    }

    @Test
    public void scalesDesignPointsToTheScreenByTruncating() {
        // Going from 800x480 to 1280x720 scales x by 1.6 and y by 1.5. scaleDimension(7, false)
        // uses the y factor: 7 × 1.5 = 10.5, kept as 10.
        PuzzleLayout.screenWidth = 1280;
        PuzzleLayout.screenHeight = 720;
        PuzzleLayout.initLayoutPositions();
        assertEquals(100, PuzzleLayout.pieceTrayX);
        assertEquals(205, PuzzleLayout.pieceTrayY);
        assertEquals(10, PuzzleLayout.scaleDimension(7, false));
        assertEquals(5, PuzzleLayout.scaleWidth(3));
        assertEquals(-4, PuzzleLayout.scaleWidth(-3));
        // With a count of 1 only the first pair is scaled: 650 × 1.6 = 1040 and 100 × 1.5 = 150.
        // The second pair is dropped.
        int[][] scaled = PuzzleLayout.scaleCoordinates(new int[][] { { 650, 100 }, { 1, 1 } }, 1);
        assertEquals(1, scaled.length);
        assertArrayEquals(new int[] { 1040, 150 }, scaled[0]);
    }

    @Test
    public void outlinePatternRepeatsEveryFourLetters() {
        // Outlines cycle every four indexes: 0 and 4 give outline_1, 3 gives outline_4, and 25 (25
        // mod 4 = 1) gives outline_2. An index of -1 gives -1, and index 26 gives 0 as its first
        // piece id.
        assertEquals(R.drawable.outline_1, PuzzleLayout.getOutlineResId(0));
        assertEquals(R.drawable.outline_4, PuzzleLayout.getOutlineResId(3));
        assertEquals(R.drawable.outline_1, PuzzleLayout.getOutlineResId(4));
        assertEquals(R.drawable.outline_2, PuzzleLayout.getOutlineResId(25));
        assertEquals(-1, PuzzleLayout.getOutlineResId(-1));
        assertEquals(R.drawable.z_9, PuzzleLayout.getPieceResIds(25)[8]);
        assertEquals(0, PuzzleLayout.getPieceResIds(26)[0]);
    }
}
