/*
 * ViewFlipper subclass that also holds references to a product list item view and its dragging
 * view. The setters only store them, and the package-private fields let other classes in this
 * package read them. The two constructors are the standard ones for creation from code and from
 * XML.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.ixtafen.mcdonalds.android.ui.view.product.MDProductListDraggingItemView;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductListItemView;

public class DropProductFlipper extends ViewFlipper {

    /**
     * Null until `setDraggingProductListDragging` is called.
     */
    MDProductListDraggingItemView draggingProductListDragging;
    ProductListItemView draggingProductListItem;


    /**
     * Used when inflating from XML. `attrs` carries the layout attributes.
     */
    public DropProductFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropProductFlipper(final Context context) {
        super(context);
    }

    /**
     * Stores the reference as given. Passing null clears it.
     */
    public void setDraggingProductListItem(ProductListItemView draggingProductListItem) {
        this.draggingProductListItem = draggingProductListItem;
    }

    public void setDraggingProductListDragging(MDProductListDraggingItemView draggingProductListDragging) {
        this.draggingProductListDragging = draggingProductListDragging;
    }

}
