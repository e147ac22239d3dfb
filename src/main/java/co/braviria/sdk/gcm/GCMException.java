/*
 * Wraps push-registration failures in the SDK's VMobException type, built from either a message or
 * an underlying cause.
 */
package co.braviria.sdk.gcm;

import co.braviria.sdk.VMobException;

public class GCMException extends VMobException {

    private static final long serialVersionUID = -1874106416447912309L;

    public GCMException(String detailMessage) {
        super(detailMessage);
    }

    public GCMException(Throwable throwable) {
        super(throwable);
    }

}
