/*
 * Submits a consumer's rating, feedback text and extra data with an authenticated POST.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.network.request.BaseRequest;

public class FeedbackSendRequest extends BaseRequest<Void> {

    public FeedbackSendRequest(Integer rating, String feedbackText, String feedbackGroup, String extendedData) {
        super(Method.POST, API.CONSUMER, "/consumers/feedback");

        addBodyParam("rating", rating);
        addBodyParam("feedbackText", feedbackText);
        // The feedbackGroup argument is sent under the key uniqueIdentifier, so the JSON field
        // name differs from the parameter name.
        addBodyParam("uniqueIdentifier", feedbackGroup);
        addBodyParam("extendedData", extendedData);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
