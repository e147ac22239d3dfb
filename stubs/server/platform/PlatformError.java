/*
 * Part of the stand-in for the SDK's marketing platform (see PlatformServer): an error answer,
 * sent as the status code with a body {"error": message, "error_description": description}.
 */
package server.platform;

public class PlatformError extends RuntimeException {

    private final int mStatus;
    private final String mDescription;

    public PlatformError(int status, String error, String description) {
        super(error);
        mStatus = status;
        mDescription = description;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getDescription() {
        return mDescription;
    }
}
