/*
 * Holds one venue as mapped from JSON through the Gson @SerializedName keys, and lets it pass
 * between Android components as a Parcelable. Values come in through that field mapping, the
 * setters or the Parcel constructor, and leave through the getters, writeToParcel and toString.
 * The Parcel constructor and writeToParcel must handle the fields in exactly the same order,
 * because a Parcel is read back in sequence with no field names. Ints use the Parcel calls
 * directly, while strings, boxed numbers and lists go through matching ParcelableUtils read and
 * write pairs.
 */
package co.braviria.sdk.content.venue.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Venue implements Parcelable
{
    /**
     * Leaves every field at its Java default: 0 for the three int fields and null for all others.
     */
    protected Venue()
    {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, each read pairing with one
     * write. Inserting, removing or reordering a field on only one side shifts every later value
     * into the wrong field.
     */
    protected Venue(Parcel in)
    {
        mId = in.readInt();
        mExternalId = ParcelableUtils.readString(in);
        mMerchantId = in.readInt();
        mName = ParcelableUtils.readString(in);
        mAddress = ParcelableUtils.readString(in);
        mPhoneNumber = ParcelableUtils.readString(in);
        mEmail = ParcelableUtils.readString(in);
        mWebsite = ParcelableUtils.readString(in);
        mOpenHours = ParcelableUtils.readParcelableList(in, OpenHours.class);
        // Latitude, longitude and distance are boxed, so they use the ParcelableUtils helpers that
        // pair with the writes at the same positions, not raw Parcel readDouble or readFloat.
        mLatitude = ParcelableUtils.readDouble(in);
        mLongitude = ParcelableUtils.readDouble(in);
        mDistanceFromCurrentLocation = ParcelableUtils.readFloat(in);
        mRegionId = in.readInt();
        mPostCode = ParcelableUtils.readString(in);
        mCity = ParcelableUtils.readString(in);
        mAddressLine1 = ParcelableUtils.readString(in);
        mAddressLine2 = ParcelableUtils.readString(in);
        mAddressLine3 = ParcelableUtils.readString(in);
        mCountry = ParcelableUtils.readString(in);
        mFeatures = ParcelableUtils.readStringList(in);
        mOffers = ParcelableUtils.readParcelableList(in, Offer.class);
        mTags = ParcelableUtils.readStringList(in);
        mExtendedData = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents()
    {
        // Returns 0, declaring no special objects such as file descriptors among the parcelled
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order is the contract with the Parcel constructor: id, externalId, merchantId,
        // name, address, phone, email, website, open hours, latitude, longitude, distance,
        // regionId, postCode, city, the three address lines, country, features, offers, tags,
        // extendedData.
        dest.writeInt(mId);
        ParcelableUtils.write(dest, mExternalId);
        dest.writeInt(mMerchantId);
        ParcelableUtils.write(dest, mName);
        ParcelableUtils.write(dest, mAddress);
        ParcelableUtils.write(dest, mPhoneNumber);
        ParcelableUtils.write(dest, mEmail);
        ParcelableUtils.write(dest, mWebsite);
        // The flags are passed on so the nested OpenHours and Offer elements are written with the
        // same flags as this venue.
        ParcelableUtils.writeParcelableList(dest, mOpenHours, flags);
        ParcelableUtils.write(dest, mLatitude);
        ParcelableUtils.write(dest, mLongitude);
        ParcelableUtils.write(dest, mDistanceFromCurrentLocation);
        dest.writeInt(mRegionId);
        ParcelableUtils.write(dest, mPostCode);
        ParcelableUtils.write(dest, mCity);
        ParcelableUtils.write(dest, mAddressLine1);
        ParcelableUtils.write(dest, mAddressLine2);
        ParcelableUtils.write(dest, mAddressLine3);
        ParcelableUtils.write(dest, mCountry);
        ParcelableUtils.writeStringList(dest, mFeatures);
        ParcelableUtils.writeParcelableList(dest, mOffers, flags);
        ParcelableUtils.writeStringList(dest, mTags);
        ParcelableUtils.write(dest, mExtendedData);
    }

    /**
     * Android rebuilds Venue objects from a Parcel through this public static CREATOR field.
     * newArray supplies typed arrays for Parcel array reads.
     */
    public static final Creator<Venue> CREATOR = new Creator<Venue>()
    {
        @Override
        public Venue createFromParcel(Parcel in)
        {
            return new Venue(in);
        }

        @Override
        public Venue[] newArray(int size)
        {
            return new Venue[size];
        }
    };

    public int getId()
    {
        return mId;
    }

    public void setId(final int id)
    {
        this.mId = id;
    }

    public String getExternalId()
    {
        return mExternalId;
    }

    public void setExternalId(final String externalId)
    {
        this.mExternalId = externalId;
    }

    public int getMerchantId()
    {
        return mMerchantId;
    }

    public void setMerchantId(final int merchantId)
    {
        this.mMerchantId = merchantId;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(final String name)
    {
        this.mName = name;
    }

    public String getAddress()
    {
        return mAddress;
    }

    public void setAddress(final String address)
    {
        this.mAddress = address;
    }

    public String getPhoneNumber()
    {
        return mPhoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber)
    {
        this.mPhoneNumber = phoneNumber;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public void setEmail(final String email)
    {
        this.mEmail = email;
    }

    public String getWebsite()
    {
        return mWebsite;
    }

    public void setWebsite(final String website)
    {
        this.mWebsite = website;
    }

    public List<OpenHours> getOpenHours()
    {
        return mOpenHours;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * this venue and in what getOpenHours returns.
     */
    public void setOpenHours(final List<OpenHours> openHours)
    {
        this.mOpenHours = openHours;
    }

    /**
     * Returns a boxed Double that is null when no latitude was set or mapped, so callers must
     * check it before unboxing.
     */
    public Double getLatitude()
    {
        return mLatitude;
    }

    public void setLatitude(final Double latitude)
    {
        this.mLatitude = latitude;
    }

    public Double getLongitude()
    {
        return mLongitude;
    }

    public void setLongitude(final Double longitude)
    {
        this.mLongitude = longitude;
    }

    /**
     * Null unless set. No distance is computed here; the value only comes from the JSON key, the
     * setter or a Parcel.
     */
    public Float getDistanceFromCurrentLocation()
    {
        return mDistanceFromCurrentLocation;
    }

    public void setDistanceFromCurrentLocation(final Float distanceFromCurrentLocation)
    {
        this.mDistanceFromCurrentLocation = distanceFromCurrentLocation;
    }

    public int getRegionId()
    {
        return mRegionId;
    }

    public void setRegionId(final int regionId)
    {
        this.mRegionId = regionId;
    }

    public String getPostCode()
    {
        return mPostCode;
    }

    public void setPostCode(final String postCode)
    {
        this.mPostCode = postCode;
    }

    public String getCity()
    {
        return mCity;
    }

    public void setCity(final String city)
    {
        this.mCity = city;
    }

    public String getAddressLine1()
    {
        return mAddressLine1;
    }

    public void setAddressLine1(final String addressLine1)
    {
        this.mAddressLine1 = addressLine1;
    }

    public String getAddressLine2()
    {
        return mAddressLine2;
    }

    public void setAddressLine2(final String addressLine2)
    {
        this.mAddressLine2 = addressLine2;
    }

    public String getAddressLine3()
    {
        return mAddressLine3;
    }

    public void setAddressLine3(final String addressLine3)
    {
        this.mAddressLine3 = addressLine3;
    }

    public String getCountry()
    {
        return mCountry;
    }

    public void setCountry(final String country)
    {
        this.mCountry = country;
    }

    public List<String> getFeatures()
    {
        return mFeatures;
    }

    /**
     * As with the other list setters, the list is kept by reference.
     */
    public void setFeatures(final List<String> features)
    {
        this.mFeatures = features;
    }

    public List<Offer> getOffers()
    {
        return mOffers;
    }

    public void setOffers(final List<Offer> offers)
    {
        this.mOffers = offers;
    }

    public List<String> getTags()
    {
        return mTags;
    }

    public void setTags(final List<String> tags)
    {
        mTags = tags;
    }

    public String getExtendedData()
    {
        return mExtendedData;
    }

    public void setExtendedData(final String extendedData)
    {
        mExtendedData = extendedData;
    }

    @Override
    public String toString()
    {
        // Builds a multi-line debug string with one "label : value \n" entry per line. For
        // example, id 7 and name Cafe start the text with "id : 7 \n" followed by "name : Cafe
        // \n".
        StringBuilder stringBuilder = new StringBuilder();

        // String.format here uses the default locale, so %d digits can follow the device locale.
        stringBuilder.append(String.format("id : %d \n", mId));
        // A null String prints as the word null through %s, so only the boxed numbers below need
        // explicit null checks.
        stringBuilder.append(String.format("name : %s \n", mName));
        stringBuilder.append(String.format("address : %s \n", mAddress));
        stringBuilder.append(String.format("phone : %s \n", mPhoneNumber));
        stringBuilder.append(String.format("email : %s \n", mEmail));
        stringBuilder.append(String.format("web : %s \n", mWebsite));
        // Calling toString on a null Double would throw, hence the explicit null branch.
        stringBuilder.append(String.format("latitude : %s \n", mLatitude == null ? "null" : mLatitude.toString()));
        stringBuilder.append(String.format("longitude : %s \n", mLongitude == null ? "null" : mLongitude.toString()));
        stringBuilder.append(String.format("regionId : %d \n", mRegionId));
        stringBuilder.append(String.format("postCode : %s \n", mPostCode));
        stringBuilder.append(String.format("city : %s \n", mCity));
        stringBuilder.append(String.format("addressLine1 : %s \n", mAddressLine1));
        stringBuilder.append(String.format("addressLine2 : %s \n", mAddressLine2));
        stringBuilder.append(String.format("addressLine3 : %s \n", mAddressLine3));
        stringBuilder.append(String.format("country : %s \n", mCountry));
        stringBuilder.append(String.format("distanceFromCurrentLocation : %s \n", mDistanceFromCurrentLocation == null ? "null" : mDistanceFromCurrentLocation.toString()));

        // Each OpenHours entry gets its own line from its toString. A null list is skipped, and an
        // empty list adds nothing.
        if (mOpenHours != null)
            for (OpenHours venueOpenHours : mOpenHours)
                stringBuilder.append(String.format("%s \n", venueOpenHours.toString()));

        // merchantId and tags are not printed.
        stringBuilder.append(String.format("extendedData : %s \n", mExtendedData));
        stringBuilder.append(String.format("externalId : %s \n", mExternalId));

        if (mFeatures != null)
            for (String feature : mFeatures)
                stringBuilder.append(String.format("feature : %s \n", feature));

        // Each offer's full toString is nested in the output, so the text grows with the number
        // and size of the offers.
        if (mOffers != null)
            for (Offer offer : mOffers)
                stringBuilder.append(String.format("offer : %s \n", offer.toString()));

        return stringBuilder.toString();
    }

    /**
     * Most JSON keys match the field names. "phone" and "web" are the exceptions here, mapping to
     * mPhoneNumber and mWebsite.
     */
    @SerializedName(value = "id")
    private int mId;

    @SerializedName(value = "externalId")
    private String mExternalId;

    @SerializedName(value = "merchantId")
    private int mMerchantId;

    @SerializedName(value = "name")
    private String mName;

    @SerializedName(value = "address")
    private String mAddress;

    @SerializedName(value = "phone")
    private String mPhoneNumber;

    @SerializedName(value = "email")
    private String mEmail;

    @SerializedName(value = "web")
    private String mWebsite;

    @SerializedName(value = "openHours")
    private List<OpenHours> mOpenHours;

    /**
     * Latitude, longitude and distance are boxed, so a missing JSON value can stay null instead of
     * becoming 0.
     */
    @SerializedName(value = "latitude")
    private Double mLatitude;

    @SerializedName(value = "longitude")
    private Double mLongitude;

    @SerializedName(value = "distanceFromCurrentLocation")
    private Float mDistanceFromCurrentLocation;

    /**
     * regionId, like id and merchantId, is a primitive int, so an absent value reads as 0.
     */
    @SerializedName(value = "regionId")
    private int mRegionId;

    @SerializedName(value = "postCode")
    private String mPostCode;

    @SerializedName(value = "city")
    private String mCity;

    @SerializedName(value = "addressLine1")
    private String mAddressLine1;

    @SerializedName(value = "addressLine2")
    private String mAddressLine2;

    @SerializedName(value = "addressLine3")
    private String mAddressLine3;

    @SerializedName(value = "country")
    private String mCountry;

    @SerializedName(value = "features")
    private List<String> mFeatures;

    @SerializedName(value = "offers")
    private List<Offer> mOffers;

    /**
     * Tags are filled from the contentTagReferenceCodes key, not from a key named tags.
     */
    @SerializedName(value = "contentTagReferenceCodes")
    private List<String> mTags;

    @SerializedName(value = "extendedData")
    private String mExtendedData;
}
