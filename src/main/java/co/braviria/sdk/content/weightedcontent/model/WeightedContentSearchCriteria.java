package co.braviria.sdk.content.weightedcontent.model;

import java.util.Date;

/**
 * Optional filters for a weighted content query; a null boxed field means that filter is left
 * unset.
 */
public class WeightedContentSearchCriteria {

    /**
     * Latitude and longitude are boxed so an unset location stays null instead of becoming 0,0.
     */
    private Float mLatitude;
    private Float mLongitude;
    private Integer mCategoryId;
    private Integer mRegionId;
    private Date mDateTime;
    private Integer mLimit;
    private Integer mOffset;
    private String mTagsFilterExpression;
    /**
     * The array is kept by reference with no copy, so changing it after it is set also changes
     * these criteria.
     */
    private WeightedContent.Type[] mContentTypes;
    /**
     * Primitive flags default to false when not set.
     */
    private boolean mIncludeVenueRelatedOffers;
    private boolean mIgnoreDailyTimeFilter;
    private Integer mVenueId;

    /**
     * Gets latitude coordinate.
     *
     * @return the latitude
     */
    public Float getLatitude() {
        return mLatitude;
    }

    /**
     * Gets longitude coordinate.
     *
     * @return the longitude
     */
    public Float getLongitude() {
        return mLongitude;
    }

    /**
     * Gets  category id.
     *
     * @return the category id
     */
    public Integer getCategoryId() {
        return mCategoryId;
    }

    /**
     * Gets  region id.
     *
     * @return the region id
     */
    public Integer getRegionId() {
        return mRegionId;
    }

    /**
     * Gets  current date time (start date when using filter for date range).
     *
     * @return the date time
     */
    public Date getDateTime() {
        return mDateTime;
    }

    /**
     * Limits response content to the specified number of items.
     *
     * @return the limit
     */
    public Integer getLimit() {
        return mLimit;
    }

    /**
     * Gets offset.
     *
     * @return the offset
     */
    public Integer getOffset() {
        return mOffset;
    }

    /**
     * Gets tag expression that will be used for filtering weighted content.
     *
     * @return tag filter expression for tag filtering
     */
    public String getTagsFilterExpression() {
        return mTagsFilterExpression;
    }

    /**
     * Gets content types that should be obtained.
     *
     * @return the content types
     */
    public WeightedContent.Type[] getContentTypes() {
        return mContentTypes;
    }

    /**
     * Gets whether to include venue related offers or not.
     *
     * @return the boolean
     */
    public boolean isIncludeVenueRelatedOffers() {
        return mIncludeVenueRelatedOffers;
    }

    /**
     * Gets whether to ignore daily time filter or not.
     *
     * @return the boolean
     */
    public boolean isIgnoreDailyTimeFilter() {
        return mIgnoreDailyTimeFilter;
    }

    /**
     * Gets venue id.
     *
     * @return The venue id.
     */
    public Integer getVenueId() {
        return mVenueId;
    }

    /**
     * Each builder wraps one criteria instance, and each setter changes that instance directly.
     */
    public static class Builder {

        private final WeightedContentSearchCriteria mWeightedContentSearchCriteria;

        public Builder() {
            mWeightedContentSearchCriteria = new WeightedContentSearchCriteria();
        }

        public Builder setLatitude(Float latitude) {
            mWeightedContentSearchCriteria.mLatitude = latitude;
            return this;
        }

        public Builder setLongitude(Float longitude) {
            mWeightedContentSearchCriteria.mLongitude = longitude;
            return this;
        }

        public Builder setCategoryId(Integer categoryId) {
            mWeightedContentSearchCriteria.mCategoryId = categoryId;
            return this;
        }

        public Builder setRegionId(Integer regionId) {
            mWeightedContentSearchCriteria.mRegionId = regionId;
            return this;
        }

        public Builder setDateTime(Date dateTime) {
            mWeightedContentSearchCriteria.mDateTime = dateTime;
            return this;
        }

        public Builder setLimit(Integer limit) {
            mWeightedContentSearchCriteria.mLimit = limit;
            return this;
        }

        public Builder setOffset(Integer offset) {
            mWeightedContentSearchCriteria.mOffset = offset;
            return this;
        }

        public Builder setTagsFilterExpression(String tagExpression) {
            mWeightedContentSearchCriteria.mTagsFilterExpression = tagExpression;
            return this;
        }

        public Builder setContentTypes(WeightedContent.Type[] contentTypes) {
            mWeightedContentSearchCriteria.mContentTypes = contentTypes;
            return this;
        }

        public Builder setIncludeVenueRelatedOffers(boolean includeVenueRelatedOffers) {
            mWeightedContentSearchCriteria.mIncludeVenueRelatedOffers = includeVenueRelatedOffers;
            return this;
        }

        public Builder setIgnoreDailyTimeFilter(boolean ignoreDailyTimeFilter) {
            mWeightedContentSearchCriteria.mIgnoreDailyTimeFilter = ignoreDailyTimeFilter;
            return this;
        }

        public Builder setVenueId(Integer venueId) {
            mWeightedContentSearchCriteria.mVenueId = venueId;
            return this;
        }

        /**
         * Returns the same instance every time rather than a copy, so setters called after
         * create() also change the criteria already returned.
         */
        public WeightedContentSearchCriteria create() {
            return mWeightedContentSearchCriteria;
        }
    }

}
