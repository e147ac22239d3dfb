/*
 * Each constant holds its wire string twice: in SerializedName for Gson and in mSerializedName for
 * toString(). For example, TWITTER gives "Twitter" both ways.
 */
package co.braviria.sdk.consumer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The social network a login or connection comes from. It is sent both as a Gson body field and
 * as a query parameter, so the SerializedName value and toString() must stay equal.
 */
public enum SocialSource {

    @SerializedName("FacebookAccessToken")
    FACEBOOK_ACCESS_TOKEN("FacebookAccessToken"),

    @SerializedName("Twitter")
    TWITTER("Twitter");

    private final String mSerializedName;

    SocialSource(String serializedName) {
        mSerializedName = serializedName;
    }

    @Override
    public String toString() {
        return mSerializedName;
    }
}
