package co.braviria.sdk.content.weightedcontent.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.content.advertisement.model.Advertisement;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Class that represents instance of weighted content.
 * Weighted content may contain an offer, venue, or an advertisement.
 */
public class WeightedContent implements Parcelable {

    /**
     * Describes the possible weighted content type.
     */
    public enum Type {

        @SerializedName("offer")
        OFFER("offer"),

        @SerializedName("advertisement")
        ADVERTISEMENT("advertisement"),

        @SerializedName("venue")
        VENUE("venue");

        private final String mSerializedName;

        Type(String serializedName) {
            mSerializedName = serializedName;
        }

        @Override
        public String toString() {
            return mSerializedName;
        }
    }

    @SerializedName("type")
    private Type mType;

    @SerializedName("weight")
    private int mWeight;

    /**
     * Normally only the member matching mType is filled and the other two stay null.
     */
    @SerializedName("offer")
    private Offer mOffer;

    @SerializedName("venue")
    private Venue mVenue;

    @SerializedName("advertisement")
    private Advertisement mAdvertisement;

    //region Constructors

    /**
     * Used by GSON.
     */
    protected WeightedContent() {
    }

    //endregion

    //region Parcelable

    protected WeightedContent(Parcel in) {
        // Read order must match writeToParcel: type, weight, offer, venue, advertisement.
        mType = ParcelableUtils.readEnum(in, Type.class);
        mWeight = in.readInt();
        mOffer = ParcelableUtils.readParcelable(in, Offer.class);
        mVenue = ParcelableUtils.readParcelable(in, Venue.class);
        mAdvertisement = ParcelableUtils.readParcelable(in, Advertisement.class);
    }

    public static final Creator<WeightedContent> CREATOR = new Creator<WeightedContent>() {
        @Override
        public WeightedContent createFromParcel(Parcel in) {
            return new WeightedContent(in);
        }

        @Override
        public WeightedContent[] newArray(int size) {
            return new WeightedContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable members go through ParcelableUtils so that null entries survive the round trip;
        // keep this order in step with the Parcel constructor.
        ParcelableUtils.write(dest, mType);
        dest.writeInt(mWeight);
        ParcelableUtils.write(dest, mOffer, flags);
        ParcelableUtils.write(dest, mVenue, flags);
        ParcelableUtils.write(dest, mAdvertisement, flags);
    }

    //endregion

    //region Getters/Setters

    /**
     * Gets type.
     *
     * @return the type
     */
    public Type getType() {
        return mType;
    }

    /**
     * Gets the weight value.
     *
     * @return the weight
     */
    public int getWeight() {
        return mWeight;
    }

    /**
     * Obtain offer
     *
     * @return Offer object or null if {@link #getType()} is not equal to {@link Type#OFFER}.
     */
    public Offer getOffer() {
        return mOffer;
    }

    /**
     * Obtain venue
     *
     * @return Venue object or null if {@link #getType()} is not equal to {@link Type#VENUE}.
     */
    public Venue getVenue() {
        return mVenue;
    }

    /**
     * Obtain advertisement
     *
     * @return Advertisement object or null if {@link #getType()} is not equal to {@link Type#ADVERTISEMENT}.
     */
    public Advertisement getAdvertisement() {
        return mAdvertisement;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Only members that are not null are listed, so the output shows just the payload that is
        // present.
        stringBuilder.append(String.format("type : %s \n", mType));
        stringBuilder.append(String.format("weight : %d \n", mWeight));
        if (mAdvertisement != null)
            stringBuilder.append(String.format("Advertisement : %s \n", mAdvertisement.toString()));
        if (mOffer != null)
            stringBuilder.append(String.format("Offer : %s \n", mOffer.toString()));
        if (mVenue != null)
            stringBuilder.append(String.format("Venue : %s \n", mVenue.toString()));
        return stringBuilder.toString();
    }

    //endregion
}
