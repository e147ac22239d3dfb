package co.braviria.sdk.content.loyaltycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of allocating points to one card instance when points are spread across several cards.
 * It appears inside the list held by LoyaltyCardPoints.
 */
public class PointsCreationSummary implements Parcelable {

    @SerializedName("pointsBalance")
    private int mPointsBalance;

    @SerializedName("pointsAllocated")
    private int mPointsAllocated;

    @SerializedName("instanceId")
    private String mLoyaltyCardInstanceId;

    @SerializedName("offerInstanceUniqueId")
    private String mOfferInstanceId;

    /**
     * The outcome code is kept as a plain int with no constants defined here; outcomeDescription
     * carries the readable form.
     */
    @SerializedName("outcomeCode")
    private int mOutcomeCode;

    @SerializedName("outcomeDescription")
    private String mOutcomeDescription;

    protected PointsCreationSummary() {
    }

    /**
     * The fields must be read in the order writeToParcel writes them. The two ints come first,
     * then the id strings, then the code and the description.
     */
    protected PointsCreationSummary(Parcel in) {
        mPointsBalance = in.readInt();
        mPointsAllocated = in.readInt();
        mLoyaltyCardInstanceId = ParcelableUtils.readString(in);
        mOfferInstanceId = ParcelableUtils.readString(in);
        mOutcomeCode = in.readInt();
        mOutcomeDescription = ParcelableUtils.readString(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string fields go through ParcelableUtils so that null ids, such as a missing offer
        // instance, survive the round trip.
        dest.writeInt(mPointsBalance);
        dest.writeInt(mPointsAllocated);
        ParcelableUtils.write(dest, mLoyaltyCardInstanceId);
        ParcelableUtils.write(dest, mOfferInstanceId);
        dest.writeInt(mOutcomeCode);
        ParcelableUtils.write(dest, mOutcomeDescription);
    }

    public static final Creator<PointsCreationSummary> CREATOR = new Creator<PointsCreationSummary>() {
        @Override
        public PointsCreationSummary createFromParcel(Parcel in) {
            return new PointsCreationSummary(in);
        }

        @Override
        public PointsCreationSummary[] newArray(int size) {
            return new PointsCreationSummary[size];
        }
    };

    /**
     * @return the Id of the loyalty card instance
     */
    public String getLoyaltyCardInstanceId() {
        return mLoyaltyCardInstanceId;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the Id of the loyalty card instance.
     */
    public void setLoyaltyCardInstanceId(String loyaltyCardInstanceId) {
        mLoyaltyCardInstanceId = loyaltyCardInstanceId;
    }

    /**
     * @return the Id of the offer instance generated on activation<p>
     * of the reward, if applicable.
     */
    public String getOfferInstanceId() {
        return mOfferInstanceId;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the Id of the offer instance generated on activation<p>
     * of the reward, if applicable.
     */
    public void setOfferInstanceId(String offerInstanceId) {
        mOfferInstanceId = offerInstanceId;
    }

    /**
     * @return the total loyalty card balance<p>
     * This might differ from the pointsAllocated, which is the number<p>
     * of points allocated by this particular sale transaction
     */
    public int getPointsBalance() {
        return mPointsBalance;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the total loyalty card balance
     */
    public void setPointsBalance(int pointsBalance) {
        mPointsBalance = pointsBalance;
    }

    /**
     * @return the amount of points allocated to the card.
     */
    public int getPointsAllocated() {
        return mPointsAllocated;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the amount of points allocated to the card.
     */
    public void setPointsAllocated(int pointsAllocated) {
        mPointsAllocated = pointsAllocated;
    }

    /**
     * @return the outcome code of the points allocation
     */
    public int getOutcomeCode() {
        return mOutcomeCode;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the outcome code of the transaction
     * {@link #getOutcomeCode()}
     */
    public void setOutcomeCode(int outcomeCode) {
        mOutcomeCode = outcomeCode;
    }

    /**
     * @return human readable detail of the outcome
     * of the transaction related to point<p>
     * allocation.
     * {@link #getOutcomeCode()}
     */
    public String getOutcomeDescription() {
        return mOutcomeDescription;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets human readable detail of the outcome
     * of the transaction related to point<p>
     * allocation.
     */
    public void setOutcomeDescription(String outcomeDescription) {
        mOutcomeDescription = outcomeDescription;
    }
}
