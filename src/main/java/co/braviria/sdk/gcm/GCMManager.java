/*
 * Implements IGCMManager by running background tasks that fetch or delete the push token, and by
 * reading the cached token kept by GCMUtils. register wraps the caller's callback so every outcome
 * is logged and a null callback is tolerated; unregister hands the callback straight to its task.
 * Both calls return at once and report later through the callback.
 */
package co.braviria.sdk.gcm;

import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.gcm.tasks.GCMRegisterTask;
import co.braviria.sdk.gcm.tasks.GCMUnregisterTask;

public class GCMManager implements IGCMManager {

    private static final String TAG = GCMManager.class.getName();

    @Override
    public void register(final VMob.ResultCallback<String> callback) {
        // The wrapper is always passed, so success and failure are logged even when the caller
        // gave no callback.
        new GCMRegisterTask(new VMob.ResultCallback<String>() {

            @Override
            public void onSuccess(String registrationToken) {
                Log.d(TAG, "Successfully registered device with GCM");
                if (callback != null) {
                    callback.onSuccess(registrationToken);
                }
            }

            @Override
            public void onFailure(VMobException exception) {
                Log.e(TAG, "Failed to register device with GCM", exception);
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }

        }).execute();
    }

    @Override
    public void unregister(VMob.ResultCallback<Void> callback) {
        // The callback goes to the task unchanged; GCMUnregisterTask checks it for null itself.
        new GCMUnregisterTask(callback).execute();
    }

    @Override
    @Deprecated
    public String getRegistrationId() {
        return getRegistrationToken();
    }

    @Override
    public String getRegistrationToken() {
        // Returns the token last stored by GCMUtils, not a newly fetched one, so it changes only
        // after a register call has gone through GCMUtils.
        return GCMUtils.getGcmRegistrationToken();
    }

}
