/*
 * Stand-in for the marketing platform that co.braviria.sdk talks to (its configuration, consumer,
 * offer, advertisement, location and activity services and its image host), which cannot be had.
 * It runs in the calling JVM on a free loopback port and does the platform's work on the in-memory
 * state of PlatformStore, seeded from the data files beside it.
 */
package server.platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes each request to the store. Service URLs have the form {base}/{service}/{site}/v3/{path},
 * the form the SDK builds from its endpoint template before it holds a configuration, and the
 * configuration served here points every service back at this server in the same form. Images are
 * served under {base}/images/{site}.
 */
public class PlatformServer implements HttpHandler {

    /** Path segments that are part of a route; any other segment is an argument such as an id. */
    private static final Set<String> LITERALS = new HashSet<>(Arrays.asList(
            "configurations", "geotiles", "activities", "DeviceRegistration", "logins", "socialLogins",
            "emailRegistrations", "mobilePhoneNumberRegistrations", "consumers", "me", "anonymize",
            "password", "resetPassword", "socialconnection", "crossReferences", "verificationtoken",
            "tagvalues", "favouriteContent", "feedback", "redeemedOffers", "giftCodes", "activate",
            "points", "pointsrequests", "loyaltycardinstances", "loyaltyCardInstances",
            "offeractivation", "weightedContent", "weightedContentItem", "weightedContentTitles",
            "offers", "termsAndConditions", "venues", "nearByOffers", "categories", "loyaltycards",
            "merchants", "externalmerchants", "ChangeSet", "contentTags", "geofences",
            "advertisements", "states", "cities"));

    private final PlatformStore mStore;
    private final String mBaseUrl;

    private PlatformServer(HttpServer server) throws IOException {
        mBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        mStore = new PlatformStore(mBaseUrl);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server with fresh seed data on a free port of 127.0.0.1. */
    public static PlatformServer start() throws IOException {
        return new PlatformServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    /** The address the server listens on, e.g. http://127.0.0.1:40123. */
    public String getBaseUrl() {
        return mBaseUrl;
    }

    /** The value for the SDK's "sdk.endpoint.template" setting (service code, then site id). */
    public String getEndpointTemplate() {
        return mBaseUrl + "/%s/%s/v3";
    }

    public PlatformStore getStore() {
        return mStore;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String[] segments = exchange.getRequestURI().getRawPath().substring(1).split("/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (segments.length >= 2 && "images".equals(segments[0])) {
                send(exchange, 200, "image/png", mStore.image(segments[1], query));
            } else if (segments.length >= 4 && "v3".equals(segments[2])) {
                mStore.checkClient(segments[1], exchange.getRequestHeaders().getFirst("x-vmob-authorization"));
                JsonElement result = route(exchange, segments, query);
                if (result == null) {
                    send(exchange, 204, null, null);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", result.toString().getBytes("UTF-8"));
                }
            } else {
                throw new PlatformError(404, "not_found", "No such resource");
            }
        } catch (PlatformError e) {
            JsonObject body = new JsonObject();
            body.addProperty("error", e.getMessage());
            body.addProperty("error_description", e.getDescription());
            send(exchange, e.getStatus(), "application/json; charset=utf-8", body.toString().getBytes("UTF-8"));
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            JsonObject body = new JsonObject();
            body.addProperty("error", "invalid_request");
            body.addProperty("error_description", String.valueOf(e.getMessage()));
            send(exchange, 400, "application/json; charset=utf-8", body.toString().getBytes("UTF-8"));
        }
    }

    private JsonElement route(HttpExchange exchange, String[] segments, Map<String, String> q) throws IOException {
        String site = segments[1];
        List<String> args = new ArrayList<>();
        StringBuilder route = new StringBuilder(segments[0]).append(' ').append(exchange.getRequestMethod()).append(' ');
        for (int i = 3; i < segments.length; i++) {
            String segment = URLDecoder.decode(segments[i], "UTF-8");
            if (LITERALS.contains(segment)) {
                route.append('/').append(segment);
            } else {
                route.append("/{}");
                args.add(segment);
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject body = readBody(exchange.getRequestBody());
        PlatformStore s = mStore;
        switch (route.toString()) {
            case "cfg GET /configurations": return s.configuration(site);
            case "cfg GET /geotiles": return s.geoTiles(q.get("centerTileId"));
            case "act POST /activities": return s.addActivities(s.session(auth), body);

            case "con POST /DeviceRegistration": return s.registerDevice(body);
            case "con POST /logins": return s.login(body);
            case "con POST /socialLogins": return s.socialLogin(body);
            case "con POST /emailRegistrations": return s.signUp(s.session(auth), body, "emailAddress");
            case "con POST /mobilePhoneNumberRegistrations": return s.signUp(s.session(auth), body, "mobilePhoneNumber");
            case "con GET /consumers": return s.consumer(s.consumerSession(auth));
            case "con PUT /consumers": return s.updateConsumer(s.consumerSession(auth), body);
            case "con DELETE /consumers": return s.deleteAccount(s.session(auth));
            case "con POST /consumers/anonymize": return s.anonymize(s.consumerSession(auth));
            case "con POST /consumers/password": return s.changePassword(s.consumerSession(auth), body);
            case "con POST /consumers/resetPassword": return s.requestPasswordReset(body);
            case "con POST /resetPassword": return s.resetPassword(body);
            case "con PUT /consumers/socialconnection": return s.connectSocial(s.consumerSession(auth), body);
            case "con DELETE /consumers/socialconnection": return s.disconnectSocial(s.consumerSession(auth), q.get("social_source"));
            case "con POST /crossReferences": return s.addCrossReference(s.session(auth), body);
            case "con GET /consumers/me/verificationtoken": return s.verificationToken(s.consumerSession(auth), "true".equals(q.get("numericToken")));
            case "con GET /consumers/me/tagvalues": return s.tags(s.session(auth));
            case "con POST /consumers/me/tagvalues":
            case "con PUT /consumers/me/tagvalues": return s.updateTags(s.session(auth), body);
            case "con GET /consumers/favouriteContent": return s.favourites(s.session(auth));
            case "con POST /consumers/favouriteContent": return s.addFavourite(s.session(auth), body);
            case "con DELETE /consumers/favouriteContent": return s.removeFavourite(s.session(auth), q.get("contentId"), q.get("contentType"));
            case "con POST /consumers/feedback": return s.addFeedback(s.session(auth), body);
            case "con GET /consumers/redeemedOffers": return s.redeemedOffers(s.session(auth), "true".equals(q.get("ignoreOfferStartEndDates")));
            case "con POST /consumers/redeemedOffers": return s.redeem(s.session(auth), body);
            case "con DELETE /consumers/redeemedOffers/{}": return s.hideRedeemedOffer(s.session(auth), Integer.parseInt(args.get(0)));
            case "con POST /giftCodes": return s.createGiftCode(s.session(auth), body);
            case "con POST /giftCodes/{}/activate": return s.activateGift(s.session(auth), args.get(0), q.get("fields"));
            case "con POST /consumers/points": return s.addPoints(s.session(auth), body);
            case "con GET /consumers/pointsrequests": return s.pointsRequests(s.session(auth), q);
            case "con POST /consumers/loyaltycardinstances": return s.activateInstance(s.session(auth), body);
            case "con POST /consumers/loyaltyCardInstances/{}/offeractivation": return s.activateOffer(s.session(auth), args.get(0), body);
            case "con GET /consumers/weightedContent": return s.weightedContent(s.session(auth), q);
            case "con GET /consumers/weightedContentItem": return s.weightedContentItem(s.session(auth), q);
            case "con GET /consumers/weightedContentTitles": return s.weightedContentTitles(s.session(auth), q.get("organisationId"));

            case "off GET /offers": return s.offers(s.session(auth), q);
            case "off GET /offers/{}": return s.offer(s.session(auth), Integer.parseInt(args.get(0)), q.get("giftId"), q.get("fields"));
            case "off GET /offers/{}/termsAndConditions": return s.termsAndConditions(s.session(auth), Integer.parseInt(args.get(0)));
            case "off GET /offers/{}/venues": return s.offerVenues(s.session(auth), Integer.parseInt(args.get(0)));
            case "off GET /nearByOffers": return s.nearbyOffers(s.session(auth), q);
            case "off GET /categories": return s.categories(s.session(auth), "true".equals(q.get("includeConsumerExcludedCategories")));
            case "off GET /loyaltycards": return s.loyaltyCards(s.session(auth), q);
            case "off GET /merchants": return s.merchants(s.session(auth), q);
            case "off GET /merchants/{}/venues": q.put("merchantId", args.get(0)); return s.venues(s.session(auth), q);
            case "off GET /externalmerchants": return s.externalMerchants(s.session(auth), q);
            case "off GET /venues": return s.venues(s.session(auth), q);
            case "off GET /venues/ChangeSet": return s.venuesChangeset(s.session(auth), q);
            case "off GET /venues/{}": return s.venue(s.session(auth), Integer.parseInt(args.get(0)));
            case "off GET /contentTags": return s.contentTags(s.session(auth), q.get("tagCode"));
            case "off GET /geofences": return s.geofences(s.session(auth), q);
            case "adv GET /advertisements": return s.advertisements(s.session(auth), q);

            case "loc GET /states": return s.states();
            case "loc GET /states/{}": return s.state(Integer.parseInt(args.get(0)));
            case "loc GET /states/{}/cities": return s.cities(Integer.parseInt(args.get(0)));
            case "loc GET /cities": return s.cities(null);
            case "loc GET /cities/{}": return s.city(Integer.parseInt(args.get(0)));
            default:
                throw new PlatformError(404, "not_found", "No such resource: " + route);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = bytes.toString("UTF-8").trim();
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
