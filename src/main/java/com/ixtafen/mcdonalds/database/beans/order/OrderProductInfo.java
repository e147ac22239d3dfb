/*
 * Holds a list of selected products, and the setter stores the given list reference as it is.
 */
package com.ixtafen.mcdonalds.database.beans.order;

import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

import java.util.ArrayList;
import java.util.List;

public class OrderProductInfo {

    List<ProductBase> selectedProducts = new ArrayList<>();
    public OrderProductInfo() {

    }

    public List<ProductBase> getSelectedProducts() {
        return selectedProducts;
    }

    public void setSelectedProducts(List<ProductBase> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }
}
