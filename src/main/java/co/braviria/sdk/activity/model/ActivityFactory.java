/*
 * Builds Activity objects for each tracked event. genericActivity fills the fields shared by all
 * of them: type, UTC source time, zone offset, creation date and the last known device location.
 * Each public method then adds its own fields. Item codes mark the item kind: "O" for offers, "A"
 * for ads, "L" for loyalty cards and "M" for push messages. The results are only built here;
 * logging them is up to callers such as ActivityUtils.
 */
package co.braviria.sdk.activity.model;

import android.location.Location;

import co.braviria.sdk.location.LocationUtils;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.location.geofence.model.GeofenceEvent;
import co.braviria.sdk.location.geofence.model.VMobGeofence;
import co.braviria.sdk.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ActivityFactory {

    /**
     * Computed once when the class loads, so activities built later by the same process keep this
     * offset even if the device's time zone changes.
     */
    private final static String sTimeZoneOffset = DateTimeUtils.getTimeZoneOffset();

    private static final String ACTION_CODE_ANDROID = "Android";

    /**
     * The button ID becomes the action code; the other IDs are stored as given, null included.
     */
    public static Activity buttonClick(String buttonId, Integer merchantId, Integer venueId, Integer itemId, String itemCode) {
        Activity activity = genericActivity(ActivityType.BUTTON_CLICK);

        activity.setActionCode(buttonId);
        activity.setMerchantId(merchantId);
        activity.setVenueId(venueId);
        activity.setItemId(itemId);
        activity.setItemCode(itemCode);

        return activity;
    }

    public static Activity appPageImpression(String pageId, Integer merchantId, Integer venueId, Integer itemId, String itemCode) {
        Activity activity = genericActivity(ActivityType.APP_PAGE_IMPRESSION);

        activity.setActionCode(pageId);
        activity.setMerchantId(merchantId);
        activity.setVenueId(venueId);
        activity.setItemId(itemId);
        activity.setItemCode(itemCode);

        return activity;
    }

    public static Activity appInstall() {
        return genericActivity(ActivityType.APP_INSTALL);
    }

    public static Activity appStartup() {
        return genericActivity(ActivityType.APP_STARTUP);
    }

    /**
     * Note the field order: the placement goes to the action code and the offer type to the first
     * action value, the reverse of the parameter order.
     */
    public static Activity offerImpression(Integer itemId, String offerType, String placementType) {
        Activity activity = genericActivity(ActivityType.OFFER_IMPRESSION);

        activity.setActionCode(placementType);
        activity.setActionValue1(offerType);
        activity.setItemId(itemId);
        activity.setItemCode("O");

        return activity;
    }

    public static Activity offerClickThrough(Integer itemId, String offerType, String placementType) {
        Activity activity = genericActivity(ActivityType.OFFER_CLICK_THROUGH);

        activity.setActionCode(placementType);
        activity.setActionValue1(offerType);
        activity.setItemId(itemId);
        activity.setItemCode("O");

        return activity;
    }

    /**
     * The share target is kept as the action code; there is no placement or channel for shares.
     */
    public static Activity offerShare(Integer itemId, String shareApp) {
        Activity activity = genericActivity(ActivityType.OFFER_SHARE);

        activity.setActionCode(shareApp);
        activity.setItemId(itemId);
        activity.setItemCode("O");

        return activity;
    }

    /**
     * The int ID is boxed into the Integer item ID, so it is never null for ads.
     */
    public static Activity advertisementImpression(int advertisementId, String channel, String placement) {
        Activity activity = genericActivity(ActivityType.ADVERTISEMENT_IMPRESSION);

        activity.setActionCode(placement);
        activity.setActionValue1(channel);
        activity.setItemId(advertisementId);
        activity.setItemCode("A");

        return activity;
    }

    public static Activity advertisementClick(int advertisementId, String channel, String placement) {
        Activity activity = genericActivity(ActivityType.ADVERTISEMENT_CLICK);

        activity.setActionCode(placement);
        activity.setActionValue1(channel);
        activity.setItemId(advertisementId);
        activity.setItemCode("A");

        return activity;
    }

    public static Activity loyaltyCardImpression(Integer itemId) {
        Activity activity = genericActivity(ActivityType.LOYALTY_CARD_IMPRESSION);

        activity.setItemId(itemId);
        activity.setItemCode("L");

        return activity;
    }

    //
    // location and beacons activities

    public static Activity geofenceActivity(GeofenceEvent event, VMobGeofence geofence) {
        // geofence must be non-null because it is dereferenced; event may be null, leaving the
        // first action value null. The device location from genericActivity is replaced by the
        // geofence's coordinates and an accuracy of 1, while the device's location source stays as
        // set.
        Activity activity = genericActivity(ActivityType.LOCATION_CHECK_IN);

        activity.setActionValue1(event == null ? null : event.toString());
        activity.setActionValue2(geofence.getId());
        activity.setLongitude(geofence.getLongitude());
        activity.setLatitude(geofence.getLatitude());
        activity.setLocationAccuracy(1f);

        return activity;
    }

    /**
     * The caller chooses the type, such as BEACON_ENTRY or BEACON_EXIT. The list is stored as
     * given rather than copied.
     */
    public static Activity beaconActivity(ActivityType type, ArrayList<VMobBeacon> beaconList) {
        Activity activity = genericActivity(type);

        activity.setBeacons(beaconList);

        return activity;
    }

    //
    // Push messages activities

    public static Activity pushMessage(Integer messageId, ActivityType type) {
        // The caller passes the push type, received or clicked. The action code is fixed to
        // "Android" for both.
        Activity activity = genericActivity(type);

        activity.setActionCode(ACTION_CODE_ANDROID);
        activity.setItemCode("M");
        activity.setItemId(messageId);

        return activity;
    }

    /**
     * The source time and the creation date come from two separate clock reads. With no last
     * location, latitude, longitude, source and accuracy all stay null.
     */
    private static Activity genericActivity(ActivityType type) {
        Activity activity = new Activity();

        activity.setType(type);
        activity.setSourceTime(DateTimeUtils.createDateTimeFormatterUTC().format(Calendar.getInstance().getTime()));
        activity.setSourceTimeZoneOffset(sTimeZoneOffset);
        activity.setCreationDate(new Date());

        Location location = LocationUtils.getLastLocation();
        if (location != null) {
            activity.setLatitude(location.getLatitude());
            activity.setLongitude(location.getLongitude());
            activity.setLocationSource(location.getProvider());
            activity.setLocationAccuracy(location.hasAccuracy() ? location.getAccuracy() : null);
        }

        return activity;
    }
}
