/*
 * Wraps a single int identifier as a Parcelable reference, so an int key can travel through a
 * Parcel and later be matched against a model or looked up in a container.
 */
package com.ixtafen.mcdonalds.android.utility.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MDReferenceIntParcelable extends MDReferenceParcelable {

    private int referenceId;

    // Parcelable
    private MDReferenceIntParcelable(Parcel in){
        // Reads the one int that writeToParcel writes, and since this constructor is private,
        // parcels are unpacked only through CREATOR.
        this.referenceId = in.readInt();
    }

    public MDReferenceIntParcelable(int referenceHash){
        this.referenceId = referenceHash;
    }

    public int getReferenceId() {
        return referenceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.referenceId);
    }

    public static final Parcelable.Creator<MDReferenceIntParcelable> CREATOR = new Parcelable.Creator<MDReferenceIntParcelable>() {
        @Override
        public MDReferenceIntParcelable createFromParcel(Parcel in) {
            return new MDReferenceIntParcelable(in);
        }

        @Override
        public MDReferenceIntParcelable[] newArray(int size) {
            return new MDReferenceIntParcelable[size];
        }
    };
}
