/*
 * Pairs an OrderProduct with a quantity that starts at 1 and never drops below 0.
 */
package com.ixtafen.mcdonalds.database.beans.order;

import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

public class OrderProductItem {

    private OrderProduct mOrderProduct = null;
    public int mCount = 1;

    public OrderProductItem(OrderProduct product) {
        mOrderProduct = product;
    }

    public void addCount() {
        mCount++;
    }
    public void reduceCount() {
        // The value is clamped at zero, so 1 becomes 0 and a further call leaves it at 0.
        mCount = Math.max(0, mCount - 1);
    }

    public String getImage() {
        return mOrderProduct.getProduct().image;
    }

    public ProductBase getProduct() {
        return mOrderProduct.getProduct();
    }

    public OrderProduct getOrderProduct() {
        return mOrderProduct;
    }

    public int getCount() {
        return mCount;
    }
}
