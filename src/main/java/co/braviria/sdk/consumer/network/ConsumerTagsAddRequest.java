/*
 * Attaches tag reference codes to the current consumer through an authenticated POST to the
 * tag-values path.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.network.request.BaseRequest;

import java.util.List;

import org.json.JSONArray;

public class ConsumerTagsAddRequest extends BaseRequest<Void> {

    public ConsumerTagsAddRequest(List<String> tagsToAdd) {
        super(Method.POST, API.CONSUMER, "/consumers/me/tagvalues");

        // Wrapping the list in a JSONArray sends it as a JSON array under tagValueReferenceCodes,
        // so a two-item list goes out as ["a","b"].
        addBodyParam("tagValueReferenceCodes", new JSONArray(tagsToAdd));
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
