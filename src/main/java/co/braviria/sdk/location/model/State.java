/*
 * Gson model of a state. As with City, an absent "id" reads as 0 and an absent "name" as null,
 * because Gson only sets fields whose keys appear.
 */
package co.braviria.sdk.location.model;

import com.google.gson.annotations.SerializedName;

/**
 * A state known to the platform.
 */
public class State {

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
