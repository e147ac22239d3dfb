/*
 * Entry point of the SDK: init starts an asynchronous start-up chain, and getInstance hands out
 * the one object that holds every feature manager. The chain runs configuration loading, then
 * device login when no device token is stored, then GCM linking, then onPostInit; a failure in
 * configuration loading or device login ends in failInit instead. The status, the queue of waiting
 * callbacks and the instance are static and shared by every call, so callbacks passed while a run
 * is under way are queued and all told once it succeeds or fails. onPostInit releases the deferred
 * network requests and starts activity, geofence and beacon work as the configuration allows.
 */
package co.braviria.sdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import co.braviria.sdk.activity.ActivityTracker;
import co.braviria.sdk.activity.ActivityUtils;
import co.braviria.sdk.activity.IActivityTracker;
import co.braviria.sdk.activity.model.ActivityFactory;
import co.braviria.sdk.authentication.AuthenticationManager;
import co.braviria.sdk.authentication.IAuthenticationManager;
import co.braviria.sdk.authentication.network.DeviceLoginRequest;
import co.braviria.sdk.configuration.ConfigurationManager;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.configuration.IConfigurationManager;
import co.braviria.sdk.configuration.ISettingsManager;
import co.braviria.sdk.configuration.SettingsManager;
import co.braviria.sdk.consumer.AuthorizationManager;
import co.braviria.sdk.consumer.ConsumerManager;
import co.braviria.sdk.consumer.IAuthorizationManager;
import co.braviria.sdk.consumer.IConsumerManager;
import co.braviria.sdk.content.advertisement.AdvertisementsManager;
import co.braviria.sdk.content.advertisement.IAdvertisementsManager;
import co.braviria.sdk.content.loyaltycard.ILoyaltyCardsManager;
import co.braviria.sdk.content.loyaltycard.LoyaltyCardsManager;
import co.braviria.sdk.content.merchant.IMerchantsManager;
import co.braviria.sdk.content.merchant.MerchantsManager;
import co.braviria.sdk.content.offer.IOffersManager;
import co.braviria.sdk.content.offer.OffersManager;
import co.braviria.sdk.content.venue.IVenuesManager;
import co.braviria.sdk.content.venue.VenuesManager;
import co.braviria.sdk.content.weightedcontent.IWeightedContentManager;
import co.braviria.sdk.content.weightedcontent.WeightedContentManager;
import co.braviria.sdk.gcm.GCMManager;
import co.braviria.sdk.gcm.GCMUtils;
import co.braviria.sdk.gcm.IGCMManager;
import co.braviria.sdk.location.ILocationManager;
import co.braviria.sdk.location.LocationManager;
import co.braviria.sdk.location.LocationUtils;
import co.braviria.sdk.location.beacon.BeaconScannerManager;
import co.braviria.sdk.network.AccessTokenUtils;
import co.braviria.sdk.network.Network;
import co.braviria.sdk.network.model.AccessToken;
import co.braviria.sdk.util.ContextUtils;
import co.braviria.sdk.util.SharedPreferencesUtils;

import java.util.ArrayList;

public final class VMob {

    /**
     * NOT_STARTED lasts until the first init call, IN_PROGRESS covers the whole chain, SUCCESS is
     * set by onPostInit and FAIL by failInit; from FAIL a new init call starts a fresh run.
     */
    public enum InitStatus {
        NOT_STARTED, IN_PROGRESS, SUCCESS, FAIL
    }

    /**
     * Used both for init, whose callbacks always receive null data, and for network requests such
     * as device login, which pass the parsed result.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);
        void onFailure(VMobException e);
    }

    /**
     * Set synchronously by init before the asynchronous chain starts, so getInstance works even
     * while the status is still IN_PROGRESS.
     */
    private static VMob sInstance;
    private static final String TAG = VMob.class.getName();
    /**
     * Read and written only on the static paths of this class; init, onPostInit and failInit are
     * the only writers.
     */
    private static InitStatus sInitStatus = InitStatus.NOT_STARTED;
    // callbacks waiting for the initialization to finish
    private static ArrayList<ResultCallback<Void>> sInitCallbacks = new ArrayList<>();

    /**
     * All managers are built when init constructs the instance, so a fresh init run replaces every
     * one of them with new objects.
     */
    private final IAuthenticationManager mAuthenticationManager = new AuthenticationManager();
    private final IAuthorizationManager mAuthorizationManager = new AuthorizationManager();
    private final IConsumerManager mConsumerManager = new ConsumerManager();
    private final IWeightedContentManager mWeightedContentManager = new WeightedContentManager();
    private final IOffersManager mOffersManager = new OffersManager();
    private final IAdvertisementsManager mAdvertisementsManager = new AdvertisementsManager();
    private final IMerchantsManager mMerchantsManager = new MerchantsManager();
    private final IVenuesManager mVenuesManager = new VenuesManager();
    private final ILoyaltyCardsManager mLoyaltyCardsManager = new LoyaltyCardsManager();
    private final ILocationManager mLocationManager = new LocationManager();
    private final IActivityTracker mActivityTracker = new ActivityTracker();
    private final IGCMManager mGCMManager = new GCMManager();
    private final ISettingsManager mSettingsManager = new SettingsManager();
    private final IConfigurationManager mConfigurationManager = new ConfigurationManager();

    public static void init(Application app) {
        init(app, null);
    }

    public static void init(final Application app, final ResultCallback<Void> callback) {
        // Both conditions are needed: a SUCCESS status whose device token has since gone null
        // takes the else branch and starts a complete new run.
        if (sInitStatus == InitStatus.SUCCESS && AccessTokenUtils.getDeviceToken() != null) {

            Log.d(TAG, "The SDK is already initialized, so calling the callback directly...");

            if (callback != null) {
                callback.onSuccess(null);
            }

        }
        else {

            // the callback is invoked once the initialization finishes
            if (callback != null) {
                // Queued before the in-progress check so the callback is told by whichever of
                // onPostInit or failInit ends the run, whether this call starts it or joins it.
                sInitCallbacks.add(callback);
            }

            // A second init during loading only adds its callback; it does not reload
            // configuration or create another instance.
            if (sInitStatus == InitStatus.IN_PROGRESS) {

                Log.d(TAG, "The SDK initialization is already in progress, the callback will be invoked when it finishes");

            }
            else {
                // Set before any asynchronous work so calls that arrive while configuration is
                // loading join the queue instead of starting a parallel run.
                sInitStatus = InitStatus.IN_PROGRESS;

                ContextUtils.setApplication(app);
                Context context = app.getApplicationContext();

                // Network is set up before anything sends through it; registerDevice and
                // onPostInit both rely on it later in the chain.
                Network.init(context);

                LocationUtils.connectToGooglePlayServices(null);

                // instance to be used, which is returned by getInstance
                sInstance = new VMob();

                // Tokens are read from disk before the configuration callback checks
                // getDeviceToken, so a device token stored by an earlier launch skips device
                // login.
                AccessTokenUtils.loadTokensFromDisk();

                // Load the configuration, then log in the device if no device token is stored yet
                ConfigurationUtils.loadConfig(context, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                        // Activity lifecycle callbacks exist only from API 14. Unregistering first
                        // keeps the same ActivityLifecycleManager from being registered twice when
                        // init runs again after a failure or a lost token.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            app.unregisterActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
                            app.registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
                        }

                        // A stored device token goes straight to GCM linking; otherwise the device
                        // logs in first and reaches onDeviceRegistered only on success.
                        if (AccessTokenUtils.getDeviceToken() != null) {
                            onDeviceRegistered();
                        } else {
                            registerDevice();
                        }

                    }

                    @Override
                    public void onFailure(VMobException exception) {
                        failInit(exception, "Configuration loading failed");
                    }
                });

            }
        }
    }

    /**
     * Throws only if init has never been called; it does not check whether initialization
     * succeeded, so callers wanting a ready SDK must wait for the init callback or check
     * getInitStatus.
     */
    public static VMob getInstance() {
        if (sInstance == null) {
            throw new VMobRuntimeException("The VMob class has not been initialized, please call \"VMob.init()\" first...");
        } else {
            return sInstance;
        }
    }

    private VMob() {
    }

    /**
     * On success the returned token becomes both the device token and the current token, so later
     * requests use it until something else replaces the current token.
     */
    private static void registerDevice() {

        Network.sendRequest(new DeviceLoginRequest(), new ResultCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken data) {
                Log.d(TAG, "Device login successful");
                AccessTokenUtils.updateDeviceToken(data.getAccessToken());
                AccessTokenUtils.updateCurrentToken(data.getAccessToken());

                onDeviceRegistered();
            }

            @Override
            public void onFailure(VMobException exception) {
                failInit(exception, "Device login failed");
            }
        });

    }

    /**
     * Both GCM outcomes lead to the same onPostInit call, so once the device has a token the run
     * can only end in SUCCESS.
     */
    private static void onDeviceRegistered() {
        // device has been registered with VMob, now link GCM to the device; a GCM failure does not fail the init
        GCMUtils.registerGcmAndLinkToVMob(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                onPostInit();
            }

            @Override
            public void onFailure(VMobException e) {
                onPostInit();
            }
        });
    }

    private static void onPostInit() {

        // Set before the callbacks run, so a callback that calls init again while the device token
        // is present is answered directly instead of being queued into the list being iterated.
        sInitStatus = InitStatus.SUCCESS;
        // Requests held back until start-up finished are sent now; failInit cancels the same queue
        // instead.
        Network.sendPostInitRequests();

        for (ResultCallback<Void> callback : sInitCallbacks) {
            callback.onSuccess(null);
        }
        // Cleared after notifying, so every queued callback is told exactly once per successful
        // run.
        sInitCallbacks.clear();

        // Track the app install activity once and set up the activity tracking alarm
        if (ConfigurationUtils.isActivitiesTrackingEnabled()) {
            // A null value means the flag was never written; after the install activity is logged,
            // writing true keeps later runs from logging it again.
            if (SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.Key.APP_INSTALL_ACTIVITY) == null) {
                ActivityUtils.logActivity(ActivityFactory.appInstall());
                SharedPreferencesUtils.write(SharedPreferencesUtils.Key.APP_INSTALL_ACTIVITY, true);
            }
            // The alarm is set on every successful run, not only the first one.
            ConfigurationUtils.setActivitiesTrackingAlarm();
        }

        if (ConfigurationUtils.isGeofencesMonitoringEnabled()) {
            ConfigurationUtils.startGeofencesUpdating();
        }

        if (ConfigurationUtils.isBeaconsMonitoringEnabled()) {
            final Context context = ContextUtils.getAppContext();
            // Work is started at once for the current state; the receiver below only reacts to
            // later Bluetooth changes.
            BeaconScannerManager.enqueueWork(context, "vmob.beacon_service.start");

            // Listens on bluetooth state changes and starts or stops beacons monitoring accordingly
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // ERROR is the fallback when the extra is missing, so such an intent takes the
                    // error branch. Transitional states such as turning on or off match no case
                    // and are ignored.
                    int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                    switch (currentState) {
                        case BluetoothAdapter.STATE_ON:
                            Log.d(TAG, "Bluetooth was turned on, starting beacon scanner service...");
                            BeaconScannerManager.enqueueWork(context, "vmob.beacon_service.start");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.d(TAG, "Bluetooth was turned off, stopping beacon scanner service...");
                            BeaconScannerManager.enqueueWork(context, "vmob.beacon_service.stop");
                            break;
                        case BluetoothAdapter.ERROR:
                            Log.e(TAG, "Bluetooth is in error state.");
                            break;
                    }
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    /**
     * Callbacks are cleared before being told, so a later init starts with an empty queue. The
     * queued post-init requests are cancelled because no session was set up.
     */
    private static void failInit(VMobException exception, String errorMsg) {
        Log.e(TAG, errorMsg, exception);
        // FAIL is set before callbacks run, so a callback that retries init starts a new run
        // rather than joining one seen as still in progress.
        sInitStatus = InitStatus.FAIL;
        Network.cancelPostInitRequests();
        // The copy lets a callback that calls init again be queued into the emptied list for the
        // new run without being told this failure.
        ArrayList<ResultCallback<Void>> callbacks = new ArrayList<>(sInitCallbacks);
        sInitCallbacks.clear();
        // every waiting callback gets the same error
        for (ResultCallback<Void> callback : callbacks) {
            callback.onFailure(exception);
        }
    }

    @Deprecated
    public static boolean isInitialized() {
        // IN_PROGRESS and FAIL both return false here; getInitStatus tells them apart.
        return sInitStatus == InitStatus.SUCCESS;
    }

    public static InitStatus getInitStatus() {
        return sInitStatus;
    }

    @Deprecated
    public IAuthorizationManager getAuthorizationManager() {
        return mAuthorizationManager;
    }

    public IAuthenticationManager getAuthenticationManager() {
        return mAuthenticationManager;
    }

    public IConsumerManager getConsumerManager() {
        return mConsumerManager;
    }

    public IWeightedContentManager getWeightedContentManager() {
        return mWeightedContentManager;
    }

    public IOffersManager getOffersManager() {
        return mOffersManager;
    }

    public IAdvertisementsManager getAdvertisementsManager() {
        return mAdvertisementsManager;
    }

    public IMerchantsManager getMerchantsManager() {
        return mMerchantsManager;
    }

    public IVenuesManager getVenuesManager() {
        return mVenuesManager;
    }

    public ILoyaltyCardsManager getLoyaltyCardsManager() {
        return mLoyaltyCardsManager;
    }

    public ILocationManager getLocationManager() {
        return mLocationManager;
    }

    public IActivityTracker getActivityTracker() {
        return mActivityTracker;
    }

    public IGCMManager getGCMManager() {
        return mGCMManager;
    }

    @Deprecated
    public ISettingsManager getSettingsManager() {
        return mSettingsManager;
    }

    public IConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

}
