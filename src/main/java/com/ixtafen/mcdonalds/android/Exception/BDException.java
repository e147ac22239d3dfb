package com.ixtafen.mcdonalds.android.Exception;

/**
 * Base exception class.
 */
public class BDException extends Exception {
    /**
     * Default constructor.
     */
    public BDException() {
        // Checked base exception, so callers must catch or declare it.
        super();
    }

    /**
     * Constructor expecting exception description.
     *
     * @param detailMessage Exception description.
     */
    public BDException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructor expecting exception description and throwing source.
     *
     * @param detailMessage Exception description.
     * @param throwable     Throwing source.
     */
    public BDException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Constructor expecting throwing source.
     *
     * @param throwable Throwing source.
     */
    public BDException(Throwable throwable) {
        super(throwable);
    }
}
