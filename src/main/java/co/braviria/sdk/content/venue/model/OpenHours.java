/*
 * Moves three strings between Gson and Android's Parcel. Gson builds instances through the
 * protected no-arg constructor. The Parcel constructor and writeToParcel pass the same three
 * fields through ParcelableUtils in one fixed order.
 */
package co.braviria.sdk.content.venue.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The opening and closing time of a venue on one day of the week.
 */
public class OpenHours implements Parcelable {

    @SerializedName("dayOfWeek")
    private String mDayOfWeek;

    @SerializedName("openingTime")
    private String mOpeningTime;

    @SerializedName("closingTime")
    private String mClosingTime;

    /**
     * Used by GSON.
     */
    protected OpenHours() {
    }

    /**
     * Reads in the order writeToParcel writes: day, opening time, closing time.
     */
    protected OpenHours(Parcel in) {
        mDayOfWeek = ParcelableUtils.readString(in);
        mOpeningTime = ParcelableUtils.readString(in);
        mClosingTime = ParcelableUtils.readString(in);
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<OpenHours> CREATOR = new Creator<OpenHours>() {
        @Override
        public OpenHours createFromParcel(Parcel in) {
            return new OpenHours(in);
        }

        @Override
        public OpenHours[] newArray(int size) {
            return new OpenHours[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; swapping two writes would swap the
        // opening and closing times on the way back.
        ParcelableUtils.write(dest, mDayOfWeek);
        ParcelableUtils.write(dest, mOpeningTime);
        ParcelableUtils.write(dest, mClosingTime);
    }

    @Override
    public String toString() {
        // With Monday, 09:00 and 17:00 this gives "Monday 09:00-17:00"; a null field prints as
        // "null".
        return mDayOfWeek + " " + mOpeningTime + "-" + mClosingTime;
    }
}
