package co.braviria.sdk.common.model;

/**
 * Externally-visible constants.
 */
public class ExternalConstants {

    /** VMob SDK version */
    public static final String VMOB_SDK_VERSION = "4.30.0";

    // -- Offer placement
    /** Normal offer placement. */
    public static final String OFFER_PLACEMENT_NORMAL = "";

    /** Premium offer placement. */
    public static final String OFFER_PLACEMENT_PREMIUM = "Premium";

    // -- Offer type
    /**  Normal offer type. */
    public static final String OFFER_TYPE_NORMAL = "";

    /** Gifted offer type. */
    public static final String OFFER_TYPE_GIFTED = "g";

    // -- Social sharing platform identifiers
    public static final String SHARE_EMAIL = "E";
    /**
     * These short codes are identifiers, not display text, so changing one changes what every
     * caller sends or compares against.
     */
    public static final String SHARE_FACEBOOK = "FB";
    public static final String SHARE_TWITTER = "T";
}
