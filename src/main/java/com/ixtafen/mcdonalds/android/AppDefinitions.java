package com.ixtafen.mcdonalds.android;

import java.io.File;

/**
 * Application definitions
 */
public class AppDefinitions {

    // region site path
    public static final String XML_PATH_PREFIX = File.separator + "LoyaltyXML";
    // endregion

    // region Intent flag
    public static final String OPEN_NOTIFICATION = "OPEN_NOTIFICATION";
    /**
     * Intent extra keys; sender and receiver must use the same string or the extra reads back as
     * absent.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String NOTIFICATION_TRACK = "NOTIFICATION_TRACK";
    public static final String STARTUP_OFFER_ID = "STARTUP_OFFER_ID";

    // endregion

    // region time and date
    public static final int BIRTH_YEARS_BACK    = 20;
    /**
     * Year offsets from the current year used by date pickers; negative results are not guarded
     * here.
     */
    public static final int BIRTHDAY            = 50;
    public static final int MINIMUM_AGE         = 16;

    /**
     * Fixed-offset time zone IDs; "GMT+02" carries no daylight saving rule, so it never shifts
     * with summer time.
     */
    public static final String GMT2             = "GMT+02";
    public static final String GMT              = "GMT";

    /**
     * Date and time definitions
     */
    public static final String DATE_FORMAT                  = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * The literal 'T' and 'Z' in DATE_FORMAT are quoted text, so parsing with it does not apply a
     * zone; pair it with a GMT time zone.
     */
    public static final String DATE_FORMAT_PROFILE          = "dd MMMM yyyy";
    public static final String DATE_FORMAT_DEEPLINK         = "dd-MM-yyyy";
    public static final String DATE_FORMAT_MONTH            = "MMM";
    public static final String DATE_FORMAT_HOUR             = "HH";
    /**
     * Uses a dot as the separator, so 14:05 formats as "14.05".
     */
    public static final String DATE_FORMAT_HOUR_MIN         = "HH.mm";
    // endregion

    // region XML times
    /**
     * Time interval which defines when the xml stored values are considered old
     *
     * 30 minutes
     */
    public static final int XML_UPDATE_INTERVAL = 1000 * 60 * 30;
    // endregion

    // region Events
    public static final int STARTUP_SCREEN_NEXT_REQUEST             = 324;
    /**
     * Activity request codes must stay distinct from each other and from PERMISSION_REQUEST_CODE
     * (323), or results get routed to the wrong handler.
     */
    public static final int STARTUP_SCREEN_FACEBOOK_REQUEST        = 325;
    public static final int REQUEST_CODE_LOGIN                      = 326;
    public static final int REQUEST_CODE_ACCOUNT                    = 327;
    public static final int PASSWORD_REQUEST                        = 328;

    /**
     * Time interval which defines when the configuration stored values are considered old
     *
     * 1 hour
     */
    public static final long CONFIGURATION_INTERVAL = 1000 * 60 * 60;
    // endregion

    // region Products
    /**
     * Time interval which defines when the product stored values are considered old
     *
     * 8 hours
     */
    public static final long PRODUCT_INTERVAL = 1000 * 60 * 60 * 8;

    /**
     * Intervals above are in milliseconds; the int ones fit easily, 30 minutes being 1,800,000.
     */
    public static final String PRODUCT_PATH_DETAIL = "detail";
    // endregion

    // region Facilities
    /**
     * Time interval which defines when the facilities stored values are considered old
     *
     * 8 hours
     */
    public static final long FACILITIES_INTERVAL = 1000 * 60 * 60 * 8;
    // endregion

    // region News
    /**
     * Time interval which defines when the News stored values are considered old
     *
     * 1 hour
     */
    public static final long NEWS_INTERVAL = 1000 * 60 * 60;
    // endregion

    // region Restaurant
    /**
     * Time interval which defines when the restaurant stored values are considered old
     *
     * 8 hours
     */
    public static final long RESTAURANT_INTERVAL = 1000 * 60 * 60 * 8;

    /**
     * Same value as PRODUCT_PATH_DETAIL; the two are kept separate so either path can change
     * alone.
     */
    public static final String RESTAURANT_PATH_DETAIL = "detail";
    // endregion

    // region Permission Request

    public static final int PERMISSION_REQUEST_CODE = 323;
    // endregion

    // region Cache folder
    public static final String CACHE_PATH                           = "mcdfiles";
    // endregion

    // region Logging
    public static final String LOG_TAG                              = "McDApp";
    // endregion

    // region Loyalty card
    /**
     * Time interval which defines when the loyalty stored values are considered old
     *
     * 30 minutes
     */
    public static final int LOYALTY_CARD_EXPIRE_INTERVAL = 1000 * 60 * 30;

    /**
     * Time interval between loyalty card updates
     *
     * 5 minutes
     */
    public static final int LOYALTY_CARD_UPDATE_INTERVAL = 1000 * 60 * 5;
    // endregion

    // region Coupons

    /**
     * Time interval which defines when the coupon stored values are considered old
     *
     * 30 minutes
     */
    public static final int COUPON_EXPIRE_INTERVAL = 1000 * 60 * 30;


    /**
     * Time interval between coupon list updates
     *
     * 5 minutes
     */
    public static final int COUPON_UPDATE_INTERVAL = 1000 * 60 * 5;

    // endregion

    // region Queries

    // general
    public static final String MARKET_URL                           = "market://details?id=";
    /**
     * MARKET_URL opens the store app directly, PLAY_STORE_URL is the browser fallback; both expect
     * the package ID appended.
     */
    public static final String PLAY_STORE_URL                       = "https://play.google.com/store/apps/details?id=";
    /**
     * Both host forms are listed so links to either messenger domain are recognised.
     */
    public static final String FACEBOOK_MESSENGER_HOST_SHORT        = "m.me";
    public static final String FACEBOOK_MESSENGER_HOST_LONG         = "messenger.com";

    /**
     * Height divided by width of product images; the views ask for a height of width * this ratio,
     * so a 300 px wide image gets a height of 223 px.
     */
    public static final float PRODUCT_IMAGE_ASPECT_RATIO            = 0.746f;

    /**
     * Fixed external pages, not built from API_URL, so backend changes do not move them.
     */
    public static final String kNutritionInfoLink = "http://www.restaurant-site.example/over-ons/voeding/voedingsinformatie/voedingsinformatie/voedingsinformatie";
    public static final String kAllergensInfoLink = "http://www.restaurant-site.example/over-ons/voeding/voedingsinformatie/voedingsinformatie/meer_informatie_over_de_allergenen";

    // conversion
    // local and global
    public static final float KCAL_TO_KILO_JOULE_CONVERSION         = 4.184f;

    // restaurant
    // queries
    public static final String RESTAURANT_QUERY_NAME_PARAM          = "restaurant_name";

    // product
    // queries
    public static final String PRODUCT_QUERY_NAME_PARAM             = "product_name";

    // news
    // queries
    public static final String NEWS_QUERY_ID_PARAM                  = "id";

    // account
    //queries
    public static final String ACCOUNT_QUERY_EMAIL  = "email";
    /**
     * Parameter names the account API expects; they must match the server field names exactly.
     */
    public static final String ACCOUNT_QUERY_SURNAME = "last_name";
    public static final String ACCOUNT_QUERY_NAME   = "first_name";
    public static final String ACCOUNT_QUERY_ZIPCODE = "postal_code";
    public static final String ACCOUNT_QUERY_GENDER = "gender";
    public static final String ACCOUNT_QUERY_BDAY   = "birthday";
    public static final String ACCOUNT_QUERY_EMAIL_VERIFIED   = "email_verified";
    public static final String ACCOUNT_QUERY_PRE_VERIFIED   = "pre_verified";
    // paths
    public static final String ACCOUNT_PATH_CREATE = "create";

    // campaign
    // queries
    public static final String CAMPAIGN_QUERY_URL_PARAM = "url";
    /**
     * Campaign deep links carry the target page and its title as these query parameters.
     */
    public static final String CAMPAIGN_QUERY_TITLE_PARAM = "title";

    //endregion

    // region deeplinking
    public static final String DEEP_LINKING_APP         = "app";
    /**
     * Path segments recognised in incoming deep links; renaming one breaks links already handed
     * out.
     */
    public static final String DEEP_LINKING_ACCOUNT     = "account";
    public static final String DEEP_LINKING_CAMPAIGN    = "campaign";
    public static final String DEEP_LINKING_LOGIN       = "login";
    public static final String DEEP_LINKING_NEWS        = "news";
    public static final String DEEP_LINKING_PRODUCTS    = "products";
    public static final String DEEP_LINKING_RESTAURANTS = "restaurants";
    public static final String DEEP_LINKING_COUPONS     = "coupons";
    // endregion

    // region Profile XML
    // profile
    public static final String XML_PRE_CHECKIN_IMG   = "pre_checkin_image";
    /**
     * Element names read from the profile XML under XML_PATH_PREFIX; they must match the feed.
     */
    public static final String XML_PRE_CHECKIN_TXT   = "pre_checkin_text";
    public static final String XML_POST_CHECKIN_IMG  = "post_checkin_image";
    public static final String XML_POST_CHECKIN_TXT  = "post_checkin_text";
    public static final String XML_CHECKIN_IMAGE_HOME = "loyaltyCard_image_home";
    // endregion

    // region Notifications
    public static final String DEFAULT_NOTIFICATION_CHANNEL_ID                     = "defaultChannel";
    // endregion
}
