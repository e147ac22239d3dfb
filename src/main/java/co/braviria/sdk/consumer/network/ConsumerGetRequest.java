package co.braviria.sdk.consumer.network;

import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.network.request.GsonRequest;

/**
 * Fetches the current consumer and parses the response into a Consumer with Gson.
 */
public class ConsumerGetRequest extends GsonRequest<Consumer> {

    public ConsumerGetRequest() {
        // The trailing true is passed through to GsonRequest; its effect is defined there.
        super(Method.GET, API.CONSUMER, "/consumers", Consumer.class, true);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
