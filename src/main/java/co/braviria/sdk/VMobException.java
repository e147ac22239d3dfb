package co.braviria.sdk;

/**
 * Checked error of the SDK, passed to ResultCallback.onFailure.
 */
public class VMobException extends Exception {

    private static final long serialVersionUID = 5440000058571900809L;

    /** Initializes an exception with an empty message. */
    public VMobException() {
        // Passes an empty string, so getMessage returns "" and not null.
        super("");
    }

    /**
     * Initializes an exception with a message and a cause.
     *
     * @param theMessage The error message.
     * @param theThrowable The cause of the exception.
     */
    public VMobException(final String theMessage, final Throwable theThrowable) {
        super(theMessage, theThrowable);
    }

    /**
     * Initializes an exception with a message.
     *
     * @param theMessage The error message.
     */
    public VMobException(final String theMessage) {
        super(theMessage);
    }

    /**
     * Initializes an exception with a cause.
     *
     * @param theThrowable The cause of the exception.
     */
    public VMobException(final Throwable theThrowable) {
        super(theThrowable);
    }
}
