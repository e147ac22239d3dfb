/*
 * Base for jobs whose work returns a count of stored rows. onRunJob maps that count to the job
 * library's result, and the static scheduledJob builders create the request each subclass is
 * scheduled with.
 */
package com.ixtafen.mcdonalds.android.jobs.base;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.io.IOException;

import timber.log.Timber;

public abstract class BaseInsertionJob extends Job {

    @NonNull
    @Override
    protected Job.Result onRunJob(Params params) {
        Job.Result result;
        try {
            // A count of 0 or less means nothing was stored, so the job asks to be rescheduled
            // rather than reporting success.
            result = (jobWork() < 1)
                    ? Job.Result.RESCHEDULE
                    : Job.Result.SUCCESS;
        } catch (IOException e) {
            Timber.e(e, "Couldn't retrieve Extras");
            result = Job.Result.RESCHEDULE;
        }
        return result;
    }

    protected abstract int jobWork() throws IOException;

    public static JobRequest scheduledJob(String tag, long intervalMillis) {
        return scheduledJob(tag, intervalMillis, false);
    }

    public static JobRequest scheduledJob(String tag, long intervalMillis, boolean startNow) {
        JobRequest.Builder builder = new JobRequest.Builder(tag);
        // Scheduling the same tag again replaces the pending request instead of stacking
        // duplicates.
        builder.setUpdateCurrent(true);

        if (intervalMillis > 0)
            builder.setPeriodic(intervalMillis);

        if (startNow) {
            builder.startNow();
        } else {
            builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        }

        return builder.build();
    }
}
