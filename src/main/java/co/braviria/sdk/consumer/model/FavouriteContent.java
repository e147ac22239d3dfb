/*
 * Gson fills one list per key, and the keys equal the FavouriteContentType strings. A key absent
 * from the response leaves its list null rather than empty, so check before iterating.
 */
package co.braviria.sdk.consumer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the content the current consumer marked as favourite, one list per content type.
 */
public class FavouriteContent {

    @SerializedName("offer")
    private List<String> mOfferIds;

    @SerializedName("advertisement")
    private List<String> mAdvertisementIds;

    @SerializedName("venue")
    private List<String> mVenueIds;

    public List<String> getOfferIds() {
        return mOfferIds;
    }

    public List<String> getAdvertisementIds() {
        return mAdvertisementIds;
    }

    public List<String> getVenueIds() {
        return mVenueIds;
    }
}
