package com.ixtafen.mcdonalds.android.utility.persistence;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link MDJSONSerializable} is a JSON compatible interface
 */
public interface MDJSONSerializable {

    /**
     * Saves the object to the the json
     * @param jsonObject: the json that should be updated/extended
     * @throws JSONException
     */
    public void saveToJson(JSONObject jsonObject) throws JSONException;

    /**
     * Loads the state of the object from the json
     * @param jsonObject: the json that contains the data
     * @throws JSONException
     */
    public void loadFromJson(JSONObject jsonObject) throws JSONException;
}
