package co.braviria.sdk.common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.braviria.sdk.network.AccessTokenUtils;
import co.braviria.sdk.util.ContextUtils;

/**
 * Called when the device boots and the SDK was already initialized before.
 *
 * The {@link VMobJobService} that is responsible for handling the SDK initialization.
 * Triggered via the {@link DeviceBootReceiver} when the device
 * is booting and the SDK was already active.
 *
 * You <strong>must</strong> declare this class in your AndroidManifest as follows:
 *
 * <pre>
 * &lt;application&gt;
 *     &lt;!-- Keep any other service/activity declarations here. --&gt;
 *
 *     &lt;service android:name=&quot;co.braviria.sdk.common.DeviceBootService&quot;
 *              android:permission=&quot;android.permission.BIND_JOB_SERVICE&quot;
 *              android:exported=&quot;false&quot; /&gt;
 * &lt;/application&gt;
 * </pre>
 *
 * This class is called by the {@link DeviceBootReceiver}.
 *
 * @see DeviceBootReceiver
 */
public class DeviceBootService extends VMobJobService {

    /**
     * Uses the fixed boot job ID; each ID in VMobJobConstants must stay distinct so jobs are not
     * merged or replaced.
     */
    static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DeviceBootService.class, VMobJobConstants.JOB_ID_BOOT_SERVICE, work);
    }

    /**
     * Tokens must be loaded from disk after the application context is set, otherwise there is no
     * current token to test.
     */
    @Override
    protected boolean shouldInitializeSDK() {
        // load saved tokens from device
        ContextUtils.setApplication(getApplication());
        AccessTokenUtils.loadTokensFromDisk();

        // A saved token shows the app used the SDK before boot; without one, the SDK is not
        // started automatically.
        boolean hasSDKBeenUsed = AccessTokenUtils.getCurrentToken() != null;
        if (!hasSDKBeenUsed) {
                Log.d(TAG, "VMob SDK has never been initialized from the app before, so not auto starting it on boot");
        }
        return hasSDKBeenUsed;
    }

    @Override
    protected void onSDKInitialized(Intent intent) {
        Log.d(TAG, "VMob SDK successfully initialized after device boot");
    }

    private static final String TAG = DeviceBootService.class.getName();
}
