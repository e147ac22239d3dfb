/*
 * Base for bitmap processors that are identified by a string id, with at most one listener that is
 * told when readiness flips. Subclasses read isReady before changing state and pass that value to
 * checkReadyStateChange afterwards, as the resize processor's width and height setters do.
 */
package com.ixtafen.mcdonalds.android.models.image;

import android.graphics.Bitmap;

abstract public class ProcessorBase {

    abstract public String getId();
    abstract public Bitmap process(Bitmap bitmap);


    public String processUrl(String url) { return url; }

    public boolean isReady() {
        return true;
    }

    public interface ReadyStateChangeListener {
        public void onReadyStateChange(boolean ready, ProcessorBase processor);
    }

    ReadyStateChangeListener mReadyListener = null;

    public void checkReadyStateChange(boolean wasReady) {
        if (isReady() != wasReady) {
            if (mReadyListener != null) {
                mReadyListener.onReadyStateChange(isReady(), this);
            }
        }
    }

    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    public void addReadyListener(ReadyStateChangeListener listener) {
        mReadyListener = listener;
    }

    public void removeReadyListener() {
        mReadyListener = null;
    }
}
