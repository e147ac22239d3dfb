package co.braviria.sdk.network.error;

import co.braviria.sdk.VMobException;

/**
 * An exception which represents an error reported by the SDK backend.
 */
public class ServerApiException extends VMobException {
    private static final long serialVersionUID = 8048836386371376941L;

    private final ServerError mErrorType;
    private Integer mStatusCode;
    private String mErrorDescription;

    /**
     * Uses the fixed status code of the given error, which is null for OTHER and UNDEFINED, so
     * getStatusCode() can then return null.
     */
    public ServerApiException(ServerError error, String message) {
        this(error, error.getStatusCode(), message, null);
    }

    /**
     * Creates a ServerApiException with the given status code and message.
     * The error type is derived from the status code, and the description is null.
     *
     * @param statusCode The HTTP status code of the server response.
     * @param message The error message.
     */
    public ServerApiException(int statusCode, String message) {
        this(statusCode, message, null);
    }

    /**
     * Creates a ServerApiException with the given status code, message and error description.
     *
     * @param statusCode The HTTP status code of the server response.
     * @param message The error message.
     * @param errorDescription The detailed error description.
     */
    public ServerApiException(int statusCode, String message, String errorDescription) {
        // The error type follows from the code, so 404 gives NOT_FOUND and an unlisted code such
        // as 418 gives OTHER.
        this(ServerError.getServerErrorFromStatusCode(statusCode), statusCode, message, errorDescription);
    }

    /**
     * The status code is boxed so that errors without an HTTP code can keep it null.
     */
    private ServerApiException(ServerError error, Integer statusCode, String message, String errorDescription) {
        super(message);

        mErrorType = error;
        mStatusCode = statusCode;
        mErrorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public ServerError getError() {
        return mErrorType;
    }

    /**
     * May be null when the exception was built from an error that has no status code.
     */
    public Integer getStatusCode() {
        return mStatusCode;
    }
}
