/*
 * Builds the same authenticated GET on /consumers/weightedContentTitles as
 * WeightedContentLiteGetRequest, with the merchant id as organisationId, but parses the reply as
 * WeightedContentTitle objects.
 */
package co.braviria.sdk.content.weightedcontent.network;

import co.braviria.sdk.content.weightedcontent.model.WeightedContentTitle;
import co.braviria.sdk.network.request.GsonListRequest;

@Deprecated
public class WeightedContentTitlesGetRequest extends GsonListRequest<WeightedContentTitle[]> {

    public WeightedContentTitlesGetRequest(Integer merchantId) {
        super(Method.GET, API.CONSUMER, "/consumers/weightedContentTitles", WeightedContentTitle[].class);

        addQueryParam("organisationId", merchantId);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
