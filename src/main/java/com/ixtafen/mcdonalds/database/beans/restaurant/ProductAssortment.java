/*
 * Links a restaurant id and a product id, tagged with the product kind.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

public class ProductAssortment {

    public enum TypeProduct {MENU, PRODUCT, EXTRA};

    public int idRestaurant;

    public int idProduct;

    public TypeProduct typeProduct;

}
