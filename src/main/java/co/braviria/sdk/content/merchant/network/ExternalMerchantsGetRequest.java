/*
 * Builds the authenticated GET request that lists external merchants from the offer API, with the
 * response decoded as an ExternalMerchant array.
 */
package co.braviria.sdk.content.merchant.network;

import co.braviria.sdk.content.merchant.model.ExternalMerchant;
import co.braviria.sdk.crossreference.model.ExternalSystem;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

public class ExternalMerchantsGetRequest extends GsonListRequest<ExternalMerchant[]> {

    public ExternalMerchantsGetRequest(ExternalSystem systemType, boolean includeHidden) {
        super(Method.GET, BaseRequest.API.OFFER, "/externalmerchants", ExternalMerchant[].class);
        // A null systemType sends no system filter; otherwise the system's code is sent, not the
        // enum itself.
        if (systemType != null) {
            addQueryParam("systemType", systemType.getCode());
        }
        addQueryParam("includeHidden", includeHidden);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
