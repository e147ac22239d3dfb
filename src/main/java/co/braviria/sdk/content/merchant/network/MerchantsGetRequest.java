package co.braviria.sdk.content.merchant.network;

import co.braviria.sdk.content.merchant.model.Merchant;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

public class MerchantsGetRequest extends GsonListRequest<Merchant[]> {

    /**
     * Creates a new request to get all merchants.
     *
     * @param categoryId The ID of the merchant category.
     * @param offset The start position of the returned list.
     * @param limit The maximum number of requested items in a list.
     */
    public MerchantsGetRequest(Integer categoryId, Integer offset, Integer limit) {
        // Each argument may be null; the call passes null straight to addQueryParam, which decides
        // whether a missing value is sent.
        super(Method.GET, BaseRequest.API.OFFER, "/merchants", Merchant[].class);

        addQueryParam("categoryId", categoryId);
        addQueryParam("offset", offset);
        addQueryParam("limit", limit);
    }

    /**
     * Listing merchants requires an access token.
     */
    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
