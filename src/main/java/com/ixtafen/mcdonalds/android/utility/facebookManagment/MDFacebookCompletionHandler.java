/*
 * Delivers Facebook results by posting the callback onto a given Handler's thread, so it runs
 * after the caller returns.
 */
package com.ixtafen.mcdonalds.android.utility.facebookManagment;

import android.os.Handler;

import com.facebook.FacebookException;

public class MDFacebookCompletionHandler {

    public interface MDFacebookObjectCallback<T> {
        public void completion(boolean success, T facebookObject, FacebookException exception);
    }

    public interface MDFacebookCallback {
        public void completion(boolean success, FacebookException exception);
    }


    public static <T> void handleFacebookCallback(Handler handler, final MDFacebookObjectCallback<T> callback, final boolean success, final T object, final FacebookException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike MDCallback, this class does not null-check the callback, so callers must
                // pass a non-null one.
                callback.completion(success, object, e);
            }
        });
    }


    public static <T> void handleFacebookCallback(Handler handler, final MDFacebookCallback callback, final boolean success, final FacebookException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.completion(success, e);
            }
        });
    }
}
