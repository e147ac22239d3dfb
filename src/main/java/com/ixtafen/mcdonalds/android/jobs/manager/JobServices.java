/*
 * Single application-wide entry point that queues the app's periodic data-refresh jobs with the
 * job library. Most methods build their request through the scheduledJob(tag, interval) overload
 * with an eight-hour period, while the configuration and profile jobs supply their own request.
 * The tag passed in is what the library later hands to the registered job creator when the job has
 * to be instantiated.
 */
package com.ixtafen.mcdonalds.android.jobs.manager;

import android.app.AlarmManager;
import android.content.Context;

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
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsJob;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JobServices {

    private final JobManager jobManager;
    /**
     * Filled by field injection after the constructor returns, so it is still null while the
     * constructor runs.
     */
    @Inject
    @ApplicationContext
    Context context;

    @Inject
    public JobServices(JobManager jobManager) {
        this.jobManager = jobManager;
    }

    public void updateProducts() {
        // AlarmManager.INTERVAL_HOUR is 3,600,000 ms, so each eight-hour period here is 28,800,000
        // ms.
        jobManager.schedule(UpdateProductsJob.scheduledJob("update_products_job", AlarmManager.INTERVAL_HOUR * 8));
    }

    public void updateCategories() {
        jobManager.schedule(UpdateCategoriesJob.scheduledJob("update_categories_job", AlarmManager.INTERVAL_HOUR * 8));
    }

    public void updateMenu() {
        jobManager.schedule(UpdateMenuJob.scheduledJob("update_menu_job", AlarmManager.INTERVAL_HOUR * 8));
    }

    public void updateExtras() {
        jobManager.schedule(UpdateExtrasJob.scheduledJob("update_extras_job", AlarmManager.INTERVAL_HOUR * 8));
    }

    public void updateAllergens() {
        jobManager.schedule(UpdateAllergensJob.scheduledJob("update_allergens_job", AlarmManager.INTERVAL_HOUR * 8));
    }

    public void updateAssortment() {
        jobManager.schedule(UpdateAssortmentJob.scheduledJob("update_assortment_job", AlarmManager.INTERVAL_HOUR * 8));
    }

    public void updateFacilities() {
        jobManager.schedule(UpdateFacilitiesJob.scheduledJob("update_facilities_job", AlarmManager.INTERVAL_HOUR * 8));
    }

    public void updateConfiguration() {
        jobManager.schedule(UpdateConfigurationJob.scheduledJob());
    }

    public void updateProfile() {
        jobManager.schedule(UpdateProfileJob.scheduledJob());
    }

    public void updateRestaurants() {
        // Uses the job's own JOB_TAG constant. Through the two-argument overload in
        // BaseInsertionJob this becomes a periodic request that also requires a connected network.
        jobManager.schedule(UpdateRestaurantsJob.scheduledJob(UpdateRestaurantsJob.JOB_TAG, AlarmManager.INTERVAL_HOUR * 8));
    }
}
