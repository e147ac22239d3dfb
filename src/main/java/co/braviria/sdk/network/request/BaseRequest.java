/*
 * Base for the SDK's Volley requests. The constructor builds the URL from an API service and a
 * path and installs one shared error listener. Subclasses then add headers, query and body
 * parameters. The first getUrl or getBody call assembles the final URL or JSON body and keeps it,
 * so parameters must be added before the request is queued. Success goes to the ResultCallback
 * through deliverResponse, and failures become VMobException or ServerApiException in
 * ResultErrorCallback.
 */
package co.braviria.sdk.network.request;

import android.net.Uri;
import android.support.annotation.CallSuper;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.network.ErrorResponse;
import co.braviria.sdk.network.HeadersUtils;
import co.braviria.sdk.network.Urls;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.util.GsonUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest<T> extends Request<T> {
    protected VMob.ResultCallback mResultCallback;

    private static final int TIMEOUT = 15000;

    /**
     * addHeader and setAccessToken write into this map, and getHeaders returns it as it is.
     */
    private Map<String, String> mHeaders = HeadersUtils.getHeaders();
    private Map<String, String> mQueryParams = new HashMap<>();
    private Map<String, Object> mBodyParams = new HashMap<>();

    private String mBody;
    private String mUrl;

    protected BaseRequest(int method, API api, String urlPath) {
        // The error listener is created here, before subclass fields exist. Its log tag is taken
        // from the runtime subclass name.
        super(method, api.createUrl(urlPath), new ResultErrorCallback());

        setShouldCache(true);
        ((ResultErrorCallback) getErrorListener()).setRequestLogTag(getClass().getName());

        // Each attempt waits up to 15 seconds, with Volley's default retry count and backoff
        // multiplier.
        this.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public String getUrl() {
        // The URL is cached after the first call, so query parameters added afterwards never
        // appear.
        if (mUrl != null) {
            return mUrl;
        }

        String baseUrl = super.getUrl();

        if (!mQueryParams.isEmpty()) {
            // Appends each parameter in encoded form; "/offers" with page=2 becomes
            // "/offers?page=2". HashMap order means several parameters have no fixed order.
            Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();

            for (Map.Entry<String, String> query : mQueryParams.entrySet()) {
                uriBuilder.appendQueryParameter(query.getKey(), query.getValue());
            }

            baseUrl = uriBuilder.build().toString();
        }

        mUrl = baseUrl;
        return mUrl;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    protected void addHeader(String key, String value) {
        if (value != null) {
            mHeaders.put(key, value);
        }
    }

    /**
     * Null values are skipped, and other values are stored through toString.
     */
    protected void addQueryParam(String key, Object value) {
        if (value != null) {
            mQueryParams.put(key, value.toString());
        }
    }

    /**
     * Stores the value's text, so 5 is sent in JSON as "5" rather than the number 5.
     */
    protected void addBodyParamAsString(String key, Object value) {
        if (value != null) {
            addBodyParam(key, value.toString());
        }
    }

    protected void addBodyParam(String key, Object value) {
        if (value != null) {
            mBodyParams.put(key, value);
        }
    }

    /**
     * An explicit body takes precedence, and body params are ignored once it is set.
     */
    protected void setBody(String body) {
        mBody = body;
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public byte[] getBody() {
        // The body is built once, on first read. With no body and no params it returns null, so no
        // body is sent. getBytes uses the platform default charset.
        if ((mBody == null) && !mBodyParams.isEmpty()) {
            mBody = new JSONObject(mBodyParams).toString();
        }

        return (mBody == null) ? null : mBody.getBytes();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The default ignores the payload and succeeds with a null result.
        return createSuccessResponse(response, null);
    }

    protected Response<T> createSuccessResponse(NetworkResponse response, T result) {
        // Cache headers are parsed so that setShouldCache(true) from the constructor has entries
        // to use.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    @CallSuper
    protected void deliverResponse(T response) {
        // With no callback, a successful result is dropped without notice.
        if (mResultCallback != null) {
            deliverResponseToCallback(response);
        }
    }

    protected void deliverResponseToCallback(T response) {
        mResultCallback.onSuccess(response);
    }

    public void setAccessToken(String accessToken) {
        addHeader("Authorization", accessToken);
    }

    public void setResultCallback(VMob.ResultCallback callback) {
        // Also handing the callback to the error listener routes failures to it; otherwise
        // failures would only be logged.
        mResultCallback = callback;
        ((ResultErrorCallback) getErrorListener()).setResultCallback(mResultCallback);
    }

    public VMob.ResultCallback getResultCallback() {
        return mResultCallback;
    }

    /**
     * @return true if this request should be sent even if VMob#init() was not called first.
     */
    public boolean canBeSentBeforeInit() {
        return false;
    }

    /**
     * @return true if this request needs a valid access token to be sent.
     */
    public abstract boolean needsAccessToken();

    private static class ResultErrorCallback implements Response.ErrorListener {
        private String mRequestLogTag;
        private VMob.ResultCallback mResultCallback;

        public ResultErrorCallback() {

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ServerApiException serverApiException;

            NetworkResponse networkResponse = error.networkResponse;
            // No response means a transport failure such as a timeout or no connection, reported as
            // a plain VMobException, or a server error that the request itself found in a response
            // (see LoyaltyCardPointsAddRequest), which is handed on as it is.
            if (networkResponse == null) {
                Log.w(mRequestLogTag, error.getMessage(), error);

                // A ServerApiException placed as the cause is passed on unchanged, and any other
                // transport failure is wrapped with its message.
                sendExceptionToApp(error.getCause() instanceof ServerApiException
                        ? (ServerApiException) error.getCause() : new VMobException(error.getMessage(), error));
            } else {
                int statusCode = error.networkResponse.statusCode;

                try {
                    // The body is decoded with the default charset. An empty body makes fromJson
                    // return null, and the resulting NullPointerException lands in the fallback
                    // below.
                    ErrorResponse errorResponse = GsonUtils.getSimpleGson().fromJson(new String(networkResponse.data), ErrorResponse.class);
                    serverApiException = new ServerApiException(statusCode, errorResponse.getError(), errorResponse.getErrorDescription());
                } catch (JsonSyntaxException | NullPointerException e) {
                    // The status code is kept even when the error body cannot be read, so getError
                    // still maps it.
                    serverApiException = new ServerApiException(statusCode, "Could not parse JSON response obtained from the backend, which contains the error details");
                }

                sendExceptionToApp(serverApiException);
            }
        }

        private void sendExceptionToApp(VMobException exception) {
            if (mResultCallback != null) {
                mResultCallback.onFailure(exception);
            } else {
                Log.w(mRequestLogTag, "Request failed, and no callback set for it", exception);
            }
        }

        public void setResultCallback(VMob.ResultCallback resultCallback) {
            mResultCallback = resultCallback;
        }

        public void setRequestLogTag(String requestLogTag) {
            mRequestLogTag = requestLogTag;
        }
    }

    /**
     * Each constant supplies its service code for the template, and getUrl reads its base URL from
     * the cached server configuration.
     */
    public enum API {
        ACTIVITY("act") {
            @Override
            String getUrl() {
                return ConfigurationUtils.getServerConfigCached().getActivityApiUrl();
            }
        },
        CONFIGURATION("cfg") {
            @Override
            String getUrl() {
                return ConfigurationUtils.getServerConfigCached().getConfigurationApiUrl();
            }
        },
        CONSUMER("con") {
            @Override
            String getUrl() {
                return ConfigurationUtils.getServerConfigCached().getConsumerApiUrl();
            }
        },
        LOCATION("loc") {
            @Override
            String getUrl() {
                return ConfigurationUtils.getServerConfigCached().getLocationApiUrl();
            }
        },
        OFFER("off") {
            @Override
            String getUrl() {
                return ConfigurationUtils.getServerConfigCached().getOfferApiUrl();
            }
        },
        ADVERTISEMENT("adv") {
            @Override
            String getUrl() {
                return ConfigurationUtils.getServerConfigCached().getAdvertisementApiUrl();
            }
        };

        /**
         * The site id is read once per constant, when the enum is initialised, so a later change
         * of site id is not seen here.
         */
        private final String mClientId = ConfigurationUtils.getSiteId();
        private final String mUrlEndpoint;

        API(String urlEndpoint) {
            mUrlEndpoint = urlEndpoint;
        }

        public String createUrl(String urlPath) {
            String fullUrl;

            // A cached configuration wins. Without one, OFFER with site id "s1" and path
            // "/offers/7" gives the template filled with "off" and "s1", followed by "/offers/7".
            if (ConfigurationUtils.getServerConfigCached() != null) {
                fullUrl = getUrl() + urlPath;
            } else {
                String baseUrl = String.format(Locale.US, Urls.ENDPOINT_TEMPLATE, mUrlEndpoint, mClientId);
                fullUrl = baseUrl + urlPath;
            }

            return fullUrl;
        }

        abstract String getUrl();
    }
}
