/*
 * Enum of the two restaurant-screen modes, parcelled as its ordinal so it can be placed in a
 * Bundle or an intent.
 */
package com.ixtafen.mcdonalds.android.ui.activity.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why the restaurant screen is opened: to browse restaurants, or to pick one and hand it back.
 */
public enum MDRestaurantStartMode implements Parcelable {

    Normal,

    SelectRestaurant;

    public static final Creator<MDRestaurantStartMode> CREATOR = new Creator<MDRestaurantStartMode>() {
        @Override
        public MDRestaurantStartMode createFromParcel(Parcel in) {
            // Reads back the ordinal written by writeToParcel, so both sides must share the same
            // constant order. An ordinal outside 0 and 1 throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public MDRestaurantStartMode[] newArray(int size) {
            return new MDRestaurantStartMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Normal is written as 0 and SelectRestaurant as 1.
        dest.writeInt(ordinal());
    }
}
