/*
 * Builds an authenticated offer-API request for the offer categories, parsed into a Category
 * array. The caller's includeConsumerExcludedCategories flag is its one query parameter.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.content.offer.model.Category;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

public class OfferCategoriesGetRequest extends GsonListRequest<Category[]>
{
    public OfferCategoriesGetRequest(final boolean includeConsumerExcludedCategories)
    {
        super(0,
              BaseRequest.API.OFFER,
              "/categories",
              Category[].class);

        addQueryParam("includeConsumerExcludedCategories",
                      includeConsumerExcludedCategories);
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
