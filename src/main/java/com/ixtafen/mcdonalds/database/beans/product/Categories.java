/*
 * Plain data holder for a menu category whose id is inherited from DataObject; the public fields
 * can be set directly, and the getters only read them back.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.database.beans.DataObject;

/**
 * A product category of the menu, with its information text and the link to read more.
 */
public class Categories extends DataObject {

    public String name;
    public String additional_info;
    public String image;
    public String read_more_additional_info_link;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public String getImage() {
        return image;
    }

    public String getRead_more_additional_info_link() {
        return read_more_additional_info_link;
    }
}
