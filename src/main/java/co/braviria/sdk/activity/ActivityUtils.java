/*
 * Keeps tracked activities in a local DB table and uploads them to the backend in batches, with a
 * direct one-activity send for force-send types. logActivity either sends at once, falling back to
 * the DB if the network call fails, or inserts straight into the DB. sendActivitiesToServer checks
 * whether a batch is due using count and age thresholds from ConfigurationUtils.
 * forceSendActivitiesToServer then prunes old rows, marks a batch, sends it and deletes or unmarks
 * it. Uploads run on a one-thread async executor or on a periodic foreground executor that is
 * stopped 60 seconds after stopSendingActivitiesInForeground unless restarted. Callbacks report
 * success with null data and failure with a null exception.
 */
package co.braviria.sdk.activity;

import android.database.SQLException;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.activity.model.Activity;
import co.braviria.sdk.activity.model.ActivityFactory;
import co.braviria.sdk.activity.network.ActivitiesSendRequest;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.db.activity.ActivityTableHelper;
import co.braviria.sdk.network.Network;
import co.braviria.sdk.util.SharedPreferencesUtils;
import co.braviria.sdk.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActivityUtils {
    /**
     * Upper limit on stored rows. It is applied only when a batch send starts, so inserts can push
     * the table past it between sends.
     */
    private static final int ACTIVITIES_MAX_KEEP_COUNT = 1000;
    // Activities expire after 30 days
    private static final int ACTIVITIES_MAX_KEEP_TIME = 30;
    // How long to wait before executing "app startup" activity again
    private static final long THIRTY_MINS_MILLIS = 30 * 60 * 1000L;

    private static final String TAG = ActivityUtils.class.getName();

    /**
     * Read from shared preferences when the class loads, so the 30-minute throttle carries across
     * process restarts; the default 0 means the first call on a device always logs.
     */
    private static long sAppStartupActivityLastTime = SharedPreferencesUtils.getLong(SharedPreferencesUtils.Key.APP_STARTUP_ACTIVITY_LAST_TIME, 0L);

    /**
     * One worker thread, so async send requests run one at a time in the order they were
     * submitted.
     */
    private static ScheduledThreadPoolExecutor sActivitiesAsyncSender;
    /**
     * Null until foreground sending first starts; a new executor is created after each shutdown
     * because a shut-down executor cannot be rescheduled.
     */
    private static ScheduledThreadPoolExecutor sActivitiesForegroundSender;
    private static Handler sActivitiesForegroundStopHandler;
    /**
     * Posted on the main looper by stopSendingActivitiesInForeground. With the executor's default
     * policy, shutdown lets a running send finish but cancels further periodic runs.
     */
    private static Runnable sActivitiesForegroundStopCb;

    // static constructor
    static {
        sActivitiesAsyncSender = new ScheduledThreadPoolExecutor(1);

        sActivitiesForegroundStopHandler = new Handler(Looper.getMainLooper());
        sActivitiesForegroundStopCb = new Runnable() {
            @Override
            public void run() {
                if (sActivitiesForegroundSender != null && !sActivitiesForegroundSender.isShutdown()) {
                    Log.d(TAG, "Stopping scheduled sending of activities in foreground...");

                    sActivitiesForegroundSender.shutdown();
                }
            }
        };
    }

    public static void logAppStartup() {
        long now = System.currentTimeMillis();

        // Example: last log at 10:00, now 10:20 gives 20 minutes, so it is skipped; at 10:31 it
        // logs. A negative difference means the wall clock moved backwards, and that case logs too
        // rather than waiting.
        if (now - sAppStartupActivityLastTime > THIRTY_MINS_MILLIS || now - sAppStartupActivityLastTime < 0) {
            // The in-memory and stored times are both updated before logging, so the throttle
            // applies even if the logging below later fails.
            sAppStartupActivityLastTime = now;
            SharedPreferencesUtils.write(SharedPreferencesUtils.Key.APP_STARTUP_ACTIVITY_LAST_TIME, sAppStartupActivityLastTime);

            Activity activity = ActivityFactory.appStartup();
            logActivity(activity);

        } else {
            Log.d(TAG, "\"App startup\" activity not logged by the VMob SDK, because it hasn't been 30 minutes since the last time it was logged");
        }
    }

    public static void logActivity(Activity activity) {
        logActivity(activity, null);
    }

    public static void logActivity(final Activity activity, final VMob.ResultCallback<Void> callback) {
        // A force-send activity skips the DB when the request succeeds. On failure it falls back
        // to a DB insert, and the caller's callback is then answered by that insert rather than by
        // the network result.
        if (activity.getType().isForceSend()) {
            List<Activity> activitiesList = new ArrayList<>(1);
            activitiesList.add(activity);

            sendActivitiesRequest(activitiesList, new VMob.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    Log.d(TAG, "Activity \"" + activity + "\" sent to the backend successfully");

                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(VMobException e) {
                    Log.w(TAG, "Activity \"" + activity + "\" failed to be sent to the backend, logging it on the local DB", e);

                    logActivityOnLocalDB(activity, callback);
                }
            });

        } else {
            logActivityOnLocalDB(activity, callback);
        }
    }

    /**
     * When tracking is disabled the activity is dropped and the callback still gets onSuccess. A
     * failed insert gives onFailure(null). The tracking switch is checked only here, so a
     * force-send activity that reaches the backend directly is not subject to it.
     */
    private static void logActivityOnLocalDB(Activity activity, VMob.ResultCallback<Void> callback) {
        Log.d(TAG, "Logging activity \"" + activity + "\" in the local DB");

        if (!ConfigurationUtils.isActivitiesTrackingEnabled()) {
            Log.w(TAG, "Activity not logged in local DB because activity tracking is disabled");
            if (callback != null) {
                callback.onSuccess(null);
            }

        } else {
            try {
                ActivityTableHelper.insert(activity);

                if (callback != null) {
                    callback.onSuccess(null);
                }

            } catch (SQLException e) {
                Log.e(TAG, "Error while inserting activity into the DB", e);

                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        }
    }

    /**
     * Returns at once. The callback is invoked later from the executor thread or from whatever
     * thread Network uses for the response.
     */
    public static void sendActivitiesToServerAsync(final boolean forceSend, final VMob.ResultCallback<Void> resultCallback) {
        sActivitiesAsyncSender.execute(new Runnable() {
            @Override
            public void run() {
                sendActivitiesToServer(forceSend, resultCallback);
            }
        });
    }

    public static void sendActivitiesToServer(final boolean forceSend, final VMob.ResultCallback<Void> resultCallback) {
        Log.d(TAG, "Trying to send activities to the backend...");

        // Neither the DB nor the network is touched in this case; the caller just gets a failure.
        if (!VMob.isInitialized() || !Utils.isConnectedToInternet()) {
            Log.w(TAG, "The device is not connected to the internet or VMob SDK is not initialized, so there is no way to send the activities to the backend");
            onActivitiesSendFailure(resultCallback);

        } else {
            // forceSend bypasses only the count and age thresholds, not the initialization and
            // connectivity check above.
            if (forceSend) {
                try {
                    Log.d(TAG, "Trying to force send the activities without checking the rules...");

                    forceSendActivitiesToServer(resultCallback);

                } catch (SQLException e) {
                    Log.e(TAG, "Error while reading activities from the DB", e);
                    onActivitiesSendFailure(resultCallback);
                }

            } else {
                try {
                    boolean needsSending = false;

                    long activitiesCount = ActivityTableHelper.getCount();

                    // The comparison is strict. Example: with a minimum of 10, exactly 10 stored
                    // rows do not trigger a send, and the age check below decides.
                    if (activitiesCount > ConfigurationUtils.getActivitiesMinSendCount()) {
                        needsSending = true;

                    } else {
                        Calendar cal = Calendar.getInstance();
                        // Cutoff is now minus the configured number of minutes. Example: with 60,
                        // any count returned for the instant one hour ago triggers a send.
                        cal.add(Calendar.MINUTE, -ConfigurationUtils.getActivitiesMaxSendTime());

                        long count = ActivityTableHelper.getOldCount(cal.getTimeInMillis());
                        if (count > 0) {
                            needsSending = true;
                        }
                    }

                    if (needsSending) {
                        Log.d(TAG, "Sending activities to the backend...");

                        forceSendActivitiesToServer(resultCallback);

                    } else {
                        Log.d(TAG, "Activities have not been sent to the backend, not enough activities have been logged (" + activitiesCount + ") or they have not been logged long ago");
                        // "Nothing due" is reported through the same failure callback as errors,
                        // so callers cannot tell the two apart.
                        onActivitiesSendFailure(resultCallback);
                    }

                } catch (SQLException e) {
                    Log.e(TAG, "Error while reading activities from the DB", e);
                    onActivitiesSendFailure(resultCallback);
                }
            }
        }
    }

    private static void forceSendActivitiesToServer(final VMob.ResultCallback<Void> resultCallback) {
        // Tags this batch. The same value goes to the query, the marking, and the delete or unmark
        // in the response branches, so each branch acts on the rows marked here.
        final long timestamp = SystemClock.elapsedRealtime();

        try {
            // Pruning runs before the query so expired rows are not uploaded. Its own
            // SQLExceptions are caught inside, so a failed prune does not stop the send.
            deleteExpiredActivities();

            List<Activity> activitiesList = ActivityTableHelper.queryNotSent(timestamp);

            if (activitiesList.size() > 0) {
                // Rows are marked before the request goes out; the response branches below either
                // delete or unmark them by this value.
                ActivityTableHelper.updateSendTimestamp(timestamp);

                sendActivitiesRequest(activitiesList, new VMob.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Log.d(TAG, "Activities sent to the backend successfully");

                        try {
                            // A failed delete is only logged. The caller still gets success
                            // because the upload itself worked.
                            ActivityTableHelper.deleteWithTimestamp(timestamp);
                        } catch (SQLException e) {
                            Log.e(TAG, "Error while deleting sent activities from DB", e);
                        }

                        onActivitiesSendSuccessful(resultCallback);
                    }

                    @Override
                    public void onFailure(VMobException exception) {
                        Log.w(TAG, "Activities failed to be sent to the backend", exception);

                        try {
                            // Sets the send timestamp back to null for rows carrying this batch's
                            // value, so a later send can pick them up again.
                            ActivityTableHelper.updateSendTimestamp(null, timestamp);
                        } catch (SQLException e) {
                            Log.e(TAG, "Error while updating activities in the DB after the send failed", e);
                        }

                        onActivitiesSendFailure(resultCallback);
                    }
                });

            } else {
                Log.d(TAG, "There are no activities to send to the backend");
                onActivitiesSendFailure(resultCallback);
            }

        } catch (SQLException e) {
            Log.e(TAG, "Error while reading or updating activities from the DB", e);
            onActivitiesSendFailure(resultCallback);
        }
    }

    private static void deleteExpiredActivities() {
        try {
            Log.d(TAG, "Deleting expired activities from the local DB...");

            // if there are more activities in the db than the hard limit allows, delete the oldest ones
            if (ActivityTableHelper.getCount() > ACTIVITIES_MAX_KEEP_COUNT) {
                ActivityTableHelper.deleteOldWithCount(ACTIVITIES_MAX_KEEP_COUNT);
            }

            // delete activities older than 30 days
            Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls across month and year boundaries, for example 30 days before
            // January 10 is December 11 of the previous year.
            calendar.add(Calendar.DAY_OF_YEAR, -ACTIVITIES_MAX_KEEP_TIME);
            ActivityTableHelper.deleteOldWithTime(calendar.getTimeInMillis());

        } catch (SQLException e) {
            Log.e(TAG, "Error while deleting expired activities from DB", e);
        }
    }

    private static void sendActivitiesRequest(List<Activity> activities, VMob.ResultCallback<Void> resultCallback) {
        Network.sendRequest(new ActivitiesSendRequest(activities), resultCallback);
    }

    private static void onActivitiesSendSuccessful(VMob.ResultCallback<Void> resultCallback) {
        if (resultCallback != null) {
            resultCallback.onSuccess(null);
        }
    }

    private static void onActivitiesSendFailure(VMob.ResultCallback<Void> resultCallback) {
        if (resultCallback != null) {
            resultCallback.onFailure(null);
        }
    }


    /**
     * A new executor is created only when none exists or the last one is shut down, so repeated
     * calls never stack schedules. The first run starts immediately. The interval is read once at
     * creation, so a changed value takes effect only after the executor is shut down and
     * recreated. scheduleAtFixedRate throws IllegalArgumentException if the interval is not
     * positive.
     */
    public static void startSendingActivitiesInForeground() {
        if (sActivitiesForegroundSender == null || sActivitiesForegroundSender.isShutdown()) {
            Log.d(TAG, "Starting scheduled sending of activities in foreground...");

            sActivitiesForegroundSender = new ScheduledThreadPoolExecutor(1);

            sActivitiesForegroundSender.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Periodic runs go through the threshold check and pass no callback.
                    ActivityUtils.sendActivitiesToServer(false, null);
                }
            }, 0, ConfigurationUtils.getActivitiesUploadIntervalForeground(), TimeUnit.MINUTES);
        }

        // Cancels any pending delayed stop, even when the executor was already running. This is
        // how a start within 60 seconds of a stop keeps the same sender alive.
        sActivitiesForegroundStopHandler.removeCallbacks(sActivitiesForegroundStopCb);
    }

    public static void stopSendingActivitiesInForeground() {
        // Nothing is posted if sending was never started or is already shut down. removeCallbacks
        // in the start method clears every pending copy of the stop callback.
        if (sActivitiesForegroundSender != null && !sActivitiesForegroundSender.isShutdown()) {
            // delay the stopping by 60 seconds, so that a following start can cancel it
            sActivitiesForegroundStopHandler.postDelayed(sActivitiesForegroundStopCb, 60 * 1000);
        }
    }
}
