/*
 * Marks a content item as a favourite for the consumer with an authenticated POST whose JSON body
 * names the item by id and type.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.consumer.model.FavouriteContentType;
import co.braviria.sdk.network.request.BaseRequest;

public class FavouriteContentAddRequest extends BaseRequest<Void> {

    /**
     * The id and type together identify the item; FavouriteContentRemoveRequest takes the same
     * pair to undo this.
     */
    public FavouriteContentAddRequest(String contentId, FavouriteContentType contentType) {
        super(Method.POST, API.CONSUMER, "/consumers/favouriteContent");

        addBodyParam("contentId", contentId);
        // This is so that the enums values can be serialized correctly
        addBodyParamAsString("contentType", contentType);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
