/*
 * Holds the body of a venues changeset response: the ids of deleted venues and the venues that
 * were added or updated. Gson fills both fields from the "DeletedVenueIds" and "ModifiedVenueList"
 * keys through the no-argument constructor. The Parcel constructor and writeToParcel copy the same
 * two lists, so the object can be passed between Android components.
 */
package co.braviria.sdk.content.venue.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represent response content from get venues changeset request
 */
public class VenuesChangeset implements Parcelable {

    @SerializedName("DeletedVenueIds")
    private List<Integer> mDeletedVenuesIds;

    @SerializedName("ModifiedVenueList")
    private List<Venue> mAddedAndUpdatedVenues;

    //region Constructors

    /**
     * Used by GSON.
     */
    protected VenuesChangeset() {
    }

    //endregion

    //region Parcelable

    protected VenuesChangeset(Parcel in) {
        // Reads the id list first and the venue list second, which is the order writeToParcel
        // writes them; reading them in any other order would misread the parcel.
        mDeletedVenuesIds = ParcelableUtils.readIntegerList(in);
        mAddedAndUpdatedVenues = ParcelableUtils.readParcelableList(in, Venue.class);
    }

    public static final Creator<VenuesChangeset> CREATOR = new Creator<VenuesChangeset>() {
        @Override
        public VenuesChangeset createFromParcel(Parcel in) {
            return new VenuesChangeset(in);
        }

        @Override
        public VenuesChangeset[] newArray(int size) {
            return new VenuesChangeset[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the reads in the Parcel constructor.
        ParcelableUtils.writeIntegerList(dest, mDeletedVenuesIds);
        ParcelableUtils.writeParcelableList(dest, mAddedAndUpdatedVenues, flags);
    }

    //endregion

    //region Getters/Setters

    /**
     * Gets deleted venue ids.
     *
     * @return the ids of venues that have been deleted
     */
    public List<Integer> getDeletedVenuesIds() {
        // Returns the stored list itself, so a caller's changes alter this object; it is null when
        // Gson found no matching key.
        return mDeletedVenuesIds;
    }

    public List<Venue> getAddedAndUpdatedVenues() {
        return mAddedAndUpdatedVenues;
    }

    //endregion
}
