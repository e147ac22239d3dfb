package co.braviria.sdk.content.loyaltycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.network.UrlUtils;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of a loyalty card, filled from JSON through the SerializedName keys and carried between
 * components as a Parcelable.
 */
public class LoyaltyCard implements Parcelable {

    @SerializedName("loyaltyCardId")
    private int mId;

    @SerializedName("dailyStartTime")
    private int mDailyStartTime;

    @SerializedName("dailyEndTime")
    private int mDailyEndTime;

    @SerializedName("maxInstances")
    private int mMaxInstances;

    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("endDate")
    private String mEndDate;

    @SerializedName("extendedData")
    private String mExtendedData;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("subtitle")
    private String mSubtitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("instructions")
    private String mInstructions;

    @SerializedName("termsAndConditions")
    private String mTermsAndConditions;

    @SerializedName("pointsRequired")
    private int mPointsRequired;

    @SerializedName("initialPoints")
    private int mInitialPoints;

    @SerializedName("weighting")
    private int mWeight;

    @SerializedName("cardImage")
    private String mCardImageName;

    @SerializedName(value = "cardImageDescription")
    private String mCardImageDescription;

    @SerializedName("assetsPath")
    private String mAssetsPath;

    @SerializedName("instancesAvailable")
    private int mInstancesAvailable;

    /**
     * Both daily limits are doubles although they count points and requests, and they are written
     * and read as doubles in the parcel, so the type must change on both sides together.
     */
    @SerializedName("maxPointsPerDay")
    private double mMaxPointsPerDay;

    @SerializedName("maxPointsRequestsPerDay")
    private double mMaxPointsRequestsPerDay;

    @SerializedName("categoryId")
    private int mCategoryId;

    @SerializedName("categoryName")
    private String mCategoryName;

    /**
     * Boxed so that null can mean the active state could not be worked out. It goes through
     * ParcelableUtils rather than a plain primitive write so that the null survives.
     */
    @SerializedName(value = "isActive")
    private Boolean mIsActive;

    @SerializedName("reasonCodes")
    private int[] mInactiveReasons;

    @SerializedName("instances")
    private List<LoyaltyCardInstance> mInstances;

    @SerializedName("offers")
    private List<Offer> mOffers;

    @SerializedName("contentTagReferenceCodes")
    private List<String> mTags;

    /**
     * The lists start empty, but Gson may leave them null or set them to null when the payload
     * omits or nulls them, so getters cannot rely on this default.
     */
    protected LoyaltyCard() {
        mInstances = new ArrayList<>();
        mOffers = new ArrayList<>();
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, and with matching types.
     * Adding, removing or reordering a field on one side only will misread every field after it.
     */
    protected LoyaltyCard(Parcel in) {
        mId = in.readInt();
        mDailyStartTime = in.readInt();
        mDailyEndTime = in.readInt();
        mMaxInstances = in.readInt();
        mStartDate = ParcelableUtils.readString(in);
        mEndDate = ParcelableUtils.readString(in);
        mExtendedData = ParcelableUtils.readString(in);
        mTitle = ParcelableUtils.readString(in);
        mSubtitle = ParcelableUtils.readString(in);
        mDescription = ParcelableUtils.readString(in);
        mInstructions = ParcelableUtils.readString(in);
        mTermsAndConditions = ParcelableUtils.readString(in);
        mPointsRequired = in.readInt();
        mInitialPoints = in.readInt();
        mWeight = in.readInt();
        mCardImageName = ParcelableUtils.readString(in);
        mCardImageDescription = ParcelableUtils.readString(in);
        mAssetsPath = ParcelableUtils.readString(in);
        mInstancesAvailable = in.readInt();
        mMaxPointsPerDay = in.readDouble();
        mMaxPointsRequestsPerDay = in.readDouble();
        mCategoryId = in.readInt();
        mCategoryName = ParcelableUtils.readString(in);
        mIsActive = ParcelableUtils.readBoolean(in);
        // createIntArray reads back the array written by writeIntArray, including a null array.
        mInactiveReasons = in.createIntArray();
        // The instances, offers and tags lists go through ParcelableUtils on both sides, so each
        // read must match its write call.
        mInstances = ParcelableUtils.readParcelableList(in, LoyaltyCardInstance.class);
        mOffers = ParcelableUtils.readParcelableList(in, Offer.class);
        mTags = ParcelableUtils.readStringList(in);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format that the Parcel constructor reads back, so any change
        // has to be made in both places.
        dest.writeInt(mId);
        dest.writeInt(mDailyStartTime);
        dest.writeInt(mDailyEndTime);
        dest.writeInt(mMaxInstances);
        ParcelableUtils.write(dest, mStartDate);
        ParcelableUtils.write(dest, mEndDate);
        ParcelableUtils.write(dest, mExtendedData);
        ParcelableUtils.write(dest, mTitle);
        ParcelableUtils.write(dest, mSubtitle);
        ParcelableUtils.write(dest, mDescription);
        ParcelableUtils.write(dest, mInstructions);
        ParcelableUtils.write(dest, mTermsAndConditions);
        dest.writeInt(mPointsRequired);
        dest.writeInt(mInitialPoints);
        dest.writeInt(mWeight);
        ParcelableUtils.write(dest, mCardImageName);
        ParcelableUtils.write(dest, mCardImageDescription);
        ParcelableUtils.write(dest, mAssetsPath);
        dest.writeInt(mInstancesAvailable);
        dest.writeDouble(mMaxPointsPerDay);
        dest.writeDouble(mMaxPointsRequestsPerDay);
        dest.writeInt(mCategoryId);
        ParcelableUtils.write(dest, mCategoryName);
        ParcelableUtils.write(dest, mIsActive);
        dest.writeIntArray(mInactiveReasons);
        ParcelableUtils.writeParcelableList(dest, mInstances, flags);
        ParcelableUtils.writeParcelableList(dest, mOffers, flags);
        ParcelableUtils.writeStringList(dest, mTags);
    }

    /**
     * @return the loyalty card Id
     */
    public int getId() {
        return mId;
    }

    /**
     * NB Framework Use Only.
     * Sets the loyalty card Id.
     */
    public void setId(int id) {
        mId = id;
    }

    /**
     * @return the start time of this<p>
     * LoyaltyCard on a day-to-day basis. Note that this may be overriden by the<p>
     * parent's start and end times.
     */
    public int getDailyStartTime() {
        return mDailyStartTime;
    }

    /**
     * NB Framework Use Only.
     * <p>
     * Sets the start time of this<p>
     * LoyaltyCard on a day-to-day basis. Note that this may be overriden by the<p>
     * parent's start and end times.
     */
    public void setDailyStartTime(int dailyStartTime) {
        mDailyStartTime = dailyStartTime;
    }

    /**
     * @return the end time of this<p>
     * LoyaltyCard on a day-to-day basis.<p>
     * NB This field may be overriden by the parent's start and end times.<p>
     */
    public int getDailyEndTime() {
        return mDailyEndTime;
    }

    /**
     * NB Framework Use Only.
     * Sets the end time of this<p>
     * LoyaltyCard on a day-to-day basis.<p>
     * NB This field may be overriden by the parent's start and end times.<p>
     */
    public void setDailyEndTime(int dailyEndTime) {
        mDailyEndTime = dailyEndTime;
    }

    /**
     * @return (if defined) defines the maximum number of LoyaltyCards<p>
     * that a customer can subscribe to. The value of zero means there is<p>
     * no limit.
     */
    public int getMaxInstances() {
        return mMaxInstances;
    }

    /**
     * NB Framework Use Only.
     * Sets (if defined) the maximum number of LoyaltyCards<p>
     * that a customer can subscribe to. The value of<p>
     * zero means there is no limit.
     */
    public void setMaxInstances(int maxInstances) {
        mMaxInstances = maxInstances;
    }

    /**
     * @return the start date for this-
     * LoyaltyCard. Null if indefinite
     */
    public String getStartDate() {
        return mStartDate;
    }

    /**
     * NB Framework Use Only.
     * Sets the start date for this-
     * LoyaltyCard. Null if indefinite
     */
    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    /**
     * @return the end date for this-
     * LoyaltyCard. Null if indefinite
     */
    public String getEndDate() {
        return mEndDate;
    }

    /**
     * NB Framework Use Only.
     * Sets the date after which this-
     * LoyaltyCard is no longer active.
     * Null means indefinite
     */
    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    /**
     * @return any client-specific data associated with this-<p>
     * LoyaltyCard that is not explicitly defined as a field.<p>
     */
    public String getExtendedData() {
        return mExtendedData;
    }

    /**
     * NB Framework Use Only.
     * Sets any client-specific data associated with this-<p>
     * LoyaltyCard that is not explicitly defined as a field.<p>
     */
    public void setExtendedData(String extendedData) {
        mExtendedData = extendedData;
    }

    /**
     * @return the loyalty card title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * NB Framework Use Only.
     * Sets the loyalty card title
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * @return the loyalty card subtitle. Useful for displaying marketing text
     */
    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * NB Framework Use Only.
     * Sets the LoyaltyCard subtitle. Useful<p>
     * for displaying marketing text
     */
    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    /**
     * @return the loyalty card description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * NB Framework Use Only.
     * Sets the loyalty card description
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * @return the loyalty card instructions
     */
    public String getInstructions() {
        return mInstructions;
    }

    /**
     * NB Framework Use Only.
     * Sets the description of how a user would be expected to<p>
     * earn reward points
     */
    public void setInstructions(String instructions) {
        mInstructions = instructions;
    }

    /**
     * @return the loyalty card terms and conditions
     */
    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    /**
     * NB Framework Use Only.
     * Sets the terms and conditions of this-
     * LoyaltyCard
     */
    public void setTermsAndConditions(String termsAndConditions) {
        mTermsAndConditions = termsAndConditions;
    }

    /**
     * @return the total number of loyalty points
     * required to unlock the loyalty card.
     */
    public int getPointsRequired() {
        return mPointsRequired;
    }

    /**
     * NB Framework Use Only.
     * Sets total number of loyalty points
     * required to unlock the loyalty card.
     */
    public void setPointsRequired(int pointsRequired) {
        mPointsRequired = pointsRequired;
    }

    /**
     * @return the amount of initial points to give
     * to a customer upon adding this-
     * LoyaltyCard to their portfolio.<p>
     * If this property is zero, no initial points
     * are given to the customer.
     */
    public int getInitialPoints() {
        return mInitialPoints;
    }

    /**
     * Sets the amount of initial points to give
     * to a customer upon adding this-
     * LoyaltyCard to their portfolio.<p>
     * If this property is zero, no initial points
     * are given to the customer.
     */
    public void setInitialPoints(int initialPoints) {
        mInitialPoints = initialPoints;
    }

    /**
     * @return the index position of this-
     * LoyaltyCard in relation to other<p>
     * LoyaltyCards of the same type.<p>
     * The higher this value, the higher up<p>
     * it appears on the list when<p>
     * items of the same type are sorted.
     */
    public int getWeight() {
        return mWeight;
    }

    /**
     * Set the index position of this-
     * LoyaltyCard in relation to other<p>
     * LoyaltyCards of the same type.<p>
     * The higher this value, the higher up<p>
     * it appears on the list when<p>
     * items of the same type are sorted.
     */
    public void setWeight(int weight) {
        mWeight = weight;
    }

    /**
     * @return the name of the image that
     * represents this LoyaltyCard.
     */
    public String getCardImageName() {
        return mCardImageName;
    }

    /**
     * NB Framework Use Only.
     * Sets the name of the image that
     * represents this LoyaltyCard.
     */
    public void setCardImageName(String cardImageName) {
        mCardImageName = cardImageName;
    }

    /**
     * @return the image alternative text
     */
    public String getCardImageDescription() {
        return mCardImageDescription;
    }

    /**
     * NB Framework Use Only.
     * Set the image alternative text
     */
    public void setCardImageDescription(String cardImageDescription) {
        mCardImageDescription = cardImageDescription;
    }

    /**
     * @param width       the width of the image
     * @param height      the height of the image
     * @param imageFormat an ImageFormat option
     * @return the url to the card image in the specified format
     */
    public String getCardImageUrl(Integer width, Integer height, ImageFormat imageFormat) {
        // Builds the URL from the stored image name only. If the name is null, the result depends
        // on UrlUtils.
        return UrlUtils.createImageUrl(mCardImageName, width, height, imageFormat);
    }

    /**
     * NB Framework Use Only.
     * Sets the card image name from the given image url
     */
    public void setCardImageUrl(String cardImageUrl) {
        // Only the image name taken from the URL is kept, so getCardImageUrl rebuilds a URL rather
        // than returning this one.
        mCardImageName = UrlUtils.extractImageNameFromUrl(cardImageUrl);
    }

    /**
     * @return the folder, under the assets folder, where to find any images associated with<p>
     * the loyalty card that come with the installation of this app.
     */
    public String getAssetsPath() {
        return mAssetsPath;
    }

    /**
     * NB Framework Use Only.
     * Sets the folder, under the assets folder, where to find any images associated with<p>
     * the loyalty card that come with the installation of this app.
     */
    public void setAssetsPath(String assetsPath) {
        mAssetsPath = assetsPath;
    }

    /**
     * @return the total number of remaining instances of a LoyaltyCard<p>
     * that a customer can subscribe to.
     */
    public int getInstancesAvailable() {
        return mInstancesAvailable;
    }

    /**
     * NB Framework Use Only.
     * Sets the total number of remaining instances of a LoyaltyCard<p>
     * that a customer can subscribe to.
     */
    public void setInstancesAvailable(int instancesAvailable) {
        mInstancesAvailable = instancesAvailable;
    }

    /**
     * @return (if defined) the maximum number of points that can be<p>
     * assigned to this-LoyaltyCard per day.
     * The value zero means that no limit is imposed.<p>
     */
    public double getMaxPointsPerDay() {
        return mMaxPointsPerDay;
    }

    /**
     * NB Framework Use Only.
     * Sets the maximum number of points that can be<p>
     * assigned to this-LoyaltyCard per day.
     * Zero means that no limit is imposed.<p>
     */
    public void setMaxPointsPerDay(double maxPointsPerDay) {
        mMaxPointsPerDay = maxPointsPerDay;
    }

    /**
     * @return (if defined) the maximum number of points requests that<p>
     * can be made in relation to this LoyaltyCard per day.<p>
     * The value zero means that no limit is imposed.
     */
    public double getMaxPointsRequestsPerDay() {
        return mMaxPointsRequestsPerDay;
    }

    /**
     * NB Framework Use Only.
     * Sets the maximum number of points requests that<p>
     * can be made in relation to this LoyaltyCard per day.<p>
     * Zero means that no limit is imposed.
     */
    public void setMaxPointsRequestsPerDay(double maxPointsRequestsPerDay) {
        mMaxPointsRequestsPerDay = maxPointsRequestsPerDay;
    }

    /**
     * @return the Id of the category that this-
     * LoyaltyCard belongs to.
     */
    public int getCategoryId() {
        return mCategoryId;
    }

    /**
     * NB Framework Use Only.
     * Sets the Id of the category that this-
     * LoyaltyCard belongs to.
     */
    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    /**
     * @return the name of this-
     * LoyaltyCard's category.
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * NB Framework Use Only.
     * Sets the name of this-
     * LoyaltyCard's category.
     */
    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    /**
     * @return null if not enough information has been supplied
     * to calculate this property.
     * True if the user's detectable segments indicate that they have<p>
     * been positively projected onto this item.
     */
    public Boolean isActive() {
        return mIsActive;
    }

    /**
     * NB Framework Use Only.
     * Sets null if not enough information has been supplied
     * to calculate this property.
     * True if the user's detectable segments indicate that they have<p>
     * been positively projected onto this item.
     */
    public void setIsActive(Boolean isActive) {
        mIsActive = isActive;
    }

    /**
     * @return the corresponding inactive reason
     * codes if {@link #isActive()} returns false.
     * {@link LoyaltyCard.InactiveReason}
     */
    public int[] getInactiveReasons() {
        return mInactiveReasons;
    }

    /**
     * NB Framework Use Only.
     * Set the corresponding inactive reason
     * codes if {@link #isActive()} returns false.
     */
    public void setInactiveReasons(int[] reasonCodes) {
        mInactiveReasons = reasonCodes;
    }

    /**
     * @return the list of instances that belong to this-
     * LoyaltyCard, or an empty list if there are none.
     */
    public List<LoyaltyCardInstance> getInstances() {
        // A null list comes back as a new empty list each time, so adding to that result does not
        // change this card. A non-null list is returned as the live field.
        return mInstances == null
                ? new ArrayList<LoyaltyCardInstance>()
                : mInstances;
    }

    /**
     * NB Framework Use Only.
     * Sets the list of instances that belong to this-
     * LoyaltyCard.
     */
    public void setInstances(List<LoyaltyCardInstance> instances) {
        mInstances = instances;
    }

    /**
     * @return the list of offers for this-
     * LoyaltyCard.
     */
    public List<Offer> getOffers() {
        // Unlike getInstances, this and getTags can return null when the field was set to null.
        return mOffers;
    }

    /**
     * NB Framework Use Only.
     * Sets the list of offers for this-
     * LoyaltyCard.
     */
    public void setOffers(List<Offer> offers) {
        mOffers = offers;
    }

    /**
     * @return a list of tag names that have been applied to this-
     * LoyaltyCard.
     */
    public List<String> getTags() {
        return mTags;
    }

    /**
     * NB Framework Use Only.
     * Sets a list of tag names that have been applied to this-
     * LoyaltyCard.
     */
    public void setTags(List<String> tags) {
        mTags = tags;
    }

    /**
     * Required by Parcelable; the framework finds it by the name CREATOR.
     */
    public static final Creator<LoyaltyCard> CREATOR = new Creator<LoyaltyCard>() {
        @Override
        public LoyaltyCard createFromParcel(Parcel in) {
            return new LoyaltyCard(in);
        }

        @Override
        public LoyaltyCard[] newArray(int size) {
            return new LoyaltyCard[size];
        }
    };

    /**
     * The reasons {@link #getInactiveReasons()} might<p>
     * contain when this LoyaltyCard is inactive.
     */
    public static final class InactiveReason {

        private InactiveReason() {
        }

        /**
         * The only reason code listed here. Codes from the server are kept as plain ints, so other
         * values may appear in getInactiveReasons.
         */
        public static final int SEGMENT_TARGETING_NOT_MATCH = 1;
    }
}
