/*
 * Builds an authenticated POST to the consumer API's anonymize endpoint; the constructor adds no
 * body, and its Void result type means no response payload is parsed.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.network.request.BaseRequest;

public class ConsumerAnonymizeRequest extends BaseRequest<Void> {

    public ConsumerAnonymizeRequest() {
        super(Method.POST, API.CONSUMER, "/consumers/anonymize");
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
