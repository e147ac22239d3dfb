/*
 * Cursor adapter whose rows are ProductListItemView instances created through that view's factory
 * method. Its inner touch listener, one per product, follows a single gesture: DOWN records the
 * start point, a mostly vertical MOVE of at least 25 dp starts a drag through the shared
 * MDDragDropManager, and UP or CANCEL resets the state.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.android.managers.MDDragDropManager;
import com.ixtafen.mcdonalds.android.ui.view.product.OnProductClickListener;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductListItemView;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

public class ProductListAdapter extends CursorAdapter {

    /**
     * Read only in the touch listener's UP branch.
     */
    private OnProductClickListener onProductClickListener = null;
    /**
     * Used by ProductTouchListener to turn its dp thresholds into pixels; since those field
     * initializers read it, listeners must be created after the constructor has set it.
     */
    private DisplayMetrics displayMetrics;

    public ProductListAdapter(Cursor cursor, Context context) {
        super(context, cursor, true);
        // mContext is the context field inherited from CursorAdapter.
        this.mContext = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Inner class so it can read displayMetrics and onProductClickListener from the adapter; its
     * flags carry state from one touch event of a gesture to the next.
     */
    public class ProductTouchListener implements View.OnTouchListener {

        private boolean inTouchMode = false;
        private boolean inDragMode = false;
        private float startPosY = 0.0f;
        private float startPosX = 0.0f;
        private int deltaDpiY = 25;
        /**
         * 25 dp in pixels; at a density of 3.0 this is 75 px.
         */
        private float deltaY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, deltaDpiY, displayMetrics);
        private int deltaDpiX = 25;
        private float deltaX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, deltaDpiX, displayMetrics);
        private ProductBase product;

        public ProductTouchListener(ProductBase item) {
            this.product = item;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean ret = false;
            // Only the first DOWN of a gesture starts tracking; any event outside the three
            // branches leaves ret false and is not consumed.
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && !inTouchMode) {
                inTouchMode = true;
                //  save start Y for delta generation
                startPosY = motionEvent.getRawY();
                startPosX = motionEvent.getRawX();
                ret = true;
            } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && inTouchMode) {
                // if drag detected, start drag operation and send start drag message
                if (Math.abs(motionEvent.getRawY() - startPosY) >= deltaY && ((Math.abs(motionEvent.getRawX() - startPosX)) <= deltaX)) {
                    MDDragDropManager ddm = MDDragDropManager.sharedInstance;
                    ddm.startDragging(view, "");
                    ret = true;
                    inDragMode = true;
                }
            } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                if (onProductClickListener != null && motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    // TODO CLick
                    if (!inDragMode) {

                    }
                }
                // Clearing every flag and start point here lets the next DOWN begin a new gesture.
                inDragMode = false;
                inTouchMode = false;
                startPosY = 0.0f;
                startPosX = 0.0f;
                ret = true;
            }
            return (ret);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return ProductListItemView.newInstance(context, viewGroup);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ProductListItemView listItemView = (ProductListItemView) view;

    }
}
