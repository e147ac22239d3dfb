/*
 * Declares the push-token operations: asynchronous register and unregister with callbacks, and
 * reading the current token.
 */
package co.braviria.sdk.gcm;

import co.braviria.sdk.VMob;

public interface IGCMManager {

    void register(VMob.ResultCallback<String> callback);

    void unregister(VMob.ResultCallback<Void> callback);

    /**
     * GCMManager returns the same value here as getRegistrationToken.
     */
    @Deprecated
    String getRegistrationId();

    String getRegistrationToken();

}
