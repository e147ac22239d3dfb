/*
 * Loads the consumer's favourite content with an authenticated GET, parsed into a single
 * FavouriteContent object rather than a list.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.consumer.model.FavouriteContent;
import co.braviria.sdk.network.request.GsonRequest;

public class FavouriteContentGetRequest extends GsonRequest<FavouriteContent> {

    public FavouriteContentGetRequest() {
        super(Method.GET, API.CONSUMER, "/consumers/favouriteContent", FavouriteContent.class);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
