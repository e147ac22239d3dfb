/*
 * Lists two image formats whose toString gives a lowercase serialized name instead of the constant
 * name.
 */
package co.braviria.sdk.common.model;

public enum ImageFormat {
    PNG("png"),
    JPEG("jpeg");

    /** Serialized value returned by {@link #toString()}. */
    private final String mSerializedName;

    private ImageFormat(String serializedName) {
        mSerializedName = serializedName;
    }

    /**
     * So JPEG prints as "jpeg", not "JPEG".
     */
    @Override
    public String toString() {
        return mSerializedName;
    }
}
