/*
 * Dagger module that builds a Map from job tag to Job by contributing each update job under its
 * JOB_TAG. It also provides one JobManager per component with MDJobCreator registered on it. The
 * module is created with a Context, and provideJobManager is the only method that uses it. Each
 * job binding returns the job Dagger injected, unchanged.
 */
package com.ixtafen.mcdonalds.dagger.module;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.ixtafen.mcdonalds.android.jobs.UpdateAllergensJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateAssortmentJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateCategoriesJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateConfigurationJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateExtrasJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateFacilitiesJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateMenuJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateProductsJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateProfileJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsDistanceJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsJob;
import com.ixtafen.mcdonalds.android.jobs.manager.MDJobCreator;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import javax.inject.Singleton;

/**
 * Binds every job under its tag, so MDJobCreator can build the job a request names, and provides
 * the JobManager that knows that creator.
 */
@dagger.Module
public class JobsModule {

    /**
     * Kept for JobManager.create; no other method of this module reads it.
     */
    private final Context context;

    public JobsModule(Context context) {
        this.context = context;
    }

    /**
     * IntoMap with StringKey adds this binding to the Job map under the given tag. The key must be
     * a compile-time constant, and two bindings with the same tag make Dagger fail at compile
     * time.
     */
    @Provides
    @IntoMap
    @StringKey(UpdateProductsJob.JOB_TAG)
    Job provideUpdateProductsJob(UpdateProductsJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateCategoriesJob.JOB_TAG)
    Job provideUpdateCategoriesJob(UpdateCategoriesJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateMenuJob.JOB_TAG)
    Job provideUpdateMenuJob(UpdateMenuJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateExtrasJob.JOB_TAG)
    Job provideUpdateExtrasJob(UpdateExtrasJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateAllergensJob.JOB_TAG)
    Job provideUpdateAllergensJob(UpdateAllergensJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateAssortmentJob.JOB_TAG)
    Job provideUpdateAssortmentJob(UpdateAssortmentJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateFacilitiesJob.JOB_TAG)
    Job provideUpdateFacilitiesJob(UpdateFacilitiesJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateConfigurationJob.JOB_TAG)
    Job provideUpdateConfigurationJob(UpdateConfigurationJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateProfileJob.JOB_TAG)
    Job provideUpdateProfileJob(UpdateProfileJob job) {
        return job;
    }

    @Provides
    @IntoMap
    @StringKey(UpdateRestaurantsJob.JOB_TAG)
    Job provideUpdateRestaurantsJob(UpdateRestaurantsJob job) {
        return job;
    }

    /**
     * The map key comes from UpdateRestaurantsDistanceJob.JOB_TAG, as for the other jobs; the
     * method's name has no effect on the binding.
     */
    @Provides
    @IntoMap
    @StringKey(UpdateRestaurantsDistanceJob.JOB_TAG)
    Job UpdateRestaurantsDistanceJob(UpdateRestaurantsDistanceJob job) {
        return job;
    }

    /**
     * Singleton makes the component keep the first JobManager built, so the creator is registered
     * once per component.
     */
    @Provides
    @Singleton
    JobManager provideJobManager(MDJobCreator jobCreator) {
        JobManager jobManager = JobManager.create(context);
        // The creator is added before the manager is returned. By the time injected code schedules
        // a job, the manager can already turn its tag into a job.
        jobManager.addJobCreator(jobCreator);
        return jobManager;
    }
}
