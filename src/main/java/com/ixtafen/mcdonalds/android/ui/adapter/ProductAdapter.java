/*
 * Adapter whose tiles double as drag sources. Each bind gives the tile a fresh touch listener with
 * its own start point and drag flag. On touch down it stops the parents from taking the gesture. A
 * sideways move past dragDelta gives the gesture back to them for scrolling, while a vertical move
 * of at least dragDelta starts a drag through MDDragDropManager. The listener consumes every touch
 * event.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtafen.mcdonalds.android.managers.MDDragDropManager;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductListItemView;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of one category for the horizontal list. Dragging a product vertically hands its id to
 * MDDragDropManager, so it can be dropped on the order list.
 */
public class ProductAdapter extends BaseAdapter {

    private final Context context;

    private List<ProductBase> products = new ArrayList<>();

    /**
     * 25dp in pixels: a drag starts once the finger moves this far vertically while staying
     * within it horizontally, the same rule as ProductListAdapter's.
     */
    private final float dragDelta;

    public ProductAdapter(Context context) {
        this.context = context;
        // Example: on a screen with density 2.0, 25dp becomes 50 pixels.
        dragDelta = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
    }

    public void updateProducts(List<ProductBase> products) {
        // Kept by reference. getItemId returns the product's own id, so ids stay with a product
        // when the list changes order.
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public ProductBase getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return products.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast without a check, so only ProductListItemView tiles may come back
        // here.
        ProductListItemView view = convertView != null ? (ProductListItemView) convertView : ProductListItemView.newInstance(context, parent);
        view.setProduct(products.get(position));
        // A new listener with fresh state replaces the old one on each bind.
        view.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taps reach the list through its tap detector. The lists around may only take
                // the touch over once it has moved sideways, as a scroll of the row.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startX = event.getRawX();
                    startY = event.getRawY();
                    dragging = false;
                    // From here on the parents cannot intercept, so a vertical move reaches this
                    // listener instead of scrolling an outer list.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
                    // The sideways check comes first. With dragDelta at 50 px, a move of 60 px
                    // right and 70 px down gives the touch back to the row instead of starting a
                    // drag.
                    if (Math.abs(event.getRawX() - startX) > dragDelta) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (Math.abs(event.getRawY() - startY) >= dragDelta) {
                        // Set before starting so later moves in the same gesture cannot start a
                        // second drag.
                        dragging = true;
                        // The product id travels as the drag's text, for the drop target to read.
                        MDDragDropManager.sharedInstance.startDragging(v, String.valueOf(((ProductListItemView) v).getProduct().id));
                    }
                }
                // Returning true for every event, ACTION_DOWN included, keeps the rest of the
                // gesture coming to this view.
                return true;
            }
        });
        return view;
    }
}
