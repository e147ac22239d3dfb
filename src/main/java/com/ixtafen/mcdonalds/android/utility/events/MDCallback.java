/*
 * Defines callback interfaces that report completion with a success flag plus an optional result
 * and exception, and handleCallback overloads that invoke them. Overloads without a Handler call
 * the callback at once on the current thread. Overloads that take a Handler post the call to that
 * Handler's thread, so it runs after the caller returns. Every overload skips a null callback, so
 * callers that need no result can pass null.
 */
package com.ixtafen.mcdonalds.android.utility.events;

import android.os.Handler;

public class MDCallback {

    public interface Success {
        void completion(boolean success);
    }

    public interface SuccessObject<A> {
        void completion(boolean success, A a);
    }

    public interface SuccessException {
        void completion(boolean success, Exception e);
    }

    public interface SuccessObjectException<T> {
        void completion(boolean success, T object, Exception e);
    }

    public interface DefaultNotification {
        void completion();
    }

    /**
     * These direct overloads run synchronously, so the callback's work finishes before
     * handleCallback returns.
     */
    public static void handleCallback(DefaultNotification callback) {
        if (callback != null) {
            callback.completion();
        }
    }

    public static <A> void handleCallback(SuccessObject<A> callback, boolean success, A object) {
        if (callback != null) {
            callback.completion(success, object);
        }
    }

    public static <T> void handleCallback(SuccessObjectException<T> callback, boolean success, T object, Exception exception) {
        if (callback != null) {
            callback.completion(success, object, exception);
        }
    }

    public static void handleCallback(SuccessException callback, boolean success, Exception exception) {
        if (callback != null) {
            callback.completion(success, exception);
        }
    }

    public static void handleCallback(Success callback, boolean success) {
        if (callback != null) {
            callback.completion(success);
        }
    }

    public static void handleCallback(Handler handler, final Success callback, final boolean success) {

        // The handler is used without a check, so it must not be null, and the callback null check
        // runs inside the posted Runnable at delivery time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.completion(success);
                }
            }
        });

    }

    public static void handleCallback(Handler handler, final SuccessException callback, final boolean success, final Exception e) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.completion(success, e);
                }
            }
        });
    }

    public static <T> void handleCallback(Handler handler, final SuccessObjectException<T> callback, final boolean success, final T object, final Exception e) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.completion(success, object, e);
                }
            }
        });
    }

    public static <T> void handleCallback(Handler handler, final SuccessObject<T> callback, final boolean success, final T object) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.completion(success, object);
                }
            }
        });
    }
}
