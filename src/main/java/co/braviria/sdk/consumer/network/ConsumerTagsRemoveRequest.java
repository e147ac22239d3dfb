/*
 * Detaches tag codes from the current consumer with an authenticated PUT, using the same method
 * and path as ConsumerTagsUpdateRequest.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.network.request.BaseRequest;

import java.util.List;

import org.json.JSONArray;

public class ConsumerTagsRemoveRequest extends BaseRequest<Void> {

    public ConsumerTagsRemoveRequest(List<String> tagsToRemove) {
        super(Method.PUT, API.CONSUMER, "/consumers/me/tagvalues");

        // Only the remove key is sent, which makes this the remove-only form of the combined
        // update body.
        addBodyParam("tagValueRemoveReferenceCodes", new JSONArray(tagsToRemove));
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
