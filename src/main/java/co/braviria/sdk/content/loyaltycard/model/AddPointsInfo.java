package co.braviria.sdk.content.loyaltycard.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the information needed to add points to a loyalty card.
 */
public class AddPointsInfo {

    /**
     * Each field is boxed so an unset value stays null rather than defaulting to 0 or false, which
     * lets the serializer leave it out of the request.
     */
    @SerializedName("loyaltyCardId")
    private Integer mLoyaltyCardId;

    @SerializedName("pointsRequested")
    private Integer mPoints;

    @SerializedName("transactionId")
    private String mTransactionId;

    @SerializedName("autoActivateReward")
    private Boolean mAutoActivateReward;

    @SerializedName("fillMultipleCards")
    private Boolean mFillMultipleCards;

    @SerializedName("extendedData")
    private String mExtendedData;

    public Integer getLoyaltyCardId() {
        return mLoyaltyCardId;
    }

    public Integer getPoints() {
        return mPoints;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public Boolean isAutoActivateReward() {
        return mAutoActivateReward;
    }

    public Boolean isFillMultipleCards() {
        return mFillMultipleCards;
    }

    public String getExtendedData() {
        return mExtendedData;
    }

    /**
     * Builder used to construct a {@link AddPointsInfo} instance.
     */
    public static class Builder {

        /**
         * The builder holds one instance and writes straight into it, so create() hands out that
         * same object and later setter calls still change it.
         */
        private final AddPointsInfo mInfo;

        public Builder() {
            mInfo = new AddPointsInfo();
        }

        /**
         * @param id the unique Id for the loyalty card
         * @return this builder
         */
        public Builder setLoyaltyCardId(Integer id) {
            mInfo.mLoyaltyCardId = id;
            return this;
        }

        /**
         * @param points the amount of points to receive
         * @return this builder
         */
        public Builder setPoints(Integer points) {
            mInfo.mPoints = points;
            return this;
        }

        /**
         * @param id the unique identifier related to the sale transaction that triggered the reward
         * @return this builder
         */
        public Builder setTransactionId(String id) {
            mInfo.mTransactionId = id;
            return this;
        }

        /**
         * @param isAutoActivateReward true if you want to immediately activate<p>
         *                             any offer reward that a loyalty card might produce
         * @return this builder
         */
        public Builder setAutoActivateReward(Boolean isAutoActivateReward) {
            mInfo.mAutoActivateReward = isAutoActivateReward;
            return this;
        }

        /**
         * @param isFillMultipleCards true if you want to distribute points across all eligible cards
         * @return this builder
         */
        public Builder setFillMultipleCards(Boolean isFillMultipleCards) {
            mInfo.mFillMultipleCards = isFillMultipleCards;
            return this;
        }

        /**
         * @param extendedData notes that should be attached to the created loyalty card instance
         * @return this builder
         */
        public Builder setExtendedData(String extendedData) {
            mInfo.mExtendedData = extendedData;
            return this;
        }

        /**
         * @return an {@link AddPointsInfo} instance with the attached parameters
         */
        public AddPointsInfo create() {
            // No validation happens here, so any field never set stays null, including the card id
            // and the points.
            return mInfo;
        }

    }
}
