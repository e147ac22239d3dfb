/*
 * Sends an authenticated POST to the consumer API that adds points, with the AddPointsInfo
 * serialized by Gson as the JSON body. After the base class parses the reply into
 * LoyaltyCardPoints, the override scans its point creation summaries and turns an otherwise
 * successful response into a CONFLICT error when a summary reports outcome code 2, so callers get
 * a failure instead of a result.
 */
package co.braviria.sdk.content.loyaltycard.network;

import co.braviria.sdk.content.loyaltycard.model.AddPointsInfo;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardPoints;
import co.braviria.sdk.content.loyaltycard.model.PointsCreationSummary;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.network.error.ServerError;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network request for adding points to a loyalty card.
 */
public class LoyaltyCardPointsAddRequest extends GsonRequest<LoyaltyCardPoints> {
    public LoyaltyCardPointsAddRequest(AddPointsInfo addPointsInfo) {
        super(BaseRequest.Method.POST, API.CONSUMER, "/consumers/points", LoyaltyCardPoints.class);

        setBody(mGson.toJson(addPointsInfo));
    }

    @Override
    protected Response<LoyaltyCardPoints> parseNetworkResponse(NetworkResponse response) {
        // The base parse runs first, and the loop below reads res.result directly, so it relies on
        // that parse having produced a result whose summary list is present.
        Response<LoyaltyCardPoints> res = super.parseNetworkResponse(response);

        // A points transaction conflict is reported in the points creation outcomes,
        // so turn it into a CONFLICT error here
        for (PointsCreationSummary summary : res.result.getPointCreationSummary()) {
            if (summary.getOutcomeCode() == 2 /* Point transaction conflict */) {
                // The first conflicting summary decides the error: its description becomes the
                // message and the loop stops, so later summaries are not examined.
                res = Response.error(new VolleyError(new ServerApiException(ServerError.CONFLICT, summary.getOutcomeDescription())));
                break;
            }
        }

        return res;
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
