/*
 * Each constant keeps its Urls endpoint string, so getEndPoint() on the type stored in
 * SignUpParams gives the path a sign-up posts to.
 */
package co.braviria.sdk.consumer.model;

import co.braviria.sdk.network.Urls;

/**
 * How a consumer signs up; each type posts to its own registration endpoint.
 */
public enum SignUpType {

    EMAIL(Urls.SIGN_UP_EMAIL),
    PHONE_NUMBER(Urls.SIGN_UP_PHONE_NUMBER);

    private final String mEndPoint;

    SignUpType(String endPoint) {
        mEndPoint = endPoint;
    }

    public String getEndPoint() {
        return mEndPoint;
    }
}
