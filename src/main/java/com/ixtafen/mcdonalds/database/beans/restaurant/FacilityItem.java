/*
 * Data object whose public fields Gson fills, each from the JSON key given in its SerializedName,
 * including the hyphenated image keys.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import com.google.gson.annotations.SerializedName;
import com.ixtafen.mcdonalds.database.beans.DataObject;

public class FacilityItem extends DataObject {

    @SerializedName("name")
    public String name;

    @SerializedName("image-detail")
    public String imageDetail;

    @SerializedName("image-filter")
    public String imageFilter;

    @SerializedName("image-filter-active")
    public String imageFilterActive;

}
