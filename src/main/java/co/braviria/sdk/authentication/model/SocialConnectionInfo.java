/*
 * Holds what is serialized when connecting a social account: the source, a credential string and
 * an update flag, under the JSON names set by SerializedName. Instances come from the nested
 * Builder. Its create step builds the stored credential by passing the source, raw token, user id
 * and secret to SocialUtils.createSocialAccessToken.
 */
package co.braviria.sdk.authentication.model;

import co.braviria.sdk.consumer.model.SocialSource;
import co.braviria.sdk.util.SocialUtils;

import com.google.gson.annotations.SerializedName;

public class SocialConnectionInfo {
    @SerializedName("social_source")
    private SocialSource mSocialSource;
    @SerializedName("credential")
    private String mThirdPartyToken;
    /**
     * Stays false unless the builder sets it.
     */
    @SerializedName("updateConsumerInfo")
    private boolean mUpdateConsumerInfo = false;


    private SocialConnectionInfo() {
        // Hidden constructor
    }


    public SocialSource getSocialSource() {
        return mSocialSource;
    }

    public String getThirdPartyToken() {
        return mThirdPartyToken;
    }

    public boolean isUpdateConsumerInfo() {
        return mUpdateConsumerInfo;
    }
    
    
    /* Class */

    public static class Builder {
        /**
         * Source and flag are written straight into this instance, while token, user id and secret
         * wait in the builder until create.
         */
        private final SocialConnectionInfo mSocialConnectionInfo;

        private String mThirdPartyToken;
        private String mThirdPartyUserId;
        private String mThirdPartySecret;


        public Builder() {
            mSocialConnectionInfo = new SocialConnectionInfo();
        }


        /* Setters */
        
        public Builder setSocialSource(SocialSource socialSource) {
            mSocialConnectionInfo.mSocialSource = socialSource;
            return this;
        }

        public Builder setThirdPartyToken(String thirdPartyToken) {
            mThirdPartyToken = thirdPartyToken;
            return this;
        }

        public Builder setThirdPartyUserId(String thirdPartyUserID) {
            mThirdPartyUserId = thirdPartyUserID;
            return this;
        }

        public Builder setThirdPartySecret(String thirdPartySecret) {
            mThirdPartySecret = thirdPartySecret;
            return this;
        }

        public Builder setIsUpdateConsumerInfo(boolean isUpdateConsumerInfo) {
            mSocialConnectionInfo.mUpdateConsumerInfo = isUpdateConsumerInfo;
            return this;
        }


        
        /* Construction */

        public SocialConnectionInfo create() {
            // The credential uses whatever source is set at this moment, so setSocialSource must
            // come first. The same instance is returned on every call, so later setter calls
            // change an object already handed out.
            mSocialConnectionInfo.mThirdPartyToken = SocialUtils.createSocialAccessToken(
                    mSocialConnectionInfo.mSocialSource,
                    mThirdPartyToken, mThirdPartyUserId, mThirdPartySecret);
            return mSocialConnectionInfo;
        }
        
    }
}
