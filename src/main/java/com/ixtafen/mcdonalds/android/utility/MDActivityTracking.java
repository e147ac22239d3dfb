/*
 * Turns app events (push opens, coupon and product views, likes, settings toggles, campaign and
 * popup clicks, deeplinks) into named activity strings and sends them to one activity tracker,
 * which the constructor takes from the injected manager. Most methods build a name by adding an
 * id, category, kiosk code or On/Off suffix to a fixed prefix. They then call logButtonClick,
 * logPageImpression, logOfferImpression or logOfferClick on that tracker. The GPS and push
 * settings methods share one private preferences file, named by TRACKER_PREF_KEY, which holds the
 * last logged value so a setting is logged only when it changes. Old deeplinks are given an http
 * scheme and then go through the dynamic-link path.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.braviria.sdk.activity.IActivityTracker;

import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;

import timber.log.Timber;

/**
 * This class is used to store and send activities to vMob.
 */
@Singleton
public class MDActivityTracking {

    /* vMOB tracking activities */
    public static final String CAMPAIGN_MENU = "Campaign_menuClick_";
    /**
     * Campaign prefixes suit trackCampaign, which appends the campaign activity, e.g.
     * trackCampaign(CAMPAIGN_BANNER, "x") logs Campaign_bannerClick_x.
     */
    public static final String CAMPAIGN_BANNER = "Campaign_bannerClick_";
    public static final String CAMPAIGN_NO_COUPON = "Campaign_noCouponClick_";

    /**
     * Account prefixes end with an underscore because trackGenericButtonClick appends On or Off,
     * e.g. ACCOUNT_VEGGY with false logs Account_Veggy_Off.
     */
    public static final String ACCOUNT_GAMES = "Account_InterestGames_";
    public static final String ACCOUNT_FASHION = "Account_InterestFashion_";
    public static final String ACCOUNT_ART = "Account_InterestArt_";
    public static final String ACCOUNT_MUSIC = "Account_InterestMusic_";
    public static final String ACCOUNT_MOVIES = "Account_InterestMovies_";
    public static final String ACCOUNT_SPORT = "Account_InterestSport_";
    public static final String ACCOUNT_VEGGY = "Account_Veggy_";
    public static final String ACCOUNT_CHILDREN = "Account_Children_";
    public static final String ACCOUNT_NEWSLETTER = "Account_Newsletter_";
    public static final String ACCOUNT_PERSONAL = "Account_Personalize_";
    public static final String ACCOUNT_PUSH_GEO = "Account_GeoPush_";
    public static final String ACCOUNT_PUSH_OFFER = "Account_CouponPush_";
    public static final String ACCOUNT_LOYALTY = "Account_LoyaltyPush_";

    public static final String NEWS_BANNER = "News_bannerClick_";

    /**
     * Suffixes appended by trackGenericButtonClick; the two settings methods build their suffixes
     * from their own literals instead.
     */
    private static final String ACCOUNT_ON = "On";
    private static final String ACCOUNT_OFF = "Off";

    /**
     * Package-private prefix used by trackAdPopup for page impressions; a null or empty activity
     * logs just popupView_.
     */
    static final String POP_UP_VIEW = "popupView_";
    public static final String POP_UP_CLICK = "popupClick_";
    public static final String POP_UP_CLOSE = "popupClose_";
    public static final String ROUTE_CHOOSER = "RouteChooser";
    public static final String ROUTE_CONFIRMATION = "RouteConfirmation";
    /**
     * Name of the private SharedPreferences file where settingsGpsEnabled and settingsPushEnabled
     * keep the last value they logged.
     */
    public static final String TRACKER_PREF_KEY = "MDActivityTracking";
    /**
     * Fixed page-impression name used by trackDynamicLink; the link's query string goes in the
     * last tracker argument rather than in the name.
     */
    static final String APP_STARTUPS = "android_appstartups"; // old deeplinks and dynamic links too
    public static final String FEEDBACK_FLOW = "FeedbackRibbonImpression";
    public static final String NAVIGATION_THANKYOU_FLOW = "ThankyouFlowImpression";

    public static final String NAVIGATION_ACTUAL = "NavigationActual";
    public static final String NAVIGATION_PRODUCTS = "NavigationProducts";
    public static final String NAVIGATION_OUR_RESTAURANTS = "NavigationOurRestaurants ";
    public static final String NAVIGATION_NEWS = "NavigationNieuws";
    public static final String NAVIGATION_HOME = "NavigationHome";
    public static final String NAVIGATION_ORDER_LIST = "NavigationOrderList";
    public static final String NAVIGATION_COUPON_TRY = "NavigationCouponTray";
    public static final String NAVIGATION_GENERAL = "NavigationGeneral";
    public static final String NAVIGATION_PERSONAL_DATA_STATEMENT = "NavigationPersonalData";
    public static final String NAVIGATION_COOKIE_STATEMENT = "NavigationCookieStatment";
    public static final String NAVIGATION_PRIVACY_STATEMENT = "NavigationPrivacyStatment";
    public static final String NAVIGATION_ABOUT = "NavigationAboutThisApp";


    /**
     * Set once in the constructor and used by every tracking call; nothing reassigns it
     * afterwards.
     */
    private IActivityTracker tracker;

    /**
     * Dagger supplies the manager bound under the name vmob_manager; the tracker is read from it
     * right away, so the manager must already provide it at construction.
     */
    @Inject
    MDActivityTracking(@Named("vmob_manager") MDVMobManager manager) {
        tracker = manager.getVMob().getActivityTracker();
    }

    /**
     * Logs two events in order: a button click named PushClick_ plus the button name, then a
     * push-message click that receives the boxed notification id as given.
     */
    public void openedWithPushNotification(String buttonName, Integer notificationID) {
        buttonName = "PushClick_" + buttonName;
        tracker.logButtonClick(buttonName, null, null, null, null);
        tracker.logPushMessageClick(notificationID);
    }

    public void openTray() {
        buttonClicked("CouponTray_OpenTray");
    }

    /**
     * Logs the activity string unchanged with the other four arguments null; methods that need a
     * prefix build the full name before calling the tracker.
     */
    public void buttonClicked(String activityString) {
        tracker.logButtonClick(activityString, null, null, null, null);
    }

    /**
     * Call this to log the default setup of button clicks.
     */
    public void loadDefaultActivities() {
        // Seven toggles are logged with these fixed values, e.g. Account_Personalize_On and
        // Account_Veggy_Off; nothing is remembered, so a second call logs all seven again.
        trackGenericButtonClick(ACCOUNT_VEGGY, false);
        trackGenericButtonClick(ACCOUNT_CHILDREN, false);

        trackGenericButtonClick(ACCOUNT_NEWSLETTER, false);
        trackGenericButtonClick(ACCOUNT_PERSONAL, true);
        trackGenericButtonClick(ACCOUNT_PUSH_GEO, true);
        trackGenericButtonClick(ACCOUNT_PUSH_OFFER, false);
        trackGenericButtonClick(ACCOUNT_LOYALTY, false);
    }

    /**
     * Share comes with a string containing the ID of the item being shared
     * ie; shareContent("Cheeseburger") or shareContent("Coupon:2")
     */
    public void shareContent(String shareData) {
        // For example, shareContent("Coupon:2") logs ShareContent_Coupon:2.
        shareData = "ShareContent_" + shareData;
        tracker.logButtonClick(shareData, null, null, null, null);
    }

    /**
     * Coupon view gets opened with a coupon
     * Let vMOB know if the coupon was a gift.
     */
    public void opensCouponViewWithCoupon(MDCoupon coupon) {
        // A null coupon logs nothing; otherwise the action code is CouponTray_ plus the numeric
        // id, e.g. id 42 gives CouponTray_42.
        if (coupon != null) {
            String activityString = "CouponTray_";
            activityString += Integer.toString(coupon.getCouponId());
            Timber.v("Tracking coupon view with id %d and actionCode: %s", coupon.getCouponId(), activityString);
            // A gift is marked by passing "g" as the last argument; other coupons pass null.
            if (coupon.isAGift()) {
                tracker.logOfferImpression(coupon.getCouponId(), activityString, "g");
            } else {
                tracker.logOfferImpression(coupon.getCouponId(), activityString, null);
            }
        }
    }

    /**
     * If backside of coupon is opened
     */
    public void opensBackCouponView(MDCoupon coupon) {
        // Logs one offer click for the back side, then one button click for each product category
        // of the coupon.
        String activityString = "CouponBackside_";
        activityString += Integer.toString(coupon.getCouponId());

        if (coupon.isAGift()) {
            tracker.logOfferClick(coupon.getCouponId(), activityString, "g");
        } else {
            tracker.logOfferClick(coupon.getCouponId(), activityString, null);
        }

        // Each category gets its own name from this prefix, e.g. category Burgers gives
        // CouponBackside_ProductCategory_Burgers, and the gift flag "g" is repeated on each one.
        activityString = "CouponBackside_ProductCategory_"; // category
        String[] categoryIds = coupon.getProductCategories();

        // An empty category array leaves only the offer click logged.
        for (String categoryName : categoryIds) {
            String activityString2 = activityString;
            activityString2 += categoryName;

            if (coupon.isAGift()) {
                tracker.logButtonClick(activityString2, null, null, null, "g");
            } else {
                tracker.logButtonClick(activityString2, null, null, null, null);
            }
        }
    }

    /**
     * Like product or coupon
     */
    public void likeProduct(ProductBase product) {

        // Logs two clicks: one for the product id and one for its category name.
        String id = "Hart_Product_" + Long.toString(product.id);

        // The name on the category object is preferred; when it is null or empty, the product's
        // own category field is used instead.
        String categoryName = product.getCategory().getName();
        if (categoryName == null || categoryName.isEmpty()) {
            categoryName = product.category;
        }
        String category = "Hart_ProductCategory_" + categoryName;

        tracker.logButtonClick(id, null, null, null, null);
        tracker.logButtonClick(category, null, null, null, null);
    }

    /**
     * Mirrors likeProduct with the Unhart_ prefix, so likes and unlikes can be told apart by name.
     */
    public void unlikeProduct(ProductBase product) {

        String id = "Unhart_Product_" + Long.toString(product.id);

        String categoryName = product.getCategory().getName();
        if (categoryName == null || categoryName.isEmpty()) {
            categoryName = product.category;
        }

        String category = "Unhart_ProductCategory_" + categoryName;

        tracker.logButtonClick(id, null, null, null, null);
        tracker.logButtonClick(category, null, null, null, null);
    }

    public void likeCoupon(MDCoupon coupon) {

        // Logs one click per product id, then one per category, then one for the kiosk code, e.g.
        // two products and one category give four clicks.
        for (Integer productId : coupon.getProductIds()) {
            String activityString = "Hart_Product_" + Integer.toString(productId);
            tracker.logButtonClick(activityString, null, null, null, null);
        }

        for (String category : coupon.getProductCategories()) {
            String activityString = "Hart_ProductCategory_" + category;
            tracker.logButtonClick(activityString, null, null, null, null);
        }

        String activityString = "Hart_Coupon_" + coupon.getKioskCode();
        tracker.logButtonClick(activityString, null, null, null, null);
    }

    /**
     * Same sequence and counts as likeCoupon, with Unhart_ prefixes.
     */
    public void unlikeCoupon(MDCoupon coupon) {

        for (Integer productId : coupon.getProductIds()) {
            String activityString = "Unhart_Product_" + Integer.toString(productId);
            tracker.logButtonClick(activityString, null, null, null, null);
        }

        for (String category : coupon.getProductCategories()) {
            String activityString = "Unhart_ProductCategory_" + category;
            tracker.logButtonClick(activityString, null, null, null, null);
        }

        String activityString = "Unhart_Coupon_" + coupon.getKioskCode();
        tracker.logButtonClick(activityString, null, null, null, null);
    }


    public void pageImpression(String pageName) {
        // The page name is logged as given, with no prefix added.
        tracker.logPageImpression(pageName, null, null, null, null);
    }


    /**
     * Track a button with name activity and "On" or "Off" added
     */
    public void trackGenericButtonClick(String activity, boolean value) {
        // concat returns a new string, so the caller's constant is not changed, e.g.
        // ACCOUNT_NEWSLETTER with true logs Account_Newsletter_On.
        activity = activity.concat(value ? ACCOUNT_ON : ACCOUNT_OFF);
        tracker.logButtonClick(activity, null, null, null, null);
    }

    /**
     * Track a absuite campaign click.
     */
    public void trackCampaign(String prefix, @Nullable String activity) {
        // A null or empty activity leaves just the prefix, e.g. CAMPAIGN_MENU with null logs
        // Campaign_menuClick_.
        String round = prefix.concat(TextUtils.isEmpty(activity) ? "" : activity);
        tracker.logButtonClick(round, null, null, null, null);
    }

    /**
     * Track a absuite ad popup view.
     */
    public void trackAdPopup(@Nullable String activity) {
        String round = POP_UP_VIEW.concat(TextUtils.isEmpty(activity) ? "" : activity);
        // Unlike trackCampaign, this logs a page impression rather than a button click.
        tracker.logPageImpression(round, null, null, null, null);
    }

    /**
     * Track deeplinks.
     */
    public void deeplink(MDDeepLinkingManager.DLType type) {
        // UNKNOWN types are dropped; any other type logs Deeplink followed by its code as returned
        // by Utils.capitalize.
        if (type != MDDeepLinkingManager.DLType.UNKNOWN) {
            String name = String.format("Deeplink%s", Utils.capitalize(type.getCode()));
            tracker.logPageImpression(name, null, null, null, null);
        }
    }

    /**
     * Logs Settings_Gps with a suffix only when no value is stored yet under settingsGps or the
     * stored value differs, so repeated calls with the same value log once.
     */
    public void settingsGpsEnabled(boolean enable, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRACKER_PREF_KEY, Context.MODE_PRIVATE);

        String gpsString = "settingsGps";
        boolean hasValue = sharedPreferences.contains(gpsString);
        // Starting as true means the first call, with nothing stored, counts as a change.
        boolean gpsChanged = true;
        // check if value has changed, otherwise no tracking happens
        if (hasValue) {
            boolean val = sharedPreferences.getBoolean(gpsString, false);
            gpsChanged = enable != val;
        }

        if (gpsChanged) {
            String activityGpsString = "Settings_Gps";
            if (enable) {
                activityGpsString += "ON";
            } else {
                activityGpsString += "Off";
            }
            tracker.logButtonClick(activityGpsString, null, null, null, null);
            // The value is stored only after the click is logged, so the preference mirrors the
            // last logged state; apply writes it asynchronously.
            sharedPreferences.edit().putBoolean(gpsString, enable).apply();
        }
    }

    /**
     * Same change check as settingsGpsEnabled, but under the key settingsPush in the same
     * preferences file, so the two settings are tracked separately.
     */
    public void settingsPushEnabled(boolean enable, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRACKER_PREF_KEY, Context.MODE_PRIVATE);

        String pushString = "settingsPush";
        boolean hasValue = sharedPreferences.contains(pushString);
        boolean pushChanged = true;
        // check if value has changed, otherwise no tracking happens
        if (hasValue) {
            boolean val = sharedPreferences.getBoolean(pushString, false);
            pushChanged = enable != val;
        }

        if (pushChanged) {
            String activityString = "Settings_Push";
            if (enable) {
                activityString += "On";
            } else {
                activityString += "Off";
            }
            tracker.logButtonClick(activityString, null, null, null, null);
            sharedPreferences.edit().putBoolean(pushString, enable).apply();
        }

    }

    public void trackDynamicLink(Uri deeplink) {
        // HttpUrl.parse accepts only http and https URLs and returns null for anything else, in
        // which case nothing is logged.
        HttpUrl url = HttpUrl.parse(deeplink.toString());

        if (url != null) {
            // Only the query string is sent, e.g. a link ending in ?a=1&b=2 sends a=1&b=2; a link
            // without a query sends null.
            tracker.logPageImpression(APP_STARTUPS, null, null, null, url.query());
        }
    }

    public void trackOldDeeplink(Uri deeplink) {
        // Changing the scheme to http lets a custom-scheme link pass HttpUrl.parse while its host,
        // path and query stay the same.
        final Uri clone = deeplink.buildUpon().scheme("http").build();
        trackDynamicLink(clone);
    }
}
