/*
 * Implements the merchant operations by building the matching network request and handing it,
 * together with the caller's callback, to Network.sendRequest. The manager keeps no state, so each
 * call stands alone: getMerchants pages through merchants of an optional category by offset and
 * limit, and getExternalMerchants asks for the merchants of one external system, passing the
 * hidden-flag filter choice on to the request.
 */
package co.braviria.sdk.content.merchant;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.merchant.model.ExternalMerchant;
import co.braviria.sdk.content.merchant.model.Merchant;
import co.braviria.sdk.content.merchant.network.ExternalMerchantsGetRequest;
import co.braviria.sdk.content.merchant.network.MerchantsGetRequest;
import co.braviria.sdk.crossreference.model.ExternalSystem;
import co.braviria.sdk.network.Network;

import java.util.List;

public class MerchantsManager implements IMerchantsManager {
    @Override
    public void getMerchants(Integer categoryId, Integer offset, Integer limit,
                             VMob.ResultCallback<List<Merchant>> resultCallback) {
        // The nullable Integer arguments are passed through unchanged, leaving null handling to
        // MerchantsGetRequest.
        MerchantsGetRequest merchantsGetRequest = new MerchantsGetRequest(categoryId, offset, limit);
        Network.sendRequest(merchantsGetRequest, resultCallback);
    }

    @Override
    public void getExternalMerchants(ExternalSystem externalSystem, boolean filterByIsHiddenFlag,
                                     VMob.ResultCallback<List<ExternalMerchant>> resultCallback) {
        ExternalMerchantsGetRequest externalMerchantsGetRequest =
                new ExternalMerchantsGetRequest(externalSystem, filterByIsHiddenFlag);
        Network.sendRequest(externalMerchantsGetRequest, resultCallback);
    }
}
