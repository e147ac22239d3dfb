/*
 * Derives and caches a device identity, produces encrypted credentials from it, and checks network
 * connectivity. getDeviceId finds the ID once and keeps it in a static field. The three
 * getEncrypted methods prefix that ID with a fixed string and pass it through encryptString,
 * unless setDeviceUsername or setDevicePassword supplied a value. Methods that need a Context take
 * it from ContextUtils, so the application must be set first. Failure to obtain an ID or to
 * encrypt surfaces as an unchecked RuntimeException.
 */
package co.braviria.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Contains various Utility methods for internal SDK use.
 */
public class Utils {

    public static String getDeviceId() {

        // The lookup repeats only until one call succeeds; after that the cached value is returned
        // for the life of the process.
        if (sDeviceId == null) {

            Context context = ContextUtils.getAppContext();

            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID is preferred. The telephony ID is used only when ANDROID_ID is null or
            // empty.
            if (!TextUtils.isEmpty(deviceId)) {
                sDeviceId = deviceId;
            } else {
                // The permission check runs before TelephonyManager is queried, so a missing
                // READ_PHONE_STATE grant fails here with a clear message.
                if (!PermissionsUtils.canReadPhoneState()) {

                    throw new RuntimeException("Required permission \"android.permission.READ_PHONE_STATE\" has not been declared...");
                }

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceIdImsi = telephonyManager.getDeviceId();
                if (TextUtils.isEmpty(deviceIdImsi)) {
                    throw new RuntimeException("Unable to obtain device ID...");
                }
                sDeviceId = deviceIdImsi;
            }
        }

        return sDeviceId;
    }

    public static String getEncryptedDeviceId() {

        // Each credential uses a different prefix before encryption, so one device ID yields
        // distinct ciphertexts for the ID, the username and the password.
        return encryptString(Utils.ENCRYPTED_DEVICE_ID_PREFIX + getDeviceId());
    }

    public static String getEncryptedDeviceUsername() {
        // A username set through setDeviceUsername is returned as given, without encryption.
        // Otherwise the value is encrypted again on every call, because the result is not cached.
        return (sDeviceUsername == null) ? encryptString(Utils.DEVICE_USERNAME_PREFIX + getDeviceId()) : sDeviceUsername;
    }

    public static String getEncryptedDevicePassword() {
        // Follows the same rule as the username, using the password prefix and setDevicePassword.
        return (sDevicePassword == null) ? encryptString(Utils.DEVICE_PASSWORD_PREFIX + getDeviceId()) : sDevicePassword;
    }

    private static String sDeviceId;

    /**
     * Generates encrypted string using the DES algorithm
     * @param unencryptedString Input string for encryption
     * @return The method returns the encrypted bytes as a URL-safe Base64 string in which every '\n' character
     * has been replaced with '_'
     */
    private static String encryptString(String unencryptedString) {

        String result = null;

        // The key comes from the UTF-8 bytes of ENCRYPTION_KEY; DESKeySpec uses the first 8 and
        // rejects fewer. Base64 with URL_SAFE but without NO_WRAP inserts a newline every 76
        // characters and at the end, and the replace turns each of these into '_'.
        try {

            // Get the KeySpec of DES
            DESKeySpec keySpec = new DESKeySpec(ENCRYPTION_KEY.getBytes("UTF8"));
            // Get the SecretKeyFactory of DES
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            // Generate SecretKey
            SecretKey key = secretKeyFactory.generateSecret(keySpec);
            // Turn unencrypted string into array of bytes
            byte[] unencryptedStringBytes = unencryptedString.getBytes("UTF8");

            // Cipher of DES
            Cipher cipher = Cipher.getInstance("DES");
            // Set Cipher to encryption method
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Encrypt bytes using method doFinal
            byte[] plainTextEncrypted = cipher.doFinal(unencryptedStringBytes);

            // Encode the encrypted bytes into URL-safe base64
            String encoded = Base64.encodeToString(plainTextEncrypted, Base64.URL_SAFE);
            // Replace every '\n' character byte-code with '_' character byte-code
            encoded = encoded.replace('\n', '_');

            result = encoded;

        } catch (Exception e) {

            // Any failure, including a missing algorithm or a bad key, becomes a RuntimeException
            // that carries only the original message, not the cause.
            throw new RuntimeException("Error performing encoding: " + e.getMessage());
        }

        return result;
    }

    public static boolean isConnectedToInternet() {

        Context context = ContextUtils.getAppContext();
        ConnectivityManager con = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = con.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not yet connected.
        // getActiveNetworkInfo requires the ACCESS_NETWORK_STATE permission.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * If it has been set, override the default hook up to the device's unique id. Use the
     * provided username instead.
     */
    public static void setDeviceUsername(final String username) {
        // Passing null restores the derived, encrypted username.
        sDeviceUsername = username;
    }

    /**
     * If it has been set, override the default hook up to the device's unique id. Use the
     * provided password instead.
     */
    public static void setDevicePassword(final String password) {
        // Passing null restores the derived, encrypted password.
        sDevicePassword = password;
    }

    private static String sDeviceUsername;
    private static String sDevicePassword;

    /** Converts passed Object array to String and removes duplicates. */
    public static String convertObjectsArrayToStringWithoutDuplicates(Object[] objects) {

        String result = null;

        if (objects != null && objects.length > 0) {

            // The HashSet drops entries that are equal by equals and hashCode, and it does not
            // keep the array's order. A null is kept once here but skipped below.
            Set<Object> objectsSet = new HashSet<Object>();
            Collections.addAll(objectsSet, objects);

            Object[] filteredObjects = objectsSet.toArray(new Object[objectsSet.size()]);

            StringBuilder resultBuilder = new StringBuilder();
            for (Object object : filteredObjects) {

                if (object != null) {

                    resultBuilder.append(object.toString());
                    resultBuilder.append(",");
                }
            }

            int resultBuilderLength = resultBuilder.length();
            if (resultBuilderLength > 0) {

                // Example: {"a", "b", "a", null} gives "a,b" or "b,a". A null array, an empty
                // array or one holding only nulls gives null.
                resultBuilder.deleteCharAt(resultBuilderLength - 1); // remove last ","
                result = resultBuilder.toString();
            }
        }

        return result;
    }

    // ********** CONSTANTS

    private static final String ENCRYPTED_DEVICE_ID_PREFIX = "co.braviria.android.sdk.";

    private static final String DEVICE_USERNAME_PREFIX = "DeviceUsernamePrefix";
    private static final String DEVICE_PASSWORD_PREFIX = "DevicePasswordPrefix";

    private static final String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";
}
