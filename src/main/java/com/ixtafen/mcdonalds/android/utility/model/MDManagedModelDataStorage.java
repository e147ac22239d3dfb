/*
 * Pairs a JSON-serializable model with its last update date and writes both into one JSONObject,
 * along with the model's class name so that loadFromJson can rebuild it by reflection.
 * MDManagedModel creates it when persisting, and the repository's restore creates it through the
 * public no-argument constructor before calling loadFromJson.
 */
package com.ixtafen.mcdonalds.android.utility.model;

import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MDManagedModelDataStorage implements MDJSONSerializable {

    // ----------------------------------------------------------------------------------------------------------------
    // Instance variable
    // ----------------------------------------------------------------------------------------------------------------

    /**
     * Date of the last update of the model
     */
    private Date lastUpdateDate;

    /**
     * Model hold by the ManagedModel
     */
    private MDJSONSerializable model;

    // ----------------------------------------------------------------------------------------------------------------
    // Constants
    // ----------------------------------------------------------------------------------------------------------------

    final String LAST_UPDATE_DATE = "lastUpdate";
    final String OBJECT_DATA = "objectData";
    final String OBJECT_CLASS_NAME = "objectClassName";

    // ----------------------------------------------------------------------------------------------------------------
    // Public functions
    // ----------------------------------------------------------------------------------------------------------------

    public MDManagedModelDataStorage() {
    }

    public MDManagedModelDataStorage(MDJSONSerializable model, Date lastUpdateDate) {
        this.model = model;
        this.lastUpdateDate = lastUpdateDate;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public MDJSONSerializable getModel() {
        return this.model;
    }

    @Override
    public void saveToJson(JSONObject jsonObject) throws JSONException {

        if (this.lastUpdateDate != null) {
            jsonObject.put(LAST_UPDATE_DATE, this.lastUpdateDate.getTime());
        } else {
            // JSONObject.put with a null value removes the key, and the isNull check in
            // loadFromJson treats a missing key as having no date.
            jsonObject.put(LAST_UPDATE_DATE, null);
        }

        JSONObject subJsonObject = new JSONObject();
        // With no model, neither the class name nor the data key is written.
        if (this.model != null) {
            this.model.saveToJson(subJsonObject);

            // The runtime class name is stored so that loadFromJson can create the same concrete
            // type, which needs a public no-argument constructor.
            String className = model.getClass().getName();
            jsonObject.put(OBJECT_CLASS_NAME, className);
            jsonObject.put(OBJECT_DATA, subJsonObject);
        }
    }

    @Override
    public void loadFromJson(JSONObject jsonObject) throws JSONException {

        if (!jsonObject.isNull(LAST_UPDATE_DATE)) {
            this.lastUpdateDate = new Date(jsonObject.getLong(LAST_UPDATE_DATE));
        }

        // Both keys are required here, because getJSONObject and getString throw JSONException
        // when either one is missing.
        JSONObject subJsonObject = jsonObject.getJSONObject(OBJECT_DATA);
        String objectClassName = jsonObject.getString(OBJECT_CLASS_NAME);

        try {
            Object objectToCreate = getClass().getClassLoader().loadClass(objectClassName).newInstance();
            if (objectToCreate instanceof MDJSONSerializable) {
                MDJSONSerializable jsonSerializable = (MDJSONSerializable) objectToCreate;
                jsonSerializable.loadFromJson(subJsonObject);
                this.model = jsonSerializable;
            }
        } catch (ClassNotFoundException e) {
            // An unknown class name is only logged, so model stays as it was, which is null on a
            // fresh instance.
            e.printStackTrace();
        } catch (InstantiationException e) {
            // Instantiation failures are rethrown unchecked instead of being reported through
            // JSONException.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
