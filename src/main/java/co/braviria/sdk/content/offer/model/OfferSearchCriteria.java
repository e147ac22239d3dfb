/*
 * Holds the filters, paging, sort and response field choices for an offer search. Outside code can
 * set them only through the nested Builder, because the fields are private and the class has no
 * setters. Callers chain Builder setters, call create, and whatever runs the search reads each
 * value back through the getters. A value that is never set stays null, except the three boolean
 * flags, which stay false.
 */
package co.braviria.sdk.content.offer.model;

/**
 * Criteria for filtering which offers should be included in a search.
 */
public class OfferSearchCriteria {

    private boolean mRankedSearch = false;
    /**
     * The array passed to setVenueIds is stored as the same reference and getVenueIds returns it,
     * so changing that array later changes these criteria as well.
     */
    private Integer[] mVenueIds;
    private Integer mMerchantId;
    private Integer mCategoryId;
    private String mKeyword;
    private OfferSortCriteria mSortCriteria;
    private OfferSortOrder mOrderDir;
    /**
     * Limit and offset are boxed and stay null until setLimitAndOffset sets both of them, because
     * no setter sets only one.
     */
    private Integer mLimit;
    private Integer mOffset;
    private Offer.Field[] mFields;
    private String mTagsFilterExpression;
    private boolean mIgnoreDayFilter = false;
    private boolean mIgnoreDailyTimeFilter = false;

    public static class Builder {
        /**
         * Each Builder fills one instance in place with no copy, so create returns the same object
         * every time, and a setter called after create still changes it.
         */
        private final OfferSearchCriteria mOfferSearchCriteria;

        public Builder () {
            mOfferSearchCriteria = new OfferSearchCriteria();
        }

        public Builder setRankedSearch(boolean rankedSearch) {
            mOfferSearchCriteria.mRankedSearch = rankedSearch;
            return this;
        }

        public Builder setKeyword(String keyword) {
            mOfferSearchCriteria.mKeyword = keyword;
            return this;
        }

        public Builder setCategoryId(Integer categoryId) {
            mOfferSearchCriteria.mCategoryId = categoryId;
            return this;
        }

        public Builder setMerchantId(Integer merchantId) {
            mOfferSearchCriteria.mMerchantId = merchantId;
            return this;
        }

        public Builder setVenueIds(Integer[] venueIds) {
            mOfferSearchCriteria.mVenueIds = venueIds;
            return this;
        }

        public Builder setSortCriteria(OfferSortCriteria sortCriteria) {
            mOfferSearchCriteria.mSortCriteria = sortCriteria;
            return this;
        }

        public Builder setSortDirection(OfferSortOrder orderDir) {
            mOfferSearchCriteria.mOrderDir = orderDir;
            return this;
        }

        /**
         * Both ints are autoboxed without a range check, so setLimitAndOffset(20, 40) stores limit
         * 20 and offset 40 as they are.
         */
        public Builder setLimitAndOffset(int limit, int offset) {
            mOfferSearchCriteria.mLimit = limit;
            mOfferSearchCriteria.mOffset = offset;
            return this;
        }

        /**
         * Calling setFields() with no arguments stores an empty array, but if setFields is never
         * called, the fields value stays null.
         */
        public Builder setFields(Offer.Field ... fields) {
            mOfferSearchCriteria.mFields = fields;
            return this;
        }

        /**
         * @param tagsFilterExpression A logical expression on how to filter the tags.
         * @return OfferSearchCriteria builder object
         */
        public Builder setTagsFilterExpression(String tagsFilterExpression) {
            mOfferSearchCriteria.mTagsFilterExpression = tagsFilterExpression;
            return this;
        }

        /**
         * Control whether search should ignore day of week restrictions
         * @param ignoreDayFilter whether to ignore day of week or not
         * @return OfferSearchCriteria builder object
         */
        public Builder setIgnoreDayFilter(boolean ignoreDayFilter) {
            mOfferSearchCriteria.mIgnoreDayFilter = ignoreDayFilter;
            return this;
        }

        /**
         * Control whether search should ignore daily time restrictions
         * @param ignoreDailyTimeFilter whether to ignore daily time or not
         * @return OfferSearchCriteria builder object
         */
        public Builder setIgnoreDailyTimeFilter(boolean ignoreDailyTimeFilter) {
            mOfferSearchCriteria.mIgnoreDailyTimeFilter = ignoreDailyTimeFilter;
            return this;
        }

        public OfferSearchCriteria create() {
            return mOfferSearchCriteria;
        }
    }

    public boolean isRankedSearch() {
        return mRankedSearch;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public Integer getCategoryId() {
        return mCategoryId;
    }

    public Integer getMerchantId() {
        return mMerchantId;
    }

    public Integer[] getVenueIds() {
        return mVenueIds;
    }

    /**
     * Returns the value given to setSortCriteria; this getter and that setter have different
     * names.
     */
    public OfferSortCriteria getOrderBy() {
        return mSortCriteria;
    }

    public OfferSortOrder getOrderDir() {
        return mOrderDir;
    }

    public Integer getLimit() {
        return mLimit;
    }

    public Integer getOffset() {
        return mOffset;
    }

    public Offer.Field[] getFields() {
        return mFields;
    }

    public String getTagsFilterExpression() {
        return mTagsFilterExpression;
    }

    public boolean isIgnoreDayFilter() {
        return mIgnoreDayFilter;
    }

    public boolean isIgnoreDailyTimeFilter() {
        return mIgnoreDailyTimeFilter;
    }
}
