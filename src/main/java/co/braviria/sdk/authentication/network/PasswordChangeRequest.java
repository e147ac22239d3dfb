package co.braviria.sdk.authentication.network;

import co.braviria.sdk.network.request.BaseRequest;

/**
 * Executing a {@link PasswordChangeRequest} will result in the password change of the currently logged in user.
 * No callback will be sent when the operation succeeds.
 *
 * You need to execute this request using the {@link co.braviria.sdk.network.RequestManager}.
 */
public class PasswordChangeRequest extends BaseRequest<Void> {

    /**
     * Both passwords are sent as body parameters, and the request needs the current user's access
     * token.
     */
    public PasswordChangeRequest (String currentPassword, String newPassword) {
        // 1 = POST
        super(1, API.CONSUMER, "/consumers/password");
        addBodyParam("currentPassword", currentPassword);
        addBodyParam("newPassword", newPassword);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
