/*
 * Wraps an exception with a handled flag that starts false and cannot be cleared once setHandled
 * is called.
 */
package com.ixtafen.mcdonalds.android.utility.events;

public class MDErrorHandler {

    private Exception originationException;
    private boolean handled = false;

    public MDErrorHandler(Exception originationException) {
        this.originationException = originationException;
    }

    public Exception getOriginationException() {
        return this.originationException;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled() {
        handled = true;
    }
}
