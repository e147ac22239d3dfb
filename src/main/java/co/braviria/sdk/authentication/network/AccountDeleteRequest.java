package co.braviria.sdk.authentication.network;

import co.braviria.sdk.network.request.BaseRequest;

/**
 * Executing a {@link AccountDeleteRequest} will result in the deletion of the account of the currently logged in user.
 * No callback will be sent when the operation succeeds.
 *
 * You need to execute this request using the {@link co.braviria.sdk.network.RequestManager}.
 */
public class AccountDeleteRequest extends BaseRequest<Void> {

    /**
     * Deletes the logged-in consumer's account, so a valid access token is required and the
     * request has no response body.
     */
    public AccountDeleteRequest() {
        // 3 = DELETE
        super(3, API.CONSUMER, "/consumers");
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
