/*
 * For array response classes, it turns the parsed array into a List before passing it to the
 * success callback.
 */
package co.braviria.sdk.network.request;

import java.util.Arrays;

public abstract class GsonListRequest<T> extends GsonRequest<T> {

    protected GsonListRequest(int method, API api, String urlPath, Class<T> responseClass) {
        super(method, api, urlPath, responseClass);
    }

    // Casts the result of the request as a List
    @SuppressWarnings("unchecked")
    @Override
    protected void deliverResponseToCallback(T response) {
        // T must be an array class, or the cast throws ClassCastException.
        mResultCallback.onSuccess(Arrays.asList(((T[]) response)));
    }
}
