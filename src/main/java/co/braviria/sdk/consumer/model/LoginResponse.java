/*
 * Inherits the token fields from AccessToken and adds one consumer key. getConsumer() returns null
 * whenever the response JSON has no consumer.
 */
package co.braviria.sdk.consumer.model;

import co.braviria.sdk.network.model.AccessToken;

import com.google.gson.annotations.SerializedName;

/**
 * The token of a login, with the consumer's profile when the login asked for it.
 */
public class LoginResponse extends AccessToken {

    @SerializedName("consumer")
    private Consumer mConsumer;

    public Consumer getConsumer() {
        return mConsumer;
    }
}
