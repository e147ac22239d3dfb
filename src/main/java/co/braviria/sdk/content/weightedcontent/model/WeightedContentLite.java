package co.braviria.sdk.content.weightedcontent.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.network.UrlUtils;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Short summary of a weighted content item, carrying an id, a title, a type, an image name and
 * extended data instead of the full offer, venue or advertisement.
 */
public class WeightedContentLite implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("type")
    private WeightedContent.Type mType;

    /**
     * Stores only the image name or path, not a full URL; getImageUrl builds the URL and
     * setImageUrl reduces a URL back to a name.
     */
    @SerializedName("image")
    private String mImageName;

    @SerializedName("extendedData")
    private String mExtendedData;

    //region Constructors

    /**
     * Used by GSON.
     */
    protected WeightedContentLite() {
    }

    //endregion

    //region Parcelable

    protected WeightedContentLite(Parcel in) {
        // Read order must match writeToParcel: id, title, type, image name, extended data.
        mId = in.readInt();
        mTitle = ParcelableUtils.readString(in);
        mType = ParcelableUtils.readEnum(in, WeightedContent.Type.class);
        mImageName = ParcelableUtils.readString(in);
        mExtendedData = ParcelableUtils.readString(in);
    }

    public static final Creator<WeightedContentLite> CREATOR = new Creator<WeightedContentLite>() {
        @Override
        public WeightedContentLite createFromParcel(Parcel in) {
            return new WeightedContentLite(in);
        }

        @Override
        public WeightedContentLite[] newArray(int size) {
            return new WeightedContentLite[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and the enum go through ParcelableUtils so that null values round-trip; keep
        // this order in step with the Parcel constructor.
        dest.writeInt(mId);
        ParcelableUtils.write(dest, mTitle);
        ParcelableUtils.write(dest, mType);
        ParcelableUtils.write(dest, mImageName);
        ParcelableUtils.write(dest, mExtendedData);
    }

    //endregion

    //region Getters/Setters

    /**
     * Gets the identifier.
     *
     * @return the identifier
     */
    public int getId() {
        return mId;
    }

    /**
     * Sets the identifier.
     *
     * @param id the identifier
     */
    public void setId(int id) {
        mId = id;
    }

    /**
     * Gets title (offer, venue or advertisement title).
     *
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Sets the title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public WeightedContent.Type getType() {
        return mType;
    }

    /**
     * Sets the type.
     *
     * @param type the type
     */
    public void setType(WeightedContent.Type type) {
        mType = type;
    }

    /**
     * @deprecated use {@link #getImageName()} instead!
     * Gets the image file name.
     *
     * @return the image file name
     */
    @Deprecated
    public String getImageFileName() {
        return mImageName;
    }

    /**
     * Gets the image name (image file name or other path to image).
     *
     * @return the image name
     */
    public String getImageName() {
        return mImageName;
    }

    /**
     * Sets the image name (image file name or other path to image).
     *
     * @param imageName the image name
     */
    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    /**
     * Creates full image access url using the image name saved in this object.
     * Null parameters are accepted.
     *
     * @return URL to image
     */
    public String getImageUrl(Integer width, Integer height, ImageFormat format) {
        // Width, height and format may each be null; the URL is built from whatever is stored in
        // mImageName.
        return UrlUtils.createImageUrl(mImageName, width, height, format);
    }

    /**
     * Sets image name from URL.
     *
     * @param imageUrl Image url.
     */
    public void setImageUrl(String imageUrl) {
        // Only the extracted name is kept, so reading the URL back with getImageUrl rebuilds it
        // from that name and may not match the input exactly.
        mImageName = UrlUtils.extractImageNameFromUrl(imageUrl);
    }

    /**
     * Gets the extended data.
     *
     * @return the extended data
     */
    public String getExtendedData() {
        return mExtendedData;
    }

    /**
     * Sets the extended data.
     *
     * @param extendedData the extended data
     */
    public void setExtendedData(String extendedData) {
        mExtendedData = extendedData;
    }

    //endregion
}
