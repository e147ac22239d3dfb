/*
 * Periodic background job that fetches the configuration from the remote service and stores it in
 * the application's cache repository through an MDManagedModel. onRunJob reports SUCCESS only when
 * the response is successful and carries a non-null configuration. A network error or any other
 * outcome gives FAILURE. scheduledJob builds the request that has the job scheduler run this
 * hourly on a connected network.
 */
package com.ixtafen.mcdonalds.android.jobs;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.models.configuration.Configuration;
import com.ixtafen.mcdonalds.android.utility.model.MDManagedModel;
import com.ixtafen.mcdonalds.network.response.ConfigurationResponse;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class UpdateConfigurationJob extends Job {
    public static final String JOB_TAG = "update_configuration_job";

    McDonaldsService service;

    private MDManagedModel<Configuration> configuration;

    @Inject
    public UpdateConfigurationJob(McDonaldsService service) {
        super();
        this.service = service;
        // The model wrapper is created once per job instance under the key "configuration", and
        // each successful run replaces its model before persisting it.
        this.configuration = new MDManagedModel<>(300L, "configuration");
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        try {
            Response<ConfigurationResponse> response = service.getConfiguration().execute();
            if (response.isSuccessful()) {
                // The configuration object is read through getCoupons on the response body, and a
                // null value falls through to FAILURE.
                Configuration config = response.body().getCoupons();
                if (config != null) {
                    this.configuration.setModel(config);
                    this.configuration.persistToRepository(MDApplication.getCacheRepository(), null);
                    return Result.SUCCESS;
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Couldn't retrieve configuration");
            // The IOException is logged and reported as a failure instead of being rethrown, so
            // the scheduler sees an ordinary failed run.
            return Result.FAILURE;
        }
        return Result.FAILURE;
    }

    /**
     * 60 * 60 * 1000 ms is one hour. setUpdateCurrent(true) replaces any pending request with the
     * same tag instead of adding a second one.
     */
    public static JobRequest scheduledJob() {
        return new JobRequest.Builder(UpdateConfigurationJob.JOB_TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .setPeriodic(60 * 60 * 1000L)
                .build();
    }
}
