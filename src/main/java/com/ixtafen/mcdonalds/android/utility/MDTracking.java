/*
 * Sends the app's user-activity events to two analytics back ends, Firebase Analytics and Facebook
 * App Events, and sets user properties on both. Most track methods follow one path: getGTMBundle
 * seeds a fresh Bundle with the device tag, the method adds one name parameter and logs it to
 * Firebase, then it builds a separate Facebook Bundle and logs a matching Facebook event. Every
 * method reads the injected application Context, and the account methods also read the injected
 * tag manager, so both fields must be set by injection before any call. Methods return nothing and
 * keep nothing between calls.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.searchoptions.SearchOption;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;

@Singleton
public class MDTracking {
    /**
     * Public user-property names; trackUserProperties takes such a name and stores Enabled or
     * Disabled under it on both back ends.
     */
    public static final String USER_PROPERTY_VEGETARIAN = "OfferSettings_Vegetarian";
    public static final String USER_PROPERTY_LOYALTY_MSG = "PushSettings_LoyaltyMsg";
    public static final String USER_PROPERTY_OFFER_MSG = "PushSettings_OfferMsg";
    public static final String USER_PROPERTY_GEOMESSAGE = "PushSettings_GeoMsg";
    public static final String USER_PROPERTY_GPS = "AppSettings_GPS";
    public static final String USER_PROPERTY_PUSH_MSG = "AppSettings_PushMsg";
    public static final String USER_PROPERTY_PERSONAL_OFFER = "OfferSettings_Personal";

    /**
     * The two values trackUserProperties writes for true and false.
     */
    static final String PROPERTY_ENABLED = "Enabled";
    static final String PROPERTY_DISABLED = "Disabled";

    /**
     * Facebook parameter key that carries a deep link's query string in trackDynamicLink.
     */
    static final String ACTION_CODE = "actionCode";

    /**
     * Custom Facebook event names, logged as they stand.
     */
    static final String ARTICLES_READ = "Android_read";
    static final String FB_PRODUCT_VIEWED = "Android_productviewed";
    static final String FB_FAV_PRODUCT = "Android_favoriteproduct";
    static final String FB_FAV_COUPON = "Android_favoritecoupon";

    static final String LOCATION_SHARING = "Android_locationSharing";

    static final String APP_STARTUPS = "android_appstartups";

    /**
     * Firebase event names.
     */
    static final String GTM_FAV_PRODUCT = "addToFavoritesProduct";
    static final String GTM_FAV_COUPON = "addToFavoritesCoupon";
    static final String UNFAV_COUPON = "removeFromFavoritesCoupon";
    static final String UNFAV_PRODUCT = "removeFromFavoritesProduct";

    static final String LOCATION_SEARCHED = "locationSearch";
    static final String COUPON_VIEWED = "viewCoupon";
    static final String COUPON_OPENED = "openCoupon";
    static final String COUPON_ACTIVATED = "activateCoupon";
    static final String GTM_PRODUCT_VIEWED = "viewProduct";

    static final String ACCOUNT_CREATED_GTM = "createAccount";
    static final String ACCOUNT_CREATED_FB = "Android_registration";
    static final String ACCOUNT_UPDATE_GTM = "updateAccount";
    static final String ACCOUNT_VIEWED_GTM = "viewedAccount";
    static final String ITEM_ADDED_TO_OREDERLIST = "addToOrderlist";
    static final String ITEM_REMOVED_TO_OREDERLIST = "removeFromOrderlist";

    static final String ABOUT_APP_GTM = "viewOverMcDonalds";

    static final String NEWS_GENERAL_FB = "newsgeneral";
    static final String NEWS_ACTION_FB = "newsaction";
    static final String NEWS_FB = "news";
    static final String OVER_MCDONALDS_GTM = "overMcDonalds";

    /**
     * Firebase parameter keys; GTM_NAME_LOCATION is also reused as a custom Facebook key in the
     * location search event.
     */
    static final String GTM_NAME_COUPON = "name_coupon";
    static final String GTM_NAME_PRODUCT = "name_product";
    static final String GTM_NAME_FILTER = "filter";
    static final String GTM_NAME_LOCATION = "location";
    static final String GTM_NAME_INTERESTS = "interests";
    static final String GTM_NAME_VEG = "vegetarien";
    static final String GTM_NAME_GENDER = "gender";
    static final String GTM_NAME_KIDS = "kids_deals";
    static final String GTM_NAME_ZIPCODE = "zip_code";
    static final String GTM_NAME_DEVICE = "device";
    static final String GTM_NAME_BIRTHDATE = "date_of_birth";
    static final String GTM_NAME_FAVS = "favorites";
    static final String GTM_NAME_ITEM = "item";

    /**
     * getGTMBundle upper-cases this, so every bundle it seeds carries device = "ANDROID".
     */
    static final String GTM_DEVICE = "Android";
    /**
     * Currency code for Facebook parameters and for the purchase logged on coupon activation.
     */
    static final String CURRENCY = "EUR";

    /**
     * Application context used for Firebase, for every Facebook logger and for string resources.
     */
    @ApplicationContext
    @Inject Context context;

    /**
     * Read only while account bundles are built, for the vegetarian and kids flags.
     */
    @Inject TagManager tagManager;

    /**
     * Both fields stay null until members injection runs, so an instance built by hand fails on
     * its first track call.
     */
    @Inject
    public MDTracking() {}

    /**
     * Firebase gets viewCoupon with the title; Facebook gets its standard viewed-content event
     * with title as description, id as content id, EUR, and "Android_" plus the capitalized event
     * name as content type.
     */
    public void trackEventCouponViewed(String title, int id)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_COUPON, title);

        FirebaseAnalytics.getInstance(context).logEvent(COUPON_VIEWED, parameters);

        String description = "Android_"+ Utils.capitalize(COUPON_VIEWED);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, description);
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, title);
        params.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    /**
     * Logged to Facebook as an initiated checkout of one item, with an empty
     * payment-info-available value and no currency.
     */
    public void trackEventCouponOpened(String title, int id)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_COUPON, title);

        FirebaseAnalytics.getInstance(context).logEvent(COUPON_OPENED, parameters);

        String description = "Android_"+Utils.capitalize(COUPON_OPENED);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, title);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, description);
        params.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
        params.putString(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, "");
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params);
    }

    /**
     * Facebook records this as a purchase of amount 1 in EUR; a null coupon throws at getTitle
     * before anything is logged.
     */
    public void trackEventCouponActivated(MDCoupon coupon)
    {
        String title = coupon.getTitle();
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_COUPON, title);
        FirebaseAnalytics.getInstance(context).logEvent(COUPON_ACTIVATED, parameters);

        String description = "Android_"+Utils.capitalize(COUPON_ACTIVATED);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION,title);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, description);
        params.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, coupon.getCouponId());
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        logger.logPurchase(BigDecimal.ONE, Currency.getInstance(CURRENCY), params);
    }

    /**
     * Firebase gets addToFavoritesCoupon, Facebook the custom Android_favoritecoupon event
     * carrying title and coupon id.
     */
    public void trackEventFavoriteCoupon(MDCoupon coupon)
    {
        String title = coupon.getTitle();
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_COUPON, title);

        FirebaseAnalytics.getInstance(context).logEvent(GTM_FAV_COUPON, parameters);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION,title);
        params.putInt(AppEventsConstants.EVENT_PARAM_CONTENT_ID, coupon.getCouponId());
        logger.logEvent(FB_FAV_COUPON, params);
    }

    /**
     * Firebase only; there is no Facebook counterpart, as with the product version.
     */
    public void trackEventUnfavoriteCoupon(String title)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_COUPON, title);

        FirebaseAnalytics.getInstance(context).logEvent(UNFAV_COUPON, parameters);
    }

    /**
     * Firebase viewProduct and Facebook Android_productviewed, both keyed on the title alone.
     */
    public void trackEventProductViewed(String title)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_PRODUCT, title);

        FirebaseAnalytics.getInstance(context).logEvent(GTM_PRODUCT_VIEWED, parameters);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION,title);
        logger.logEvent(FB_PRODUCT_VIEWED, params);
    }

    public void trackEventFavoriteProduct(String title)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_PRODUCT, title);

        FirebaseAnalytics.getInstance(context).logEvent(GTM_FAV_PRODUCT, parameters);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION,title);
        logger.logEvent(FB_FAV_PRODUCT, params);
    }

    public void trackEventUnfavoriteProduct(String title)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_PRODUCT, title);

        FirebaseAnalytics.getInstance(context).logEvent(UNFAV_PRODUCT, parameters);
    }

    /**
     * Firebase createAccount gets the profile bundle; Facebook gets a completed-registration event
     * whose method is fixed to "email".
     */
    public void trackEventAccountCreated(Profile profile, ArrayList<String> interests)
    {
        Bundle parameters = getGTMAccountBundle(profile, interests);

        FirebaseAnalytics.getInstance(context).logEvent(ACCOUNT_CREATED_GTM, parameters);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD,"email");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, ACCOUNT_CREATED_FB);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    /**
     * Same profile bundle as account creation, sent to Firebase only.
     */
    public void trackEventAccountUpdated(Profile profile, ArrayList<String> interests)
    {
        Bundle parameters = getGTMAccountBundle(profile, interests);

        FirebaseAnalytics.getInstance(context).logEvent(ACCOUNT_UPDATE_GTM, parameters);
    }

    /**
     * Firebase only, with the same profile bundle as the create and update events.
     */
    public void trackEventAccountViewed(Profile profile, ArrayList<String> interests)
    {
        Bundle parameters = getGTMAccountBundle(profile, interests);

        FirebaseAnalytics.getInstance(context).logEvent(ACCOUNT_VIEWED_GTM, parameters);
    }

    public void trackEventAboutViewed()
    {
        // No bundle, so unlike the other Firebase events this one carries no device tag.
        FirebaseAnalytics.getInstance(context).logEvent(ABOUT_APP_GTM, null);
    }

    /**
     * Firebase addToOrderlist carries the product name under the product key.
     */
    public void trackItemsAddedToOrderList(String productName) {
        // add parameters to gtm
        Bundle gtmParam = getGTMBundle();
        gtmParam.putString(GTM_NAME_PRODUCT, productName);
        // write to gtm
        FirebaseAnalytics.getInstance(context).logEvent(ITEM_ADDED_TO_OREDERLIST, gtmParam);
        // add parameters to fb
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle fbParam = new Bundle();
        fbParam.putString(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, productName);
        // Logged by name alone ("Android_addToOrderlist") with no parameter bundle, so the product
        // name reaches Firebase only.
        logger.logEvent("Android_"+ITEM_ADDED_TO_OREDERLIST);
    }

    /**
     * Firebase only, under the product key.
     */
    public void trackItemRemovedToOrderList(String name){
        Bundle gtmParam = getGTMBundle();
        gtmParam.putString(GTM_NAME_PRODUCT, name);
        FirebaseAnalytics.getInstance(context).logEvent(ITEM_REMOVED_TO_OREDERLIST, gtmParam);
    }

    /**
     * All three news methods log the same Firebase event name with the item parameter; only their
     * Facebook names differ (Android_newsaction, Android_newsgeneral, Android_news).
     */
    public void trackEventActionNews(String name)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_ITEM, name);
        FirebaseAnalytics.getInstance(context).logEvent(OVER_MCDONALDS_GTM, parameters);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION,name);
        logger.logEvent("Android_"+NEWS_ACTION_FB, params);
    }

    public void trackEventGeneralNews(String name)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_ITEM, name);
        FirebaseAnalytics.getInstance(context).logEvent(OVER_MCDONALDS_GTM, parameters);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION,name);
        logger.logEvent("Android_"+NEWS_GENERAL_FB, params);
    }

    public void trackEventNews(String name)
    {
        Bundle parameters = getGTMBundle();
        parameters.putString(GTM_NAME_ITEM, name);
        FirebaseAnalytics.getInstance(context).logEvent(OVER_MCDONALDS_GTM, parameters);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION,name);
        logger.logEvent("Android_"+NEWS_FB, params);
    }

    /**
     * Sends the search text and its options as one filter string to both back ends, plus the map
     * center when bounds are given.
     */
    public void trackItemsLocationSearched(String textSearch, LatLngBounds location, List<SearchOption> options)
    {
        Bundle gtmParam = getGTMBundle();

        // Null bounds simply leave the location key out of the bundle.
        if (location != null) {
            gtmParam.putString(GTM_NAME_LOCATION, location.getCenter().toString());
        }

        // Example: text "centrum" with option values "drive" and "wifi" gives "centrum, drive,
        // wifi"; a null text or null options list throws before anything is logged.
        StringBuilder builder = new StringBuilder(textSearch);
        for (SearchOption option : options) {
            builder.append(", ")
                    .append(option.getValue());
        }
        String filter = builder.toString();
        gtmParam.putString(GTM_NAME_FILTER, filter);

        FirebaseAnalytics.getInstance(context).logEvent(LOCATION_SEARCHED, gtmParam);

        // Lower-casing yields "Android_locationsearch".
        String description = "Android_"+LOCATION_SEARCHED.toLowerCase();
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, description);
        // The same filter string reaches Facebook as the search string.
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, filter);

        if (location != null) {
            params.putString(GTM_NAME_LOCATION, location.getCenter().toString());
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
    }

    /**
     * Facebook only, with no parameters.
     */
    public void trackLocationSharing() {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(LOCATION_SHARING);
    }

    /**
     * Property key comes from a string resource; Firebase gets "TRUE" or "FALSE" as text, while
     * Facebook gets a real boolean under the same key.
     */
    public void trackEmailConfirmed(boolean isConfirmed) {
        String property = context.getString(R.string.tag_email_confirmed);

        FirebaseAnalytics.getInstance(context).setUserProperty(property, Boolean.toString(isConfirmed).toUpperCase());

        Bundle parameters = new Bundle();
        parameters.putBoolean(property, isConfirmed);
        AppEventsLogger.updateUserProperties(parameters, null);
    }

    /**
     * Both back ends store the same "Enabled" or "Disabled" text under the given key.
     */
    public void trackUserProperties(String property, boolean value) {
        String valueString = value ? PROPERTY_ENABLED : PROPERTY_DISABLED;

        FirebaseAnalytics.getInstance(context).setUserProperty(property, valueString);

        Bundle parameters = new Bundle();
        parameters.putString(property, valueString);
        AppEventsLogger.updateUserProperties(parameters, null);
    }

    /**
     * HttpUrl.parse returns null for anything that is not an http or https URL, and then nothing
     * is logged.
     */
    public void trackDynamicLink(Uri deeplinkUri) {
        HttpUrl url = HttpUrl.parse(deeplinkUri.toString());
        if (url != null) {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();

            // Send the query of the link as the action code.
            params.putString(ACTION_CODE, url.query());
            logger.logEvent(APP_STARTUPS, params);
        }
    }

    public void trackOldDeeplink(Uri deeplinkUri) {
        Uri newDeeplinkUri = deeplinkUri.buildUpon().scheme("http").build();

        trackDynamicLink(newDeeplinkUri);
    }

    /**
     * A new Bundle per call, so callers can add keys without affecting other events.
     */
    private Bundle getGTMBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putString(GTM_NAME_DEVICE, GTM_DEVICE.toUpperCase());

        return bundle;
    }

    /**
     * Builds the Firebase bundle shared by the three account events from the profile and tag
     * state.
     */
    private Bundle getGTMAccountBundle(Profile profile, ArrayList<String> interests)
    {
        Bundle parameters = getGTMBundle();

        // Zipcode and gender are copied as they are; a null value is stored as null.
        parameters.putString(GTM_NAME_ZIPCODE, profile.zipcode);
        parameters.putString(GTM_NAME_GENDER, profile.gender);

        // Only the birth year is sent, in the default time zone, e.g. any birthday in 1990 gives
        // 1990; a null birthday makes setTime throw.
        Calendar cal = Calendar.getInstance();
        cal.setTime(profile.birthday);
        int year = cal.get(Calendar.YEAR);

        parameters.putInt(GTM_NAME_BIRTHDATE, year);

        // Each flag is true only when the tag manager reports that static tag as present.
        parameters.putBoolean(GTM_NAME_VEG, tagManager.staticTagExists(R.string.offerSettingsVegetarianEnabled));
        parameters.putBoolean(GTM_NAME_KIDS, tagManager.staticTagExists(R.string.tag_children));

        return parameters;
    }

    /**
     * Facebook only: Android_read, with the article title carried in the content-type parameter.
     */
    public void trackCarouselArticle(String title) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, title);
        logger.logEvent(ARTICLES_READ, params);
    }

}
