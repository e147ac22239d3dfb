package co.braviria.sdk.content;

import android.os.Parcel;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.network.UrlUtils;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Represents a generic type of content that is available in a specified date range, daily period and
 * for a specific venue.
 * <p>
 * The content consists of an {@link #setTitle(String) title}, {@link #setDescription(String) description} and an {@link
 * #setImageName(String) image}, it can also be assigned to one or more {@link #setTags(List) tags} and be specifically
 * available for one {@link #setClosestVenue(Venue) venue} .
 */

public abstract class BaseContent {

	/**
	 * The id for this content.
	 */
    @SerializedName("id")
    private int mId;

	/**
	 * The title for this content.
	 */
	@SerializedName("title")
    private String mTitle;

	/**
	 * The description for this content.
	 */
	@SerializedName("description")
    private String mDescription;

	/**
	 * The id of the merchant this content is associated to.
	 */
	@SerializedName("merchantId")
    private int mMerchantId;

	/**
	 * The url that this content will open.
	 */
	@SerializedName("contentUrl")
    private String mContentUrl;

	/**
	 * The starting date for this content.
	 * <p>
	 * This is used in conjunction with the {@link #getEndDate() end date} to determine the range where this content can
	 * be used.
	 */
	@SerializedName("startDate")
	private Date mStartDate;

	/**
	 * The ending date for this content.
	 * <p>
	 * This is used in conjunction with the {@link #getStartDate() start date} to determine the range where this content
	 * can be used.
	 */
	@SerializedName("endDate")
    private Date mEndDate;

	/**
	 * The starting time per day in which this content is available.
	 *
	 * <p> This is used in conjunction with the {@link #getDailyEndTime} method to determine the range of hours and minutes
	 * where this content can be used.
	 */
	@SerializedName("dailyStartTime")
	private Integer mDailyStartTime;

	/**
	 * The ending time per day in which this content is available.
	 * <p>This is used in conjunction with the {@link #getDailyStartTime} to determine the range of hours and minutes
	 * where this content can be used.
	 */
	@SerializedName("dailyEndTime")
	private Integer mDailyEndTime;

	/**
	 * The days of the week in which this content is available.
	 */
	@SerializedName("daysOfWeek")
	private List<Integer> mDaysOfWeekAvailable;

	/**
	 * The name of the image to display to the user.
	 */
	@SerializedName("image")
    private String mImageName;

	/**
	 * A description of the image to display in the UI.
	 */
	@SerializedName("imageDescription")
	private String mImageDescription;

    /**
     * A list of the tags this content is described with.
     */
    @SerializedName("contentTagReferenceCodes")
    private List<String> mTags;

	/**
	 * Whether this content is active.
	 */
	@SerializedName("isActive")
	private Boolean mActive;

    /**
     * This tells if this content is available from every {@link Venue} for its merchant.
     */
	@SerializedName("isAvailableAllStores")
    private Boolean mAvailableInAllVenues;

	/**
	 * Contains the venue definition of the closest {@link Venue} for this content.
	 */
    @SerializedName(value="closestVenue")
    private Venue mClosestVenue;

	/**
	 * The distance to the closest {@link Venue}.
	 * <p>
	 * This should not be confused with {@link #setWeight(Integer) Weight}.
	 */
	@SerializedName(value="distanceToClosestVenue")
	private Float mDistanceToClosestVenue;

	/**
	 * Extra data for this content. This is a text field and could be null.
	 */
	@SerializedName("extendedData")
	private String mExtendedData;

	protected BaseContent() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field in one method without the other misaligns every later read. Subclasses must call
	 * this before reading their own fields.
	 */
	protected BaseContent(Parcel source) {
		// The id and merchant id are primitive ints and are read raw; the nullable fields go
		// through ParcelableUtils helpers.
		mId  = source.readInt();
		mTitle  = ParcelableUtils.readString(source);
		mDescription  = ParcelableUtils.readString(source);
		mMerchantId  = source.readInt();
		mContentUrl  = ParcelableUtils.readString(source);
		mStartDate = ParcelableUtils.readDate(source);
		mEndDate  = ParcelableUtils.readDate(source);
		mDailyStartTime = ParcelableUtils.readInteger(source);
		mDailyEndTime = ParcelableUtils.readInteger(source);
		mDaysOfWeekAvailable = ParcelableUtils.readIntegerList(source);
		mImageName  = ParcelableUtils.readString(source);
		mImageDescription  = ParcelableUtils.readString(source);
		mTags = ParcelableUtils.readStringList(source);
		mActive  = ParcelableUtils.readBoolean(source);
		mAvailableInAllVenues  = ParcelableUtils.readBoolean(source);
		// The closest venue is nested as a Parcelable and read back as a Venue.
		mClosestVenue  = ParcelableUtils.readParcelable(source, Venue.class);
		mDistanceToClosestVenue = ParcelableUtils.readFloat(source);
		mExtendedData  = ParcelableUtils.readString(source);
	}

	/**
	 * Write order is the contract the Parcel constructor depends on. Subclasses append their own
	 * fields after calling this.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mId);
		ParcelableUtils.write(dest, mTitle);
		ParcelableUtils.write(dest, mDescription);
		dest.writeInt(mMerchantId);
		ParcelableUtils.write(dest, mContentUrl);
		ParcelableUtils.write(dest, mStartDate);
        ParcelableUtils.write(dest, mEndDate);
        ParcelableUtils.write(dest, mDailyStartTime);
        ParcelableUtils.write(dest, mDailyEndTime);
        ParcelableUtils.writeIntegerList(dest, mDaysOfWeekAvailable);
		ParcelableUtils.write(dest, mImageName);
		ParcelableUtils.write(dest, mImageDescription);
        ParcelableUtils.writeStringList(dest, mTags);
		ParcelableUtils.write(dest, mActive);
        ParcelableUtils.write(dest, mAvailableInAllVenues);
        // flags is passed on so the nested venue is written with the same parcel flags.
        ParcelableUtils.write(dest, mClosestVenue, flags);
		ParcelableUtils.write(dest, mDistanceToClosestVenue);
		ParcelableUtils.write(dest, mExtendedData);
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public int getMerchantId() {
		return mMerchantId;
	}

	public void setMerchantId(int merchantId) {
		mMerchantId = merchantId;
	}

	public String getContentUrl() {
		return mContentUrl;
	}

	public void setContentUrl(String contentUrl) {
		mContentUrl = contentUrl;
	}

	public Date getStartDate() {
		return mStartDate;
	}

	public void setStartDate(Date startDate) {
		mStartDate = startDate;
	}

	public Date getEndDate() {
		return mEndDate;
	}

	public void setEndDate(Date endDate) {
		mEndDate = endDate;
	}

	public Integer getDailyStartTime() {
		return mDailyStartTime;
	}

	public void setDailyStartTime(Integer dailyStartTime) {
		mDailyStartTime = dailyStartTime;
	}

	public Integer getDailyEndTime() {
		return mDailyEndTime;
	}

	public void setDailyEndTime(Integer dailyEndTime) {
		mDailyEndTime = dailyEndTime;
	}

	public List<Integer> getDaysOfWeekAvailable() {
		return mDaysOfWeekAvailable;
	}

	public void setDaysOfWeekAvailable(List<Integer> daysOfWeekAvailable) {
		mDaysOfWeekAvailable = daysOfWeekAvailable;
	}

	public String getImageName() {
		return mImageName;
	}

	public void setImageName(String imageName) {
		mImageName = imageName;
	}

	public String getImageDescription() {
		return mImageDescription;
	}

	public void setImageDescription(String imageDescription) {
		mImageDescription = imageDescription;
	}

    /**
     * Builds the URL from the stored image name on each call; width, height and format are passed
     * straight to UrlUtils.
     */
    public String getImageUrl(Integer width, Integer height, ImageFormat imageFormat) {
        return UrlUtils.createImageUrl(mImageName, width, height, imageFormat);
    }

    /**
     * Only the image name taken from the URL is kept, so getImageUrl rebuilds a URL from that name
     * instead of returning this string.
     */
    public void setImageUrl(String imageUrl) {
        mImageName = UrlUtils.extractImageNameFromUrl(imageUrl);
    }

	public List<String> getTags() {
		return mTags;
	}

	public void setTags(List<String> tags) {
		mTags = tags;
	}

	/**
	 * Returns the boxed value, which is null when the server omitted isActive; unboxing it
	 * directly can throw.
	 */
	public Boolean isActive() {
		return mActive;
	}

	public void setActive(Boolean isActive) {
		mActive = isActive;
	}

    /**
     * Boxed as well and null when isAvailableAllStores was absent from the response.
     */
    public Boolean isAvailableInAllVenues() {
        return mAvailableInAllVenues;
    }

    public void setAvailableInAllVenues(Boolean availableInAllVenues) {
        mAvailableInAllVenues = availableInAllVenues;
    }

    public Venue getClosestVenue() {
        return mClosestVenue;
    }

    public void setClosestVenue(Venue closestVenue) {
        mClosestVenue = closestVenue;
    }

	public Float getDistanceToClosestVenue() {
		return mDistanceToClosestVenue;
	}

	public void setDistanceToClosestVenue(Float distanceToClosestVenue) {
		mDistanceToClosestVenue = distanceToClosestVenue;
	}

	public String getExtendedData() {
		return mExtendedData;
	}

	public void setExtendedData(String extendedData) {
		mExtendedData = extendedData;
	}

    @Override
	public String toString() {
		// Only id, title and description are printed, each followed by a newline.
		return String.format("id : %s \ntitle : %s \ndescription : %s \n", mId, mTitle, mDescription);
	}

	/**
	 * Weight is separate from the distance to the closest venue, and each subclass decides how it
	 * is stored and parcelled.
	 */
	public abstract Integer getWeight();

	public abstract void setWeight(Integer weight);
}
