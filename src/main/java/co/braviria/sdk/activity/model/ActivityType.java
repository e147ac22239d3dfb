/*
 * Lists the activity kinds, each with a numeric code and a force-send flag.
 * ActivityUtils.logActivity sends force-send types, which are the geofence check-in and beacon
 * entry and exit, straight to the backend and stores all others for batch upload.
 */
package co.braviria.sdk.activity.model;

public enum ActivityType {
    APP_INSTALL(14, false),
    APP_STARTUP(7, false),
    BUTTON_CLICK(10, false),
    APP_PAGE_IMPRESSION(2, false),
    OFFER_IMPRESSION(3, false),
    OFFER_CLICK_THROUGH(5, false),
    OFFER_SHARE(11, false),
    ADVERTISEMENT_IMPRESSION(12, false),
    ADVERTISEMENT_CLICK(13, false),
    LOYALTY_CARD_IMPRESSION(20, false),
    LOCATION_CHECK_IN(1, true),
    BEACON_ENTRY(22, true),
    BEACON_EXIT(23, true),
    PUSH_MESSAGE_RECEIVED(29, false),
    PUSH_MESSAGE_CLICKED(30, false);

    private final int mCode;

    private final boolean mForceSend;

    private ActivityType(int code, boolean forceSend) {
        this.mCode = code;
        this.mForceSend = forceSend;
    }

    public int getCode() {
        return mCode;
    }

    public boolean isForceSend() {
        return mForceSend;
    }
}
