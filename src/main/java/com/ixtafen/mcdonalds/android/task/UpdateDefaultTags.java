/*
 * Runs a task that loads the app settings through tagManager, records the push and location
 * switches as user properties through mdTracking, and then asks tagManager to update the default
 * tags. The task is finished only from the callback passed to updateDefaultTags, so it stays open
 * until that callback runs. needUpdate lets it run again only while no successful run is recorded.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDefaultTags extends TaskBase {

    @Inject TagManager tagManager;
    @Inject MDTracking mdTracking;

    public UpdateDefaultTags(Context context, boolean highPriority) {
        super(context, highPriority);
    }

    /**
     * inject dependencies
     */
    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName(){
        return "Update default tags";
    }

    /**
     * only update when the task never finished successfully before
     * @return true if the task has not yet succeeded
     */
    @Override
    protected boolean needUpdate() {
        return getLastTimeSuccesExecuted() == -1;
    }

    @Override
    protected void processTask() {
        try {

            JSONObject obj = tagManager.updateAppSettings();

            // getBoolean throws JSONException when a key is missing or not a boolean, which skips
            // the remaining tracking steps; the exception is printed and the tag update below
            // still runs.
            mdTracking.trackUserProperties("AppSettings_PushMsg", obj.getBoolean("gcmEnabled"));

            boolean locationOn = obj.getBoolean("gpsEnabled");

            mdTracking.trackUserProperties("AppSettings_GPS", locationOn);

            if(locationOn)
                mdTracking.trackLocationSharing();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        tagManager.updateDefaultTags(new Runnable() {
            @Override
            public void run() {
                finishSucces();
            }
        });
    }
}
