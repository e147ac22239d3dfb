/*
 * Fetches a push token from Google Play services InstanceID on a background thread, using the
 * configured sender ID and the "GCM" scope. The token or a wrapped IOException travels back in a
 * Result and is delivered to the callback on the main thread in onPostExecute. A cancelled task
 * delivers nothing.
 */
package co.braviria.sdk.gcm.tasks;

import android.os.AsyncTask;

import co.braviria.sdk.VMob;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.gcm.GCMException;
import co.braviria.sdk.util.ContextUtils;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GCMRegisterTask extends AsyncTask<Void, Void, GCMRegisterTask.Result> {

    /**
     * Holds the token when the call returns normally, or the exception when it throws; success is
     * judged by the exception being null.
     */
    public static class Result {

        String mRegistrationToken;
        GCMException mException;

    }

    private VMob.ResultCallback<String> mCallback;

    public GCMRegisterTask(VMob.ResultCallback<String> callback) {
        mCallback = callback;
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result result = new Result();
        InstanceID instanceID = InstanceID.getInstance(ContextUtils.getAppContext());
        try {
            // getToken does blocking network I/O, which is why it runs here in doInBackground
            // rather than on the main thread.
            result.mRegistrationToken = instanceID.getToken(
                    ConfigurationUtils.getGcmSenderId(), "GCM", null);
        } catch (IOException exception) {
            result.mException = new GCMException(exception);
        }
        return result;
    }

    @Override
    protected void onCancelled(Result result) {
        // A cancelled task reports nothing to the callback
        mCallback = null;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (mCallback != null) {
            if (result.mException == null) {
                // Runs on the main thread, so callers may touch UI state in their callback.
                mCallback.onSuccess(result.mRegistrationToken);
            } else {
                mCallback.onFailure(result.mException);
            }
        }
    }

}
