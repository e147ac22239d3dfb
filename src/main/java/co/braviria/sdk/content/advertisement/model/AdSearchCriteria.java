package co.braviria.sdk.content.advertisement.model;

/**
 * It is used by {@link IAdvertisementsManager#getAdvertisements}
 * to specify criteria for querying Advertisements.
 * <p>
 * It should be created using {@link AdSearchCriteria.Builder}.
 */
public class AdSearchCriteria {

    /**
     * Fields are boxed, so a criterion never set stays null. That lets it be told apart from an
     * explicit 0 or false when it is turned into a query parameter.
     */
    private String mChannel;
    private String mPlacement;
    private Integer mMerchantId;
    private Integer mLimit;
    private Integer mOffset;
    private Boolean mIgnoreDailyTimeFilter;

    public String getChannel() {
        return mChannel;
    }

    public String getPlacement() {
        return mPlacement;
    }

    public Integer getMerchantId() {
        return mMerchantId;
    }

    public Integer getLimit() {
        return mLimit;
    }

    public Integer getOffset() {
        return mOffset;
    }

    public Boolean isIgnoreDailyTimeFilter() {
        return mIgnoreDailyTimeFilter;
    }

    /**
     * Class used to build new instances of {@link AdSearchCriteria}
     */
    public static class Builder {

        /**
         * One instance is shared by every setter and by create().
         */
        private final AdSearchCriteria mAdSearchCriteria;

        public Builder() {
            mAdSearchCriteria = new AdSearchCriteria();
        }

        public Builder setChannel(String channel) {
            mAdSearchCriteria.mChannel = channel;
            return this;
        }

        public Builder setPlacement(String placement) {
            mAdSearchCriteria.mPlacement = placement;
            return this;
        }

        /**
         * The int is boxed. Once set, the merchant id can no longer return to null through this
         * builder.
         */
        public Builder setMerchantId(int merchantId) {
            mAdSearchCriteria.mMerchantId = merchantId;
            return this;
        }

        /**
         * @deprecated Use {@link #setLimitAndOffset(int, int)} instead.
         * @param limit Max number of items to return.
         * @return Builder instance with specified limit.
         */
        @Deprecated
        public Builder setLimit(int limit) {
            // Only the limit is set, so the offset keeps whatever it held before: null on a fresh
            // builder.
            mAdSearchCriteria.mLimit = limit;
            return this;
        }

        /**
         * @param limit Max number of items to return. Used with offset for pagination.
         * @param offset Skip the first N items. Used with limit for pagination.
         * @return Builder instance with specified limit and offset.
         */
        public Builder setLimitAndOffset(int limit, int offset) {
            // Limit and offset are set together for paging. For example, limit 20 and offset 40
            // asks for the third page of 20.
            mAdSearchCriteria.mLimit = limit;
            mAdSearchCriteria.mOffset = offset;
            return this;
        }

        /**
         * @param ignoreDailyTimeFilter When true, the ad’s daily time filter will be ignored in
         *                              the filtering process. When false, it will be taken into account.
         * @return Builder instance with specified ignoreDailyTimeFilter.
         */
        public Builder setIgnoreDailyTimeFilter(boolean ignoreDailyTimeFilter) {
            mAdSearchCriteria.mIgnoreDailyTimeFilter = ignoreDailyTimeFilter;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Calling setters after create() changes
         * the criteria already handed out, and two create() calls return the same object.
         */
        public AdSearchCriteria create() {
            return mAdSearchCriteria;
        }

    }

}
