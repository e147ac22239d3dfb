package co.braviria.sdk.content.offer.model;

/**
 * Sorting criteria to use when specifying how to order offers.
 */
public enum OfferSortCriteria {

    /** Sort the offers by weight. */
    WEIGHT("Weighting"),

    /** Sort the offers by offer title. */
    TITLE("Title"),

    /** Sort the offers by the date and time the offer was last updated at. */
    LAST_UPDATE_DATE("LastUpdatedAt"),

    /** Sort the offers by their start date and time. */
    START_DATE("StartDate");

    /**
     * The name used when the criteria is serialized, which can differ from the constant name, for
     * example WEIGHT serializes as "Weighting".
     */
    private final String mSerializedName;

    OfferSortCriteria(String serializedName) {
        mSerializedName = serializedName;
    }

    /**
     * Returns the serialized name, not the constant name, so code that builds requests from
     * toString() depends on these strings.
     */
    @Override
    public String toString() {
        return mSerializedName;
    }
}
