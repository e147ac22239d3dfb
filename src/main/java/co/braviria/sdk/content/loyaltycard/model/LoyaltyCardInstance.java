package co.braviria.sdk.content.loyaltycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a customer's instance of a loyalty card
 */
public class LoyaltyCardInstance implements Parcelable {

    @SerializedName("loyaltyCardId")
    private int mLoyaltyCardId;

    @SerializedName("instanceId")
    private String mId;

    /**
     * A primitive, so a missing JSON value or a null from the parcel helper ends up false or must
     * be unboxed.
     */
    @SerializedName("isActive")
    private boolean mIsActive;

    @SerializedName("pointsBalance")
    private int mPointsBalance;

    @SerializedName("redeemedOfferId")
    private int mRedeemedOfferId;

    /**
     * Framework Use Only
     */
    protected LoyaltyCardInstance() {
    }

    /**
     * Framework Use Only
     */
    protected LoyaltyCardInstance(Parcel in) {
        // The read order must match writeToParcel field for field.
        mLoyaltyCardId = in.readInt();
        mId = ParcelableUtils.readString(in);
        // The active flag is written as a boxed Boolean through ParcelableUtils, so it has to be
        // read back with the matching readBoolean call.
        mIsActive = ParcelableUtils.readBoolean(in);
        mPointsBalance = in.readInt();
        mRedeemedOfferId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLoyaltyCardId);
        ParcelableUtils.write(dest, mId);
        // Boxed only to reuse the Boolean writer that readBoolean expects, so the encoding stays
        // in step with the read side.
        ParcelableUtils.write(dest, Boolean.valueOf(mIsActive));
        dest.writeInt(mPointsBalance);
        dest.writeInt(mRedeemedOfferId);
    }

    /**
     * @return the Id of the loyalty card
     */
    public int getLoyaltyCardId() {
        return mLoyaltyCardId;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the Id of the loyalty card.
     */
    public void setLoyaltyCardId(int loyaltyCardId) {
        mLoyaltyCardId = loyaltyCardId;
    }

    /**
     * @return the Id of the loyalty card instance
     */
    public String getId() {
        return mId;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the Id of the loyalty card instance.
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * @return true if a customer is enrolled into this loyalty card
     */
    public boolean isActive() {
        return mIsActive;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets true if a customer is enrolled into this loyalty card
     */
    public void setActive(boolean active) {
        mIsActive = active;
    }

    /**
     * @return the loyalty card's current points balance
     */
    public int getPointsBalance() {
        return mPointsBalance;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the loyalty card's current points balance
     */
    public void setPointsBalance(int pointsBalance) {
        mPointsBalance = pointsBalance;
    }

    /**
     * @return the offer Id that was redeemed for this loyalty<p>
     * card instance.
     */
    public int getRedeemedOfferId() {
        return mRedeemedOfferId;
    }

    /**
     * NB Framework Use Only.<p>
     * Sets the offer Id that was redeemed for this loyalty<p>
     * card instance.
     */
    public void setRedeemedOfferId(int redeemedOfferId) {
        mRedeemedOfferId = redeemedOfferId;
    }

    public static final Creator<LoyaltyCardInstance> CREATOR = new Creator<LoyaltyCardInstance>() {

        @Override
        public LoyaltyCardInstance createFromParcel(Parcel in) {
            return new LoyaltyCardInstance(in);
        }

        @Override
        public LoyaltyCardInstance[] newArray(int size) {
            return new LoyaltyCardInstance[size];
        }
    };
}
