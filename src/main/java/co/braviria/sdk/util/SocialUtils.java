/*
 * Builds the access token string for a social login.
 */
package co.braviria.sdk.util;

import co.braviria.sdk.consumer.model.SocialSource;

public class SocialUtils {


    public static String createSocialAccessToken(SocialSource socialSource, String thirdPartyToken, String thirdPartyUserId, String thirdPartySecret) {

        String result = thirdPartyToken;

        if (socialSource == SocialSource.TWITTER) {

            // For example, user id "42", token "t" and secret "s" give "42:t:s". Other sources
            // return the token unchanged.
            result = thirdPartyUserId + TOKEN_SEPARATOR + thirdPartyToken + TOKEN_SEPARATOR + thirdPartySecret;

        }

        return result;
    }

    private static final String TOKEN_SEPARATOR = ":";
}
