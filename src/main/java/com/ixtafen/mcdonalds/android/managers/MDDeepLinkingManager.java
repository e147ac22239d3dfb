/*
 * Turns an incoming deep-link Uri into a screen to open, in steps that run in order. getType maps
 * the host to a DLType; when the host contains the web domain, it uses the first path segment
 * instead. getExtrasByType then copies that type's query parameters into a JSONObject under the
 * KEY_ names. getDeeplinkIntentForType packs them as EXTRA_ extras on an intent for the home
 * activity. getIntentFromDLType reads the same EXTRA_ names back from a Bundle to build the target
 * screen's intent, so both sets of names must stay in step.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixtafen.mcdonalds.android.ui.activity.MDCampaignActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.LoginActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileTagsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class MDDeepLinkingManager {

    /**
     * Matched with contains, so any host that holds this text counts as a web link whose first
     * path segment carries the type.
     */
    static final String DYNAMIC_LINK_SCHEME = "mcdonalds.nl";

    static final String KEY_NAME = "keyName";
    static final String KEY_ID = "keyID";
    static final String KEY_VERIFIED = "keyVerified";
    static final String KEY_PRE_VERIFIED = "keyPreVerified";
    static final String KEY_PROFILE = "keyProfile";
    static final String KEY_URL = "keyURL";

    /**
     * Set by member injection after construction, not by the constructor. It stays null on an
     * instance made with new alone, and the CAMPAIGN branch of getIntentFromDLType dereferences
     * it.
     */
    @Inject
    NewsFacade newsFacade;

    @Inject
    public MDDeepLinkingManager() {
    }

    /**
     * code is the path text compared in getType. PRODUCT_DETAIL and RESTAURANT_DETAIL share the
     * code detail and are told apart only by the segment before it. APP is chosen for an empty
     * type, and UNKNOWN's code is never compared.
     */
    public enum DLType {
        APP("app"),
        LOGIN("login"),
        ACCOUNT("account"),
        ACCOUNT_CREATE("create"),
        PRODUCTS("products"),
        PRODUCT_DETAIL("detail"),
        RESTAURANTS("restaurants"),
        RESTAURANT_DETAIL("detail"),
        NEWS("news"),
        CAMPAIGN("campaign"),
        COUPONS("coupons"),
        UNKNOWN("");

        final String code;

        DLType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Returns UNKNOWN when the host is null or matches no code. Example: host account with path
     * /create gives type account and last segment create, so ACCOUNT_CREATE. A web host with path
     * /products/detail gives PRODUCT_DETAIL. Only the last segment is checked, so
     * /products/x/detail is PRODUCT_DETAIL too.
     */
    public DLType getType(Uri data) {

        String type = data.getHost();
        if (type != null) {
            if (type.contains(DYNAMIC_LINK_SCHEME)) {
                // When a web host has an empty path, type keeps the host text, which matches no
                // code, so the result is UNKNOWN rather than APP.
                List<String> pathSegments = data.getPathSegments();

                if (pathSegments.size() > 0) {
                    type = pathSegments.size() > 0 ? pathSegments.get(0) : "";
                }
            }

            if (type.length() == 0) {
                return DLType.APP;
            }

            String lastSegment = data.getLastPathSegment();

            if (type.equals(DLType.ACCOUNT.getCode())) {
                return lastSegment != null && !TextUtils.isEmpty(lastSegment) && lastSegment.equals(DLType.ACCOUNT_CREATE.getCode()) ? DLType.ACCOUNT_CREATE : DLType.ACCOUNT;
            } else if (type.equals(DLType.LOGIN.getCode())) {
                return DLType.LOGIN;
            } else if (type.equals(DLType.PRODUCTS.getCode())) {
                return (lastSegment != null && !TextUtils.isEmpty(lastSegment) && lastSegment.equals(DLType.PRODUCT_DETAIL.getCode())) ? DLType.PRODUCT_DETAIL : DLType.PRODUCTS;
            } else if (type.equals(DLType.RESTAURANTS.getCode())) {
                return (lastSegment != null && !TextUtils.isEmpty(lastSegment) && lastSegment.equals(DLType.RESTAURANT_DETAIL.getCode())) ? DLType.RESTAURANT_DETAIL : DLType.RESTAURANTS;
            } else if (type.equals(DLType.NEWS.getCode())) {
                return DLType.NEWS;
            } else if (type.equals(DLType.CAMPAIGN.getCode())) {
                return DLType.CAMPAIGN;
            } else if (type.equals(DLType.COUPONS.getCode())) {
                return DLType.COUPONS;
            }
        }
        return DLType.UNKNOWN;
    }

    /**
     * Builds the target screen's intent from the EXTRA_ values written by
     * getDeeplinkIntentForType. It returns null for APP, COUPONS and UNKNOWN, and for NEWS without
     * an id. Missing extras keep the defaults below: null strings, id -1 and both flags false.
     */
    public Intent getIntentFromDLType(Context context, DLType type, @Nullable Bundle extras) {
        Intent intent = null;

        String name = null;
        String url = null;
        int id = -1;
        boolean verified = false;
        boolean preVerified = false;
        String profile = null;


        if (extras != null) {
            name = extras.getString("EXTRA_NAME");
            url = extras.getString("EXTRA_URL");
            // -1 marks "no id". getDeeplinkIntentForType also writes -1 when the link's id was
            // missing or not a number, so NEWS then opens nothing.
            id = extras.getInt("EXTRA_ID", -1);
            verified = extras.getBoolean("EXTRA_VERIFIED");
            preVerified = extras.getBoolean("EXTRA_PRE_VERIFIED");
            profile = extras.getString("EXTRA_PROFILE");
        }

        switch (type) {
            case LOGIN:
                intent = LoginActivity.newInstance(context, null);
                break;
            case ACCOUNT:
            case ACCOUNT_CREATE:
                // ACCOUNT_CREATE links never carry EXTRA_VERIFIED, so verified is false for them.
                // Plain ACCOUNT links carry no profile and pass null.
                intent = ProfileTagsActivity.newInstance(context, verified, profile, preVerified);
                break;
            case PRODUCTS:
            case PRODUCT_DETAIL:
                intent = MDProductsActivity.newInstance(context, name);
                break;
            case RESTAURANTS:
            case RESTAURANT_DETAIL:
                intent = MDRestaurantsActivity.newInstance(context, name);
                break;
            case NEWS:
                if (id != -1) {
                    intent = MDOverMcDonaldsActivity.newInstance(context, id);
                }
                break;
            case CAMPAIGN: {
                // The url is the one rebuilt by getUrlWithCampaignParams, so it includes the
                // link's other query parameters. A stored item that matches and is not marked as a
                // campaign opens as a news article by its id. A missing item or a campaign item
                // falls back to the campaign screen with the link's title and url.
                NewsItem newsItem = newsFacade.getNewsItemByUrl(context, url);
                if (newsItem != null && (newsItem == null || !newsItem.isCampagn())) {
                    intent = MDOverMcDonaldsActivity.newInstance(context, newsItem.getId());
                } else {
                    intent = MDCampaignActivity.newInstance(context, name, url);
                }
            }
            break;
            default:
                break;
        }

        return intent;
    }

    /**
     * Types without parameters, such as LOGIN or APP, give an empty object. A parameter missing
     * from the link yields no usable value, which the opt calls in getDeeplinkIntentForType turn
     * into an empty string, -1 or false.
     */
    public JSONObject getExtrasByType(Uri data, DLType type) throws JSONException {
        JSONObject extras = new JSONObject();

        switch (type) {
            case ACCOUNT:
                extras.put(KEY_VERIFIED, data.getBooleanQueryParameter("email_verified", false));
                break;
            case ACCOUNT_CREATE:
                JSONObject profile = new JSONObject();
                profile.put("first_name", data.getQueryParameter("first_name"));
                profile.put("last_name", data.getQueryParameter("last_name"));
                profile.put("postal_code", data.getQueryParameter("postal_code"));
                profile.put("gender", data.getQueryParameter("gender"));
                profile.put("birthday", data.getQueryParameter("birthday"));
                profile.put("email", data.getQueryParameter("email"));

                extras.put(KEY_PROFILE, profile.toString());
                extras.put(KEY_PRE_VERIFIED, data.getBooleanQueryParameter("pre_verified", false));
                break;
            case RESTAURANT_DETAIL:
                extras.put(KEY_NAME, data.getQueryParameter("restaurant_name"));
                break;
            case PRODUCT_DETAIL:
                extras.put(KEY_NAME, data.getQueryParameter("product_name"));
                break;
            case NEWS:
                try {
                    // Integer.valueOf throws NumberFormatException both for a missing id (null)
                    // and for text such as 12a, so in either case KEY_ID is left out.
                    extras.put(KEY_ID, Integer.valueOf(data.getQueryParameter("id")));
                } catch (NumberFormatException e) {
                    // no usable id: leave it out
                }
                break;
            case CAMPAIGN:
                extras.put(KEY_NAME, data.getQueryParameter("title"));
                extras.put(KEY_URL, getUrlWithCampaignParams(data.getQueryParameter("url"), data));
                break;
        }

        return extras;
    }

    /**
     * Replaces the target url's own query with the deep link's full query, then drops url and
     * title. Example: a link with query url=U&title=T&src=a, where U has no query, yields U?src=a.
     * Returns null for an empty url or one HttpUrl cannot parse as http or https.
     */
    private String getUrlWithCampaignParams(String urlString, Uri data) {
        String url = null;

        if (!TextUtils.isEmpty(urlString) && HttpUrl.parse(urlString) != null) {
            HttpUrl.Builder builder = HttpUrl.parse(urlString).newBuilder();
            builder.query(data.getQuery())
                    .removeAllQueryParameters("url")
                    .removeAllQueryParameters("title");
            url = builder.build().toString();
        }

        return url;
    }

    /**
     * Always returns an intent for the home activity. CLEAR_TOP with SINGLE_TOP delivers it to an
     * existing home instance instead of creating one, and closes the activities above that
     * instance.
     */
    @NonNull
    public Intent getDeeplinkIntentForType(Context context, DLType type, JSONObject extras) {
        Intent intent = new Intent(context, MDHomeActivity.class);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.addFlags(flags);

        if (type != DLType.UNKNOWN) {
            // The enum name is stored rather than the code, because name is unique while both
            // detail types share the code detail. UNKNOWN links get no type extra at all.
            intent.putExtra("EXTRA_TYPE_NAME", type.name());

            if (extras != null) {
                switch (type) {
                    case RESTAURANT_DETAIL:
                    case PRODUCT_DETAIL:
                        intent.putExtra("EXTRA_NAME", extras.optString(KEY_NAME));
                        break;
                    case NEWS:
                        intent.putExtra("EXTRA_ID", extras.optInt(KEY_ID, -1));
                        break;
                    case CAMPAIGN:
                        intent.putExtra("EXTRA_URL", extras.optString(KEY_URL));
                        intent.putExtra("EXTRA_NAME", extras.optString(KEY_NAME));
                        break;
                    case ACCOUNT:
                        intent.putExtra("EXTRA_VERIFIED", extras.optBoolean(KEY_VERIFIED, false));
                        break;
                    case ACCOUNT_CREATE:
                        intent.putExtra("EXTRA_PRE_VERIFIED", extras.optBoolean(KEY_PRE_VERIFIED, false));
                        intent.putExtra("EXTRA_PROFILE", extras.optString(KEY_PROFILE));
                        break;
                    default:
                        break;
                }
            }
        }

        return intent;
    }
}
