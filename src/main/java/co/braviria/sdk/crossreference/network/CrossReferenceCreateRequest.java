/*
 * Authenticated POST to /crossReferences that carries systemType and externalId in the body.
 */
package co.braviria.sdk.crossreference.network;

import co.braviria.sdk.network.request.BaseRequest;

public class CrossReferenceCreateRequest extends BaseRequest<Void> {

    private final boolean mCanBeSentBeforeInit;

    public CrossReferenceCreateRequest(Integer systemType, String externalId, boolean canBeSentBeforeInit) {
        super(Method.POST, API.CONSUMER, "/crossReferences");

        // Stored so that canBeSentBeforeInit() reports the caller's choice for each request
        // instead of a fixed answer.
        mCanBeSentBeforeInit = canBeSentBeforeInit;
        addBodyParam("systemType", systemType);
        addBodyParam("externalId", externalId);
    }

    @Override
    public boolean canBeSentBeforeInit() {

        return mCanBeSentBeforeInit;
    }

    @Override
    public boolean needsAccessToken() {

        return true;
    }
}
