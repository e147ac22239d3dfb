/*
 * Built the same way as LoginInfo: the Builder fills one hidden instance, and create() returns
 * that same object. Setter calls after create() still change it.
 */
package co.braviria.sdk.consumer.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a login with a social network token. The existing consumer's credentials link
 * the social account to that consumer; otherwise the server may create a consumer for it.
 * Instances are made with {@link Builder}.
 */
public class SocialLoginInfo {

    /**
     * Written as the SocialSource SerializedName string, for example "Twitter".
     */
    @SerializedName("socialSource")
    private SocialSource mSocialSource;

    @SerializedName("thirdPartyToken")
    private String mThirdPartyToken;

    /**
     * Sent under the plain "username" and "password" keys, the same names a normal login uses.
     */
    @SerializedName("username")
    private String mExistingConsumerUsername;

    @SerializedName("password")
    private String mExistingConsumerPassword;

    /**
     * False unless set, so by default the request does not ask for a consumer to be auto-created.
     */
    @SerializedName("autoCreateConsumer")
    private boolean mAutoCreateConsumer = false;


    private SocialLoginInfo() {
        // Hidden constructor
    }


    public static class Builder {
        private final SocialLoginInfo mSocialLoginInfo;

        public Builder() {
            mSocialLoginInfo = new SocialLoginInfo();
        }

        public Builder setSocialSource(SocialSource socialSource) {
            mSocialLoginInfo.mSocialSource = socialSource;
            return this;
        }

        public Builder setThirdPartyToken(String thirdPartyToken) {
            mSocialLoginInfo.mThirdPartyToken = thirdPartyToken;
            return this;
        }

        /**
         * Takes both credentials in one call, so the builder never sets one without the other,
         * although either may be null.
         */
        public Builder setExistingConsumer(String username, String password) {
            mSocialLoginInfo.mExistingConsumerUsername = username;
            mSocialLoginInfo.mExistingConsumerPassword = password;
            return this;
        }

        public Builder setAutoCreateConsumer(boolean autoCreateConsumer) {
            mSocialLoginInfo.mAutoCreateConsumer = autoCreateConsumer;
            return this;
        }

        public SocialLoginInfo create() {
            return mSocialLoginInfo;
        }
    }
}
