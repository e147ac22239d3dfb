/*
 * Keeps the device's push token and the time it was last sent to the server as a cross-reference,
 * both held in static fields and mirrored to shared preferences. registerGcmAndLinkToVMob fetches
 * a token through the GCM manager, stores it if it differs, and sends a cross-reference when the
 * token changed or the last send is at least 28 days old; otherwise it reports success with no
 * server call. When GCM is disabled in configuration, both linking methods report success and do
 * nothing else. clearGcmRegistrationToken resets both values, so the next register resends.
 */
package co.braviria.sdk.gcm;

import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.crossreference.CrossReferencesManager;
import co.braviria.sdk.crossreference.model.CrossReference;
import co.braviria.sdk.util.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

public class GCMUtils {

    private static final String TAG = GCMUtils.class.getName();

    /**
     * 28 days is 2,419,200,000 ms.
     */
    private static final long GCM_CROSS_REFERENCE_MAX_UPDATE_TIME = TimeUnit.DAYS.toMillis(28);

    /**
     * Read once when the class loads; after that, only the static field is consulted and
     * preferences are written to keep them in step.
     */
    private static String sGcmRegistrationToken = SharedPreferencesUtils.getString(
            SharedPreferencesUtils.Key.GCM_REGISTRATION_TOKEN);

    /**
     * A default of 0 means never sent, which makes isGcmCrossReferenceExpired return true on the
     * first run.
     */
    private static long sGcmCrossReferenceLastUpdateTime = SharedPreferencesUtils.getLong(
            SharedPreferencesUtils.Key.GCM_CROSS_REFERENCE_LAST_UPDATE_TIME, 0);

    public static void registerGcmAndLinkToVMob(final VMob.ResultCallback<Void> callback) {
        // When disabled, the callback has already received onSuccess(null) inside isGcmEnabled, so
        // there is nothing more to do here.
        if (isGcmEnabled(callback)) {
            VMob.getInstance().getGCMManager().register(new VMob.ResultCallback<String>() {

                @Override
                public void onSuccess(String registrationToken) {
                    boolean regTokenChanged = false;
                    // On a first run the cached token may be null; equals(null) is false, so the
                    // fetched token counts as changed.
                    if (!registrationToken.equals(sGcmRegistrationToken)) {
                        sGcmRegistrationToken = registrationToken;
                        // The new token is saved before the server call and the last send time is
                        // cleared, so if that call fails the next run sees it as expired and resends.
                        sGcmCrossReferenceLastUpdateTime = 0;
                        SharedPreferencesUtils.remove(SharedPreferencesUtils.Key.GCM_CROSS_REFERENCE_LAST_UPDATE_TIME);
                        SharedPreferencesUtils.write(SharedPreferencesUtils.Key.GCM_REGISTRATION_TOKEN, registrationToken);
                        regTokenChanged = true;
                    }

                    // Example: same token, last sent 10 days ago, gives no server call; same
                    // token, sent 30 days ago, resends.
                    if (!regTokenChanged && !isGcmCrossReferenceExpired()) {
                        // The registration token is the same as the one we have
                        // saved, so we don't need to send it to the server
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else {
                        // Either the registration token changed or the cross-reference expired,
                        // to be safe we update it on the server
                        createGcmCrossReference(true, new VMob.ResultCallback<Void>() {

                            @Override
                            public void onSuccess(Void data) {
                                Log.d(TAG, "Successfully created GCM cross reference.");
                                // The send time is recorded only on success, so after a failure
                                // the next call still sees the entry as expired and retries.
                                sGcmCrossReferenceLastUpdateTime = System.currentTimeMillis();
                                SharedPreferencesUtils.write(
                                        SharedPreferencesUtils.Key.GCM_CROSS_REFERENCE_LAST_UPDATE_TIME,
                                        sGcmCrossReferenceLastUpdateTime);
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }
                            }

                            @Override
                            public void onFailure(VMobException exception) {
                                Log.d(TAG, "Error while creating GCM cross reference.", exception);
                                if (callback != null) {
                                    callback.onFailure(exception);
                                }
                            }

                        });
                    }
                }

                @Override
                public void onFailure(VMobException exception) {
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }

            });
        }
    }

    /**
     * Sends whatever token is cached at call time, so the token must already be stored, as the
     * register flow does before calling here.
     */
    public static void createGcmCrossReference(boolean canBeSentBeforeInit,
            VMob.ResultCallback<Void> callback) {
        if (isGcmEnabled(callback)) {
            CrossReferencesManager.createCrossReference(CrossReference.Type.GCM,
                    sGcmRegistrationToken, canBeSentBeforeInit, callback);
        }
    }

    /**
     * Returns false and reports success to the callback when GCM is off, so callers treat a
     * disabled feature as a no-op rather than an error.
     */
    private static boolean isGcmEnabled(VMob.ResultCallback<Void> callback) {
        if (!ConfigurationUtils.isGcmEnabled()) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return false;
        }
        return true;
    }

    public static String getGcmRegistrationToken() {
        return sGcmRegistrationToken;
    }

    private static boolean isGcmCrossReferenceExpired() {
        // Example: sent 29 days ago gives 2,505,600,000 ms, which is at least the limit, so
        // expired.
        long timeSinceLastUpdate = System.currentTimeMillis() - sGcmCrossReferenceLastUpdateTime;
        // A negative difference means the clock moved back past the saved time, and it is treated
        // as expired so the server copy is refreshed.
        return timeSinceLastUpdate >= GCM_CROSS_REFERENCE_MAX_UPDATE_TIME || timeSinceLastUpdate < 0;
    }

    /**
     * Resetting the time to 0 as well as dropping the token ensures the next registration sends a
     * cross-reference even if the same token comes back.
     */
    public static void clearGcmRegistrationToken() {
        sGcmRegistrationToken = null;
        sGcmCrossReferenceLastUpdateTime = 0;
        SharedPreferencesUtils.remove(SharedPreferencesUtils.Key.GCM_REGISTRATION_TOKEN);
        SharedPreferencesUtils.remove(SharedPreferencesUtils.Key.GCM_CROSS_REFERENCE_LAST_UPDATE_TIME);
    }

}
