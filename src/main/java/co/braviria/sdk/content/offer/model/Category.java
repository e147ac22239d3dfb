/*
 * Gson fills id and name; there are no setters, and a missing id reads as 0.
 */
package co.braviria.sdk.content.offer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A category offers are filed under.
 */
public class Category {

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
