/*
 * Updates the consumer's profile with an authenticated PUT whose body is the whole Consumer object
 * serialized to JSON.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.util.GsonUtils;

public class ConsumerUpdateRequest extends BaseRequest<Void> {

    public ConsumerUpdateRequest(Consumer consumer) {
        super(Method.PUT, API.CONSUMER, "/consumers");

        // Serializing through GsonUtils.getDateGson(true) rather than a plain Gson keeps Date
        // fields in the format that helper sets up.
        setBody(GsonUtils.getDateGson(true).toJson(consumer));
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
