package co.braviria.sdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Catches the "the device finished booting" system message, and then starts the {@link DeviceBootService}
 * to handle the initialization.
 *
 * You <strong>must</strong> register this class as a BroadcastReceiver in your AndroidManifest, as explained
 * below in the remarks for the {@link DeviceBootService}.
 *
 * <pre>
 * &lt;!-- Add any other functional classes you registered manually here --&gt;
 * &lt;receiver android:name=&quot;co.braviria.sdk.common.DeviceBootReceiver&quot;
 *           android:exported=&quot;false&quot;&gt;
 *     &lt;intent-filter&gt;
 *         &lt;action android:name=&quot;android.intent.action.BOOT_COMPLETED&quot; /&gt;
 *     &lt;/intent-filter&gt;
 * &lt;/receiver&gt;
 * </pre>
 *
 * @see DeviceBootService
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    /**
     * Work is handed to a job service because a receiver's onReceive must return quickly; the boot
     * intent is passed through unchanged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This receives the "device boot" system broadcast. Start a service to
        // perform any required work to initialize the VMob SDK.
        DeviceBootService.enqueueWork(context, intent);
    }
}
