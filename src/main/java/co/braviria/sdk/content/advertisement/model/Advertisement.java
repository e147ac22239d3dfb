/*
 * Holds one advertisement's fields. Gson fills them from JSON using the SerializedName keys, and
 * the class carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same fields in the same order, after the BaseContent part, so each
 * value is read back into the field it was written from. The getters and setters read and replace
 * the fields directly, with no checks.
 */
package co.braviria.sdk.content.advertisement.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.content.BaseContent;
import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Represents a single advertisement.
 */
public class Advertisement extends BaseContent implements Parcelable {

    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR; newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };

    /**
     * JSON keys differ from the Java field names, so "channelCode" in a response lands in
     * mChannelCode, which getChannel returns.
     */
    @SerializedName("channelCode")
    private String mChannelCode;
    @SerializedName("placementCode")
    private String mPlacementCode;
    @SerializedName("clickThroughUrl")
    private String mClickThroughUrl;
    @SerializedName("eventStartDateTime")
    private Date mEventStartDate;
    @SerializedName("dateCreated")
    private Date mDateCreated;
    @SerializedName("dateModified")
    private Date mDateModified;
    @SerializedName("weight")
    private Integer mWeight;

    @SerializedName("venues")
    private List<Venue> mVenues;

    /**
     * Leaves every field null; Gson can use this no-argument constructor when it builds instances
     * from a response.
     */
    protected Advertisement() {
    }

    /**
     * The superclass must consume its own values first, because Parcel reads are positional. If
     * two same-typed reads were swapped, such as mDateCreated and mDateModified, each date would
     * silently load into the other field.
     */
    protected Advertisement(Parcel in) {
        super(in);
        mChannelCode = ParcelableUtils.readString(in);
        mPlacementCode = ParcelableUtils.readString(in);
        mClickThroughUrl = ParcelableUtils.readString(in);
        mEventStartDate = ParcelableUtils.readDate(in);
        mDateCreated = ParcelableUtils.readDate(in);
        mDateModified = ParcelableUtils.readDate(in);
        mWeight = ParcelableUtils.readInteger(in);
        mVenues = ParcelableUtils.readParcelableList(in, Venue.class);
    }

    /**
     * Returning 0 declares that the written contents contain no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first and match the super(in) call, so the layout written here is the one the
        // Parcel constructor reads.
        super.writeToParcel(dest, flags);
        ParcelableUtils.write(dest, mChannelCode);
        ParcelableUtils.write(dest, mPlacementCode);
        ParcelableUtils.write(dest, mClickThroughUrl);
        ParcelableUtils.write(dest, mEventStartDate);
        ParcelableUtils.write(dest, mDateCreated);
        ParcelableUtils.write(dest, mDateModified);
        ParcelableUtils.write(dest, mWeight);
        ParcelableUtils.writeParcelableList(dest, mVenues, flags);
    }

    /**
     * @return Channel code to which the advertisement belongs.
     */
    public String getChannel() {
        return mChannelCode;
    }

    public void setChannel(String channelCode) {
        this.mChannelCode = channelCode;
    }

    /**
     * @return Placement code to which the advertisement belongs.
     */
    public String getPlacement() {
        return mPlacementCode;
    }

    public void setPlacement(String placementCode) {
        this.mPlacementCode = placementCode;
    }

    /**
     * @return ClickThrough url to retrieve the advertisement's content.
     */
    public String getClickThroughUrl() {
        return mClickThroughUrl;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.mClickThroughUrl = clickThroughUrl;
    }

    public Date getEventStartDate() {
        return mEventStartDate;
    }

    public void setEventStartDate(Date eventStartDate) {
        this.mEventStartDate = eventStartDate;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.mDateCreated = dateCreated;
    }

    public Date getDateModified() {
        return mDateModified;
    }

    public void setDateModified(Date dateModified) {
        this.mDateModified = dateModified;
    }

    /**
     * @return This advertisement's weight.
     */
    @Override
    public Integer getWeight() {
        return mWeight;
    }

    @Override
    public void setWeight(Integer weight) {
        this.mWeight = weight;
    }

    /**
     * @return Venues associated with this advertisement.
     */
    public List<Venue> getVenues() {
        return mVenues;
    }

    public void setVenues(List<Venue> venues) {
        mVenues = venues;
    }

}
