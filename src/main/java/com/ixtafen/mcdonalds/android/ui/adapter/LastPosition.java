/*
 * Parcelable holder for a current position and a category id, both 0 by default. Being Parcelable,
 * the pair can be put in a Bundle and rebuilt through CREATOR.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class LastPosition implements Parcelable {

    public int currentPosition = 0;

    public int categoryId = 0;



    /**
     * Reads the fields in the same order writeToParcel writes them. Changing the order on only one
     * side would swap the two values on restore.
     */
    protected LastPosition(Parcel in) {
        currentPosition = in.readInt();
        categoryId = in.readInt();
    }

    public LastPosition() {

    }

    public static final Parcelable.Creator<LastPosition> CREATOR = new Parcelable.Creator<LastPosition>() {
        @Override
        public LastPosition createFromParcel(Parcel in) {
            return new LastPosition(in);
        }

        @Override
        public LastPosition[] newArray(int size) {
            return new LastPosition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPosition);
        dest.writeInt(categoryId);
    }
}
