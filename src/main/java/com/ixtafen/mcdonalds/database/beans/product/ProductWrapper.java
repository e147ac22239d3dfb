/*
 * Abstract base for product-owned storage rows that adds an id field.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.database.beans.DataObjectChild;

public abstract class ProductWrapper extends DataObjectChild{

    public int id; // ids of product
}
