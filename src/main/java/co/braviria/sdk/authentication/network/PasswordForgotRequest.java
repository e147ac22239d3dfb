package co.braviria.sdk.authentication.network;

import co.braviria.sdk.network.request.BaseRequest;

/**
 * Executing a {@link PasswordForgotRequest} will result in the sending of a reset link to the provided user name.
 * No callback will be sent when the operation succeeds.
 *
 * You need to execute this request using the {@link co.braviria.sdk.network.RequestManager}.
 */
public class PasswordForgotRequest extends BaseRequest<Void> {

    /**
     * The username is sent as the email address, so the reset link can only reach a user whose
     * username is an email.
     */
    public PasswordForgotRequest(String username) {
        // 1 = POST
        super(1, API.CONSUMER, "/consumers/resetPassword");
        addBodyParam("emailAddress", username);
        addBodyParam("action", "emailPasswordReset");
    }

    @Override
    public boolean needsAccessToken() {
        return false;
    }
}
