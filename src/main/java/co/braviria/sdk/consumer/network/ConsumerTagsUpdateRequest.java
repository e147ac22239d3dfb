/*
 * Adds and removes consumer tag codes in one authenticated PUT that carries both lists in a single
 * body.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.network.request.BaseRequest;

import java.util.List;

import org.json.JSONArray;

public class ConsumerTagsUpdateRequest extends BaseRequest<Void> {

    public ConsumerTagsUpdateRequest(List<String> tagsToAdd, List<String> tagsToRemove) {
        super(Method.PUT, API.CONSUMER, "/consumers/me/tagvalues");

        // Both keys are always sent, even when a list is empty; for example, adding ["x"] with an
        // empty remove list yields an empty remove array.
        addBodyParam("tagValueAddReferenceCodes", new JSONArray(tagsToAdd));
        addBodyParam("tagValueRemoveReferenceCodes", new JSONArray(tagsToRemove));
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
