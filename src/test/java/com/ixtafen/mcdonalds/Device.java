/*
 * Stands in for the launcher, the activity manager and the job scheduler so the app's Robolectric
 * tests can run the real startup. launchToHome builds the first activity, then repeatedly takes
 * the next activity the app started and builds it. Screens the splash started for a result are
 * left with back and their result is fed to the splash, until home appears; every scheduled job
 * then runs. Jobs go through android-job's two platform services, and exact requests are replayed
 * by hand as work items for the alarm service. waitFor, settle and open all advance the one main
 * looper, and open, started and the startup loop consume the application's queue of started
 * activities, so calls from tests and from this class share that queue.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PersistableBundle;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v14.PlatformAlarmService;
import com.evernote.android.job.v21.PlatformJobService;

import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the phone for the app's tests: launches the app as the launcher does, shows each activity
 * the app starts, and closes the startup cards the way a user leaves them, until home is shown.
 * It also plays the system's job scheduler, which Robolectric's keeps from running anything.
 */
public final class Device {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Device() {
    }

    /** Launches the app and follows it to its home screen, handing each screen to onScreen. */
    public static MDHomeActivity launchToHome(Consumer<Activity> onScreen) {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher activity; the assertion fails at
        // once when none is declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        return launchToHome(launch, onScreen);
    }

    /** Launches the app with the given intent (e.g. a link) and follows it to its home screen. */
    public static MDHomeActivity launchToHome(Intent launch, Consumer<Activity> onScreen) {
        Application app = RuntimeEnvironment.getApplication();
        // The first activity is kept as splash because it starts the startup cards for a result
        // and has to receive their results.
        Activity splash = show(launch, onScreen);
        Activity current = splash;
        while (!(current instanceof MDHomeActivity)) {
            // Waits until the app starts another activity and takes it off the application's
            // queue; if none comes, the wait fails after 60 s.
            Intent next = waitForStartedActivity(app);
            // Each round also takes at most one entry off the splash's own queue; an entry with a
            // request code of 0 or more marks this screen as a startup card, while a missing entry
            // or a negative code, as a plain start records, leaves the screen open.
            ShadowActivity.IntentForResult forResult = shadowOf(splash).getNextStartedActivityForResult();
            current = show(next, onScreen);
            if (forResult != null && forResult.requestCode >= 0) {
                // a startup card (started for a result): the user leaves it; the splash hears how
                // it ended. Home, started plainly, is left as it opens.
                current.onBackPressed();
                // The card's result code and data, set when back was pressed, reach the splash as
                // an activity result for the card's intent.
                ShadowActivity card = shadowOf(current);
                shadowOf(splash).receiveResult(next, card.getResultCode(), card.getResultIntent());
            }
        }
        // Jobs scheduled during the startup run only once home has been reached.
        runScheduledJobs(app);
        return (MDHomeActivity) current;
    }

    /**
     * Runs each job the app has scheduled once, as the system does when its constraints are met:
     * through android-job's own job services; jobs that those jobs schedule run in turn.
     */
    public static void runScheduledJobs(Application app) {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // ran holds job ids, so each pending job runs at most once per call; a pass that starts
        // any new job triggers another pass, which picks up jobs those jobs scheduled, and the
        // loop ends after a pass finds nothing new. A job rescheduled under an id that already ran
        // is not run again.
        Set<Integer> ran = new HashSet<>();
        boolean started = true;
        while (started) {
            started = false;
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (ran.add(job.getId())) {
                    runJob(job);
                    started = true;
                }
            }
        }
    }

    private static void runJob(JobInfo job) {
        if (job.getService().getClassName().equals(PlatformAlarmService.class.getName())) {
            // android-job hands the requests that start now to this JobIntentService as work
            // items naming the request; Robolectric keeps the job but drops its work items
            for (JobRequest request : JobManager.instance().getAllJobRequests()) {
                // Only exact requests are replayed, each on a freshly created service, with a work
                // intent carrying the request's job id under EXTRA_JOB_ID.
                if (request.isExact()) {
                    PlatformAlarmService service = Robolectric.buildService(PlatformAlarmService.class).create().get();
                    ReflectionHelpers.callInstanceMethod(service, "onHandleWork",
                            ClassParameter.from(Intent.class, new Intent().putExtra("EXTRA_JOB_ID", request.getJobId())));
                }
            }
            // The alarm service's job is handled here and never reaches PlatformJobService.
            return;
        }
        PlatformJobService service = Robolectric.buildService(PlatformJobService.class).create().get();
        // JobParameters has no public constructor, so it is built by reflection; only the job id,
        // extras and transient extras are real, and every other argument is null, zero or false.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(android.os.IBinder.class, null),
                ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()),
                ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(android.os.Bundle.class, job.getTransientExtras()),
                ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(android.net.Uri[].class, null),
                ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
        ShadowJobService shadow = shadowOf(service);
        // onStartJob returning true means the work goes on in the background, so the helper waits
        // until the shadow records jobFinished; false means the job already finished.
        if (service.onStartJob(params)) {
            waitFor("job " + job.getId() + " to finish", shadow::getIsJobFinished);
        }
    }

    /** Idles the main looper until the condition holds (60 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, and a condition already true returns
        // without idling; each round idles the main looper once, then sleeps 20 ms so background
        // threads can post their results.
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

    /** Lets animations and delayed posts run for the given time. */
    public static void settle(long millis) {
        // Advances looper time in 50 ms steps while t is below millis: 120 runs three steps, 150
        // ms in all, and zero or less runs none.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static Activity show(Intent intent, Consumer<Activity> onScreen) {
        Activity activity = open(intent);
        // onScreen receives the activity after setup and one idle, in the order the screens are
        // shown.
        onScreen.accept(activity);
        return activity;
    }

    /** Shows the activity the intent names, as the system does when it is started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        Class<? extends Activity> activityClass;
        try {
            // The intent must be explicit: a missing component throws NullPointerException, and a
            // named class that is not an Activity makes asSubclass throw ClassCastException.
            activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup runs create, start, post-create, resume and visible; idling afterwards lets work
        // the activity posted while starting run before the caller sees it.
        T activity = (T) Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity the app started last; fails when it started none. */
    public static Intent started() {
        // The intent returned is taken off the queue, so a second call sees another entry; an
        // empty queue fails the test instead of returning null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    private static Intent waitForStartedActivity(Application app) {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it consumed; polling in the
        // lambda alone would lose it.
        waitFor("the app to open its next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
