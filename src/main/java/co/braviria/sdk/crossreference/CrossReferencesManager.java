/*
 * Registers an external identifier for the consumer. Both public overloads take either a
 * CrossReference.Type or an ExternalSystem and reduce it to its integer code. They then hand off
 * to one private method, which wraps the values in a CrossReferenceCreateRequest and sends it
 * through Network with the caller's callback.
 */
package co.braviria.sdk.crossreference;

import co.braviria.sdk.VMob;
import co.braviria.sdk.crossreference.model.CrossReference;
import co.braviria.sdk.crossreference.model.ExternalSystem;
import co.braviria.sdk.crossreference.network.CrossReferenceCreateRequest;
import co.braviria.sdk.network.Network;

public class CrossReferencesManager {

    public static void createCrossReference(CrossReference.Type crossReferenceType, String id, boolean canBeSentBeforeInit,
                                               VMob.ResultCallback resultCallback) {

        // A null type passes through as a null code instead of throwing. For example, CRM_1 in
        // either enum yields 9.
        createCrossReference(crossReferenceType != null ? crossReferenceType.getCode() : null, id, canBeSentBeforeInit, resultCallback);
    }

    public static void createCrossReference(ExternalSystem externalSystem, String id, boolean canBeSentBeforeInit,
                                               VMob.ResultCallback resultCallback) {

        createCrossReference(externalSystem != null ? externalSystem.getCode() : null, id, canBeSentBeforeInit, resultCallback);
    }

    private static void createCrossReference(Integer crossReferenceTypeId, String id, boolean canBeSentBeforeInit,
                                               VMob.ResultCallback resultCallback) {

        Network.sendRequest(new CrossReferenceCreateRequest(crossReferenceTypeId, id, canBeSentBeforeInit), resultCallback);
    }
}
