/*
 * Asks the consumer API for a gift code for one offer, with the offer id sent as a body parameter,
 * and hands the caller only the code string taken from the parsed reply.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import com.google.gson.annotations.SerializedName;

public class GiftOfferCodeGetRequest extends GsonRequest<GiftOfferCodeGetRequest.GiftCode>
{
    public GiftOfferCodeGetRequest(final int offerId)
    {
        super(1,
              BaseRequest.API.CONSUMER,
              "/giftCodes",
              GiftCode.class);
        addBodyParam("offerId", offerId);
    }

    @Override
    protected void deliverResponseToCallback(GiftCode response)
    {
        // Unwraps the parsed GiftCode so the callback receives just its string, not the wrapper
        // object.
        mResultCallback.onSuccess(response.getCode());
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }

    public static class GiftCode
    {
        public String getCode()
        {
            return mCode;
        }

        @SerializedName(value = "giftCode")
        private String mCode;
    }
}
