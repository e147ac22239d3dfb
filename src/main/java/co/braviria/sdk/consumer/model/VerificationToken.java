/*
 * Gson fills the single token field; there is no setter, and getToken() returns null if the key is
 * missing.
 */
package co.braviria.sdk.consumer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A short-lived token that identifies the current consumer to a third party.
 */
public class VerificationToken {

    @SerializedName("token")
    private String mToken;

    public String getToken() {
        return mToken;
    }
}
