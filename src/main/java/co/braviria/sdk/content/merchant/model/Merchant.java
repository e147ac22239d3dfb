/*
 * Gson fills id and name. With no setters both stay as read, and a missing id reads as 0.
 */
package co.braviria.sdk.content.merchant.model;

import com.google.gson.annotations.SerializedName;

/**
 * A merchant known to the platform.
 */
public class Merchant {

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
