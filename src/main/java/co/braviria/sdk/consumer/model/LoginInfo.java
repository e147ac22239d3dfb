/*
 * The Builder writes straight into a single LoginInfo created in its constructor. Gson then sends
 * the fields under their SerializedName keys, so the Java names never reach the request.
 */
package co.braviria.sdk.consumer.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a username and password login. Instances are made with {@link Builder}.
 */
public class LoginInfo {

    @SerializedName("username")
    private String mUsername;

    @SerializedName("password")
    private String mPassword;

    /**
     * Both flags stay false unless set, so by default the login requests neither cross references
     * nor consumer info.
     */
    @SerializedName("returnCrossReferences")
    private boolean mReturnCrossReferences = false;

    @SerializedName("returnConsumerInfo")
    private boolean mReturnConsumerInfo = false;

    @SerializedName("verificationToken")
    private String mVerificationToken;


    /**
     * Private, so the Builder is the only way to get an instance.
     */
    private LoginInfo() {
        // Hidden constructor
    }


    public static class Builder {
        private final LoginInfo mLoginInfo;

        public Builder() {
            mLoginInfo = new LoginInfo();
        }

        public Builder setUsername(String username) {
            mLoginInfo.mUsername = username;
            return this;
        }

        public Builder setPassword(String password) {
            mLoginInfo.mPassword = password;
            return this;
        }

        public Builder setReturnCrossReferences(boolean returnCrossReferences) {
            mLoginInfo.mReturnCrossReferences = returnCrossReferences;
            return this;
        }

        public Builder setReturnConsumerInfo(boolean returnConsumerInfo) {
            mLoginInfo.mReturnConsumerInfo = returnConsumerInfo;
            return this;
        }

        public Builder setVerificationToken(String verificationToken) {
            mLoginInfo.mVerificationToken = verificationToken;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Calling a setter after create() changes
         * the LoginInfo already handed out, and a second create() returns the same object.
         */
        public LoginInfo create() {
            return mLoginInfo;
        }
    }
}
