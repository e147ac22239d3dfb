/*
 * Gson model of an error body. The keys "error" and "error_description" fill the two fields, and
 * either getter returns null when its key is absent.
 */
package co.braviria.sdk.network;

import com.google.gson.annotations.SerializedName;

/**
 * The body of an error answer from the platform.
 */
public class ErrorResponse {

    @SerializedName("error")
    private String mError;

    @SerializedName("error_description")
    private String mErrorDescription;

    public String getError() {
        return mError;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }
}
