/*
 * Holds two Gson-filled strings with no setters; either is null when its key is absent from the
 * JSON.
 */
package co.braviria.sdk.content.weightedcontent.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tag content can carry; its reference code is what content lists in contentTagReferenceCodes.
 */
public class ContentTag {

    @SerializedName("referenceCode")
    private String mReferenceCode;

    @SerializedName("name")
    private String mName;

    public String getReferenceCode() {
        return mReferenceCode;
    }

    public String getName() {
        return mName;
    }
}
