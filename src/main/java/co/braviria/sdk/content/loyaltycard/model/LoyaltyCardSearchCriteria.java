package co.braviria.sdk.content.loyaltycard.model;

/**
 * Criteria for filtering listed loyalty cards
 */
public class LoyaltyCardSearchCriteria {

    /**
     * Both criteria are optional, and a null value means that filter is not set.
     */
    private Integer mMerchantId;
    private String mTagsFilterExpression;

    /**
     * @return Id of the merchant that owns the desired loyalty cards.
     */
    public Integer getMerchantId() {
        return mMerchantId;
    }

    /**
     * @return the tag expression used to filter the desired loyalty cards
     * See {@link LoyaltyCardSearchCriteria.Builder#setTagsFilterExpression}
     */
    public String getTagsFilterExpression() {
        return mTagsFilterExpression;
    }

    /**
     * Builder used to construct a {@link LoyaltyCardSearchCriteria} instance.
     */
    public static class Builder {

        /**
         * As with the other builders, create() returns this same instance, so later setter calls
         * also change what was already returned.
         */
        private LoyaltyCardSearchCriteria mLoyaltyCardSearchCriteria;

        public Builder() {
            mLoyaltyCardSearchCriteria = new LoyaltyCardSearchCriteria();
        }

        /**
         * @param merchantId Id of the merchant that owns the desired loyalty cards
         * @return this builder
         */
        public Builder setMerchantId(Integer merchantId) {
            mLoyaltyCardSearchCriteria.mMerchantId = merchantId;
            return this;
        }

        /**
         * <p>Sets a Boolean tag expression used to filter the result set.
         * When combining tag values into a filter expression, enclose each value in single quotes, as shown by example:</p>
         * '<tagValueA>' and ('<tagValueB>' or '<tagValueC>')<p>
         *
         * @param tagExpression the tag expression to use to filter the desired loyalty cards
         * @return this builder
         */
        public Builder setTagsFilterExpression(String tagExpression) {
            // The expression is stored as given, with no check of quoting or syntax.
            mLoyaltyCardSearchCriteria.mTagsFilterExpression = tagExpression;
            return this;
        }

        /**
         * @return an {@link LoyaltyCardSearchCriteria} instance with the attached parameters
         */
        public LoyaltyCardSearchCriteria create() {
            return mLoyaltyCardSearchCriteria;
        }
    }
}
