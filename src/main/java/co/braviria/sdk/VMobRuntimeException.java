package co.braviria.sdk;

/**
 * Unchecked error, thrown for misuse such as calling getInstance before init.
 */
public class VMobRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 5955583630564503188L;

    /** Initializes an exception without a message. */
    public VMobRuntimeException() {
        // Unlike VMobException, getMessage returns null here.
        super();
    }

    /**
     * Initializes an exception with a message and a cause.
     *
     * @param theMessage The error message.
     * @param theThrowable The cause of the exception.
     */
    public VMobRuntimeException(final String theMessage, final Throwable theThrowable) {
        super(theMessage, theThrowable);
    }

    /**
     * Initializes an exception with a message.
     *
     * @param theMessage The error message.
     */
    public VMobRuntimeException(final String theMessage) {
        super(theMessage);
    }

    /**
     * Initializes an exception with a cause.
     *
     * @param theThrowable The cause of the exception.
     */
    public VMobRuntimeException(final Throwable theThrowable) {
        super(theThrowable);
    }

}
