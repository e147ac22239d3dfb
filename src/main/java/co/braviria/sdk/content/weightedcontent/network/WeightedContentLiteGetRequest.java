/*
 * Builds an authenticated GET on /consumers/weightedContentTitles for one organisation and parses
 * the reply as WeightedContentLite objects.
 */
package co.braviria.sdk.content.weightedcontent.network;

import co.braviria.sdk.content.weightedcontent.model.WeightedContentLite;
import co.braviria.sdk.network.request.GsonListRequest;

public class WeightedContentLiteGetRequest extends GsonListRequest<WeightedContentLite[]> {

    public WeightedContentLiteGetRequest(Integer merchantId) {
        super(Method.GET, API.CONSUMER, "/consumers/weightedContentTitles", WeightedContentLite[].class);

        // The merchant id goes out under the query key organisationId.
        addQueryParam("organisationId", merchantId);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
