package co.braviria.sdk.network;

import android.content.Context;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.network.error.ServerError;
import co.braviria.sdk.network.request.BaseRequest;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * Class that handles all requests to the APIs.
 */
public class Network {

    private static final String TAG = Network.class.getName();

    private static final String SDK_INIT_FAILED_MESSAGE = "SDK initialization failed";

    /**
     * Requests held while initialization is pending; the list is only accessed inside synchronized
     * methods.
     */
    private static final ArrayList<BaseRequest> sPostInitRequests = new ArrayList<>();
    private static RequestQueue sRequestQueue;

    /**
     * Initializes the request queue
     */
    public static void init(Context context) {
        // Only the first call creates the queue; later calls, even with another context, reuse it.
        // sendRequest fails until this has run.
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context);
        }
    }

    /**
     * Adds a request to the request queue
     */
    public static synchronized void sendRequest(BaseRequest request, VMob.ResultCallback resultCallback) {
        // The callback is attached before queueing, so requests held until init can still report
        // failure later.
        request.setResultCallback(resultCallback);
        if (!request.canBeSentBeforeInit()) {
            // Any status other than NOT_STARTED, IN_PROGRESS or FAIL sends the request right away.
            switch (VMob.getInitStatus()) {
                case NOT_STARTED:
                case IN_PROGRESS:
                    // Wait for initialization
                    Log.d(TAG, "SDK not initialized, so queueing request: " + request.getClass().getSimpleName());
                    sPostInitRequests.add(request);
                    return;
                case FAIL:
                    // Initialization failed
                    Log.w(TAG, "SDK initialization failed, so returning an error to the request: "
                            + request.getClass().getSimpleName());
                    // The failure goes straight to the callback and the request never reaches the
                    // queue.
                    if (resultCallback != null) {
                        resultCallback.onFailure(createSDKInitFailedError());
                    }
                    return;
                default:
                    break;
            }
        }
        sendRequest(request);
    }

    private static void sendRequest(BaseRequest request) {
        Log.d(TAG, "Sending request: " + request.getClass().getSimpleName());

        // The current access token will override the one initially set (that may be null)
        if (request.needsAccessToken()) {
            // Read at send time, so a request held until init gets the token that exists once init
            // ends, not the one from when it was created.
            request.setAccessToken(AccessTokenUtils.getCurrentToken());
        }
        sRequestQueue.add(request);
    }

    /**
     * Sends the requests that were pending because the SDK was not initialized.
     */
    public static synchronized void sendPostInitRequests() {
        processPostInitRequests(true);
    }

    /**
     * Fails the requests that were pending because the SDK was not initialized.
     */
    public static synchronized void cancelPostInitRequests() {
        processPostInitRequests(false);
    }

    private static void processPostInitRequests(boolean sendRequests) {
        // The list is cleared before handling, so each held request is handled only once even if
        // either method is called again.
        ArrayList<BaseRequest> requests = new ArrayList<>(sPostInitRequests);
        sPostInitRequests.clear();
        for (BaseRequest request : requests) {
            if (sendRequests) {
                sendRequest(request);
            } else {
                VMob.ResultCallback callback = request.getResultCallback();
                if (callback != null) {
                    callback.onFailure(createSDKInitFailedError());
                }
            }
        }
    }

    /**
     * Initialization failure is reported as a CONFLICT server error with a fixed message.
     */
    private static ServerApiException createSDKInitFailedError() {
        return new ServerApiException(ServerError.CONFLICT, SDK_INIT_FAILED_MESSAGE);
    }
}
