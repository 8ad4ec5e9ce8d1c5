/*
 * Plays the puzzle through AppTestBase's tap, drag, touch, solve and draw helpers and checks the
 * canvas rules on the default 800x480 screen. Piece state is read from bounds.getState(). In these
 * tests it is 1 after a loose drop, 2 after a return to rest, and 3 after a snap. Drag targets are
 * given as the piece's left or top edge, so subtracting half the width or height places its
 * centre.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.view.MotionEvent;

/**
 * The puzzle's rules: stars by time, picking, snapping, returning to rest, clamping and arrows.
 */
public class PuzzleRulesTest extends AppTestBase {

    @Test
    public void starsFollowTheSolvingTime() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        // Each row gives solving seconds and expected stars. 44 gives 3 and 45 gives 2, while 89
        // gives 2 and 90 gives 1, so the boundaries are at 45 and 90 seconds.
        int[][] secondsAndStars = { { 44, 3 }, { 45, 2 }, { 89, 2 }, { 90, 1 } };
        for (int[] row : secondsAndStars) {
            tap(canvas, canvas.shuffleBounds.centerX(), canvas.shuffleBounds.centerY());
            // The shuffle tap starts a fresh round; back-dating startTime then fakes the elapsed
            // time before solve().
            canvas.startTime = System.currentTimeMillis() - row[0] * 1000L;
            solve(canvas);
            assertEquals("after " + row[0] + " s", row[1], canvas.star_count);
            // The star count and the number of star positions must agree.
            assertEquals(row[1], canvas.starPositions.length);
        }
    }

    @Test
    public void theTopmostLoosePieceIsPickedAndAFixedOneStaysPut() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        PuzzlePiece[] pieces = pieces(canvas);
        // After both pieces are dropped at x 100, the drag that starts from that shared spot moves
        // pieces[8], leaving pieces[7] at 100.
        drag(canvas, pieces[8], 100, 10);
        drag(canvas, pieces[7], 100, 10);
        drag(canvas, pieces[7], 300, 10);
        assertEquals(100, pieces[7].getX());
        assertEquals(300, pieces[8].getX());
        PuzzlePiece fixed = pieces[8];
        // Dragging onto its target fixes the piece. A later down-move-up from its centre leaves x
        // at the target and the state at 3.
        drag(canvas, fixed, targetX(fixed), targetY(fixed));
        int x = fixed.bounds.rect.centerX();
        int y = fixed.bounds.rect.centerY();
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 100, y + 100);
        touch(canvas, MotionEvent.ACTION_UP, x + 100, y + 100);
        assertEquals(targetX(fixed), fixed.getX());
        assertEquals(3, fixed.bounds.getState());
    }

    @Test
    public void aPieceSnapsOnlyWhenItsCentreReachesTheTarget() throws Exception {
        launchToMenu();
        PuzzlePiece piece = pieces(play())[8];
        // Being 12 px off on x leaves the piece loose where it was dropped. Being 9 px off on both
        // x and y snaps it.
        drag(canvas(), piece, targetX(piece) + 12, targetY(piece));
        assertEquals(1, piece.bounds.getState());
        assertEquals(targetX(piece) + 12, piece.getX());
        drag(canvas(), piece, targetX(piece) + 9, targetY(piece) + 9);
        assertEquals(3, piece.bounds.getState());
    }

    @Test
    public void dropsReturnToRestOnlyAtTheLeftOrBottomEdge() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        PuzzlePiece piece = pieces(canvas)[8];
        // A centre at x 45 stays loose, while one at 35 returns to rest. At the bottom, a centre
        // at y 435 stays loose and one at 445 returns to rest.
        drag(canvas, piece, 45 - piece.getWidth() / 2, 200);
        assertEquals(1, piece.bounds.getState());
        drag(canvas, piece, 35 - piece.getWidth() / 2, 200);
        assertEquals(2, piece.bounds.getState());
        // A resting piece's bounds shrink to 70% of its width, truncated: a width of 100 would
        // give 70.
        assertEquals((int) (piece.getWidth() * 0.7f), piece.bounds.rect.width());
        drag(canvas, piece, 600, 435 - piece.getHeight() / 2);
        assertEquals(1, piece.bounds.getState());
        drag(canvas, piece, 600, 445 - piece.getHeight() / 2);
        assertEquals(2, piece.bounds.getState());
    }

    @Test
    public void dragsAreClampedToHalfAPieceOffTheScreen() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        PuzzlePiece piece = pieces(canvas)[8];
        // Positions clamp between minus half a piece and the screen size minus half a piece, so at
        // most half a piece leaves the 800x480 screen.
        drag(canvas, piece, -500, -500);
        assertEquals(-piece.getWidth() / 2, piece.getX());
        assertEquals(-piece.getHeight() / 2, piece.getY());
        drag(canvas, piece, 2000, 2000);
        assertEquals(800 - piece.getWidth() / 2, piece.getX());
        assertEquals(480 - piece.getHeight() / 2, piece.getY());
    }

    @Test
    public void arrowsWorkOnlyOnceSolvedAndStopAtAAndZ() throws Exception {
        launchToMenu();
        PuzzleCanvas canvas = play();
        // Forward does nothing before the puzzle is solved.
        tap(canvas, canvas.forwardBounds.centerX(), canvas.forwardBounds.centerY());
        assertEquals(0, canvas.getPuzzleId());
        solve(canvas);
        draw(canvas, 20);
        Ad ad = AdWrapper.fullScreenAd;
        // Once solved, back at puzzle 0 stays at 0 and the full-screen ad is loaded.
        tap(canvas, canvas.backBounds.centerX(), canvas.backBounds.centerY());
        assertEquals(0, canvas.getPuzzleId());
        assertTrue(AdWrapper.fullScreenAd.isLoaded());
        canvas.setPuzzleId(25);
        tap(canvas, canvas.shuffleBounds.centerX(), canvas.shuffleBounds.centerY());
        solve(canvas);
        draw(canvas, 20);
        // Forward at puzzle 25 stays at 25, and the same ad object is expected to still be loaded.
        tap(canvas, canvas.forwardBounds.centerX(), canvas.forwardBounds.centerY());
        assertEquals(25, canvas.getPuzzleId());
        assertSame(ad, AdWrapper.fullScreenAd);
        assertTrue(AdWrapper.fullScreenAd.isLoaded());
    }
}
