/*
 * Names the HTTP status codes the backend is known to return and maps raw codes back to a
 * constant, using OTHER for anything unlisted.
 */
package co.braviria.sdk.network.error;

/**
 * A server error code returned by the SDK backend.
 */
public enum ServerError {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    PAYMENT_REQUIRED(402),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    INTERNAL_ERROR(500),
    MAINTENANCE(503),
    @Deprecated UNDEFINED(null),
    OTHER(null);

    private Integer mStatusCode;

    ServerError(Integer statusCode) {
        mStatusCode = statusCode;
    }

    /** Returns the HTTP status code associated with this ServerError. */
    public Integer getStatusCode() {
        return mStatusCode;
    }

    /**
     * Scans in declaration order: 404 gives NOT_FOUND, while 418 matches nothing and gives OTHER.
     * UNDEFINED is never returned.
     */
    public static ServerError getServerErrorFromStatusCode(int statusCode) {
        for (ServerError serverError : ServerError.values()) {
            Integer serverErrorStatusCode = serverError.getStatusCode();
            // The null check keeps unboxing of the null codes from throwing.
            if (serverErrorStatusCode != null && serverErrorStatusCode == statusCode) {
                return serverError;
            }
        }

        return ServerError.OTHER;
    }
}
