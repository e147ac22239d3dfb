package co.braviria.sdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.util.Log;

/**
 * A {@link BroadcastReceiver} for handling receiving a system message.
 *
 * Filters out broadcast messages that are explicitly sent to other packages besides our own.
 * IE: unwanted messages from other apps. This prevents message spoofing.
 *
 * Implement the {@link #onMessageReceived(Context, Intent)} method; overrides of
 * {@link #onReceive(Context, Intent)} must call the super implementation.
 *
 * @see VMobJobService
 */
public abstract class VMobReceiver extends BroadcastReceiver {

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        // Only broadcasts explicitly addressed to this app's package pass; implicit broadcasts
        // have a null package and are dropped as well.
        String senderPackageName = intent.getPackage();
        if (!context.getPackageName().equals(senderPackageName)) {
            // This message was intended for another package. Let's filter it out!
            Log.d(mTag, "Ignoring broadcast message that was sent from another package: " + senderPackageName);
            return;
        }

        onMessageReceived(context, intent);
    }

    /**
     * Implement this to handle the system message yourself.
     * @param intent the original {@link Intent} that launched this Receiver.
     */
    protected abstract void onMessageReceived(Context context, Intent intent);

    private final String mTag = getClass().getName();
}
