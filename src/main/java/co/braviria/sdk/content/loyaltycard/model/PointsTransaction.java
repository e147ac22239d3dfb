package co.braviria.sdk.content.loyaltycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Represents a points transaction that was executed previously.
 */
public class PointsTransaction implements Parcelable {
    /**
     * The JSON key is "transactionId" even though the field and its accessors are named plainly as
     * the ID.
     */
    @SerializedName("transactionId")
    private String mId;
    @SerializedName("loyaltyCardId")
    private int mLoyaltyCardId;
    @SerializedName("loyaltyCardInstance")
    private String mLoyaltyCardInstance;
    @SerializedName("dateRequested")
    private Date mDateRequested;
    @SerializedName("pointsRequested")
    private int mPointsRequested;
    @SerializedName("pointsAllocated")
    private int mPointsAllocated;
    @SerializedName("extendedData")
    private String mExtendedData;

    /**
     * Left empty so Gson can build the object and fill the annotated fields from JSON.
     */
    protected PointsTransaction() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, which is not the declaration
     * order: the card ID comes first and the transaction ID comes after the point counts.
     * Reordering either side alone misaligns every following field.
     */
    protected PointsTransaction(Parcel in) {
        mLoyaltyCardId = in.readInt();
        mLoyaltyCardInstance = ParcelableUtils.readString(in);
        mDateRequested = ParcelableUtils.readDate(in);
        mPointsRequested = in.readInt();
        mPointsAllocated = in.readInt();
        mId = ParcelableUtils.readString(in);
        mExtendedData = ParcelableUtils.readString(in);
    }

    /**
     * Gets the ID of this transaction.
     * @return This transaction's ID.
     */
    public String getId() {
        return mId;
    }

    /**
     * Sets the ID of this transaction.
     * @param transactionId This transaction's ID.
     */
    public void setId(String transactionId) {
        mId = transactionId;
    }

    /**
     * Gets the ID of the loyalty card of this transaction.
     * @return The loyalty card ID.
     */
    public int getLoyaltyCardId() {
        return mLoyaltyCardId;
    }

    /**
     * Sets the ID of the loyalty card of this transaction.
     * @param loyaltyCardId The loyalty card ID.
     */
    public void setLoyaltyCardId(int loyaltyCardId) {
        mLoyaltyCardId = loyaltyCardId;
    }

    /**
     * Gets the ID of the loyalty card instance of this transaction.
     * @return The loyalty card instance ID.
     */
    public String getLoyaltyCardInstance() {
        return mLoyaltyCardInstance;
    }

    /**
     * Sets the ID of the loyalty card instance of this transaction.
     * @param loyaltyCardInstance The loyalty card instance ID.
     */
    public void setLoyaltyCardInstance(String loyaltyCardInstance) {
        mLoyaltyCardInstance = loyaltyCardInstance;
    }

    /**
     * Gets the date that this transaction was requested.
     * @return The date of the transaction request.
     */
    public Date getDateRequested() {
        return mDateRequested;
    }

    /**
     * Sets the date that this transaction was requested.
     * @param dateRequested The date of the transaction request.
     */
    public void setDateRequested(Date dateRequested) {
        mDateRequested = dateRequested;
    }

    /**
     * Gets the number of points that were attempted to be added in this transaction request.
     * @return The number of points that were attempted to be added.
     */
    public int getPointsRequested() {
        return mPointsRequested;
    }

    /**
     * Sets the number of points that were attempted to be added in this transaction request.
     * @param pointsRequested The number of points that were attempted to be added.
     */
    public void setPointsRequested(int pointsRequested) {
        mPointsRequested = pointsRequested;
    }

    /**
     * Gets the number of points that were added as a result of this transaction request.
     * @return The number of points that were added.
     */
    public int getPointsAllocated() {
        return mPointsAllocated;
    }

    /**
     * Sets the number of points that were added as a result of this transaction request.
     * @param pointsAllocated The number of points that were added.
     */
    public void setPointsAllocated(int pointsAllocated) {
        mPointsAllocated = pointsAllocated;
    }

    /**
     * Gets the extended data associated with this transaction.
     * @return The extended data string.
     */
    public String getExtendedData() {
        return mExtendedData;
    }

    /**
     * Sets the extended data associated with this transaction.
     * @param extendedData The extended data string.
     */
    public void setExtendedData(String extendedData) {
        mExtendedData = extendedData;
    }

    @Override
    public int describeContents() {
        // Zero because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Adding a field means
        // appending it at the same position in both places.
        dest.writeInt(mLoyaltyCardId);
        // Strings and the date go through ParcelableUtils, and the constructor reads them back
        // with the matching ParcelableUtils reader. Mixing in raw Parcel string calls would break
        // that pairing.
        ParcelableUtils.write(dest, mLoyaltyCardInstance);
        ParcelableUtils.write(dest, mDateRequested);
        dest.writeInt(mPointsRequested);
        dest.writeInt(mPointsAllocated);
        ParcelableUtils.write(dest, mId);
        ParcelableUtils.write(dest, mExtendedData);
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<PointsTransaction> CREATOR = new Creator<PointsTransaction>() {
        @Override
        public PointsTransaction createFromParcel(Parcel in) {
            return new PointsTransaction(in);
        }

        @Override
        public PointsTransaction[] newArray(int size) {
            return new PointsTransaction[size];
        }
    };
}
