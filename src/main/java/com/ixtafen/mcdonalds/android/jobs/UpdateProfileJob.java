/*
 * Refreshes the stored profile for any non-anonymous user. onRunJob reads the local profile and
 * stops if there is none or it is anonymous; otherwise it validates the account, requests the
 * remote profile and blocks on a latch until the callback has replaced the stored profile.
 * scheduledJob only builds the request, and the caller must schedule it.
 */
package com.ixtafen.mcdonalds.android.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.database.beans.ProfileInfo;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdateProfileJob extends Job {

    public static final String JOB_TAG = "update_profile_job";


    AccountManager accountManager;
    ProfileFacade profileFacade;

    @Inject
    public UpdateProfileJob(@Named("account_manager") AccountManager manager, ProfileFacade profileFacade) {
        this.accountManager = manager;
        this.profileFacade = profileFacade;
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        Profile profile = profileFacade.getProfile(getContext());

        if (profile != null && profile.type != Profile.Type.ANONYMOUS) {
            accountManager.validateAccount(profile, "password", true);

            // The latch keeps onRunJob from returning before the asynchronous getProfile callback
            // has run.
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            accountManager.getProfile(new MDCallback.SuccessObjectException<ProfileInfo>(){
                @Override
                public void completion(boolean success, ProfileInfo object, Exception exception) {
                    if (success) {
                        profileFacade.deleteAll(UpdateProfileJob.this.getContext());
                        profileFacade.insert(UpdateProfileJob.this.getContext(), object.getProfile());
                    }

                    // Counted down whether or not the call succeeded, so a failed fetch still
                    // releases the waiting job.
                    countDownLatch.countDown();
                }
            });

            try {
                countDownLatch.await();
            } catch (InterruptedException e) { }
        }
        // Success is reported on every path, including missing or anonymous profiles and failed
        // fetches.
        return Result.SUCCESS;
    }

    public static JobRequest scheduledJob() {
        JobRequest.Builder builder = new JobRequest.Builder(UpdateProfileJob.JOB_TAG);
        builder.setUpdateCurrent(true);
        builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        // The job may run between 1 000 and 15 000 ms after scheduling, and only with a network
        // connection; setUpdateCurrent replaces a pending request that has the same tag.
        builder.setExecutionWindow(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(15));

        return builder.build();
    }
}
