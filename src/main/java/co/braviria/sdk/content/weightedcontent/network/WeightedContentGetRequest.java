/*
 * Turns a WeightedContentSearchCriteria into an authenticated GET on the consumer API's
 * /consumers/weightedContent endpoint, parsing the reply as a WeightedContent array. Each criteria
 * getter feeds one query parameter. The getters are read once in the constructor, so later changes
 * to the criteria object do not reach an already built request.
 */
package co.braviria.sdk.content.weightedcontent.network;

import co.braviria.sdk.content.weightedcontent.model.WeightedContent;
import co.braviria.sdk.content.weightedcontent.model.WeightedContentSearchCriteria;
import co.braviria.sdk.network.request.GsonListRequest;
import co.braviria.sdk.util.DateTimeUtils;
import co.braviria.sdk.util.Utils;

import java.util.Date;

public class WeightedContentGetRequest extends GsonListRequest<WeightedContent[]> {

    public WeightedContentGetRequest(WeightedContentSearchCriteria searchCriteria) {
        super(Method.GET, API.CONSUMER, "/consumers/weightedContent", WeightedContent[].class);

        addQueryParam("latitude", searchCriteria.getLatitude());
        addQueryParam("longitude", searchCriteria.getLongitude());
        addQueryParam("categoryId", searchCriteria.getCategoryId());
        addQueryParam("tagExpression", searchCriteria.getTagsFilterExpression());
        // The content types array is reduced to a single string by the Utils helper and sent under
        // the key include.
        addQueryParam("include", Utils.convertObjectsArrayToStringWithoutDuplicates(searchCriteria.getContentTypes()));

        Date date = searchCriteria.getDateTime();
        // The date is sent only when set, formatted by the UTC formatter from DateTimeUtils.
        if (date != null) {
            addQueryParam("dateTime", DateTimeUtils.createDateTimeFormatterUTC().format(date));
        }

        addQueryParam("limit", searchCriteria.getLimit());
        addQueryParam("offset", searchCriteria.getOffset());
        addQueryParam("regionId", searchCriteria.getRegionId());
        addQueryParam("includeVenueRelatedOffers", searchCriteria.isIncludeVenueRelatedOffers());
        addQueryParam("ignoreDailyTimeFilter", searchCriteria.isIgnoreDailyTimeFilter());
        addQueryParam("venueId", searchCriteria.getVenueId());
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
