/*
 * Part of the stand-in for the SDK's marketing platform (see PlatformServer): its in-memory state,
 * seeded from the data files in data/, and the work behind each endpoint. Accounts, tokens,
 * redemptions, gifts, loyalty points and activities live here for the life of the server.
 */
package server.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Holds the seed JSON read at construction, plus per-account state, and the endpoint methods are
 * synchronized on the store. Callers resolve a request's token with session or consumerSession,
 * which look up the text after "bearer " among the tokens issued by registerDevice, signUp, login
 * and socialLogin, and then pass the Account to the other methods. Offers, advertisements and
 * weighted content are filtered through available, tagsMatch and the query's filters, sorted, then
 * paged; offerFor adds the account's redemption count to a copy of each offer. Redemptions, gifts,
 * card instances and points requests are JSON objects that pile up on the account, and addPoints
 * reads the stored requests to enforce the daily limits and to spot a repeated transaction id.
 * Timestamps are UTC strings compared as text, and failures are thrown as PlatformError with a
 * status and an error code.
 */
public class PlatformStore {

    private static final String TOKEN_TYPE = "bearer";
    private static final String[][] SERVICES = {{"activityApiUrl", "act"}, {"configurationApiUrl", "cfg"},
            {"consumerApiUrl", "con"}, {"locationApiUrl", "loc"}, {"offerApiUrl", "off"}, {"advertisementApiUrl", "adv"}};
    private static final String[] PROFILE_FIELDS = {"firstName", "lastName", "fullName", "emailAddress",
            "mobilePhoneNumber", "dateOfBirth", "gender", "homeCityId", "extendedData"};
    /** The platform's sort keys of offers, with the field each one sorts by. */
    private static final Map<String, String> ORDER_FIELDS = new HashMap<>();
    static {
        ORDER_FIELDS.put("Weighting", "weighting");
        ORDER_FIELDS.put("Title", "title");
        ORDER_FIELDS.put("LastUpdatedAt", "lastUpdatedAt");
        ORDER_FIELDS.put("StartDate", "startDate");
    }
    private static final int OUTCOME_ALLOCATED = 0;
    private static final int OUTCOME_CARD_FULL = 1;
    private static final int OUTCOME_TRANSACTION_CONFLICT = 2;

    /** A device or consumer account with everything the platform keeps for it. */
    public static class Account {
        private final boolean mDevice;
        private final String mUsername;
        private String mPassword;
        private final JsonObject mProfile = new JsonObject();
        private final Set<String> mTags = new LinkedHashSet<>();
        private final Map<String, Set<String>> mFavourites = new LinkedHashMap<>();
        private final Map<String, String> mCrossReferences = new LinkedHashMap<>();
        private final Map<String, String> mSocialConnections = new HashMap<>();
        private final List<JsonObject> mRedemptions = new ArrayList<>();
        private final Set<Integer> mHiddenRedemptions = new HashSet<>();
        private final List<JsonObject> mInstances = new ArrayList<>();
        private final List<JsonObject> mPointsRequests = new ArrayList<>();
        private final List<JsonObject> mFeedback = new ArrayList<>();

        Account(boolean device, String username, String password) {
            mDevice = device;
            mUsername = username;
            mPassword = password;
            for (String type : new String[]{"offer", "advertisement", "venue"}) {
                mFavourites.put(type, new LinkedHashSet<String>());
            }
        }

        public String getUsername() {
            return mUsername;
        }

        /** External ids linked to the account, by system type (0 is the push service). */
        public Map<String, String> getCrossReferences() {
            return mCrossReferences;
        }

        public List<JsonObject> getFeedback() {
            return mFeedback;
        }
    }

    /** A gift code made from an offer by one account and activated by another. */
    private static class Gift {
        int mOfferId;
        String mSender;
        String mBatchId;
        String mCreatedAt;
        Account mRecipient;
        boolean mRedeemed;
    }

    private final String mBaseUrl;
    private final SecureRandom mRandom = new SecureRandom();
    private final JsonObject mConfig = load("config").getAsJsonObject();
    private final JsonArray mOffers = load("offers").getAsJsonArray();
    private final JsonArray mCategories = load("categories").getAsJsonArray();
    private final JsonArray mAdvertisements = load("advertisements").getAsJsonArray();
    private final JsonArray mLoyaltyCards = load("loyaltycards").getAsJsonArray();
    private final JsonArray mMerchants = load("merchants").getAsJsonArray();
    private final JsonArray mExternalMerchants = load("externalmerchants").getAsJsonArray();
    private final JsonArray mVenues = load("venues").getAsJsonArray();
    private final JsonArray mContent = load("content").getAsJsonArray();
    private final JsonArray mContentTags = load("contenttags").getAsJsonArray();
    private final JsonArray mStates = load("states").getAsJsonArray();
    private final JsonArray mCities = load("cities").getAsJsonArray();
    private final JsonArray mGeofences = load("geofences").getAsJsonArray();
    private final JsonArray mAccountTags = load("accounttags").getAsJsonArray();
    private final byte[] mPlaceholderImage = read(PlatformStore.class.getResourceAsStream("data/placeholder.png"));

    private final Map<String, Account> mDevices = new HashMap<>();
    private final Map<String, Account> mConsumers = new LinkedHashMap<>();
    private final Map<String, Account> mSessions = new HashMap<>();
    private final Map<String, Account> mPasswordTokens = new HashMap<>();
    private final Map<String, Gift> mGifts = new HashMap<>();
    private final List<JsonObject> mActivities = new ArrayList<>();
    private int mNextId = 5000;

    PlatformStore(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /** The activities received so far, in the order they arrived. */
    public synchronized List<JsonObject> getActivities() {
        return new ArrayList<>(mActivities);
    }

    /** The account an "Authorization" header value stands for, or null. */
    public synchronized Account getAccount(String authorization) {
        return authorization == null ? null : mSessions.get(authorization.substring(authorization.indexOf(' ') + 1));
    }

    // ----- configuration, clients and sessions

    synchronized void checkClient(String site, String authKey) {
        JsonElement key = mConfig.getAsJsonObject("sites").get(site);
        if (key == null) {
            throw new PlatformError(404, "not_found", "Unknown site " + site);
        }
        if (!key.getAsString().equals(authKey)) {
            throw new PlatformError(403, "invalid_client", "The authorization key is not valid for this site");
        }
    }

    synchronized JsonObject configuration(String site) {
        JsonObject config = new JsonObject();
        for (String[] service : SERVICES) {
            config.addProperty(service[0], mBaseUrl + "/" + service[1] + "/" + site + "/v3");
        }
        config.addProperty("imageUrlPrefix", mBaseUrl + "/images/" + site);
        config.add("extendedData", mConfig.get("extendedData"));
        config.add("beaconRegions", mConfig.get("beaconRegions"));
        config.add("geoTileSize", mConfig.get("geoTileSize"));
        return config;
    }

    /** Every image of the site is served as the same placeholder. */
    synchronized byte[] image(String site, Map<String, String> q) {
        checkClient(site, q.get("appid"));
        if (q.get("path") == null || q.get("path").isEmpty()) {
            throw new PlatformError(404, "not_found", "No such image");
        }
        return mPlaceholderImage;
    }

    synchronized Account session(String authorization) {
        Account account = authorization != null && authorization.toLowerCase(Locale.US).startsWith(TOKEN_TYPE + " ")
                ? getAccount(authorization) : null;
        if (account == null) {
            throw new PlatformError(401, "invalid_token", "The access token is missing, unknown or revoked");
        }
        return account;
    }

    synchronized Account consumerSession(String authorization) {
        Account account = session(authorization);
        if (account.mDevice) {
            throw new PlatformError(403, "forbidden", "A consumer must be logged in");
        }
        return account;
    }

    private JsonObject issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, account);
        JsonObject result = new JsonObject();
        result.addProperty("token_type", TOKEN_TYPE);
        result.addProperty("access_token", token);
        return result;
    }

    synchronized JsonObject registerDevice(JsonObject body) {
        if (!"password".equals(str(body, "grant_type"))) {
            throw new PlatformError(400, "unsupported_grant_type", "Only the password grant is supported");
        }
        String username = required(body, "username");
        String password = required(body, "password");
        Account device = mDevices.get(username);
        if (device == null) {
            device = new Account(true, username, password);
            JsonObject seed = find(mAccountTags, "username", username);
            if (seed != null) {
                for (JsonElement tag : seed.getAsJsonArray("tagValueReferenceCodes")) {
                    device.mTags.add(tag.getAsString());
                }
            }
            mDevices.put(username, device);
        } else if (!device.mPassword.equals(password)) {
            throw new PlatformError(400, "invalid_grant", "The device credentials are not valid");
        }
        return issueToken(device);
    }

    // ----- consumers

    synchronized JsonObject signUp(Account session, JsonObject body, String idField) {
        String id = required(body, idField);
        String username = body.has("username") ? required(body, "username") : id;
        String password = required(body, "password");
        if (findConsumer(username) != null || findConsumer(id) != null) {
            throw new PlatformError(409, "Username already exists", "A consumer with this user name already exists");
        }
        Account consumer = new Account(false, username, password);
        consumer.mProfile.addProperty("userName", username);
        for (String field : PROFILE_FIELDS) {
            if (body.has(field)) {
                consumer.mProfile.add(field, body.get(field));
            }
        }
        mConsumers.put(username, consumer);
        return issueToken(consumer);
    }

    private Account findConsumer(String name) {
        for (Account consumer : mConsumers.values()) {
            if (name != null && (name.equalsIgnoreCase(consumer.mUsername)
                    || name.equalsIgnoreCase(str(consumer.mProfile, "emailAddress"))
                    || name.equals(str(consumer.mProfile, "mobilePhoneNumber")))) {
                return consumer;
            }
        }
        return null;
    }

    private Account findSocial(String source, String credential) {
        for (Account consumer : mConsumers.values()) {
            if (credential.equals(consumer.mSocialConnections.get(source))) {
                return consumer;
            }
        }
        return null;
    }

    private Account checkPassword(String username, String password) {
        Account consumer = findConsumer(username);
        if (consumer == null || !consumer.mPassword.equals(password)) {
            throw new PlatformError(400, "invalid_grant", "The user name or password is incorrect");
        }
        return consumer;
    }

    synchronized JsonObject login(JsonObject body) {
        Account consumer = checkPassword(str(body, "username"), str(body, "password"));
        JsonObject result = issueToken(consumer);
        if (bool(body, "returnConsumerInfo")) {
            result.add("consumer", consumer(consumer));
        }
        if (bool(body, "returnCrossReferences")) {
            JsonArray references = new JsonArray();
            for (Map.Entry<String, String> reference : consumer.mCrossReferences.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("systemType", reference.getKey());
                item.addProperty("externalId", reference.getValue());
                references.add(item);
            }
            result.add("crossReferences", references);
        }
        return result;
    }

    synchronized JsonObject socialLogin(JsonObject body) {
        String source = required(body, "socialSource");
        String credential = required(body, "thirdPartyToken");
        Account consumer = findSocial(source, credential);
        if (consumer == null && body.has("username")) {
            consumer = checkPassword(str(body, "username"), str(body, "password"));
            consumer.mSocialConnections.put(source, credential);
        }
        if (consumer == null && bool(body, "autoCreateConsumer")) {
            String username = source + "-" + UUID.randomUUID();
            consumer = new Account(false, username, UUID.randomUUID().toString());
            consumer.mProfile.addProperty("userName", username);
            consumer.mSocialConnections.put(source, credential);
            mConsumers.put(username, consumer);
        }
        if (consumer == null) {
            throw new PlatformError(400, "invalid_grant", "No consumer is linked to this social account");
        }
        return issueToken(consumer);
    }

    synchronized JsonObject consumer(Account consumer) {
        return consumer.mProfile.deepCopy();
    }

    synchronized JsonElement updateConsumer(Account consumer, JsonObject body) {
        for (String field : PROFILE_FIELDS) {
            if (body.has(field)) {
                consumer.mProfile.add(field, body.get(field));
            }
        }
        return null;
    }

    synchronized JsonElement anonymize(Account consumer) {
        for (String field : PROFILE_FIELDS) {
            consumer.mProfile.remove(field);
        }
        return null;
    }

    /** Deletes the account the token belongs to, a consumer or a device, and revokes its tokens. */
    synchronized JsonElement deleteAccount(Account account) {
        (account.mDevice ? mDevices : mConsumers).remove(account.mUsername);
        mSessions.values().removeAll(Collections.singleton(account));
        mPasswordTokens.values().removeAll(Collections.singleton(account));
        return null;
    }

    synchronized JsonElement changePassword(Account consumer, JsonObject body) {
        if (!consumer.mPassword.equals(str(body, "currentPassword"))) {
            throw new PlatformError(400, "invalid_grant", "The current password is incorrect");
        }
        consumer.mPassword = required(body, "newPassword");
        return null;
    }

    /**
     * Issues a reset token for the consumer. The platform mails it; nothing is mailed from here,
     * the token works in resetPassword like a verification token.
     */
    synchronized JsonElement requestPasswordReset(JsonObject body) {
        if (!"emailPasswordReset".equals(str(body, "action"))) {
            throw new PlatformError(400, "invalid_request", "Unknown action");
        }
        Account consumer = findConsumer(required(body, "emailAddress"));
        if (consumer == null) {
            throw new PlatformError(404, "not_found", "No consumer has this email address");
        }
        mPasswordTokens.put(UUID.randomUUID().toString(), consumer);
        return null;
    }

    synchronized JsonElement resetPassword(JsonObject body) {
        String password = required(body, "newPassword");
        Account consumer = mPasswordTokens.remove(required(body, "token"));
        if (consumer == null) {
            throw new PlatformError(400, "invalid_token", "The token is unknown or was used already");
        }
        consumer.mPassword = password;
        return null;
    }

    synchronized JsonObject verificationToken(Account consumer, boolean numeric) {
        String token = numeric ? String.format(Locale.US, "%06d", mRandom.nextInt(1000000)) : UUID.randomUUID().toString();
        mPasswordTokens.put(token, consumer);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        return result;
    }

    synchronized JsonElement connectSocial(Account consumer, JsonObject body) {
        String source = required(body, "social_source");
        String credential = required(body, "credential");
        Account linked = findSocial(source, credential);
        if (linked != null && linked != consumer) {
            throw new PlatformError(409, "Social account already linked", "The social account belongs to another consumer");
        }
        consumer.mSocialConnections.put(source, credential);
        return null;
    }

    synchronized JsonElement disconnectSocial(Account consumer, String source) {
        if (source == null || consumer.mSocialConnections.remove(source) == null) {
            throw new PlatformError(404, "not_found", "No such social connection");
        }
        return null;
    }

    synchronized JsonElement addCrossReference(Account account, JsonObject body) {
        account.mCrossReferences.put(String.valueOf(integer(required(body, "systemType"))), str(body, "externalId"));
        return null;
    }

    synchronized JsonObject tags(Account account) {
        JsonObject result = new JsonObject();
        result.add("tagValueReferenceCodes", strings(account.mTags));
        return result;
    }

    synchronized JsonElement updateTags(Account account, JsonObject body) {
        for (String key : new String[]{"tagValueReferenceCodes", "tagValueAddReferenceCodes"}) {
            if (body.has(key)) {
                for (JsonElement tag : body.getAsJsonArray(key)) {
                    account.mTags.add(tag.getAsString());
                }
            }
        }
        if (body.has("tagValueRemoveReferenceCodes")) {
            for (JsonElement tag : body.getAsJsonArray("tagValueRemoveReferenceCodes")) {
                account.mTags.remove(tag.getAsString());
            }
        }
        return null;
    }

    synchronized JsonObject favourites(Account account) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, Set<String>> type : account.mFavourites.entrySet()) {
            result.add(type.getKey(), strings(type.getValue()));
        }
        return result;
    }

    synchronized JsonElement addFavourite(Account account, JsonObject body) {
        String type = required(body, "contentType");
        String id = required(body, "contentId");
        if (!account.mFavourites.containsKey(type)) {
            throw new PlatformError(400, "invalid_request", "Unknown content type " + type);
        }
        require(contentOfType(type), "id", id);
        account.mFavourites.get(type).add(id);
        return null;
    }

    synchronized JsonElement removeFavourite(Account account, String id, String type) {
        Set<String> ids = account.mFavourites.get(type);
        if (ids == null || !ids.remove(id)) {
            throw new PlatformError(404, "not_found", "The content is not a favourite");
        }
        return null;
    }

    synchronized JsonElement addFeedback(Account account, JsonObject body) {
        // A rating of 0, or none, is feedback without a rating (the app's form has none): then the
        // text is the feedback.
        int rating = integer(body, "rating", 0);
        if (rating < 0 || rating > 5) {
            throw new PlatformError(400, "invalid_request", "The rating must be between 1 and 5, or 0 for none");
        }
        if (rating == 0) {
            required(body, "feedbackText");
        }
        JsonObject feedback = body.deepCopy();
        feedback.addProperty("receivedAt", now());
        account.mFeedback.add(feedback);
        return null;
    }

    // ----- activities

    synchronized JsonElement addActivities(Account account, JsonObject body) {
        if (!body.has("activities")) {
            throw new PlatformError(400, "invalid_request", "No activities");
        }
        for (JsonElement activity : body.getAsJsonArray("activities")) {
            required(activity.getAsJsonObject(), "actionTypeCode");
            mActivities.add(activity.getAsJsonObject());
        }
        return null;
    }

    // ----- offers, redemptions and gifts

    synchronized JsonArray offers(Account account, Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        String keyword = q.get("keyword") == null ? null : q.get("keyword").toLowerCase(Locale.US);
        for (JsonElement element : mOffers) {
            JsonObject offer = element.getAsJsonObject();
            if (available(offer, q) && tagsMatch(offer, q.get("tagExpression"))
                    && (keyword == null || (str(offer, "title") + " " + str(offer, "description")).toLowerCase(Locale.US).contains(keyword))
                    && matches(offer, "categoryId", q.get("categoryId")) && matches(offer, "merchantId", q.get("merchantId"))
                    && (q.get("venueId") == null || atAnyVenue(offer, q.get("venueId").split(",")))) {
                found.add(offer);
            }
        }
        String order = ORDER_FIELDS.get(q.get("orderBy"));
        if (order != null) {
            sort(found, order, "desc".equals(q.get("orderDirection")));
        } else if ("true".equals(q.get("isRankedSearch"))) {
            sort(found, "weighting", true);
        }
        JsonArray result = new JsonArray();
        for (JsonObject offer : page(found, q)) {
            result.add(offerFor(account, offer, q.get("fields")));
        }
        return result;
    }

    synchronized JsonObject offer(Account account, int id, String giftId, String fields) {
        JsonObject offer = require(mOffers, "id", id);
        if (giftId == null) {
            return offerFor(account, offer, fields);
        }
        Gift gift = mGifts.get(giftId);
        if (gift == null || gift.mOfferId != id || gift.mRecipient != account) {
            throw new PlatformError(404, "not_found", "No such gift");
        }
        return giftedOffer(account, giftId, fields);
    }

    private JsonObject offerFor(Account account, JsonObject offer, String fields) {
        JsonObject result = offer.deepCopy();
        int count = 0;
        for (JsonObject redemption : account.mRedemptions) {
            if (integer(redemption.get("offerId")) == integer(offer.get("id"))) {
                count++;
                result.add("lastRedeemedAt", redemption.get("redeemedAt"));
            }
        }
        result.addProperty("redemptionCount", count);
        return select(result, fields);
    }

    /** Only the given comma-separated fields of an offer, or all of them when fields is null. */
    private static JsonObject select(JsonObject offer, String fields) {
        if (fields == null) {
            return offer;
        }
        JsonObject selected = new JsonObject();
        for (String field : fields.split(",")) {
            if (offer.has(field)) {
                selected.add(field, offer.get(field));
            }
        }
        return selected;
    }

    synchronized JsonArray termsAndConditions(Account account, int id) {
        JsonObject terms = new JsonObject();
        terms.addProperty("offerId", id);
        terms.add("content", require(mOffers, "id", id).get("termsAndConditions"));
        JsonArray result = new JsonArray();
        result.add(terms);
        return result;
    }

    synchronized JsonArray offerVenues(Account account, int id) {
        JsonObject offer = require(mOffers, "id", id);
        JsonArray result = new JsonArray();
        for (JsonObject venue : venues()) {
            if (atVenue(offer, venue)) {
                result.add(venue);
            }
        }
        return result;
    }

    synchronized JsonArray nearbyOffers(Account account, Map<String, String> q) {
        double latitude = Double.parseDouble(q.get("latitude"));
        double longitude = Double.parseDouble(q.get("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : mOffers) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject closest = null;
            double closestDistance = Double.MAX_VALUE;
            for (JsonObject venue : venues()) {
                double distance = distance(latitude, longitude, venue);
                if (atVenue(offer, venue) && distance < closestDistance) {
                    closest = venue;
                    closestDistance = distance;
                }
            }
            if (closest != null && available(offer, q) && matches(offer, "categoryId", q.get("categoryId"))) {
                JsonObject nearby = offerFor(account, offer, null);
                nearby.add("closestVenue", closest);
                nearby.addProperty("distanceToClosestVenue", closestDistance);
                found.add(nearby);
            }
        }
        sort(found, "distanceToClosestVenue", false);
        JsonArray result = new JsonArray();
        for (JsonObject offer : page(found, q)) {
            result.add(select(offer, q.get("fields")));
        }
        return result;
    }

    synchronized JsonArray categories(Account account, boolean includeExcluded) {
        return mCategories.deepCopy();
    }

    /**
     * A one-time offer is redeemed once per account; a respawning one again after its days, up to
     * its limit. A gift is redeemed once, by the account that activated it.
     */
    synchronized JsonObject redeem(Account account, JsonObject body) {
        int offerId = integer(required(body, "offerId"));
        JsonObject offer = require(mOffers, "id", offerId);
        String giftId = str(body, "giftId");
        if (!available(offer, Collections.<String, String>emptyMap())) {
            throw new PlatformError(409, "Offer not available", "The offer cannot be redeemed now");
        }
        if (giftId != null) {
            Gift gift = mGifts.get(giftId);
            if (gift == null || gift.mOfferId != offerId || gift.mRecipient != account) {
                throw new PlatformError(404, "not_found", "No such gift");
            }
            if (gift.mRedeemed) {
                throw new PlatformError(409, "Already Redeemed", "The gift has been redeemed");
            }
            gift.mRedeemed = true;
        } else {
            List<JsonObject> previous = new ArrayList<>();
            for (JsonObject redemption : account.mRedemptions) {
                if (integer(redemption.get("offerId")) == offerId && !redemption.has("giftId") && !bool(redemption, "isReward")) {
                    previous.add(redemption);
                }
            }
            if (!previous.isEmpty()) {
                int limit = integer(offer, "respawnLimit", 0);
                String respawnsAt = plusDays(str(previous.get(previous.size() - 1), "redeemedAt"), integer(offer, "respawnsInDays", 0));
                if (!bool(offer, "isRespawningOffer") || (limit > 0 && previous.size() >= limit) || respawnsAt.compareTo(now()) > 0) {
                    throw new PlatformError(409, "Already Redeemed", "The offer has been redeemed already");
                }
            }
        }
        return redemption(account, offer, str(body, "offerInstanceUniqueId"), giftId, false);
    }

    private JsonObject redemption(Account account, JsonObject offer, String instanceId, String giftId, boolean reward) {
        JsonObject redemption = new JsonObject();
        redemption.addProperty("id", mNextId++);
        redemption.add("offerId", offer.get("id"));
        redemption.addProperty("offerInstanceUniqueId", instanceId != null ? instanceId : UUID.randomUUID().toString());
        String[][] copied = {{"promoImagePath", "image"}, {"promoImageDescription", "imageDescription"},
                {"altImagePath", "imageAlt"}, {"altImageDescription", "imageAltDescription"}, {"title", "title"},
                {"description", "description"}, {"startDate", "startDate"}, {"endDate", "endDate"},
                {"lastUpdatedAt", "lastUpdatedAt"}, {"termsAndConditions", "termsAndConditions"},
                {"codeType", "codeType"}, {"merchantId", "merchantId"}, {"venueIds", "venueIds"}};
        for (String[] field : copied) {
            if (offer.has(field[1])) {
                redemption.add(field[0], offer.get(field[1]));
            }
        }
        redemption.addProperty("redemptionText", String.format(Locale.US, "%08d", mRandom.nextInt(100000000)));
        String now = now();
        redemption.addProperty("redeemedAt", now);
        if (offer.has("codeExpiryInMinutes")) {
            redemption.addProperty("redemptionTextExpiry", plusMinutes(now, integer(offer, "codeExpiryInMinutes", 0)));
        }
        if (giftId != null) {
            Gift gift = mGifts.get(giftId);
            redemption.addProperty("isAGift", true);
            redemption.addProperty("giftId", giftId);
            redemption.addProperty("giftBatchId", gift.mBatchId);
            redemption.addProperty("giftedOnDate", gift.mCreatedAt);
        }
        redemption.addProperty("burnt", false);
        redemption.addProperty("isReward", reward);
        account.mRedemptions.add(redemption);
        return redemption;
    }

    synchronized JsonArray redeemedOffers(Account account, boolean ignoreDates) {
        JsonArray result = new JsonArray();
        String now = now();
        for (JsonObject redemption : account.mRedemptions) {
            if (!account.mHiddenRedemptions.contains(integer(redemption.get("id")))
                    && (ignoreDates || !redemption.has("endDate") || str(redemption, "endDate").compareTo(now) >= 0)) {
                result.add(redemption.deepCopy());
            }
        }
        return result;
    }

    synchronized JsonElement hideRedeemedOffer(Account account, int id) {
        require(account.mRedemptions, "id", id);
        account.mHiddenRedemptions.add(id);
        return null;
    }

    synchronized JsonObject createGiftCode(Account account, JsonObject body) {
        JsonObject offer = require(mOffers, "id", integer(required(body, "offerId")));
        if (!bool(offer, "isGiftable")) {
            throw new PlatformError(409, "Offer not giftable", "The offer cannot be given as a gift");
        }
        Gift gift = new Gift();
        gift.mOfferId = integer(offer.get("id"));
        gift.mSender = account.mProfile.has("firstName") ? str(account.mProfile, "firstName") : account.mUsername;
        gift.mBatchId = UUID.randomUUID().toString();
        gift.mCreatedAt = now();
        String code = Long.toString(Math.abs(mRandom.nextLong()), 36).toUpperCase(Locale.US);
        mGifts.put(code, gift);
        JsonObject result = new JsonObject();
        result.addProperty("giftCode", code);
        return result;
    }

    synchronized JsonObject activateGift(Account account, String code, String fields) {
        Gift gift = mGifts.get(code);
        if (gift == null) {
            throw new PlatformError(404, "not_found", "Unknown gift code");
        }
        if (gift.mRecipient != null && gift.mRecipient != account) {
            throw new PlatformError(409, "Gift already activated", "The gift code has been activated by someone else");
        }
        gift.mRecipient = account;
        return giftedOffer(account, code, fields);
    }

    private JsonObject giftedOffer(Account account, String code, String fields) {
        Gift gift = mGifts.get(code);
        JsonObject offer = require(mOffers, "id", gift.mOfferId).deepCopy();
        offer.addProperty("isAGift", true);
        offer.addProperty("giftId", code);
        offer.addProperty("giftBatchId", gift.mBatchId);
        offer.addProperty("giftedBy", gift.mSender);
        offer.addProperty("giftedOnDate", gift.mCreatedAt);
        return offerFor(account, offer, fields);
    }

    // ----- loyalty cards

    synchronized JsonArray loyaltyCards(Account account, Map<String, String> q) {
        JsonArray result = new JsonArray();
        String now = now();
        for (JsonElement element : mLoyaltyCards) {
            JsonObject card = element.getAsJsonObject();
            if (matches(card, "merchantId", q.get("merchantId")) && tagsMatch(card, q.get("tagExpression"))
                    && str(card, "startDate").compareTo(now) <= 0 && str(card, "endDate").compareTo(now) >= 0) {
                JsonObject copy = card.deepCopy();
                JsonArray offers = new JsonArray();
                for (JsonElement offerId : card.getAsJsonArray("offerIds")) {
                    offers.add(offerFor(account, require(mOffers, "id", offerId.getAsInt()), null));
                }
                copy.add("offers", offers);
                JsonArray instances = new JsonArray();
                for (JsonObject instance : instances(account, card)) {
                    instances.add(instance.deepCopy());
                }
                copy.add("instances", instances);
                copy.addProperty("instancesAvailable", integer(card, "maxInstances", 0) - instances.size());
                boolean active = withinDailyTime(card);
                copy.addProperty("isActive", active);
                JsonArray reasons = new JsonArray();
                if (!active) {
                    reasons.add(1);
                }
                copy.add("reasonCodes", reasons);
                result.add(copy);
            }
        }
        return result;
    }

    private List<JsonObject> instances(Account account, JsonObject card) {
        List<JsonObject> instances = new ArrayList<>();
        for (JsonObject instance : account.mInstances) {
            if (integer(instance.get("loyaltyCardId")) == integer(card.get("loyaltyCardId"))) {
                instances.add(instance);
            }
        }
        return instances;
    }

    private JsonObject activeInstance(Account account, JsonObject card) {
        for (JsonObject instance : instances(account, card)) {
            if (bool(instance, "isActive")) {
                return instance;
            }
        }
        return null;
    }

    /** A new active instance of the card, or null when the account has used all its instances. */
    private JsonObject newInstance(Account account, JsonObject card) {
        if (instances(account, card).size() >= integer(card, "maxInstances", 0)) {
            return null;
        }
        JsonObject instance = new JsonObject();
        instance.add("loyaltyCardId", card.get("loyaltyCardId"));
        instance.addProperty("instanceId", UUID.randomUUID().toString());
        instance.addProperty("isActive", true);
        instance.addProperty("pointsBalance", integer(card, "initialPoints", 0));
        account.mInstances.add(instance);
        return instance;
    }

    synchronized JsonElement activateInstance(Account account, JsonObject body) {
        JsonObject card = require(mLoyaltyCards, "loyaltyCardId", integer(required(body, "loyaltyCardId")));
        if (activeInstance(account, card) != null) {
            throw new PlatformError(409, "Card already active", "The card has an active instance");
        }
        if (newInstance(account, card) == null) {
            throw new PlatformError(409, "No instances available", "All instances of the card have been used");
        }
        return null;
    }

    /**
     * Adds points to the active instance of the card. Points past a full card go to a new instance
     * when fillMultipleCards is set; a full card's reward is activated at once when
     * autoActivateReward is set. A transaction id used before is reported as outcome 2.
     */
    synchronized JsonObject addPoints(Account account, JsonObject body) {
        JsonObject card = require(mLoyaltyCards, "loyaltyCardId", integer(required(body, "loyaltyCardId")));
        int points = integer(required(body, "pointsRequested"));
        String transactionId = str(body, "transactionId");
        if (points <= 0) {
            throw new PlatformError(400, "invalid_request", "The points requested must be positive");
        }
        if (!withinDailyTime(card)) {
            throw new PlatformError(409, "Card is currently inactive", "Points are taken only in the card's daily hours");
        }
        JsonObject instance = activeInstance(account, card);
        if (instance == null) {
            throw new PlatformError(409, "Inactive Card", "The card has no active instance");
        }
        String today = now().substring(0, 10);
        int requestsToday = 0;
        int pointsToday = 0;
        boolean conflict = false;
        for (JsonObject request : account.mPointsRequests) {
            if (integer(request.get("loyaltyCardId")) == integer(card.get("loyaltyCardId"))) {
                conflict |= transactionId != null && transactionId.equals(str(request, "transactionId"));
                if (str(request, "dateRequested").startsWith(today)) {
                    requestsToday++;
                    pointsToday += integer(request.get("pointsAllocated"));
                }
            }
        }
        JsonArray summaries = new JsonArray();
        int allocated = 0;
        if (conflict) {
            summaries.add(summary(instance, 0, OUTCOME_TRANSACTION_CONFLICT, "Transaction Id is not valid"));
        } else {
            if (requestsToday >= integer(card, "maxPointsRequestsPerDay", Integer.MAX_VALUE)) {
                throw new PlatformError(409, "Too many requests", "The card takes no more requests today");
            }
            if (pointsToday + points > integer(card, "maxPointsPerDay", Integer.MAX_VALUE)) {
                throw new PlatformError(409, "Request would exceed Point limit for the day", "Too many points for today");
            }
            int required = integer(card, "pointsRequired", 0);
            JsonObject current = instance;
            while (current != null) {
                int balance = integer(current.get("pointsBalance"));
                int added = Math.min(points - allocated, required - balance);
                allocated += added;
                current.addProperty("pointsBalance", balance + added);
                instance = current;
                boolean full = balance + added >= required;
                JsonObject summary = summary(current, added, full ? OUTCOME_CARD_FULL : OUTCOME_ALLOCATED,
                        full ? "Card is full" : "Points allocated");
                if (full && !current.has("offerInstanceUniqueId")) {
                    current.addProperty("offerInstanceUniqueId", UUID.randomUUID().toString());
                    if (bool(body, "autoActivateReward")) {
                        activateReward(account, current, card.getAsJsonArray("offerIds").get(0).getAsInt());
                    }
                }
                summary.add("offerInstanceUniqueId", current.get("offerInstanceUniqueId"));
                summaries.add(summary);
                current = full && allocated < points && bool(body, "fillMultipleCards") && !bool(current, "isActive")
                        ? newInstance(account, card) : null;
            }
            JsonObject request = new JsonObject();
            request.addProperty("transactionId", transactionId);
            request.add("loyaltyCardId", card.get("loyaltyCardId"));
            request.add("loyaltyCardInstance", instance.get("instanceId"));
            request.addProperty("dateRequested", now());
            request.addProperty("pointsRequested", points);
            request.addProperty("pointsAllocated", allocated);
            request.add("extendedData", body.get("extendedData"));
            account.mPointsRequests.add(request);
        }
        JsonObject result = new JsonObject();
        result.add("loyaltyCardId", card.get("loyaltyCardId"));
        result.add("pointsBalance", instance.get("pointsBalance"));
        result.addProperty("pointsAllocated", allocated);
        result.add("pointCreationSummary", summaries);
        return result;
    }

    private static JsonObject summary(JsonObject instance, int allocated, int outcome, String description) {
        JsonObject summary = new JsonObject();
        summary.add("pointsBalance", instance.get("pointsBalance"));
        summary.addProperty("pointsAllocated", allocated);
        summary.add("instanceId", instance.get("instanceId"));
        summary.addProperty("outcomeCode", outcome);
        summary.addProperty("outcomeDescription", description);
        return summary;
    }

    synchronized JsonObject pointsRequests(Account account, Map<String, String> q) {
        JsonArray requests = new JsonArray();
        for (JsonObject request : account.mPointsRequests) {
            String date = str(request, "dateRequested");
            if (matches(request, "loyaltyCardId", q.get("loyaltyCardId"))
                    && (q.get("startDate") == null || date.compareTo(q.get("startDate")) >= 0)
                    && (q.get("endDate") == null || date.compareTo(q.get("endDate")) <= 0)) {
                requests.add(request.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("pointsRequests", requests);
        return result;
    }

    /** Takes one of the card's reward offers for a full instance, which ends the instance. */
    synchronized JsonElement activateOffer(Account account, String instanceId, JsonObject body) {
        JsonObject instance = require(account.mInstances, "instanceId", instanceId);
        JsonObject card = require(mLoyaltyCards, "loyaltyCardId", integer(instance.get("loyaltyCardId")));
        int offerId = integer(required(body, "offerId"));
        if (!card.getAsJsonArray("offerIds").contains(new JsonPrimitive(offerId))) {
            throw new PlatformError(404, "not_found", "The offer is not a reward of this card");
        }
        if (instance.has("redeemedOfferId")) {
            throw new PlatformError(409, "Maximum offers already activated", "The reward of this card has been taken");
        }
        if (integer(instance.get("pointsBalance")) < integer(card, "pointsRequired", 0)) {
            throw new PlatformError(409, "Not enough points", "The card is not full yet");
        }
        activateReward(account, instance, offerId);
        return null;
    }

    private void activateReward(Account account, JsonObject instance, int offerId) {
        instance.addProperty("redeemedOfferId", offerId);
        instance.addProperty("isActive", false);
        redemption(account, require(mOffers, "id", offerId), str(instance, "offerInstanceUniqueId"), null, true);
    }

    // ----- advertisements, merchants, venues, content

    synchronized JsonArray advertisements(Account account, Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : mAdvertisements) {
            JsonObject advertisement = element.getAsJsonObject();
            if (available(advertisement, q) && matches(advertisement, "channelCode", q.get("channel"))
                    && matches(advertisement, "placementCode", q.get("placement"))
                    && matches(advertisement, "merchantId", q.get("merchantId"))) {
                found.add(advertisement);
            }
        }
        sort(found, "weight", true);
        return array(page(found, q));
    }

    synchronized JsonArray merchants(Account account, Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement merchant : mMerchants) {
            if (matches(merchant.getAsJsonObject(), "categoryId", q.get("categoryId"))) {
                found.add(merchant.getAsJsonObject());
            }
        }
        return array(page(found, q));
    }

    synchronized JsonArray externalMerchants(Account account, Map<String, String> q) {
        JsonArray result = new JsonArray();
        for (JsonElement element : mExternalMerchants) {
            JsonObject merchant = element.getAsJsonObject();
            if (matches(merchant, "systemType", q.get("systemType"))
                    && ("true".equals(q.get("includeHidden")) || !bool(merchant, "isHidden"))) {
                result.add(merchant.deepCopy());
            }
        }
        return result;
    }

    /** The venues that have not been deleted. */
    private List<JsonObject> venues() {
        List<JsonObject> venues = new ArrayList<>();
        for (JsonElement venue : mVenues) {
            if (!venue.getAsJsonObject().has("deletedAt")) {
                venues.add(venue.getAsJsonObject());
            }
        }
        return venues;
    }

    synchronized JsonArray venues(Account account, Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject venue : venues()) {
            if (matches(venue, "merchantId", q.get("merchantId"))) {
                found.add(venue);
            }
        }
        return array(page(found, q));
    }

    synchronized JsonObject venue(Account account, int id) {
        return require(venues(), "id", id).deepCopy();
    }

    /** Venues changed and deleted on or after the date lastUpdated (yyyy-MM-dd). */
    synchronized JsonObject venuesChangeset(Account account, Map<String, String> q) {
        String since = q.get("lastUpdated") == null ? "" : q.get("lastUpdated");
        List<JsonObject> modified = new ArrayList<>();
        JsonArray deleted = new JsonArray();
        for (JsonElement element : mVenues) {
            JsonObject venue = element.getAsJsonObject();
            if (venue.has("deletedAt")) {
                if (str(venue, "deletedAt").compareTo(since) >= 0) {
                    deleted.add(venue.get("id"));
                }
            } else if (str(venue, "lastUpdatedAt").compareTo(since) >= 0) {
                modified.add(venue);
            }
        }
        JsonObject result = new JsonObject();
        result.add("DeletedVenueIds", deleted);
        result.add("ModifiedVenueList", array(page(modified, q)));
        return result;
    }

    private JsonArray contentOfType(String type) {
        return "offer".equals(type) ? mOffers : "advertisement".equals(type) ? mAdvertisements : mVenues;
    }

    synchronized JsonArray weightedContent(Account account, Map<String, String> q) {
        String include = q.get("include") == null ? "offer,advertisement,venue" : q.get("include");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : mContent) {
            JsonObject entry = element.getAsJsonObject();
            String type = str(entry, "type");
            JsonObject item = find(contentOfType(type), "id", integer(entry.get("id")));
            if (!("," + include + ",").contains("," + type + ",") || item == null || item.has("deletedAt")
                    || !tagsMatch(item, q.get("tagExpression"))) {
                continue;
            }
            boolean keep;
            if ("venue".equals(type)) {
                keep = matches(item, "regionId", q.get("regionId")) && matches(item, "id", q.get("venueId"));
            } else {
                keep = available(item, q);
            }
            if ("offer".equals(type)) {
                keep &= matches(item, "categoryId", q.get("categoryId")) && (q.get("venueId") == null
                        || "true".equals(q.get("includeVenueRelatedOffers")) && atAnyVenue(item, new String[]{q.get("venueId")}));
            }
            if (keep) {
                found.add(weighted(account, entry, item, q));
            }
        }
        sort(found, "weight", true);
        return array(page(found, q));
    }

    private JsonObject weighted(Account account, JsonObject entry, JsonObject item, Map<String, String> q) {
        String type = str(entry, "type");
        JsonObject content = "offer".equals(type) ? offerFor(account, item, null) : item.deepCopy();
        if ("venue".equals(type) && q.get("latitude") != null && q.get("longitude") != null) {
            content.addProperty("distanceFromCurrentLocation",
                    distance(Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")), item));
        }
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.add("weight", entry.get("weight"));
        result.add(type, content);
        return result;
    }

    synchronized JsonObject weightedContentItem(Account account, Map<String, String> q) {
        for (JsonElement element : mContent) {
            JsonObject entry = element.getAsJsonObject();
            if (str(entry, "type").equals(q.get("type")) && matches(entry, "id", required(q, "weightedContentId"))) {
                return weighted(account, entry, require(contentOfType(q.get("type")), "id", integer(entry.get("id"))), q);
            }
        }
        throw new PlatformError(404, "not_found", "No such weighted content");
    }

    synchronized JsonArray weightedContentTitles(Account account, String merchantId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : mContent) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject item = find(contentOfType(str(entry, "type")), "id", integer(entry.get("id")));
            if (item != null && !item.has("deletedAt") && matches(item, "merchantId", merchantId)) {
                JsonObject title = new JsonObject();
                title.add("id", item.get("id"));
                title.add("title", item.has("title") ? item.get("title") : item.get("name"));
                title.add("type", entry.get("type"));
                title.add("image", item.get("image"));
                title.add("extendedData", item.get("extendedData"));
                result.add(title);
            }
        }
        return result;
    }

    synchronized JsonArray contentTags(Account account, String groupCode) {
        JsonArray result = new JsonArray();
        for (JsonElement tag : mContentTags) {
            if (matches(tag.getAsJsonObject(), "tagGroupCode", groupCode)) {
                result.add(tag.deepCopy());
            }
        }
        return result;
    }

    // ----- locations, geofences and geo tiles

    synchronized JsonArray states() {
        return mStates.deepCopy();
    }

    synchronized JsonObject state(int id) {
        return require(mStates, "id", id).deepCopy();
    }

    synchronized JsonArray cities(Integer stateId) {
        if (stateId != null) {
            require(mStates, "id", stateId);
        }
        JsonArray result = new JsonArray();
        for (JsonElement city : mCities) {
            if (stateId == null || integer(city.getAsJsonObject().get("stateId")) == stateId) {
                result.add(city.deepCopy());
            }
        }
        return result;
    }

    synchronized JsonObject city(int id) {
        return require(mCities, "id", id).deepCopy();
    }

    /** The deprecated geofence list: the 100 geofences closest to the given place. */
    synchronized JsonArray geofences(Account account, Map<String, String> q) {
        final double latitude = Double.parseDouble(required(q, "latitude"));
        final double longitude = Double.parseDouble(required(q, "longitude"));
        List<JsonObject> geofences = new ArrayList<>();
        for (JsonElement geofence : mGeofences) {
            JsonObject copy = geofence.getAsJsonObject().deepCopy();
            copy.addProperty("distance", distance(latitude, longitude, copy));
            geofences.add(copy);
        }
        sort(geofences, "distance", false);
        JsonArray result = new JsonArray();
        for (JsonObject geofence : geofences.subList(0, Math.min(100, geofences.size()))) {
            geofence.remove("distance");
            result.add(geofence);
        }
        return result;
    }

    /**
     * The tile centerTileId ("x,y") and its neighbours, each with the geofences inside it. Tiles
     * are geoTileSize degrees high; rows are numbered from the equator and columns from the
     * antimeridian, and a row's tiles widen by 1 / cos(latitude), as the SDK counts them.
     */
    synchronized JsonArray geoTiles(String centerTileId) {
        double size = mConfig.get("geoTileSize").getAsDouble();
        if (centerTileId == null) {
            throw new PlatformError(400, "invalid_request", "centerTileId is required");
        }
        String[] center = centerTileId.split(",");
        int x = Integer.parseInt(center[0].trim());
        int y = Integer.parseInt(center[1].trim());
        double xLength = tileWidth(size, y);
        double xLeft = x * xLength - 180;
        double xCenter = (xLeft + (x >= lastColumn(size, y) ? 180 : xLeft + xLength)) / 2;
        int yMax = (int) Math.ceil((75 - size / 2) / size);
        JsonArray tiles = new JsonArray();
        for (int row = y - 1; row <= y + 1; row++) {
            if (row < -yMax || row > yMax) {
                continue;
            }
            int column = row == y ? x : tileColumn(size, row, xCenter);
            int last = lastColumn(size, row);
            for (int c : new int[]{column == 0 ? last : column - 1, column, column == last ? 0 : column + 1}) {
                JsonObject tile = new JsonObject();
                String id = c + "," + row;
                tile.addProperty("id", id);
                JsonArray geofences = new JsonArray();
                for (JsonElement geofence : mGeofences) {
                    JsonObject g = geofence.getAsJsonObject();
                    double latitude = g.get("latitude").getAsDouble();
                    int gRow = (int) Math.round(latitude / size);
                    if (id.equals(tileColumn(size, gRow, g.get("longitude").getAsDouble()) + "," + gRow)) {
                        geofences.add(g.deepCopy());
                    }
                }
                tile.add("geofences", geofences);
                tiles.add(tile);
            }
        }
        return tiles;
    }

    private static double tileWidth(double size, int row) {
        return size / Math.cos(Math.toRadians(size * row));
    }

    private static int lastColumn(double size, int row) {
        return (int) Math.round(360 / tileWidth(size, row) - 1);
    }

    private static int tileColumn(double size, int row, double longitude) {
        return Math.min((int) Math.floor((180 + longitude) / tileWidth(size, row)), lastColumn(size, row));
    }

    // ----- rules shared by the endpoints

    /**
     * Whether content is active now: inside its start and end dates (at dateTime when given) and,
     * unless the filters are ignored, on one of its days (1 is Sunday) and inside its daily
     * minutes (a start equal to the end means all day).
     */
    private static boolean available(JsonObject item, Map<String, String> q) {
        String at = q.get("dateTime") != null ? q.get("dateTime") : now();
        if (item.has("isActive") && !bool(item, "isActive")
                || item.has("startDate") && str(item, "startDate").compareTo(at) > 0
                || item.has("endDate") && str(item, "endDate").compareTo(at) < 0) {
            return false;
        }
        if (!"true".equals(q.get("ignoreDayFilter")) && item.has("daysOfWeek")
                && !item.getAsJsonArray("daysOfWeek").contains(new JsonPrimitive(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)))) {
            return false;
        }
        return "true".equals(q.get("ignoreDailyTimeFilter")) || withinDailyTime(item);
    }

    private static boolean withinDailyTime(JsonObject item) {
        int start = integer(item, "dailyStartTime", 0);
        int end = integer(item, "dailyEndTime", 0);
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return start == end || (start < end ? minute >= start && minute < end : minute >= start || minute < end);
    }

    /**
     * Tag expressions are terms joined by "and" and "or" ("and" binds first); a term is a tag
     * reference code, optionally preceded by "not".
     */
    private static boolean tagsMatch(JsonObject item, String expression) {
        if (expression == null || expression.trim().isEmpty()) {
            return true;
        }
        JsonArray tags = item.has("contentTagReferenceCodes") ? item.getAsJsonArray("contentTagReferenceCodes") : new JsonArray();
        for (String alternative : expression.trim().split("(?i)\\s+or\\s+")) {
            boolean all = true;
            for (String term : alternative.split("(?i)\\s+and\\s+")) {
                boolean negated = term.trim().toLowerCase(Locale.US).startsWith("not ");
                String tag = negated ? term.trim().substring(4).trim() : term.trim();
                all &= tags.contains(new JsonPrimitive(tag)) != negated;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean atVenue(JsonObject offer, JsonObject venue) {
        return bool(offer, "isAvailableAllStores") ? matches(venue, "merchantId", str(offer, "merchantId"))
                : offer.has("venueIds") && offer.getAsJsonArray("venueIds").contains(venue.get("id"));
    }

    private boolean atAnyVenue(JsonObject offer, String[] venueIds) {
        for (String venueId : venueIds) {
            JsonObject venue = find(mVenues, "id", Integer.parseInt(venueId.trim()));
            if (venue != null && atVenue(offer, venue)) {
                return true;
            }
        }
        return false;
    }

    /** Metres between a place and an item's latitude and longitude. */
    private static double distance(double latitude, double longitude, JsonObject item) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(item.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(item.get("longitude").getAsDouble() - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A filter value matches when it is absent or equals the item's field. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.equals(str(item, field));
    }

    private static void sort(List<JsonObject> items, final String field, final boolean descending) {
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                JsonElement x = a.get(field);
                JsonElement y = b.get(field);
                int order = x == null || y == null ? Boolean.compare(x == null, y == null)
                        : x.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                        : x.getAsString().compareToIgnoreCase(y.getAsString());
                return descending ? -order : order;
            }
        });
    }

    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> q) {
        int offset = Math.min(q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset")), items.size());
        int limit = q.get("limit") == null ? items.size() : Integer.parseInt(q.get("limit"));
        return items.subList(offset, Math.min(items.size(), offset + Math.max(0, limit)));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item.deepCopy());
        }
        return array;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String field, Object id) {
        for (JsonElement item : items) {
            JsonElement value = item.getAsJsonObject().get(field);
            if (value != null && !value.isJsonNull() && value.getAsString().equals(String.valueOf(id))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject require(Iterable<? extends JsonElement> items, String field, Object id) {
        JsonObject item = find(items, field, id);
        if (item == null) {
            throw new PlatformError(404, "not_found", "No item with " + field + " " + id);
        }
        return item;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static int integer(JsonObject object, String field, int fallback) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static int integer(Object value) {
        return value instanceof JsonElement ? ((JsonElement) value).getAsInt() : Integer.parseInt(value.toString());
    }

    private static String required(JsonObject object, String field) {
        String value = str(object, field);
        if (value == null || value.isEmpty()) {
            throw new PlatformError(400, "invalid_request", field + " is required");
        }
        return value;
    }

    private static String required(Map<String, String> q, String field) {
        String value = q.get(field);
        if (value == null || value.isEmpty()) {
            throw new PlatformError(400, "invalid_request", field + " is required");
        }
        return value;
    }

    private static SimpleDateFormat utc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String now() {
        return utc().format(new Date());
    }

    private static String plusMinutes(String time, int minutes) {
        try {
            return utc().format(new Date(utc().parse(time).getTime() + minutes * 60000L));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String plusDays(String time, int days) {
        return plusMinutes(time, days * 24 * 60);
    }

    private static JsonElement load(String name) {
        return new JsonParser().parse(new InputStreamReader(
                PlatformStore.class.getResourceAsStream("data/" + name + ".json"), StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
