/*
 * Keeps one process-wide count of started activities, so the foreground work in ActivityUtils
 * starts only when the count leaves zero and stops only when it returns there. The counter is not
 * synchronized.
 */
package co.braviria.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import co.braviria.sdk.activity.ActivityUtils;

/**
 * Follows the app's activities, registered by {@link VMob#init}. When the app comes to the
 * foreground it logs an app startup (at most one per 30 minutes, see ActivityUtils) and starts
 * sending the tracked activities on the foreground interval; when its last activity stops, the
 * foreground sending stops after a grace period.
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly, and the constructor is private, so every registration shares this one
     * counter.
     */
    private static final ActivityLifecycleManager sInstance = new ActivityLifecycleManager();

    // activities started and not yet stopped
    private int mStartedActivities;

    public static ActivityLifecycleManager getInstance() {
        return sInstance;
    }

    private ActivityLifecycleManager() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value. When one activity opens another, the new one
        // starts before the old one stops, so the count goes 1, 2, 1 and the startup is not logged
        // again.
        if (mStartedActivities++ == 0) {
            ActivityUtils.logAppStartup();
            ActivityUtils.startSendingActivitiesInForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Short-circuiting skips the decrement when the count is already 0. A stop with no
        // matching start therefore cannot push it negative and make the next start miss the zero
        // check.
        if (mStartedActivities > 0 && --mStartedActivities == 0) {
            ActivityUtils.stopSendingActivitiesInForeground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
