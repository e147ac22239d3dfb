/*
 * Gives access to weighted content, content titles, lite content, single content items and content
 * tags. Each method wraps its arguments in the matching request object and hands it, with the
 * caller's callback, to Network.sendRequest. The manager keeps no state, so its methods can be
 * called in any order. Every method returns void, so results reach the caller only through the
 * callback.
 */
package co.braviria.sdk.content.weightedcontent;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.weightedcontent.model.ContentTag;
import co.braviria.sdk.content.weightedcontent.model.WeightedContent;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentLite;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentSearchCriteria;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentTitle;
import co.braviria.sdk.content.weightedcontent.network.ContentTagsGetRequest;
import co.braviria.sdk.content.weightedcontent.network.WeightedContentGetRequest;
import co.braviria.sdk.content.weightedcontent.network.WeightedContentItemGetRequest;
import co.braviria.sdk.content.weightedcontent.network.WeightedContentLiteGetRequest;
import co.braviria.sdk.content.weightedcontent.network.WeightedContentTitlesGetRequest;
import co.braviria.sdk.network.Network;

import java.util.List;

/**
 * Default implementation of weighted content manager interface.
 */
public class WeightedContentManager implements IWeightedContentManager {

    @Override
    public void getWeightedContent(final WeightedContentSearchCriteria weightedContentSearchCriteria,
                                   final VMob.ResultCallback<List<WeightedContent>> resultCallback) {
        // The criteria go to the request unchanged, and the request class turns them into the
        // call's parameters.
        Network.sendRequest(new WeightedContentGetRequest(weightedContentSearchCriteria),
                resultCallback);
    }

    @Override
    @Deprecated
    public void getWeightedContentTitles(VMob.ResultCallback<List<WeightedContentTitle>> resultCallback) {
        // Delegates with a null merchant id, so both overloads build the same request and differ
        // only in that argument.
        getWeightedContentTitles(null, resultCallback);
    }

    @Override
    @Deprecated
    public void getWeightedContentTitles(Integer merchantId, VMob.ResultCallback<List<WeightedContentTitle>> resultCallback) {
        Network.sendRequest(new WeightedContentTitlesGetRequest(merchantId), resultCallback);
    }

    @Override
    public void getWeightedContentLite(Integer merchantId, VMob.ResultCallback<List<WeightedContentLite>> resultCallback) {
        // merchantId is a boxed Integer and may be null, as in the titles overload.
        Network.sendRequest(new WeightedContentLiteGetRequest(merchantId), resultCallback);
    }

    @Override
    public void getWeightedContentItem(int id, WeightedContent.Type type, Float latitude, Float longitude,
                                       VMob.ResultCallback<WeightedContent> resultCallback) {
        // latitude and longitude are boxed Floats and may be null; they are passed on unchanged
        // together with the id and type.
        Network.sendRequest(new WeightedContentItemGetRequest(id, type, latitude, longitude),
                resultCallback);
    }

    @Override
    public void getContentTags(String groupCode, VMob.ResultCallback<List<ContentTag>> resultCallback) {
        // groupCode is passed to the tags request as given.
        Network.sendRequest(new ContentTagsGetRequest(groupCode), resultCallback);
    }
}
