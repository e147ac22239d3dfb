/*
 * Deletes the device's push token for the configured sender ID on a background thread and reports
 * the outcome to a callback on the main thread. doInBackground returns null on success or a
 * GCMException wrapping the IOException, and onPostExecute maps that to onSuccess(null) or
 * onFailure.
 */
package co.braviria.sdk.gcm.tasks;

import android.os.AsyncTask;

import co.braviria.sdk.VMob;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.gcm.GCMException;
import co.braviria.sdk.util.ContextUtils;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class GCMUnregisterTask extends AsyncTask<String, Void, GCMException> {

    private VMob.ResultCallback<Void> mCallback;

    public GCMUnregisterTask(VMob.ResultCallback<Void> handler) {
        mCallback = handler;
    }

    @Override
    protected GCMException doInBackground(String... params) {
        InstanceID instanceID = InstanceID.getInstance(ContextUtils.getAppContext());
        GCMException result;
        try {
            // deleteToken does blocking network I/O, hence the background thread.
            instanceID.deleteToken(ConfigurationUtils.getGcmSenderId(),
                    "GCM");
            result = null;
        } catch (IOException exception) {
            result = new GCMException(exception);
        }
        return result;
    }

    @Override
    protected void onCancelled(GCMException result) {
        // A cancelled task reports nothing to the callback
        mCallback = null;
    }

    @Override
    protected void onPostExecute(GCMException exception) {
        if (mCallback != null) {
            if (exception == null) {
                mCallback.onSuccess(null);
            } else {
                mCallback.onFailure(exception);
            }
        }
        // Dropping the reference after delivery stops the finished task from holding the caller's
        // callback.
        mCallback = null;
    }

}
