/*
 * Decodes the response body with the charset from its headers and parses it with Gson into the
 * given class. Decoding or syntax failures become a Volley ParseError.
 */
package co.braviria.sdk.network.request;

import co.braviria.sdk.util.GsonUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

public abstract class GsonRequest<T> extends BaseRequest<T> {

    private final Class<T> mResponseClass;
    protected Gson mGson;

    protected GsonRequest(int method, API api, String urlPath, Class<T> responseClass) {
        this(method, api, urlPath, responseClass, false);
    }

    protected GsonRequest(int method, API api, String urlPath, Class<T> responseClass, boolean gsonParseDateOnly) {
        super(method, api, urlPath);

        mResponseClass = responseClass;

        // The flag goes to GsonUtils.getDateGson, which chooses the Gson used for date fields.
        mGson = GsonUtils.getDateGson(gsonParseDateOnly);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> responseObject;

        try {
            // When Content-Type names no charset, Volley's parseCharset falls back to ISO-8859-1.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // An empty body parses to null, which is delivered as a successful null result.
            responseObject = createSuccessResponse(
                    response,
                    mGson.fromJson(jsonString, mResponseClass));
        } catch (UnsupportedEncodingException e) {
            // A ParseError carries no networkResponse, so BaseRequest's error listener logs it and
            // reports a plain VMobException.
            responseObject = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            responseObject = Response.error(new ParseError(e));
        }

        return responseObject;
    }
}
