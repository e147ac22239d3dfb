package co.braviria.sdk.network;

import co.braviria.sdk.util.SharedPreferencesUtils;

/**
 * Access Token utils
 */
public class AccessTokenUtils {

    /**
     * In-memory copies of the persisted tokens; they stay null until loadTokensFromDisk or an
     * update call sets them.
     */
    private static String sDeviceToken;
    private static String sCurrentToken;

    /**
     * Update the current access token.
     */
    public static void updateCurrentToken(String currentToken) {
        // Written to preferences before the field, so a restart followed by loadTokensFromDisk
        // returns the same value.
        SharedPreferencesUtils.write(SharedPreferencesUtils.Key.CURRENT_TOKEN, currentToken);
        sCurrentToken = currentToken;
    }

    /**
     * Update the device access token.
     */
    public static void updateDeviceToken(String deviceToken) {
        SharedPreferencesUtils.write(SharedPreferencesUtils.Key.DEVICE_TOKEN, deviceToken);
        sDeviceToken = deviceToken;
    }

    /**
     * Loads the access tokens from the disk.
     */
    public static void loadTokensFromDisk() {
        // Overwrites both cached tokens with whatever preferences hold, replacing any values set
        // earlier in this process.
        sDeviceToken = SharedPreferencesUtils.getString(SharedPreferencesUtils.Key.DEVICE_TOKEN);
        sCurrentToken = SharedPreferencesUtils.getString(SharedPreferencesUtils.Key.CURRENT_TOKEN);
    }

    /**
     * @return The device access token
     */
    public static String getDeviceToken() {
        return sDeviceToken;
    }

    /**
     * @return The current access token
     */
    public static String getCurrentToken() {
        return sCurrentToken;
    }
}
