/*
 * Persists through MDJSONSerializable as four JSON keys. saveToJson and loadFromJson share the
 * same key constants, so a saved object loads back with the same values.
 */
package com.ixtafen.mcdonalds.android.models.configuration;

import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coupon configuration from the backend. While the coupons are disabled, the empty coupon screen
 * shows this title and description, and a tap on it opens the news item newsId.
 */
public class Configuration implements MDJSONSerializable {

    private static final String ENABLED = "enabled";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String NEWS_ID = "newsId";

    /**
     * A new Configuration counts as enabled until loadFromJson reads a value.
     */
    private boolean enabled = true;
    private String title;
    private String description;
    private int newsId;

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getNewsId() {
        return newsId;
    }

    @Override
    public void saveToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put(ENABLED, enabled);
        // With Android's org.json, putting a null title or description removes the key. The
        // optString reads with a null fallback in loadFromJson turn that back into null.
        jsonObject.put(TITLE, title);
        jsonObject.put(DESCRIPTION, description);
        jsonObject.put(NEWS_ID, newsId);
    }

    @Override
    public void loadFromJson(JSONObject jsonObject) throws JSONException {
        // enabled is the only required key. If it is missing, JSONException is thrown before the
        // other fields are read, and they keep their previous values.
        enabled = jsonObject.getBoolean(ENABLED);
        title = jsonObject.optString(TITLE, null);
        description = jsonObject.optString(DESCRIPTION, null);
        // A missing newsId reads as 0.
        newsId = jsonObject.optInt(NEWS_ID);
    }
}
