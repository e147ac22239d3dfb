/*
 * Asks the tag manager to refresh the tags and, once that succeeds, reads seven static setting
 * tags and reports them as tracking data. Push and GPS states go to activity tracking as well as
 * to user properties, a present GPS tag also records location sharing, and a present allowFeedback
 * tag adds the sendFeedback tag. The task finishes inside the callback, with success or with the
 * callback's exception.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.Exception.NetworkException;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import javax.inject.Inject;

/**
 * Refreshes the tags and tracks the resulting settings
 */
public class UpdateTags extends TaskBase {

    @Inject
    MDActivityTracking activityTracking;
    @Inject
    TagManager         tagManager;
    @Inject
    MDTracking         mdTracking;

    public UpdateTags(Context context) {
        // Always created as a required task; unlike UpdateNews, the caller cannot choose.
        super(context, true);
    }

    @Override
    public String getTaskName() {
        return "Update Tags";
    }

    @Override
    protected void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    protected void processTask() {
        // processTask returns before the refresh completes; the callback decides the outcome.
        tagManager.refreshTags(new MDCallback.SuccessException() {
            @Override
            public void completion(boolean succes, Exception e) {
                if(succes) {
                    // Tracking settings
                    boolean trackingAppSettingsPush = tagManager.staticTagExists(R.string.appSettingsPushMessageEnabled);
                    boolean trackingAppSettingsGps = tagManager.staticTagExists(R.string.appSettingsGPSEnabled);
                    boolean trackingSettingsVegetarian = tagManager.staticTagExists(R.string.offerSettingsVegetarianEnabled);
                    boolean trackingSettingsPersonal = tagManager.staticTagExists(R.string.offerSettingsPersonalOffersEnabled);
                    boolean trackingPushOffer = tagManager.staticTagExists(R.string.pushSettingsOfferMessageEnabled);
                    boolean trackingPushGeo = tagManager.staticTagExists(R.string.pushSettingsGeoMessageEnabled);
                    boolean trackingPushLoyalty = tagManager.staticTagExists(R.string.pushSettingsLoyaltyMessageEnabled);
                    activityTracking.settingsPushEnabled(trackingAppSettingsPush, getContext());
                    activityTracking.settingsGpsEnabled(trackingAppSettingsGps, getContext());
                    // Property names are fixed strings, each paired with one flag read above.
                    mdTracking.trackUserProperties("AppSettings_PushMsg", trackingAppSettingsPush);
                    mdTracking.trackUserProperties("AppSettings_GPS", trackingAppSettingsGps);
                    mdTracking.trackUserProperties("OfferSettings_Vegetarian", trackingSettingsVegetarian);
                    mdTracking.trackUserProperties("OfferSettings_Personal", trackingSettingsPersonal);
                    mdTracking.trackUserProperties("PushSettings_OfferMsg", trackingPushOffer);
                    mdTracking.trackUserProperties("PushSettings_GeoMsg", trackingPushGeo);
                    mdTracking.trackUserProperties("PushSettings_LoyaltyMsg", trackingPushLoyalty);
                    // Location sharing is tracked only when the GPS tag exists.
                    if(trackingAppSettingsGps)
                        mdTracking.trackLocationSharing();

                    // Feedback
                    if(tagManager.staticTagExists(R.string.allowFeedback)) {
                        tagManager.addStaticTag(R.string.sendFeedback);
                    }

                    // Success is reported after all tracking calls and the feedback tag update.
                    finishSucces();
                } else {
                    // A failed refresh skips all tracking and passes the callback's exception on.
                    finishFailed(e);
                }
            }
        });
    }

    @Override
    public void processError(Throwable throwable) {
        // As in UpdateNews, only network errors queue this task on taskErrorInternetConnection;
        // others are ignored here.
        if(throwable instanceof NetworkException) {
            taskErrorInternetConnection.addTaskBaseList(this);
        }
    }
}
