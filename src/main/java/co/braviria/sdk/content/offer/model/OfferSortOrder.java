package co.braviria.sdk.content.offer.model;

/**
 * Sorting order to use when specifying how to order offers.
 */
public enum OfferSortOrder {

    /** Ascending order. */
    ASCENDING("asc"),

    /** Descending order. */
    DESCENDING("desc");

    private final String mSerializedName;

    OfferSortOrder(String serializedName) {
        mSerializedName = serializedName;
    }

    /**
     * Returns "asc" or "desc" rather than the constant name, so string building with this enum
     * sends the short form.
     */
    @Override
    public String toString() {
        return mSerializedName;
    }
}
