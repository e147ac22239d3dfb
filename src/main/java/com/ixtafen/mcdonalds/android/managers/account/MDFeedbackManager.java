/*
 * Sends free-text user feedback to the VMob consumer service and reports the outcome through an
 * MDCallback. The enum gives one shared instance, built on first use. That instance holds a
 * single-thread executor, a main-looper Handler and the VMob singleton. Each sendFeedback call
 * queues a task on the executor that starts the SDK request, and both SDK outcomes go through
 * MDCallback.handleCallback with that Handler.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.os.Handler;
import android.os.Looper;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;

import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum MDFeedbackManager {

    instance;

    /**
     * Single worker thread, so queued feedback requests are started one at a time in submission
     * order.
     */
    private ExecutorService processingService;
    private Handler mainThreadHandler;
    private VMob vmob;

    MDFeedbackManager() {
        processingService = Executors.newSingleThreadExecutor();
        mainThreadHandler = new Handler(Looper.getMainLooper());
        vmob = VMob.getInstance();
    }

    public void sendFeedback(final String feedback, final MDCallback.SuccessException handler) {
        processingService.submit(new Runnable() {
            @Override
            public void run() {
                vmob.getConsumerManager().sendFeedback(0, feedback, null, null, new VMob.ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Success reports true with no exception, together with the main-looper
                        // Handler.
                        MDCallback.handleCallback(mainThreadHandler, handler, true, null);
                    }

                    @Override
                    public void onFailure(VMobException e) {
                        // Failure forwards the SDK exception with a false flag.
                        MDCallback.handleCallback(mainThreadHandler, handler, false, e);
                    }
                });
            }
        });
    }

}
