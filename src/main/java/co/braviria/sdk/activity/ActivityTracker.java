/*
 * Turns each public tracking call into an Activity built by ActivityFactory and hands it to
 * ActivityUtils.logActivity through one private funnel, keeping no state of its own. Offer,
 * advertisement and loyalty-card methods take primitive int ids, while button, page and push
 * methods take nullable Integer ids and pass them on unchanged. App startup is the one case
 * decided by Android version instead of being forwarded.
 */
package co.braviria.sdk.activity;

import android.os.Build;

import co.braviria.sdk.activity.model.Activity;
import co.braviria.sdk.activity.model.ActivityFactory;
import co.braviria.sdk.activity.model.ActivityType;

public class ActivityTracker implements IActivityTracker {

    /** Track a button click */
    @Override
    public void logButtonClick(String buttonName, Integer merchantId, Integer venueId, Integer relatedObjectId, String relatedObjectCode) {
        // Merchant, venue and related-object values may be null and reach the factory as given.
        final Activity activity = ActivityFactory.buttonClick(buttonName, merchantId, venueId, relatedObjectId, relatedObjectCode);
        logActivity(activity);
    }

    /** Track a page impression. */
    @Override
    public void logPageImpression(String pageName, Integer merchantId, Integer venueId, Integer relatedObjectId, String relatedObjectCode) {
        final Activity activity = ActivityFactory.appPageImpression(pageName, merchantId, venueId, relatedObjectId, relatedObjectCode);
        logActivity(activity);
    }

    /** Track the app startup event. */
    @Override
    public void logAppStartup() {
        // On API 14 and later this call does nothing; there init registers
        // ActivityLifecycleManager with the application instead. Below 14, where lifecycle
        // callbacks do not exist, startup is logged directly here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActivityUtils.logAppStartup();
        }
    }

    /** Track an offer impression. */
    @SuppressWarnings("unused")
    @Override
    public void logOfferImpression(int id, String placeId, String labelId) {
        // The place and label ids go to the factory as given; a click on the same offer uses
        // offerClickThrough with the same three values.
        final Activity activity = ActivityFactory.offerImpression(id, placeId, labelId);
        logActivity(activity);
    }

    /** Track an offer click through. */
    @SuppressWarnings("unused")
    @Override
    public void logOfferClick(int id, String placeId, String labelId) {
        final Activity activity = ActivityFactory.offerClickThrough(id, placeId, labelId);
        logActivity(activity);
    }

    /** Track an offer share event record. */
    @SuppressWarnings("unused")
    @Override
    public void logOfferShare(int id, String sharingChannel) {
        final Activity activity = ActivityFactory.offerShare(id, sharingChannel);
        logActivity(activity);
    }

    /** Track an advertisement impression. */
    @SuppressWarnings("unused")
    @Override
    public void logAdImpression(int adId, String placeId, String labelId) {
        final Activity activity = ActivityFactory.advertisementImpression(adId, placeId, labelId);
        logActivity(activity);
    }

    /** Track an advertisement click through. */
    @SuppressWarnings("unused")
    @Override
    public void logAdClick(int adId, String placeId, String labelId) {
        final Activity activity = ActivityFactory.advertisementClick(adId, placeId, labelId);
        logActivity(activity);
    }

    /** Track an loyalty card impression. */
    @SuppressWarnings("unused")
    @Override
    public void logLoyaltyCardImpression(int cardId) {
        final Activity activity = ActivityFactory.loyaltyCardImpression(cardId);
        logActivity(activity);
    }

    /** Track a push message click. */
    @Override
    public void logPushMessageClick(Integer id) {
        // The factory receives the id together with PUSH_MESSAGE_CLICKED as the type; a null id is
        // passed through as is.
        final Activity activity = ActivityFactory.pushMessage(id, ActivityType.PUSH_MESSAGE_CLICKED);
        logActivity(activity);
    }

    /**
     * Logs the specified activity.
     **/
    private void logActivity(Activity activity) {
        // Every tracking method ends here, so ActivityUtils is the one place where activities are
        // queued or sent.
        ActivityUtils.logActivity(activity);
    }
}
