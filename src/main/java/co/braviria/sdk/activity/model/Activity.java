/*
 * Holds one tracked event in the shape sent to the backend. Gson's @SerializedName maps each
 * non-transient field to its JSON key. The transient creation date and send timestamp are left out
 * of serialization and exist only on the device side. Each new instance gets a random UUID, which
 * setId can replace.
 */
package co.braviria.sdk.activity.model;

import co.braviria.sdk.location.beacon.model.VMobBeacon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class Activity {

    /**
     * Generated when the object is constructed, so two activities built the same way still get
     * different IDs.
     */
    @SerializedName("id")
    private UUID mId = UUID.randomUUID();

    /**
     * Set by ActivityFactory to the creation time formatted in UTC, with the device's zone offset
     * kept separately in the next field.
     */
    @SerializedName("sourceActivityTime")
    private String mSourceTime;

    @SerializedName("sourceActivityTimeZoneOffset")
    private String mSourceTimeZoneOffset;

    /**
     * Comes from ActivityFactory and must be set before logging: ActivityUtils.logActivity reads
     * its force-send flag and would throw on null.
     */
    @SerializedName("actionTypeCode")
    private ActivityType mType;

    @SerializedName("actionCode")
    private String mActionCode;

    /**
     * ActivityFactory stores the offer type or ad channel here, and the geofence event for
     * check-ins; the second value holds the geofence ID.
     */
    @SerializedName("actionValue1")
    private String mActionValue1;

    @SerializedName("actionValue2")
    private String mActionValue2;

    @SerializedName("actionValue3")
    private String mActionValue3;

    /**
     * Boxed so these stay null when no last location is known; geofence activities overwrite them
     * with the geofence's coordinates.
     */
    @SerializedName("latitude")
    private Double mLatitude;

    @SerializedName("longitude")
    private Double mLongitude;

    @SerializedName("locationSource")
    private String mLocationSource;

    /**
     * Null when the device location has no accuracy value; geofence activities set it to 1.
     */
    @SerializedName("locationAccuracy")
    private Float mLocationAccuracy;

    @SerializedName("merchantId")
    private Integer mMerchantId;

    @SerializedName("venueId")
    private Integer mVenueId;

    @SerializedName("itemId")
    private Integer mItemId;

    @SerializedName("itemCode")
    private String mItemCode;

    /**
     * Set only by ActivityFactory.beaconActivity; other activities leave it null.
     */
    @SerializedName("beacons")
    private ArrayList<VMobBeacon> mBeacons;

    //
    // Attributes that are not sent to the backend as part of the JSON

    private transient Date mCreationDate;

    /**
     * Transient like the creation date, so Gson leaves it out of the request body; being a boxed
     * Long it can also be null.
     */
    private transient Long mSendTimestamp;

    //
    // public getters and setters

    public UUID getId() {
        return mId;
    }

    public void setId(UUID id) {
        mId = id;
    }

    public String getSourceTime() {
        return mSourceTime;
    }

    public void setSourceTime(String sourceTime) {
        mSourceTime = sourceTime;
    }

    public String getSourceTimeZoneOffset() {
        return mSourceTimeZoneOffset;
    }

    public void setSourceTimeZoneOffset(String sourceTimeZoneOffset) {
        mSourceTimeZoneOffset = sourceTimeZoneOffset;
    }

    public ActivityType getType() {
        return mType;
    }

    public void setType(ActivityType type) {
        mType = type;
    }

    public String getActionCode() {
        return mActionCode;
    }

    public void setActionCode(String actionCode) {
        mActionCode = actionCode;
    }

    public String getActionValue1() {
        return mActionValue1;
    }

    public void setActionValue1(String actionValue1) {
        mActionValue1 = actionValue1;
    }

    public String getActionValue2() {
        return mActionValue2;
    }

    public void setActionValue2(String actionValue2) {
        mActionValue2 = actionValue2;
    }

    public String getActionValue3() {
        return mActionValue3;
    }

    public void setActionValue3(String actionValue3) {
        mActionValue3 = actionValue3;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public String getLocationSource() {
        return mLocationSource;
    }

    public void setLocationSource(String locationSource) {
        mLocationSource = locationSource;
    }

    public Float getLocationAccuracy() {
        return mLocationAccuracy;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        mLocationAccuracy = locationAccuracy;
    }

    public Integer getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(Integer merchantId) {
        mMerchantId = merchantId;
    }

    public Integer getVenueId() {
        return mVenueId;
    }

    public void setVenueId(Integer venueId) {
        mVenueId = venueId;
    }

    public Integer getItemId() {
        return mItemId;
    }

    public void setItemId(Integer itemId) {
        mItemId = itemId;
    }

    public String getItemCode() {
        return mItemCode;
    }

    public void setItemCode(String itemCode) {
        mItemCode = itemCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * activity.
     */
    public ArrayList<VMobBeacon> getBeacons() {
        return mBeacons;
    }

    public void setBeacons(ArrayList<VMobBeacon> beacons) {
        mBeacons = beacons;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public void setCreationDate(Date creationDate) {
        mCreationDate = creationDate;
    }

    public Long getSendTimestamp() {
        return mSendTimestamp;
    }

    public void setSendTimestamp(Long sendTimestamp) {
        this.mSendTimestamp = sendTimestamp;
    }

    /**
     * Used in ActivityUtils log messages; gives the type name and action code, for example
     * "APP_STARTUP null" for a startup activity, which has no action code.
     */
    @Override
    public String toString() {
        return mType + " " + mActionCode;
    }
}
