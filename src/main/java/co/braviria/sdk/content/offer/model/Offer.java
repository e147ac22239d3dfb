/*
 * Models a single offer as the offer API returns it and as Android components pass it between one
 * another. Gson fills the members from JSON through their @SerializedName keys, and the nested
 * Field enum gives those same keys as strings. Parcel support writes the superclass state first
 * and then this class's members in a fixed order, and the Parcel constructor reads them back in
 * that same order. The accessors are plain reads and writes of the members, except that the
 * alternative image is stored as a name and turned into a URL only when asked for.
 */
package co.braviria.sdk.content.offer.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.BaseContent;
import co.braviria.sdk.network.UrlUtils;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * An _Offer_ object, which represents a promotion in mobile form.
 */
public class Offer extends BaseContent implements Parcelable {

    /**
     * Possible fields that you may wish to request on the offer.
     */
    public enum Field {
        /**
         * The `id` field.
         */
        ID("id"),

        /**
         * The `title` field.
         */
        TITLE("title"),

        /**
         * The `description` field.
         */
        DESCRIPTION("description"),

        /**
         * The `startDate` field.
         */
        START_DATE("startDate"),

        /**
         * The `endDate` field.
         */
        END_DATE("endDate"),

        /**
         * The `merchantId` field.
         */
        MERCHANT_ID("merchantId"),

        /**
         * The `image` field.
         */
        IMAGE("image"),

        /**
         * The `imageDescription` field.
         */
        IMAGE_DESCRIPTION("imageDescription"),

        /**
         * The `imageAlt` field.
         */
        ALTERNATIVE_IMAGE("imageAlt"),

        /**
         * The `imageAltDescription` field.
         */
        ALTERNATIVE_IMAGE_DESCRIPTION("imageAltDescription"),

        /**
         * The `isMerchantFavourite` field.
         */
        IS_FAVOURITE("isMerchantFavourite"),

        /**
         * The `lastUpdatedAt` field.
         */
        LAST_UPDATE_DATE("lastUpdatedAt"),

        /**
         * The `codeType` field.
         */
        REDEMPTION_TYPE("codeType"),

        /**
         * The `redemptionCount` field.
         */
        REDEMPTION_COUNT("redemptionCount"),

        /**
         * The `lastRedeemedAt` field.
         */
        LAST_REDEMPTION_DATE("lastRedeemedAt"),

        /**
         * The `codeExpiryInMinutes` field.
         */
        REDEMPTION_CODE_VALID_TIME("codeExpiryInMinutes"),

        /**
         * The `burntCount` field.
         */
        BURNT_COUNT("burntCount"),

        /**
         * The `lastBurntAt` field.
         */
        LAST_BURN_DATE("lastBurntAt"),

        /**
         * The `categoryId` field.
         */
        CATEGORY_ID("categoryId"),

        /**
         * The `categoryName` field.
         */
        CATEGORY_NAME("categoryName"),

        /**
         * The `sortOrder` field.
         */
        POSITION_IN_LIST("sortOrder"),

        /**
         * The `isPremiumPlacement` field.
         */
        IS_PREMIUM_PLACEMENT("isPremiumPlacement"),

        /**
         * The `paymentType` field.
         */
        PAYMENT_TYPE("paymentType"),

        /**
         * The `paymentAmount` field.
         */
        PAYMENT_AMOUNT("paymentAmount"),

        /**
         * The `paymentTaxRate` field.
         */
        PAYMENT_TAX_RATE("paymentTaxRate"),

        /**
         * The `extendedData` field.
         */
        EXTENDED_DATA("extendedData"),

        /**
         * The `weighting` field.
         */
        WEIGHT("weighting"),

        /**
         * The `dailyStartTime` field.
         */
        DAILY_START_TIME("dailyStartTime"),

        /**
         * The `dailyEndTime` field.
         */
        DAILY_END_TIME("dailyEndTime"),

        /**
         * The `daysOfWeek` field.
         */
        DAYS_OF_WEEK_AVAILABLE("daysOfWeek"),

        /**
         * The `isGiftable` field.
         */
        IS_GIFTABLE("isGiftable"),

        /**
         * The `isAGift` field.
         */
        IS_GIFT("isAGift"),

        /**
         * The `giftedBy` field.
         */
        GIFT_SENDER("giftedBy"),

        /**
         * The `giftedCopy` field.
         */
        GIFTED_COPY("giftedCopy"),

        /**
         * The `giftId` field.
         */
        GIFTED_ID("giftId"),

        /**
         * The `giftBatchId` field.
         */
        GIFT_BATCH_ID("giftBatchId"),

        /**
         * The `giftedOnDate` field.
         */
        GIFTED_DATE("giftedOnDate"),

        /**
         * The `offerInstanceUniqueId` field.
         */
        INSTANCE_ID("offerInstanceUniqueId"),

        /**
         * The `isActive` field.
         */
        IS_ACTIVE("isActive"),

        /**
         * The `termsAndConditions` field.
         */
        TERMS_AND_CONDITIONS("termsAndConditions"),

        /**
         * The `isReward` field.
         */
        IS_REWARD("isReward"),

        /**
         * The `distanceToClosestVenue` field.
         */
        DISTANCE_TO_CLOSEST_VENUE("distanceToClosestVenue"),

        /**
         * The `closestVenue` field.
         */
        CLOSEST_VENUE("closestVenue"),

        /**
         * The `isAvailableAllStores` field.
         */
        IS_AVAILABLE_IN_ALL_VENUES("isAvailableAllStores"),

        /**
         * The `venueIds` field.
         */
        VENUES_IDS("venueIds"),

        /**
         * The `venueExternalIds` field.
         */
        VENUES_EXTERNAL_IDS("venueExternalIds"),

        /**
         * The `contentTagReferenceCodes` field.
         */
        TAGS("contentTagReferenceCodes"),

        /**
         * The `contentUrl` field.
         */
        CONTENT_URL("contentUrl"),

        /**
         * The `isRespawningOffer` field.
         */
        IS_REPEATABLE("isRespawningOffer"),

        /**
         * The `respawnsInDays` field.
         */
        REPEAT_DAYS_NUM("respawnsInDays"),

        /**
         * The `respawnLimit` field.
         */
        REPEAT_LIMIT("respawnLimit"),

        /**
         * The `isRespawningOffer` field.
         */
        @Deprecated
        IS_RESPAWNING("isRespawningOffer"),

        /**
         * The `respawnsInDays` field.
         */
        @Deprecated
        RESPAWN_DAYS_NUM("respawnsInDays"),

        /**
         * The `respawnLimit` field.
         */
        @Deprecated
        RESPAWN_LIMIT("respawnLimit");

        /**
         * The JSON key this constant stands for, such as startDate for START_DATE; toString
         * returns it, so code that turns a constant into a string gets the wire key rather than
         * the Java name.
         */
        private final String mSerializedName;

        /**
         * Deprecated constants reuse the keys of their replacements: IS_RESPAWNING and
         * IS_REPEATABLE both carry isRespawningOffer, so turning either into a string gives the
         * same key, and a list holding both repeats it.
         */
        Field(String serializedName) {
            mSerializedName = serializedName;
        }

        /**
         * Overridden so that a constant's string form is its serialized key; name() still returns
         * the Java constant name, such as LAST_UPDATE_DATE instead of lastUpdatedAt.
         */
        @Override
        public String toString() {
            return mSerializedName;
        }
    }

    @SerializedName("offerInstanceUniqueId") private String mInstanceId;
    @SerializedName("imageAlt") private String mAltImageName;
    @SerializedName("imageAltDescription") private String mAltImageDescription;
    /**
     * Primitive members like this one stay false or 0 when the JSON omits their key, so a missing
     * value cannot be told apart from a real false or zero.
     */
    @SerializedName("isMerchantFavourite") private boolean mFavourite;
    @SerializedName("lastUpdatedAt") private Date mLastUpdateDate;
    @SerializedName("categoryId") private int mCategoryId;
    @SerializedName("categoryName") private String mCategoryName;
    @SerializedName("sortOrder") private int mPosition;
    @SerializedName("isPremiumPlacement") private boolean mPremiumPlacement;
    /**
     * Stays null when the response has no paymentType key, unlike the two double amounts after it,
     * which default to 0.0.
     */
    @SerializedName("paymentType") private PaymentType mPaymentType;
    @SerializedName("paymentAmount") private double mPaymentAmount;
    @SerializedName("paymentTaxRate") private double mPaymentTaxRate;
    @SerializedName("codeType") private RedemptionType mRedemptionType;
    @SerializedName("redemptionCount") private int mRedemptionCount;
    @SerializedName("lastRedeemedAt") private Date mLastRedemptionDate;
    /**
     * Boxed, unlike the int counts around it, so a missing key leaves null here instead of 0.
     */
    @SerializedName("codeExpiryInMinutes") private Integer mRedemptionCodeValidTime;
    @SerializedName("burntCount") private int mBurntCount;
    @SerializedName("lastBurntAt") private Date mLastBurnDate;
    /**
     * Boxed so that an absent weighting stays null; the overridden getWeight and setWeight below
     * read and write this member.
     */
    @SerializedName("weighting") private Integer mWeight;
    @SerializedName("isGiftable") private boolean mGiftable;
    @SerializedName("isAGift") private boolean mGift;
    @SerializedName("giftedBy") private String mGiftSender;
    @SerializedName("giftedCopy") private String mGiftMessage;
    @SerializedName("giftId") private String mGiftId;
    @SerializedName("giftBatchId") private String mGiftBatchId;
    @SerializedName("giftedOnDate") private Date mGiftedDate;
    @SerializedName("termsAndConditions") private String mTermsAndConditions;
    /**
     * Boolean rather than boolean, so isReward() returns null when the key is absent, and callers
     * must check for null before unboxing it.
     */
    @SerializedName("isReward") private Boolean mReward;
    /**
     * Shared by the deprecated respawn accessors and the repeat accessors; both pairs read and
     * write this one member, as they also do for the two members that follow.
     */
    @SerializedName("isRespawningOffer") private Boolean mIsRepeatable;
    @SerializedName("respawnsInDays") private Integer mRepeatDaysNumber;
    @SerializedName("respawnLimit") private Integer mRepeatLimit;
    /**
     * Both lists stay null when their key is absent; the getters hand out these same list objects
     * and do not copy them.
     */
    @SerializedName("venueIds") private List<Integer> mVenueIds;
    @SerializedName("venueExternalIds") private List<String> mVenueExternalIds;

    /**
     * The no-argument constructor used by Gson and by subclasses; every member keeps its default
     * value until parsing or a setter fills it.
     */
    protected Offer() {}

    /**
     * Android needs this public static CREATOR to rebuild Offer objects from a Parcel; here it
     * does nothing more than call the Parcel constructor.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        // Returns a typed array of the requested size with every slot null, as the Parcelable
        // contract expects.
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    /**
     * Reads must mirror writeToParcel exactly: the superclass state first, then all 33 members in
     * the same order, each with the read that matches its write. A Parcel has no keys, so one
     * skipped or swapped read shifts every value after it.
     */
    protected Offer(Parcel in) {
        // Consumes the base class's part of the parcel first, because writeToParcel calls super
        // before it writes this class's members.
        super(in);

        mInstanceId = ParcelableUtils.readString(in);
        mAltImageName = ParcelableUtils.readString(in);
        mAltImageDescription = ParcelableUtils.readString(in);
        // Some members go through ParcelableUtils helpers and others use the raw Parcel methods;
        // each read here must use the counterpart of the call that wrote that member.
        mFavourite = ParcelableUtils.readBoolean(in);
        mLastUpdateDate = ParcelableUtils.readDate(in);
        mCategoryId = in.readInt();
        mCategoryName = ParcelableUtils.readString(in);
        mPosition = in.readInt();
        mPremiumPlacement = ParcelableUtils.readBoolean(in);
        // The class argument tells readEnum which enum type to produce, and it must match the type
        // written at the same position, here mPaymentType.
        mPaymentType = ParcelableUtils.readEnum(in, PaymentType.class);
        mPaymentAmount = in.readDouble();
        mPaymentTaxRate = in.readDouble();
        mRedemptionType = ParcelableUtils.readEnum(in, RedemptionType.class);
        mRedemptionCount = in.readInt();
        mLastRedemptionDate = ParcelableUtils.readDate(in);
        // An Integer member, so this must stay paired with ParcelableUtils.write of the boxed
        // value, not with writeInt.
        mRedemptionCodeValidTime = ParcelableUtils.readInteger(in);
        mBurntCount = in.readInt();
        mLastBurnDate = ParcelableUtils.readDate(in);
        mWeight = ParcelableUtils.readInteger(in);
        mGiftable = ParcelableUtils.readBoolean(in);
        mGift = ParcelableUtils.readBoolean(in);
        mGiftSender = ParcelableUtils.readString(in);
        mGiftMessage = ParcelableUtils.readString(in);
        mGiftId = ParcelableUtils.readString(in);
        mGiftBatchId = ParcelableUtils.readString(in);
        mGiftedDate = ParcelableUtils.readDate(in);
        mTermsAndConditions = ParcelableUtils.readString(in);
        // mReward and mIsRepeatable are Boolean members read with the same readBoolean helper that
        // the primitive flags above use.
        mReward = ParcelableUtils.readBoolean(in);
        mIsRepeatable = ParcelableUtils.readBoolean(in);
        mRepeatDaysNumber = ParcelableUtils.readInteger(in);
        mRepeatLimit = ParcelableUtils.readInteger(in);
        // The two lists are read last; a new member needs matching read and write calls at the
        // same position in both methods.
        mVenueIds = ParcelableUtils.readIntegerList(in);
        mVenueExternalIds = ParcelableUtils.readStringList(in);
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base class state and then each member in the order the Parcel constructor reads
     * them; flags goes only to the superclass.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so that super(in) in the Parcel constructor reads the base class part
        // before these members.
        super.writeToParcel(dest, flags);

        ParcelableUtils.write(dest, mInstanceId);
        ParcelableUtils.write(dest, mAltImageName);
        ParcelableUtils.write(dest, mAltImageDescription);
        ParcelableUtils.write(dest, mFavourite);
        ParcelableUtils.write(dest, mLastUpdateDate);
        // Primitive ints and doubles use writeInt and writeDouble directly, which match the
        // in.readInt and in.readDouble calls in the constructor.
        dest.writeInt(mCategoryId);
        ParcelableUtils.write(dest, mCategoryName);
        dest.writeInt(mPosition);
        ParcelableUtils.write(dest, mPremiumPlacement);
        ParcelableUtils.write(dest, mPaymentType);
        dest.writeDouble(mPaymentAmount);
        dest.writeDouble(mPaymentTaxRate);
        ParcelableUtils.write(dest, mRedemptionType);
        dest.writeInt(mRedemptionCount);
        ParcelableUtils.write(dest, mLastRedemptionDate);
        // Boxed Integer members go through the helper write, which readInteger on the reading side
        // undoes.
        ParcelableUtils.write(dest, mRedemptionCodeValidTime);
        dest.writeInt(mBurntCount);
        ParcelableUtils.write(dest, mLastBurnDate);
        ParcelableUtils.write(dest, mWeight);
        ParcelableUtils.write(dest, mGiftable);
        ParcelableUtils.write(dest, mGift);
        ParcelableUtils.write(dest, mGiftSender);
        ParcelableUtils.write(dest, mGiftMessage);
        ParcelableUtils.write(dest, mGiftId);
        ParcelableUtils.write(dest, mGiftBatchId);
        ParcelableUtils.write(dest, mGiftedDate);
        ParcelableUtils.write(dest, mTermsAndConditions);
        ParcelableUtils.write(dest, mReward);
        ParcelableUtils.write(dest, mIsRepeatable);
        ParcelableUtils.write(dest, mRepeatDaysNumber);
        ParcelableUtils.write(dest, mRepeatLimit);
        // Lists use the typed list writers, which match readIntegerList and readStringList in the
        // constructor.
        ParcelableUtils.writeIntegerList(dest, mVenueIds);
        ParcelableUtils.writeStringList(dest, mVenueExternalIds);
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void setInstanceId(String instanceId) {
        mInstanceId = instanceId;
    }

    public String getAlternativeImageName() {
        return mAltImageName;
    }

    public void setAlternativeImageName(String imageAltName) {
        mAltImageName = imageAltName;
    }

    public String getAlternativeImageDescription() {
        return mAltImageDescription;
    }

    public void setAlternativeImageDescription(String imageAltDescription) {
        mAltImageDescription = imageAltDescription;
    }

    /**
     * Builds a URL on each call from the stored name and the requested size and format, all passed
     * to UrlUtils.createImageUrl, so several sizes can be asked for without storing each URL.
     */
    public String getAlternativeImageUrl(Integer width, Integer height, ImageFormat imageFormat) {
        return UrlUtils.createImageUrl(mAltImageName, width, height, imageFormat);
    }

    /**
     * Stores only the name that UrlUtils extracts from the URL, so getAlternativeImageUrl later
     * rebuilds a URL from that name instead of returning this string.
     */
    public void setAlternativeImageUrl(String imageAltUrl) {
        mAltImageName = UrlUtils.extractImageNameFromUrl(imageAltUrl);
    }

    public boolean isFavourite() {
        return mFavourite;
    }

    public void setFavourite(boolean favourite) {
        mFavourite = favourite;
    }

    public Date getLastUpdateDate() {
        return mLastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        mLastUpdateDate = lastUpdateDate;
    }

    /**
     * Returns 0 when the response had no categoryId, because the member is a primitive int.
     */
    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public boolean isPremiumPlacement() {
        return mPremiumPlacement;
    }

    public void setPremiumPlacement(boolean isPremiumPlacement) {
        mPremiumPlacement = isPremiumPlacement;
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        mPaymentType = paymentType;
    }

    /**
     * Returns 0.0 when the key was absent, which cannot be told apart from a real zero amount.
     */
    public double getPaymentAmount() {
        return mPaymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        mPaymentAmount = paymentAmount;
    }

    public double getPaymentTaxRate() {
        return mPaymentTaxRate;
    }

    public void setPaymentTaxRate(double paymentTaxRate) {
        mPaymentTaxRate = paymentTaxRate;
    }

    public RedemptionType getRedemptionType() {
        return mRedemptionType;
    }

    public void setRedemptionType(RedemptionType redemptionType) {
        mRedemptionType = redemptionType;
    }

    public int getRedemptionCount() {
        return mRedemptionCount;
    }

    public void setRedemptionCount(int redemptionCount) {
        mRedemptionCount = redemptionCount;
    }

    public Date getLastRedemptionDate() {
        return mLastRedemptionDate;
    }

    public void setLastRedemptionDate(Date lastRedemptionDate) {
        mLastRedemptionDate = lastRedemptionDate;
    }

    /**
     * May return null, unlike getRedemptionCount, because the member is boxed.
     */
    public Integer getRedemptionCodeValidTime() {
        return mRedemptionCodeValidTime;
    }

    public void setRedemptionCodeValidTime(Integer redemptionCodeValidTime) {
        mRedemptionCodeValidTime = redemptionCodeValidTime;
    }

    public int getBurntCount() {
        return mBurntCount;
    }

    public void setBurntCount(int burntCount) {
        mBurntCount = burntCount;
    }

    public Date getLastBurnDate() {
        return mLastBurnDate;
    }

    public void setLastBurnDate(Date lastBurnDate) {
        mLastBurnDate = lastBurnDate;
    }

    /**
     * Overrides the base class accessor, so code working through BaseContent reads this class's
     * weighting member.
     */
    @Override
    public Integer getWeight() {
        return mWeight;
    }

    /**
     * Overrides the base class setter, so a value set through BaseContent is written into the
     * parcel here and read back by getWeight.
     */
    @Override
    public void setWeight(Integer weight) {
        mWeight = weight;
    }

    public boolean isGiftable() {
        return mGiftable;
    }

    public void setGiftable(boolean isGiftable) {
        mGiftable = isGiftable;
    }

    public boolean isGift() {
        return mGift;
    }

    public void setGift(boolean isGift) {
        mGift = isGift;
    }

    public String getGiftSender() {
        return mGiftSender;
    }

    public void setGiftSender(String giftSender) {
        mGiftSender = giftSender;
    }

    public String getGiftMessage() {
        return mGiftMessage;
    }

    public void setGiftMessage(String giftMessage) {
        mGiftMessage = giftMessage;
    }

    public String getGiftId() {
        return mGiftId;
    }

    public void setGiftId(String giftId) {
        mGiftId = giftId;
    }

    public String getGiftBatchId() {
        return mGiftBatchId;
    }

    public void setGiftBatchId(String giftBatchId) {
        mGiftBatchId = giftBatchId;
    }

    public Date getGiftedDate() {
        return mGiftedDate;
    }

    public void setGiftedDate(Date giftedDate) {
        mGiftedDate = giftedDate;
    }

    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        mTermsAndConditions = termsAndConditions;
    }

    /**
     * Returns the boxed value as stored, which is null when the response had no isReward key.
     */
    public Boolean isReward() {
        return mReward;
    }

    public void setReward(Boolean isReward) {
        mReward = isReward;
    }

    /**
     * @deprecated Use {@link #isRepeatable()} instead.
     */
    @Deprecated
    public Boolean isRespawning() {
        // Reads the same member as isRepeatable(), so the two always return the same value.
        return mIsRepeatable;
    }

    /**
     * @deprecated Use {@link #setRepeatable(Boolean)} instead.
     */
    @Deprecated
    public void setRespawning(Boolean isRespawning) {
        // Writes the member that setRepeatable also writes, so whichever of the two is called last
        // decides the value.
        mIsRepeatable = isRespawning;
    }

    public Boolean isRepeatable() {
        return mIsRepeatable;
    }

    public void setRepeatable(Boolean isRepeatable) {
        mIsRepeatable = isRepeatable;
    }

    /**
     * @deprecated Use {@link #getRepeatDaysNumber()} instead.
     */
    @Deprecated
    public Integer getRespawnDaysNumber() {
        // Reads the same member as getRepeatDaysNumber(), so the two always agree.
        return mRepeatDaysNumber;
    }

    /**
     * @deprecated Use {@link #setRepeatDaysNumber(Integer)} instead.
     */
    @Deprecated
    public void setRespawnDaysNumber(Integer respawnDaysNumber) {
        // Writes the member shared with setRepeatDaysNumber, so whichever is called last decides
        // the value.
        mRepeatDaysNumber = respawnDaysNumber;
    }

    public Integer getRepeatDaysNumber() {
        return mRepeatDaysNumber;
    }

    public void setRepeatDaysNumber(Integer repeatDaysNumber) {
        mRepeatDaysNumber = repeatDaysNumber;
    }

    /**
     * @deprecated Use {@link #getRepeatLimit()} instead.
     */
    @Deprecated
    public Integer getRespawnLimit() {
        // Reads the same member as getRepeatLimit(), so the two always agree.
        return mRepeatLimit;
    }

    /**
     * @deprecated Use {@link #setRepeatLimit(Integer)} instead.
     */
    @Deprecated
    public void setRespawnLimit(Integer respawnLimit) {
        // Writes the member shared with setRepeatLimit, so whichever is called last decides the
        // value.
        mRepeatLimit = respawnLimit;
    }

    public Integer getRepeatLimit() {
        return mRepeatLimit;
    }

    public void setRepeatLimit(Integer repeatLimit) {
        mRepeatLimit = repeatLimit;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this Offer; null until
     * set or parsed.
     */
    public List<Integer> getVenueIds() {
        return mVenueIds;
    }

    public void setVenueIds(List<Integer> venueIds) {
        // Keeps the caller's list reference as it is; later changes to that list show up in this
        // Offer and in its parcel.
        this.mVenueIds = venueIds;
    }

    public List<String> getVenueExternalIds() {
        return mVenueExternalIds;
    }

    public void setVenueExternalIds(List<String> venueExternalIds) {
        // Keeps the caller's list reference without copying, the same as setVenueIds does.
        this.mVenueExternalIds = venueExternalIds;
    }
}
