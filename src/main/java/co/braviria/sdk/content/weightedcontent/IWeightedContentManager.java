/*
 * Weighted content lookups that report through a VMob.ResultCallback. They cover a criteria search
 * for full items, WeightedContentLite lists for a merchant, a single item chosen by id and Type,
 * and content tags for a group code.
 */
package co.braviria.sdk.content.weightedcontent;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.weightedcontent.model.ContentTag;
import co.braviria.sdk.content.weightedcontent.model.WeightedContent;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentLite;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentSearchCriteria;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentTitle;

import java.util.List;

/**
 * Instances of this interface load weighted content, its titles and items, and content tags.
 */
public interface IWeightedContentManager {

    void getWeightedContent(WeightedContentSearchCriteria weightedContentSearchCriteria, VMob.ResultCallback<List<WeightedContent>> resultCallback);

    /**
     * WeightedContentTitle is a subclass of WeightedContentLite, the type getWeightedContentLite
     * returns.
     */
    @Deprecated
    void getWeightedContentTitles(VMob.ResultCallback<List<WeightedContentTitle>> resultCallback);

    @Deprecated
    void getWeightedContentTitles(Integer merchantId, VMob.ResultCallback<List<WeightedContentTitle>> resultCallback);

    void getWeightedContentLite(Integer merchantId, VMob.ResultCallback<List<WeightedContentLite>> resultCallback);

    /**
     * latitude and longitude are boxed Floats, so they can be passed as null.
     */
    void getWeightedContentItem(int id, WeightedContent.Type type, Float latitude, Float longitude, VMob.ResultCallback<WeightedContent> resultCallback);

    void getContentTags(String groupCode, VMob.ResultCallback<List<ContentTag>> resultCallback);
}
