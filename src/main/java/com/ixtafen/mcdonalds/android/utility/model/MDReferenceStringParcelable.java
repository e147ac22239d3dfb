/*
 * Wraps a single String identifier as a Parcelable reference, so a string key can travel through a
 * Parcel and later be matched against a model or looked up in a container.
 */
package com.ixtafen.mcdonalds.android.utility.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MDReferenceStringParcelable extends MDReferenceParcelable {

    private String referenceId;

    // Parcelable
    private MDReferenceStringParcelable(Parcel in){
        // Matches the single writeString in writeToParcel, so a null id comes back as null, and
        // this private constructor is reached only through CREATOR.
        this.referenceId = in.readString();
    }

    public MDReferenceStringParcelable(String referenceHash){
        this.referenceId = referenceHash;
    }

    public String getReferenceId() {
        return referenceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.referenceId);
    }

    public static final Parcelable.Creator<MDReferenceStringParcelable> CREATOR = new Parcelable.Creator<MDReferenceStringParcelable>() {
        @Override
        public MDReferenceStringParcelable createFromParcel(Parcel in) {
            return new MDReferenceStringParcelable(in);
        }

        @Override
        public MDReferenceStringParcelable[] newArray(int size) {
            return new MDReferenceStringParcelable[size];
        }
    };
}
