/*
 * A product variant with its own nutrition values and image.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import java.util.ArrayList;
import java.util.List;

public class ProductOption extends ProductBaseConfiguration {
    public List<Nutrition> nutritions = new ArrayList<>();
    public String image;
}
