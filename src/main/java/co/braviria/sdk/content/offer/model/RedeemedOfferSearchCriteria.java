package co.braviria.sdk.content.offer.model;

/**
 * Criteria for filtering which redeemed offers should be included in a search.
 */
public class RedeemedOfferSearchCriteria {

    /**
     * Boxed, so it stays null until the builder sets it; callers of isIgnoreStartEndDates must
     * handle null.
     */
    private Boolean mIgnoreStartEndDates;

    /**
     * The builder changes one shared instance, so every create() call returns the same object.
     */
    public static class Builder {

        private final RedeemedOfferSearchCriteria mRedeemedOfferSearchCriteria;

        public Builder () {
            mRedeemedOfferSearchCriteria = new RedeemedOfferSearchCriteria();
        }

        /**
         * Specify whether start and end dates should be ignored when getting redeemed offers.
         * @return RedeemedOfferSearchCriteria builder
         */
        public Builder setIgnoreStartEndDates(boolean ignoreStartEndDates) {
            mRedeemedOfferSearchCriteria.mIgnoreStartEndDates = ignoreStartEndDates;
            return this;
        }

        public RedeemedOfferSearchCriteria create() {
            return mRedeemedOfferSearchCriteria;
        }
    }

    /**
     * Returns null when the option was never set, so unboxing the result without a check throws
     * NullPointerException.
     */
    public Boolean isIgnoreStartEndDates() {
        return mIgnoreStartEndDates;
    }

}
