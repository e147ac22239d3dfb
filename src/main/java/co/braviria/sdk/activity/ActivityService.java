/*
 * Background job whose work, run in onSDKInitialized, is a single ActivityUtils send of activities
 * to the server, with both outcomes ignored.
 */
package co.braviria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.common.VMobJobConstants;
import co.braviria.sdk.common.VMobJobService;

public class ActivityService extends VMobJobService {
    /**
     * The intent carries no extras, because the work needs no input beyond the job itself.
     */
    public static void enqueueWork(Context context) {
        // This job's id has to stay different from the ids of the other VMobJobService jobs.
        enqueueWork(context, ActivityService.class, VMobJobConstants.JOB_ID_ACTIVITY_SERVICE, new Intent());
    }

    @Override
    protected void onSDKInitialized(Intent intent) {
        Log.d(mTag, "Starting activity sending service...");
        // The false flag is passed on unchanged, and both callbacks are empty, so this job reports
        // neither success nor failure to anyone.
        ActivityUtils.sendActivitiesToServer(false, new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(VMobException e) {
            }
        });
    }
}
