/*
 * Gson fills the two fields from JSON; the getter returns them joined as "type token".
 */
package co.braviria.sdk.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class AccessToken {

    @SerializedName("token_type")
    private String mTokenType;

    @SerializedName("access_token")
    private String mAccessToken;

    public String getAccessToken() {
        return String.format(
                Locale.US,
                "%s %s",
                mTokenType,
                mAccessToken);
    }

    public void setAccessToken(String accessToken) {
        // Expects that joined form, so "Bearer abc" gives type Bearer. Input without a space
        // throws ArrayIndexOutOfBoundsException.
        String[] accessTokenArray = accessToken.split(" ");

        mTokenType = accessTokenArray[0];
        mAccessToken = accessTokenArray[1];
    }
}
