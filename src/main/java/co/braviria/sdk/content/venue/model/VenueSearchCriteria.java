/*
 * Carries optional venue search settings, filled through the nested Builder and read through
 * getters. Every field is boxed or a reference and stays null until its setter is called.
 */
package co.braviria.sdk.content.venue.model;

import java.util.Date;

public class VenueSearchCriteria
{
    public Integer getLimit()
    {
        return mLimit;
    }

    public Integer getOffset()
    {
        return mOffset;
    }

    public Integer getMerchantId()
    {
        return mMerchantId;
    }

    public Date getLastUpdateDate()
    {
        return mLastUpdateDate;
    }

    private Integer mLimit;
    private Integer mOffset;
    private Integer mMerchantId;
    private Date mLastUpdateDate;

    public static class Builder
    {
        public Builder setLimit(final int limit)
        {
            mVenueSearchCriteria.mLimit = limit;
            return this;
        }

        public Builder setOffset(final int offset)
        {
            mVenueSearchCriteria.mOffset = offset;
            return this;
        }

        public Builder setMerchantId(final int merchantId)
        {
            mVenueSearchCriteria.mMerchantId = merchantId;
            return this;
        }

        /**
         * The Date is stored by reference, and getLastUpdateDate returns that same object.
         */
        public Builder setLastUpdateDate(final Date date)
        {
            mVenueSearchCriteria.mLastUpdateDate = date;
            return this;
        }

        /**
         * Returns the instance the builder has been filling, not a copy. Setter calls after
         * create() still change criteria already handed out, and repeated create() calls return
         * one shared object.
         */
        public VenueSearchCriteria create()
        {
            return mVenueSearchCriteria;
        }

        private final VenueSearchCriteria mVenueSearchCriteria;

        {
            // Runs as each Builder is constructed, so each builder owns exactly one criteria
            // object.
            mVenueSearchCriteria = new VenueSearchCriteria();
        }
    }
}
