/*
 * Maps each constant to its lowercase wire string. For example, VENUE.toString() returns "venue",
 * the key FavouriteContent reads venue ids from.
 */
package co.braviria.sdk.consumer.model;

/**
 * The kind of content a consumer marks as a favourite; toString() is the value sent to the server.
 */
public enum FavouriteContentType {

    OFFER("offer"),
    ADVERTISEMENT("advertisement"),
    VENUE("venue");

    private final String mSerializedName;

    FavouriteContentType(String serializedName) {
        mSerializedName = serializedName;
    }

    @Override
    public String toString() {
        return mSerializedName;
    }
}
