/*
 * Builds an authenticated GET to /contentTags on the offer API and parses the reply as a
 * ContentTag array, with the group code sent as the tagCode query parameter.
 */
package co.braviria.sdk.content.weightedcontent.network;

import co.braviria.sdk.content.weightedcontent.model.ContentTag;
import co.braviria.sdk.network.request.GsonListRequest;

public class ContentTagsGetRequest extends GsonListRequest<ContentTag[]> {

    public ContentTagsGetRequest(String tagGroupCode) {
        super(Method.GET, API.OFFER, "/contentTags", ContentTag[].class);

        addQueryParam("tagCode", tagGroupCode);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
