/*
 * Holds one redeemed or claimed offer, filled from JSON by Gson through the @SerializedName keys,
 * and passes between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must cover the same fields in the same order with matching read and write helpers, because a
 * parcel carries values only and no names. CREATOR is the hook Android calls to rebuild an
 * instance from a parcel. Each image is stored only as a name: the URL getters build a URL from
 * that name plus a width, height and format, and the URL setters store the name taken from a given
 * URL.
 */
package co.braviria.sdk.content.offer.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.network.UrlUtils;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Represents the redemption / claiming of an offer that provided by the offer model.
 */
public class RedeemedOffer implements Parcelable {
    /**
     * The JSON keys often differ from the field names, so a rename on either side must keep the
     * annotation value as it is.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("offerId")
    private int mOfferId;
    @SerializedName("offerInstanceUniqueId")
    private String mOfferInstanceId;
    /**
     * The "promoImagePath" key fills the stored image name, and the image URL getter and setter
     * also read and write this field.
     */
    @SerializedName("promoImagePath")
    private String mOfferImageName;
    @SerializedName("promoImageDescription")
    private String mOfferImageDescription;
    @SerializedName("altImagePath")
    private String mOfferAltImageName;
    @SerializedName("altImageDescription")
    private String mOfferAltImageDescription;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("startDate")
    private Date mStartDate;
    @SerializedName("endDate")
    private Date mEndDate;
    @SerializedName("lastUpdatedAt")
    private Date mLastUpdateDate;
    @SerializedName("termsAndConditions")
    private String mTermsAndConditions;
    /**
     * The JSON key "codeType" fills the redemption type; a value Gson cannot map to a
     * RedemptionType constant is left null.
     */
    @SerializedName("codeType")
    private RedemptionType mRedemptionType;
    @SerializedName("redemptionText")
    private String mRedemptionText;
    @SerializedName("redemptionImage")
    private String mRedemptionImageName;
    @SerializedName("redeemedAt")
    private Date mRedemptionDate;
    @SerializedName("redemptionTextExpiry")
    private Date mRedemptionExpiryDate;
    @SerializedName("merchantId")
    private int mMerchantId;
    /**
     * A boxed list that can be null when the JSON has no "venueIds" key; the Parcel helpers read
     * and write this list as a whole.
     */
    @SerializedName("venueIds")
    private List<Integer> mVenueIds;
    @SerializedName("paymentProviderSuccessUrl")
    private String mPaymentProviderSuccessUrl;
    @SerializedName("isAGift")
    private boolean mGift;
    @SerializedName("giftId")
    private String mGiftId;
    @SerializedName("giftBatchId")
    private String mGiftBatchId;
    @SerializedName("giftedOnDate")
    private Date mGiftedDate;
    @SerializedName("burnt")
    private boolean mBurnt;
    @SerializedName("burntAt")
    private Date mBurnDate;
    @SerializedName("isReward")
    private boolean mReward;

    /**
     * Gives Gson and subclasses an empty instance, whose fields are then filled by reflection or
     * by the setters.
     */
    protected RedeemedOffer() {
    }

    /**
     * Reads the values in exactly the order that writeToParcel writes them. If a field is added or
     * moved in only one of the two methods, every later read gets the wrong value.
     */
    protected RedeemedOffer(Parcel in) {
        // The image names and descriptions are read straight after the offer instance id.
        this.mId = in.readInt();
        // Ids are read with plain readInt because they are primitive ints, which Gson leaves at 0
        // when the key is absent.
        this.mOfferId = in.readInt();
        this.mOfferInstanceId = ParcelableUtils.readString(in);
        this.mOfferImageName = ParcelableUtils.readString(in);
        this.mOfferImageDescription = ParcelableUtils.readString(in);
        this.mOfferAltImageName = ParcelableUtils.readString(in);
        this.mOfferAltImageDescription = ParcelableUtils.readString(in);
        this.mTitle = ParcelableUtils.readString(in);
        this.mDescription = ParcelableUtils.readString(in);
        this.mStartDate = ParcelableUtils.readDate(in);
        this.mEndDate = ParcelableUtils.readDate(in);
        this.mLastUpdateDate = ParcelableUtils.readDate(in);
        this.mTermsAndConditions = ParcelableUtils.readString(in);
        // The enum goes through the helper that matches ParcelableUtils.write(dest,
        // mRedemptionType) in writeToParcel, so both sides must keep using that pair.
        this.mRedemptionType = ParcelableUtils.readEnum(in, RedemptionType.class);
        this.mRedemptionText = ParcelableUtils.readString(in);
        this.mRedemptionImageName = ParcelableUtils.readString(in);
        this.mRedemptionDate = ParcelableUtils.readDate(in);
        this.mRedemptionExpiryDate = ParcelableUtils.readDate(in);
        // The merchant id sits between the redemption expiry date and the venue list, which
        // matches its raw writeInt in writeToParcel.
        this.mMerchantId = in.readInt();
        this.mVenueIds = ParcelableUtils.readIntegerList(in);
        this.mPaymentProviderSuccessUrl = ParcelableUtils.readString(in);
        // The boolean flags are read with ParcelableUtils.readBoolean, so the write side must use
        // the matching ParcelableUtils.write overload and not a raw Parcel call.
        this.mGift = ParcelableUtils.readBoolean(in);
        this.mGiftId = ParcelableUtils.readString(in);
        this.mGiftBatchId = ParcelableUtils.readString(in);
        this.mGiftedDate = ParcelableUtils.readDate(in);
        this.mBurnt = ParcelableUtils.readBoolean(in);
        this.mBurnDate = ParcelableUtils.readDate(in);
        this.mReward = ParcelableUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, from id through to the reward flag, is the layout that the Parcel
        // constructor expects.
        dest.writeInt(this.mId);
        dest.writeInt(this.mOfferId);
        ParcelableUtils.write(dest, this.mOfferInstanceId);
        ParcelableUtils.write(dest, this.mOfferImageName);
        ParcelableUtils.write(dest, this.mOfferImageDescription);
        ParcelableUtils.write(dest, this.mOfferAltImageName);
        ParcelableUtils.write(dest, this.mOfferAltImageDescription);
        ParcelableUtils.write(dest, this.mTitle);
        ParcelableUtils.write(dest, this.mDescription);
        ParcelableUtils.write(dest, this.mStartDate);
        ParcelableUtils.write(dest, this.mEndDate);
        ParcelableUtils.write(dest, this.mLastUpdateDate);
        ParcelableUtils.write(dest, this.mTermsAndConditions);
        ParcelableUtils.write(dest, this.mRedemptionType);
        ParcelableUtils.write(dest, this.mRedemptionText);
        ParcelableUtils.write(dest, this.mRedemptionImageName);
        ParcelableUtils.write(dest, this.mRedemptionDate);
        ParcelableUtils.write(dest, this.mRedemptionExpiryDate);
        dest.writeInt(this.mMerchantId);
        ParcelableUtils.writeIntegerList(dest, this.mVenueIds);
        ParcelableUtils.write(dest, this.mPaymentProviderSuccessUrl);
        ParcelableUtils.write(dest, this.mGift);
        ParcelableUtils.write(dest, this.mGiftId);
        ParcelableUtils.write(dest, this.mGiftBatchId);
        ParcelableUtils.write(dest, this.mGiftedDate);
        ParcelableUtils.write(dest, this.mBurnt);
        ParcelableUtils.write(dest, this.mBurnDate);
        ParcelableUtils.write(dest, this.mReward);
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel a RedeemedOffer, so it
     * must keep this name.
     */
    public static final Parcelable.Creator<RedeemedOffer> CREATOR
            = new Parcelable.Creator<RedeemedOffer>() {
        public RedeemedOffer createFromParcel(Parcel in) {
            return new RedeemedOffer(in);
        }

        // Returns an array whose slots are all null, which Android then fills.
        public RedeemedOffer[] newArray(int size) {
            return new RedeemedOffer[size];
        }
    };

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getOfferId() {
        return mOfferId;
    }

    public void setOfferId(int offerId) {
        this.mOfferId = offerId;
    }

    public String getOfferInstanceId() {
        return mOfferInstanceId;
    }

    public void setOfferInstanceId(String offerInstanceId) {
        this.mOfferInstanceId = offerInstanceId;
    }

    public String getOfferImageName() {
        return mOfferImageName;
    }

    public void setOfferImageName(String offerImageName) {
        this.mOfferImageName = offerImageName;
    }

    public String getOfferImageDescription() {
        return mOfferImageDescription;
    }

    public void setOfferImageDescription(String offerImageDescription) {
        this.mOfferImageDescription = offerImageDescription;
    }

    /**
     * Passes the stored name and the requested size and format to UrlUtils.createImageUrl, so the
     * URL always reflects the current image name.
     */
    public String getOfferImageUrl(Integer width, Integer height, ImageFormat imageFormat) {
        return UrlUtils.createImageUrl(mOfferImageName, width, height, imageFormat);
    }

    /**
     * Stores only the name that UrlUtils pulls out of the URL, so getOfferImageName afterwards
     * returns that name and not the full URL.
     */
    public void setOfferImageUrl(String imageUrl) {
        mOfferImageName = UrlUtils.extractImageNameFromUrl(imageUrl);
    }

    public String getOfferAlternativeImageName() {
        return mOfferAltImageName;
    }

    public void setOfferAlternativeImageName(String offerImageAltName) {
        this.mOfferAltImageName = offerImageAltName;
    }

    public String getOfferAlternativeImageDescription() {
        return mOfferAltImageDescription;
    }

    public void setOfferAlternativeImageDescription(String offerImageAltDescription) {
        this.mOfferAltImageDescription = offerImageAltDescription;
    }

    /**
     * Works like getOfferImageUrl, but builds the URL from the alternative image name.
     */
    public String getOfferAlternativeImageUrl(Integer width, Integer height, ImageFormat imageFormat) {
        return UrlUtils.createImageUrl(mOfferAltImageName, width, height, imageFormat);
    }

    /**
     * Overwrites the same field that setOfferAlternativeImageName sets.
     */
    public void setOfferAlternativeImageUrl(String imageAltUrl) {
        mOfferAltImageName = UrlUtils.extractImageNameFromUrl(imageAltUrl);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public void setStartDate(Date startDate) {
        this.mStartDate = startDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date endDate) {
        this.mEndDate = endDate;
    }

    public Date getLastUpdateDate() {
        return mLastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.mLastUpdateDate = lastUpdateDate;
    }

    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.mTermsAndConditions = termsAndConditions;
    }

    public RedemptionType getRedemptionType() {
        return mRedemptionType;
    }

    public void setRedemptionType(RedemptionType redemptionType) {
        this.mRedemptionType = redemptionType;
    }

    public String getRedemptionText() {
        return mRedemptionText;
    }

    public void setRedemptionText(String redemptionText) {
        this.mRedemptionText = redemptionText;
    }

    public String getRedemptionImageName() {
        return mRedemptionImageName;
    }

    public void setRedemptionImageName(String redemptionImageName) {
        this.mRedemptionImageName = redemptionImageName;
    }

    /**
     * Builds the redemption image URL from the redemption image name in the same way the offer
     * image URLs are built.
     */
    public String getRedemptionImageUrl(Integer width, Integer height, ImageFormat imageFormat) {
        return UrlUtils.createImageUrl(mRedemptionImageName, width, height, imageFormat);
    }

    /**
     * Shares the redemption image name field with setRedemptionImageName, so whichever setter runs
     * last decides the name.
     */
    public void setRedemptionImageUrl(String redemptionImageUrl) {
        this.mRedemptionImageName = UrlUtils.extractImageNameFromUrl(redemptionImageUrl);
    }

    public Date getRedemptionDate() {
        return mRedemptionDate;
    }

    public void setRedemptionDate(Date redemptionDate) {
        this.mRedemptionDate = redemptionDate;
    }

    public Date getRedemptionExpiryDate() {
        return mRedemptionExpiryDate;
    }

    public void setRedemptionExpiryDate(Date redemptionExpiryDate) {
        this.mRedemptionExpiryDate = redemptionExpiryDate;
    }

    public int getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(int merchantId) {
        this.mMerchantId = merchantId;
    }

    /**
     * Returns the stored list itself, so a caller who changes it also changes this object.
     */
    public List<Integer> getVenueIds() {
        return mVenueIds;
    }

    public void setVenueIds(List<Integer> venueIds) {
        this.mVenueIds = venueIds;
    }

    public String getPaymentProviderSuccessUrl() {
        return mPaymentProviderSuccessUrl;
    }

    public void setPaymentProviderSuccessUrl(String paymentProviderSuccessUrl) {
        this.mPaymentProviderSuccessUrl = paymentProviderSuccessUrl;
    }

    public boolean isGift() {
        return mGift;
    }

    /**
     * Changes only the gift flag; the gift id, batch id and gifted date are separate fields and
     * keep their values.
     */
    public void setGift(boolean isGift) {
        this.mGift = isGift;
    }

    public String getGiftId() {
        return mGiftId;
    }

    public void setGiftId(String giftId) {
        this.mGiftId = giftId;
    }

    public String getGiftBatchId() {
        return mGiftBatchId;
    }

    public void setGiftBatchId(String giftBatchId) {
        this.mGiftBatchId = giftBatchId;
    }

    public Date getGiftedDate() {
        return mGiftedDate;
    }

    public void setGiftedDate(Date giftedDate) {
        this.mGiftedDate = giftedDate;
    }

    public boolean isBurnt() {
        return mBurnt;
    }

    /**
     * Changes only the flag; the burn date has its own setter and keeps its current value.
     */
    public void setBurnt(boolean burnt) {
        this.mBurnt = burnt;
    }

    public Date getBurnDate() {
        return mBurnDate;
    }

    public void setBurnDate(Date burnDate) {
        this.mBurnDate = burnDate;
    }

    public boolean isReward() {
        return mReward;
    }

    /**
     * Sets the reward flag that is serialized under "isReward" and written last in the parcel.
     */
    public void setReward(boolean reward) {
        this.mReward = reward;
    }
}
