/*
 * Pairs an external system type with an external id, and maps to JSON through Gson and to Android
 * Parcels. JSON uses the keys systemType and externalId. The Parcel constructor reads the fields
 * in the order writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 */
package co.braviria.sdk.crossreference.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

public class CrossReference implements Parcelable {

    @SerializedName("systemType")
    private Type mSystemType;

    @SerializedName("externalId")
    private String mExternalId;

    /**
     * No-argument constructor that Gson or subclasses can use to build an instance before the
     * fields are filled.
     */
    protected CrossReference() {

    }

    protected CrossReference(Parcel in) {

        // The read order must match writeToParcel, type first and then id, or the fields would be
        // misread.
        mSystemType = ParcelableUtils.readEnum(in, CrossReference.Type.class);
        mExternalId = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelableUtils.write(dest, mSystemType);
        ParcelableUtils.write(dest, mExternalId);
    }

    public Type getType() {

        return mSystemType;
    }

    public void setType(Type systemType) {

        this.mSystemType = systemType;
    }

    public String getExternalId() {

        return mExternalId;
    }

    public void setExternalId(String externalId) {

        this.mExternalId = externalId;
    }

    /**
     * Required by Parcelable so Android can recreate single instances and arrays from a Parcel.
     */
    public static final Creator<CrossReference> CREATOR = new Creator<CrossReference>() {

        @Override
        public CrossReference createFromParcel(Parcel in) {

            return new CrossReference(in);
        }

        @Override
        public CrossReference[] newArray(int size) {

            return new CrossReference[size];
        }
    };

    /**
     * Each SerializedName string equals the constant's numeric code, so a JSON value of "9" maps
     * to CRM_1, whose getCode() returns 9.
     */
    public enum Type {

        @SerializedName("0")
        GCM(0),
        @SerializedName("6")
        APNS(6),
        @SerializedName("8")
        WNS(8),
        @SerializedName("7")
        BLACKBERRY(7),
        @SerializedName("2")
        MSISDN(2),
        @SerializedName("3")
        FACEBOOK_ID(3),
        @SerializedName("4")
        FACEBOOK_TOKEN(4),
        @SerializedName("5")
        COMMUNIQ(5),
        @SerializedName("9")
        CRM_1(9),
        @SerializedName("10")
        CMS_1(10);

        private final int mCode;

        Type(int code) {
            mCode = code;
        }

        public int getCode() {

            return mCode;
        }
    }
}
