/*
 * Runs as a task that asks MDAdvertisementManager to refresh advertisements and reports success or
 * failure from the manager's callback.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import co.braviria.sdk.content.advertisement.model.Advertisement;

import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class UpdateAdvertisement extends TaskBase {

    @Inject
    MDAdvertisementManager advertisementManager;

    public UpdateAdvertisement(Context context, boolean required) {
        // The required flag is passed through to TaskBase unchanged.
        super(context, required);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName() {
        return "Update advertisement";
    }

    @Override
    protected void processTask() {
        // The loaded list is not used here; only the success flag and error decide the task's
        // outcome.
        advertisementManager.updateAds(new MDCallback.SuccessObjectException<List<Advertisement>>() {
            @Override
            public void completion(boolean success, List<Advertisement> ads, Exception error) {
                if (success) {
                    finishSucces();
                } else {
                    finishFailed(error);
                }
            }
        });
    }

    @Override
    public void processError(Throwable ex) {
        // Every error is added to taskErrorInternetConnection, whatever its type, unlike
        // InitVMobSDK, which adds only ServerApiException.
        taskErrorInternetConnection.addTaskBaseList(this);
    }
}
