/*
 * Removes a content item from the consumer's favourites with an authenticated DELETE.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.consumer.model.FavouriteContentType;
import co.braviria.sdk.network.request.BaseRequest;

public class FavouriteContentRemoveRequest extends BaseRequest<Void> {

    public FavouriteContentRemoveRequest(String contentId, FavouriteContentType contentType) {
        super(Method.DELETE, API.CONSUMER, "/consumers/favouriteContent");

        // Unlike the add request, the id and type travel as query parameters rather than in a
        // body, and contentType is passed as the enum itself.
        addQueryParam("contentId", contentId);
        addQueryParam("contentType", contentType);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
