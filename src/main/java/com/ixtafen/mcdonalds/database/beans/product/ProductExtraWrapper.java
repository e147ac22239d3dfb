/*
 * Stored link row from a product to one extra id.
 */
package com.ixtafen.mcdonalds.database.beans.product;

public class ProductExtraWrapper extends ProductWrapper{
    public int extra_id;
}
