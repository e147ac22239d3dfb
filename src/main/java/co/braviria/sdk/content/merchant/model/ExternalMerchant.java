package co.braviria.sdk.content.merchant.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a third-party external Merchant.
 *
 * The Merchant contains an identifier used to uniquely identify it within that external system.
 */
public class ExternalMerchant implements Parcelable {
    @SerializedName("id")
    private int mId;
    @SerializedName("externalId")
    private String mExternalId;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("isHidden")
    private boolean mIsHidden;
    @SerializedName("addressLine1")
    private String mAddressLine1;
    @SerializedName("addressLine2")
    private String mAddressLine2;
    @SerializedName("addressLine3")
    private String mAddressLine3;
    @SerializedName("postCode")
    private String mPostCode;
    @SerializedName("emailAddress")
    private String mEmailAddress;
    @SerializedName("phoneNumber")
    private String mPhoneNumber;
    @SerializedName("websiteUrl")
    private String mWebsiteUrl;
    @SerializedName("extendedData")
    private String mExtendedData;

    /**
     * Left empty for Gson, which populates the fields from the annotated JSON keys.
     */
    protected ExternalMerchant() {

    }

    /**
     * This reads in the same order as writeToParcel: ID, external ID, name, description, hidden
     * flag, the three address lines, post code, email, phone, website, extended data. Both methods
     * must change together.
     */
    protected ExternalMerchant(Parcel in) {
        mId = in.readInt();
        mExternalId = ParcelableUtils.readString(in);
        mName = ParcelableUtils.readString(in);
        mDescription = ParcelableUtils.readString(in);
        // The boolean goes through ParcelableUtils on both sides, matching the write of mIsHidden
        // below, so the two must stay paired.
        mIsHidden = ParcelableUtils.readBoolean(in);
        mAddressLine1 = ParcelableUtils.readString(in);
        mAddressLine2 = ParcelableUtils.readString(in);
        mAddressLine3 = ParcelableUtils.readString(in);
        mPostCode = ParcelableUtils.readString(in);
        mEmailAddress = ParcelableUtils.readString(in);
        mPhoneNumber = ParcelableUtils.readString(in);
        mWebsiteUrl = ParcelableUtils.readString(in);
        mExtendedData = ParcelableUtils.readString(in);
    }

    /**
     * Get the unique identifier of this Merchant.
     * @return The unique identifier.
     */
    public int getId() {
        return mId;
    }

    /**
     * Set the unique identifier of this Merchant.
     * @param id The unique identifier.
     */
    public void setId(int id) {
        this.mId = id;
    }

    /**
     * Get the external identifier of this Merchant.
     * @return The external identifier.
     */
    public String getExternalId() {
        return mExternalId;
    }

    /**
     * Set the external identifier of this Merchant.
     * @param externalId The external identifier.
     */
    public void setExternalId(String externalId) {
        this.mExternalId = externalId;
    }

    /**
     * Get the name of this Merchant.
     * @return The name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Set the name of this Merchant.
     * @param name The name.
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Get the description of this Merchant.
     * @return The description.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Set the description of this Merchant.
     * @param description The description.
     */
    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Gets whether the merchant has been hidden from view to the consumer.
     * @return whether the merchant has been hidden
     */
    public boolean isHidden() {
        return mIsHidden;
    }

    /**
     * Sets whether the merchant has been hidden from view to the consumer.
     * @param mIsHidden whether the merchant has been hidden
     */
    public void setHidden(boolean mIsHidden) {
        this.mIsHidden = mIsHidden;
    }

    /**
     * Get address line 1 of this Merchant.
     * @return The address line 1.
     */
    public String getAddressLine1() {
        return mAddressLine1;
    }

    /**
     * Set address line 1 of this Merchant.
     * @param addressLine1 The address line 1.
     */
    public void setAddressLine1(String addressLine1) {
        this.mAddressLine1 = addressLine1;
    }

    /**
     * Get address line 2 of this Merchant.
     * @return The address line 2.
     */
    public String getAddressLine2() {
        return mAddressLine2;
    }

    /**
     * Set address line 2 of this Merchant.
     * @param addressLine2 The address line 2.
     */
    public void setAddressLine2(String addressLine2) {
        this.mAddressLine2 = addressLine2;
    }

    /**
     * Get address line 3 of this Merchant.
     * @return The address line 3.
     */
    public String getAddressLine3() {
        return mAddressLine3;
    }

    /**
     * Set address line 3 of this Merchant.
     * @param addressLine3 The address line 3.
     */
    public void setAddressLine3(String addressLine3) {
        this.mAddressLine3 = addressLine3;
    }

    /**
     * Get the post code of this Merchant.
     * @return The post code.
     */
    public String getPostCode() {
        return mPostCode;
    }

    /**
     * Set the post code of this Merchant.
     * @param postCode The post code.
     */
    public void setPostCode(String postCode) {
        this.mPostCode = postCode;
    }

    /**
     * Get the email address of this Merchant.
     * @return The email address.
     */
    public String getEmailAddress() {
        return mEmailAddress;
    }

    /**
     * Set the email address of this Merchant.
     * @param emailAddress The email address.
     */
    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }

    /**
     * Get the phone number of this Merchant.
     * @return The phone number.
     */
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Set the phone number of this Merchant.
     * @param phoneNumber The phone number.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    /**
     * Gets the website URL.
     * @return The website URL.
     */
    public String getWebsiteUrl() {
        return mWebsiteUrl;
    }

    /**
     * Sets the website URL.
     * @param websiteUrl The website URL.
     */
    public void setWebsiteUrl(String websiteUrl) {
        this.mWebsiteUrl = websiteUrl;
    }

    /**
     * Gets the extended data.
     * @return The extended data string.
     */
    public String getExtendedData() {
        return mExtendedData;
    }

    /**
     * Sets the extended data.
     * @param extendedData The extended data string.
     */
    public void setExtendedData(String extendedData) {
        this.mExtendedData = extendedData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor exactly. Any inserted or moved field
        // shifts every value read after it.
        dest.writeInt(mId);
        ParcelableUtils.write(dest, mExternalId);
        ParcelableUtils.write(dest, mName);
        ParcelableUtils.write(dest, mDescription);
        ParcelableUtils.write(dest, mIsHidden);
        ParcelableUtils.write(dest, mAddressLine1);
        ParcelableUtils.write(dest, mAddressLine2);
        ParcelableUtils.write(dest, mAddressLine3);
        ParcelableUtils.write(dest, mPostCode);
        ParcelableUtils.write(dest, mEmailAddress);
        ParcelableUtils.write(dest, mPhoneNumber);
        ParcelableUtils.write(dest, mWebsiteUrl);
        ParcelableUtils.write(dest, mExtendedData);
    }

    public static final Creator<ExternalMerchant> CREATOR = new Creator<ExternalMerchant>() {
        @Override
        public ExternalMerchant createFromParcel(Parcel in) {
            return new ExternalMerchant(in);
        }

        @Override
        public ExternalMerchant[] newArray(int size) {
            return new ExternalMerchant[size];
        }
    };
}
