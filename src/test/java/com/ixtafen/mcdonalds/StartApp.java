/*
 * Launches the app to its home screen with native graphics on a 360 by 640 dp xhdpi screen and
 * saves each screen reached as a numbered PNG. launchToHome calls screenshot for every screen on
 * the way. The home screen is then saved again after it settles, and once more after its bottom
 * sheet expands. The screens counter numbers the files in the order they are taken.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, kept out of the normal test run: mvn -B -q test -Dtest=StartApp
 * The replacement servers run in this JVM (TestMDApplication); the launcher's intent starts the
 * app, which runs its startup flow to the home screen. Each screen reached is written as a PNG
 * under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Number of screenshots so far. It is incremented before use, so the first file is 01.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        MDHomeActivity home = Device.launchToHome(this::screenshot);
        settle();
        screenshot(home);
        // the user pulls up the coupons sheet
        home.expandBottomSheet();
        settle();
        screenshot(home);
    }

    /** Lets the screen load its data and images and play its animations (4 s). */
    private static void settle() throws InterruptedException {
        // A hundred rounds, each advancing the looper clock by 40 ms and sleeping 40 ms of real
        // time. The looper moves 4 s while work on other threads also gets real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(40);
        }
    }

    private void screenshot(Activity activity) {
        // Runs pending main-looper work so the drawing shows its results.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        // The bitmap takes the laid-out root's size. A root not yet laid out has zero width, which
        // createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The two-digit counter comes first, for example 03-MDHomeActivity.png, so the files sort
        // in the order taken.
        File png = new File("target/screenshots", String.format("%02d-%s.png", ++screens,
                activity.getClass().getSimpleName())).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // compress returns false on failure, which fails the test. An IOException is rethrown
            // as an AssertionError.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("Screen " + activity.getClass().getName() + " -> " + png);
    }
}
