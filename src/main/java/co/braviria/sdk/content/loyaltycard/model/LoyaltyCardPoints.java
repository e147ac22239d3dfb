package co.braviria.sdk.content.loyaltycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of adding points, as returned from the server and passed on through Parcelable.
 */
public class LoyaltyCardPoints implements Parcelable {

    @SerializedName("loyaltyCardId")
    private int mLoyaltyCardId;

    @SerializedName("pointsBalance")
    private int mPointsBalance;

    @SerializedName("pointsAllocated")
    private int mPointsAllocated;

    /**
     * Stays null when the response has no summary, for example when points were not spread over
     * several cards. Callers must check for null.
     */
    @SerializedName("pointCreationSummary")
    private List<PointsCreationSummary> mPointCreationSummary;

    protected LoyaltyCardPoints() {
    }

    protected LoyaltyCardPoints(Parcel in) {
        mLoyaltyCardId = in.readInt();
        mPointsBalance = in.readInt();
        mPointsAllocated = in.readInt();
        // a leading flag byte marks whether the summary list was written
        if (in.readByte() == 0x01) {
            mPointCreationSummary = new ArrayList<>();
            // Entries are read back with the PointsCreationSummary class loader, so custom
            // Parcelables in the list can be rebuilt.
            in.readList(mPointCreationSummary, PointsCreationSummary.class.getClassLoader());
        } else {
            // Keeps null and empty apart: a null list is written as flag 0, while an empty list is
            // written as flag 1 with zero entries.
            mPointCreationSummary = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLoyaltyCardId);
        dest.writeInt(mPointsBalance);
        dest.writeInt(mPointsAllocated);
        // This flag byte comes before the list, so the reader knows whether a list follows. It
        // must stay in step with the check in the Parcel constructor.
        if (mPointCreationSummary == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(mPointCreationSummary);
        }
    }

    public static final Parcelable.Creator<LoyaltyCardPoints> CREATOR = new Parcelable.Creator<LoyaltyCardPoints>() {
        @Override
        public LoyaltyCardPoints createFromParcel(Parcel in) {
            return new LoyaltyCardPoints(in);
        }

        @Override
        public LoyaltyCardPoints[] newArray(int size) {
            return new LoyaltyCardPoints[size];
        }
    };

    /**
     * @return the Id of the loyalty card
     */
    public int getLoyaltyCardId() {
        return mLoyaltyCardId;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the loyalty card id.
     */
    public void setLoyaltyCardId(int loyaltyCardId) {
        mLoyaltyCardId = loyaltyCardId;
    }

    /**
     * @return the total loyalty card points balance for a customer account<p>
     * (for a given loyalty card id), after the points were added
     */
    public int getPointsBalance() {
        return mPointsBalance;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the total loyalty card points balance for a customer account<p>
     * (for a given loyalty card id), after the points were added
     */
    public void setPointsBalance(int pointsBalance) {
        mPointsBalance = pointsBalance;
    }

    /**
     * @return the amount of points that were successfully allocated for a customer account
     */
    public int getPointsAllocated() {
        return mPointsAllocated;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the amount of points that were successfully allocated for a customer account
     */
    public void setPointsAllocated(int pointsAllocated) {
        mPointsAllocated = pointsAllocated;
    }

    /**
     * @return (when point allocation is attempted across more than 1 card via isFillMultipleCards)<p>
     * a list of PointsCreationSummary items that provide details on the outcome<p>
     * of the allocation attempt per loyalty card.
     * {@link PointsCreationSummary}
     */
    public List<PointsCreationSummary> getPointCreationSummary() {
        return mPointCreationSummary;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets a list of PointsCreationSummary items
     * {@link PointsCreationSummary}
     */
    public void setPointCreationSummary(List<PointsCreationSummary> pointCreationSummaryList) {
        mPointCreationSummary = pointCreationSummaryList;
    }
}
