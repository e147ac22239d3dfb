/*
 * Reads the current consumer's tag codes with an authenticated GET. The JSON response is parsed
 * into GetTagsResponse, and only its list is passed on, so callers receive a List<String> rather
 * than the wrapper object.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.network.request.GsonRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumerTagsGetRequest extends GsonRequest<ConsumerTagsGetRequest.GetTagsResponse> {

    public ConsumerTagsGetRequest() {
        super(Method.GET, API.CONSUMER, "/consumers/me/tagvalues", GetTagsResponse.class);
    }

    @Override
    protected void deliverResponseToCallback(GetTagsResponse response) {
        // If the response lacks the tagValueReferenceCodes key, Gson leaves mTags null and
        // onSuccess receives null, not an empty list.
        mResultCallback.onSuccess(response.getTags());
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }

    public static class GetTagsResponse {

        @SerializedName("tagValueReferenceCodes")
        private List<String> mTags;

        public List<String> getTags() {
            return mTags;
        }
    }
}
