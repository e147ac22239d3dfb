package co.braviria.sdk.common;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;

/**
 * A {@link JobIntentService} for handling receiving a system broadcast message that was
 * delivered to a {@link VMobReceiver}.
 *
 * Important:
 * If your implementation needs a fully initialized VMob SDK to run then your
 * overriding class must implement
 * {@link #onSDKInitialized(Intent)}. This will be called after the SDK
 * is successfully initialized and thus ready to use.
 *
 * Extend {@link #shouldInitializeSDK()} to indicate when this
 * Service should not run because of conditions that does not relate directly to the
 * {@link VMob.InitStatus} of the initialization.
 * This returns <code>true</code> by default
 * (I.e. the SDK will be initialized).
 * Behaviour like this one should be executed in {@link #onSDKInitialized(Intent)}.
 *
 * If your implementation does not need a fully initialized VMob SDK to run then your
 * overriding class needs to implement the {@link #onHandleWork(Intent)} method.
 *
 * @see VMobReceiver
 */
public abstract class VMobJobService extends JobIntentService {

    /**
     * Subclasses that override this must call super, or the SDK will not be initialized and
     * onSDKInitialized will not run.
     */
    @Override
    @CallSuper
    protected void onHandleWork(final @NonNull Intent intent) {
        // Initialize the VMob SDK before handling the work.
        if (shouldInitializeSDK()) {
            // If the SDK is already initialized, work runs at once on this thread; otherwise it
            // runs in the init callback.
            if (VMob.getInitStatus() == VMob.InitStatus.SUCCESS) {
                onSDKInitialized(intent);
            }
            else {
                VMob.init(getApplication(), new VMob.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        onSDKInitialized(intent);
                    }

                    // On init failure onSDKInitialized is never called, so the work for this
                    // intent is dropped.
                    @Override
                    public void onFailure(VMobException exception) {
                        // No longer safe to proceed.
                        Log.w(mTag, "The VMob SDK failed to initialize, so stopping the service");
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(mTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onStopCurrentWork() {
        Log.d(mTag, "onStopCurrentWork");
        return super.onStopCurrentWork();
    }

    /**
     * Extend this to indicate when this Service should not run because of conditions that does not relate
     * directly to the {@link VMob.InitStatus} of the initialization.
     *
     * @return <code>true</code> by default (I.e. the SDK will be initialized).
     */
    protected boolean shouldInitializeSDK() {
        return true;
    }

    /**
     * Implement this method to handle the system message yourself when the VMob SDK
     * has been successfully initialized.
     *
     * @param intent the original {@link Intent} that launched this Service; pass this
     *               along if needed for your code to handle the message.
     */
    protected abstract void onSDKInitialized(Intent intent);

    /**
     * Subclass class name, used as the log tag.
     */
    protected final String mTag = getClass().getName();
}
