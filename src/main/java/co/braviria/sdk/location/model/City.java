/*
 * Gson model of a city. A missing "id" leaves getId at 0 and a missing "name" leaves getName null,
 * since Gson keeps the field defaults.
 */
package co.braviria.sdk.location.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city known to the platform.
 */
public class City {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
