/*
 * Callback that receives the ProductBase of a clicked product.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

public interface OnProductClickListener {
    public void onProductClick(ProductBase product);
}
