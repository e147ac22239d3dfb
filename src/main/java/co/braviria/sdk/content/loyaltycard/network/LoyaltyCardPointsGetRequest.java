/*
 * Sends an authenticated GET to the consumer API for one loyalty card's points transactions,
 * optionally bounded by start and end dates sent as UTC date-time strings. The reply is parsed
 * into a PointsTransactionList, and only its inner list reaches the success callback.
 */
package co.braviria.sdk.content.loyaltycard.network;

import co.braviria.sdk.content.loyaltycard.model.PointsTransactionList;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;
import co.braviria.sdk.util.DateTimeUtils;

import java.util.Date;

/**
 * Network request for getting points transactions of a loyalty card.
 */
public class LoyaltyCardPointsGetRequest extends GsonRequest<PointsTransactionList> {
    public LoyaltyCardPointsGetRequest(int loyaltyCardId, Date fromDate, Date toDate) {
        super(BaseRequest.Method.GET, API.CONSUMER, "/consumers/pointsrequests", PointsTransactionList.class);

        addQueryParam("loyaltyCardId", loyaltyCardId);

        // A null bound omits that query parameter entirely rather than sending an empty value, and
        // a new UTC formatter is built for each date formatted.
        if (fromDate != null) {
            addQueryParam("startDate", DateTimeUtils.createDateTimeFormatterUTC().format(fromDate));
        }

        if (toDate != null) {
            addQueryParam("endDate", DateTimeUtils.createDateTimeFormatterUTC().format(toDate));
        }
    }

    @Override
    protected void deliverResponseToCallback(PointsTransactionList pointsTransactionList) {
        mResultCallback.onSuccess(pointsTransactionList.getPointsTransactions());
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
