/*
 * Base for the Robolectric app tests. Before each test it resets the static fields the app keeps
 * between activities, so every test sees a fresh process. Its helpers build the launcher activity
 * through an ActivityController, advance the main looper by a given time, click views, send
 * touches and connectivity broadcasts, and read private fields by reflection. Most helpers idle
 * after acting, so posted work such as splash timers and ad callbacks has run before the test
 * asserts. Helpers that use activity or controller need launch to have run first.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.cylemex.adengine.NetworkStateReceiver;
import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

/**
 * Starts the app from its launcher activity, as a new process would, and gives the tests input:
 * clicks, touches, clock and preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Kept so tests can drive the lifecycle further, for example pause().stop().destroy() to run
     * the exit path.
     */
    protected ActivityController<UltimateJigsawPuzzleA_ZActivity> controller;
    protected UltimateJigsawPuzzleA_ZActivity activity;

    /** The app's static state starts as in a new process. */
    @Before
    public void newProcess() throws Exception {
        // Statics are not cleared between tests in the same JVM, so each one is set back by hand.
        // connectionState -1 makes the first broadcast of a test count as a change.
        AppUtils.startTime = 0;
        AppUtils.hintCount = 0;
        AppUtils.sessionCount = 0;
        AppUtils.paused = false;
        AppUtils.storeType = 1;
        AdWrapper.fullScreenAd = null;
        setStatic(AdWrapper.class, "instance", null);
        setStatic(NetworkStateReceiver.class, "listener", null);
        setStatic(NetworkStateReceiver.class, "connectionState", -1);
        SoundManager.destroy();
    }

    /**
     * Writes a static field of any access by reflection. It throws NoSuchFieldException if the
     * class does not declare that name.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Only fields declared on the object's runtime class are found, not inherited ones, so the
     * owner must be an instance of exactly the declaring class.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** What the sound pool has played. */
    static List<?> plays(SoundManager sounds) throws Exception {
        // Reads the SoundPool shadow's playedSounds list, which has one entry per play with its
        // volumes.
        return (List<?>) field(shadowOf((SoundPool) field(sounds, "soundPool")), "playedSounds");
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected UltimateJigsawPuzzleA_ZActivity launch() {
        // setup takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(UltimateJigsawPuzzleA_ZActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Launches and waits out the company splash. */
    protected UltimateJigsawPuzzleA_ZActivity launchToMenu() {
        launch();
        // 3000 ms: the splash test shows the menu is still absent at 2500 ms and present at 3000
        // ms.
        idle(3000);
        return activity;
    }

    static void idle(long millis) {
        // The main looper runs tasks only as its clock is advanced, and idle(0) runs only what is
        // due now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // idle(0) runs whatever the click posted, such as a screen change, before the caller
        // looks.
        idle(0);
    }

    static AlertDialog latestDialog() {
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    protected Intent nextStartedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the puzzle from the menu's Play button and lets the banner and preload run. */
    protected PuzzleCanvas play() {
        click(R.id.play_button);
        idle(2500);
        return canvas();
    }

    protected PuzzleCanvas canvas() {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.drawing_view_layout);
        // The PuzzleCanvas must be the first child of drawing_view_layout; the banner is added to
        // the same layout after it.
        return (PuzzleCanvas) layout.getChildAt(0);
    }

    static PuzzlePiece[] pieces(PuzzleCanvas canvas) throws Exception {
        return (PuzzlePiece[]) field(canvas, "pieces");
    }

    static void touch(PuzzleCanvas canvas, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The event is recycled after dispatch so the
        // pooled object is returned.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(PuzzleCanvas canvas, float x, float y) {
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_UP, x, y);
    }

    /** Drags a resting piece by its middle so that its top-left corner lands at (x, y). */
    static void drag(PuzzleCanvas canvas, PuzzlePiece piece, int x, int y) {
        // The touch starts at the hit rectangle's centre and moves by the gap between the wanted
        // and the current corner. A piece at x=100 dragged to x=300 moves the touch 200 px right,
        // in one MOVE and then an UP.
        float startX = piece.bounds.rect.centerX();
        float startY = piece.bounds.rect.centerY();
        touch(canvas, MotionEvent.ACTION_DOWN, startX, startY);
        touch(canvas, MotionEvent.ACTION_MOVE, startX + x - piece.getX(), startY + y - piece.getY());
        touch(canvas, MotionEvent.ACTION_UP, startX + x - piece.getX(), startY + y - piece.getY());
    }

    static int targetX(PuzzlePiece piece) {
        // The handle rectangle's left edge minus half the piece width is the corner x that puts
        // the piece's centre on that edge. targetY does the same with the top edge and half the
        // height.
        return piece.targetHandle.rect.left - piece.getWidth() / 2;
    }

    static int targetY(PuzzlePiece piece) {
        return piece.targetHandle.rect.top - piece.getHeight() / 2;
    }

    /** Puts every piece in its place, the last pieces first, and draws a frame. */
    static void solve(PuzzleCanvas canvas) throws Exception {
        PuzzlePiece[] pieces = pieces(canvas);
        for (int i = pieces.length - 1; i >= 0; i--) {
            drag(canvas, pieces[i], targetX(pieces[i]), targetY(pieces[i]));
        }
        // One frame is drawn after the last drop, and tests draw more frames for the finish
        // animation.
        draw(canvas, 1);
    }

    /** Draws frames as the screen would. */
    static void draw(PuzzleCanvas canvas, int frames) {
        // A single 800x480 bitmap serves every frame. Its pixels are never read, so only the
        // canvas's own state matters.
        Canvas screen = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < frames; i++) {
            canvas.draw(screen);
        }
    }

    /** A connectivity change as the system broadcasts it; null sends it without extras. */
    static void broadcast(Boolean noConnectivity) {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // With null, no EXTRA_NO_CONNECTIVITY extra is added at all.
        if (noConnectivity != null) {
            intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, noConnectivity);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // 200 ms lets the receiver, and any work it posts, run before the caller checks the
        // refresh timer or banner.
        idle(200);
    }
}
