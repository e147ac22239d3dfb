/*
 * Named configuration entry; id starts at -1 until a real id is set.
 */
package com.ixtafen.mcdonalds.database.beans.product;

public abstract class ProductBaseConfiguration {
    public String name;
    public Integer id = -1;
}
