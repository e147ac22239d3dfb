/*
 * Describes a request for "/configurations" on the configuration API whose reply is parsed into a
 * ServerConfiguration.
 */
package co.braviria.sdk.configuration.network;

import co.braviria.sdk.configuration.model.ServerConfiguration;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

@SuppressWarnings("WeakerAccess")
public class ConfigurationGetRequest
        extends GsonRequest<ServerConfiguration> {

    public ConfigurationGetRequest() {
        super(0, BaseRequest.API.CONFIGURATION, "/configurations", ServerConfiguration.class);
    }

    @Override
    public boolean needsAccessToken() {
        return false;
    }

    @Override
    public boolean canBeSentBeforeInit() {
        // Both overrides let this request go out with no access token and before initialization.
        return true;
    }
}
