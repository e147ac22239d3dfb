/*
 * Fetches the terms and conditions of one offer from the offer API as an array of entries, then
 * gives the callback only the text of the first entry.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class OfferTermsAndConditionsGetRequest extends GsonRequest<OfferTermsAndConditionsGetRequest.TermsAndConditions[]>
{
    public OfferTermsAndConditionsGetRequest(int id)
    {
        super(0,
              BaseRequest.API.OFFER,
              String.format(Locale.US, "/offers/%d/termsAndConditions", id),
              TermsAndConditions[].class);
    }

    @Override
    protected void deliverResponseToCallback(TermsAndConditions[] response)
    {
        // The value stays null when the array is empty, so the callback then receives null. With
        // two entries, only the first entry's content is passed on and the second is dropped.
        String termsAndCondition = null;
        if (response.length > 0)
            termsAndCondition = response[0].mContent;

        mResultCallback.onSuccess(termsAndCondition);
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }

    static class TermsAndConditions
    {
        @SerializedName("offerId")
        private int mOfferId;

        @SerializedName("content")
        private String mContent;
    }
}
