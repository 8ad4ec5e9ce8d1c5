/*
 * Boots the launcher activity under Robolectric with native graphics. It lets three seconds of
 * main-looper time pass so the splash gives way to the menu. It then measures, lays out and draws
 * the window's decor view at 800x480 into a bitmap, which it saves as a PNG. The same root is
 * walked depth-first and each view is printed with its id, position, size and visibility. main
 * runs the single test through JUnitCore, prints the trace of each failure and exits with status 0
 * whatever the outcome.
 */
package com.cylemex.funwithabcjigsawlite;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * The start command: launches the app under Robolectric as its host, past the company splash to
 * the menu, writes target/screen.png and prints the screen's views. It asserts nothing.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        JUnitCore.runClasses(StartApp.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    @Test
    public void start() throws Exception {
        UltimateJigsawPuzzleA_ZActivity activity = Robolectric.buildActivity(UltimateJigsawPuzzleA_ZActivity.class).setup().get();
        // Three seconds matches the 3000 ms that AppTestBase.launchToMenu waits for the splash to
        // hand over to the menu.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        // Measure and layout are done by hand with exact specs, so the draw below has fixed
        // 800x480 bounds whatever display is emulated.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 480);
        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png; its views:");
        print(root, "");
    }

    private static void print(View view, String indent) {
        // Ids above 0x01000000 are resolved to resource entry names, and smaller positive ids
        // print as plain numbers. Views with no positive id print no id at all.
        String id = view.getId() > 0x01000000 ? " " + view.getResources().getResourceEntryName(view.getId())
                : view.getId() > 0 ? " id " + view.getId() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + " [" + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + "]" + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
        // Each level of children is indented two more spaces, so the printout shows the tree's
        // nesting.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
