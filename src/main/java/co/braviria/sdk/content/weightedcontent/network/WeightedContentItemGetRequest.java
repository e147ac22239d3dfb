/*
 * Builds an authenticated GET on /consumers/weightedContentItem that fetches one item by id and
 * type, and parses it as a single WeightedContent rather than an array.
 */
package co.braviria.sdk.content.weightedcontent.network;

import co.braviria.sdk.content.weightedcontent.model.WeightedContent;
import co.braviria.sdk.network.request.GsonRequest;

public class WeightedContentItemGetRequest extends GsonRequest<WeightedContent> {

    public WeightedContentItemGetRequest(int contentId, WeightedContent.Type contentType, Float consumerLatitude, Float consumerLongitude) {
        super(Method.GET, API.CONSUMER, "/consumers/weightedContentItem", WeightedContent.class);

        addQueryParam("weightedContentId", contentId);
        addQueryParam("type", contentType);
        // The coordinates are boxed Float, so callers can pass null.
        addQueryParam("latitude", consumerLatitude);
        addQueryParam("longitude", consumerLongitude);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
