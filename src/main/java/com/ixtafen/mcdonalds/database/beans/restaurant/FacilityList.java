/*
 * Keeps an ordered list of facilities and an update timestamp, and converts them to and from a
 * JSON object with the keys "facilities" and "facilitiesUpdated". It stores that JSON in the
 * application's cache repository under one fixed key. parseJson and loadFromFile replace the list
 * contents, and toJson and saveToFile write it out. Each facility travels as its name only, so
 * restaurant lists attached to facilities are lost across a save and load.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import android.content.Context;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacilityList {

    private static final String MODEL_FILE_PATH = "rst_facilities";

    private boolean mLoadedFromFile = false;

    /**
     * Stays -1 until parseJson gets a non-null object or setFacilitiesUpdated runs.
     */
    long mFacilitiesUpdated = -1;

    private ArrayList<Facility> mFacilities = new ArrayList<>();

    public void parseJson(JSONObject jsonObject)
    {
        // Clearing first means a null object, or one without a facilities array, leaves the list
        // empty; with a null object the timestamp keeps its old value.
        mFacilities.clear();

        if (jsonObject != null) {
            // A missing timestamp key falls back to the current time rather than to -1.
            mFacilitiesUpdated = jsonObject.optLong("facilitiesUpdated", System.currentTimeMillis());

            JSONArray jsonArray = jsonObject.optJSONArray("facilities");

            if (jsonArray != null) {
                int len = jsonArray.length();

                for (int i = 0; i < len; i++) {
                    // optString gives an empty string for a missing element, so such an entry
                    // becomes a facility with an empty name.
                    Facility r = Facility.createFromDataString(jsonArray.optString(i));

                    mFacilities.add(r);
                }
            }
        }
    }

    public JSONObject toJson()
    {
        return toFilteredJson(true);
    }

    /**
     * With updatedFields false the timestamp key is left out and only the facility names are
     * written; any JSONException makes the result null.
     */
    public JSONObject toFilteredJson(boolean updatedFields)
    {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject();

            if (updatedFields)
                jsonObject.put("facilitiesUpdated", mFacilitiesUpdated);

            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < mFacilities.size(); i++)
                jsonArray.put(i, mFacilities.get(i).toDataString());

            jsonObject.put("facilities", jsonArray);

        } catch (JSONException e) {
            jsonObject = null;
        }

        return jsonObject;
    }

    public static FacilityList createFromJson(JSONObject jsonObject)
    {
        FacilityList inst = new FacilityList();
        inst.parseJson(jsonObject);

        return inst;
    }

    /**
     * The runnable runs once the restore completes, whether or not it succeeded; on failure the
     * current list is kept.
     */
    public void loadFromFile(Context context, final Runnable runnable)
    {
        MDApplication.getCacheRepository().restoreObject(MODEL_FILE_PATH, new MDCallback.SuccessObjectException<JSONObject>() {
            @Override
            public void completion(boolean success, JSONObject object, Exception e) {
                if (success) {
                    parseJson(object);
                }

                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    public void saveToFile(Context context) {

        MDApplication.getCacheRepository().persistObject(MODEL_FILE_PATH, toJson(), null);
    }

    public Facility get(int index) { return mFacilities.get(index); }

    public void add(Facility facility) {
        mFacilities.add(facility);
    }

    public int size() {
        return mFacilities.size();
    }

    public void clear() {
        mFacilities.clear();
    }

    /**
     * Returns the first facility whose name equals the argument exactly, with case counted, or
     * null when none matches.
     */
    public Facility findItemByName(String name) {

        for (Facility item : mFacilities) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public boolean isLoadedFromFile()
    {
        return mLoadedFromFile;
    }

    public long getFacilitiesUpdated() {
        return mFacilitiesUpdated;
    }

    public void setFacilitiesUpdated() {
         mFacilitiesUpdated = System.currentTimeMillis();
    }

    public ArrayList<Facility> getFacilities() {
        return mFacilities;
    }

    public void setFacilities(ArrayList<Facility> restaurants) {
        this.mFacilities = restaurants;
    }

    @Override
    public String toString() {
        return "FacilityList{" +
                "mFacilitiesUpdated=" + mFacilitiesUpdated +
                ", mFacilities=" + mFacilities +
                '}';
    }
}
