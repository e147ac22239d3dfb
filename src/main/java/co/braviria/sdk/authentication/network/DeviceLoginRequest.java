/*
 * Builds a POST to the consumer API's device registration path, with a password grant carrying
 * device credentials taken from Utils; it needs no access token and may be sent before the SDK is
 * initialized.
 */
package co.braviria.sdk.authentication.network;

import co.braviria.sdk.network.model.AccessToken;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;
import co.braviria.sdk.util.Utils;

/**
 * Request to log in as the device.
 */
public class DeviceLoginRequest extends GsonRequest<AccessToken> {

    public DeviceLoginRequest() {
        // 1 = POST
        super(1, API.CONSUMER, "/DeviceRegistration", AccessToken.class);
        // The credentials are read once, when the request is constructed.
        addBodyParam("grant_type", "password");
        addBodyParam("username", Utils.getEncryptedDeviceUsername());
        addBodyParam("password", Utils.getEncryptedDevicePassword());
    }

    @Override
    public boolean needsAccessToken() {
        return false;
    }

    @Override
    public boolean canBeSentBeforeInit() {
        return true;
    }
}
