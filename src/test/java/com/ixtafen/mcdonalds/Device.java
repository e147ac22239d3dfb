package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the phone for the app's tests: launches the app as the launcher does, shows each activity
 * the app starts, and closes the startup cards the way a user leaves them, until home is shown.
 */
public final class Device {

    private Device() {
    }

    /** Launches the app and follows it to its home screen, handing each screen to onScreen. */
    public static MDHomeActivity launchToHome(Consumer<Activity> onScreen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        return launchToHome(launch, onScreen);
    }

    /** Starts the app with the given intent (a notification's, a link's) and follows it to home. */
    public static MDHomeActivity launchToHome(Intent launch, Consumer<Activity> onScreen) {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = show(launch, onScreen);
        Activity current = splash;
        while (!(current instanceof MDHomeActivity)) {
            Intent next = waitForStartedActivity(app);
            ShadowActivity.IntentForResult forResult = shadowOf(splash).getNextStartedActivityForResult();
            current = show(next, onScreen);
            if (forResult != null) {
                // the user leaves the startup card; the splash hears how it ended
                current.onBackPressed();
                ShadowActivity card = shadowOf(current);
                shadowOf(splash).receiveResult(next, card.getResultCode(), card.getResultIntent());
            }
        }
        return (MDHomeActivity) current;
    }

    /** Idles the main looper until the condition holds (60 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Activity show(Intent intent, Consumer<Activity> onScreen) {
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        onScreen.accept(activity);
        return activity;
    }

    private static Intent waitForStartedActivity(Application app) {
        final Intent[] next = new Intent[1];
        waitFor("the app to open its next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
