/*
 * Keeps a row of child views in step with a BaseAdapter and reuses the views it created earlier.
 * mRecycledViews mirrors the added children in position order.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * This is a wrapper for a horizontal layout, which will be used to populate children dynamically.
 */
public class ProductScrollContainer extends LinearLayout {
    private ArrayList<View> mRecycledViews = new ArrayList<>();

    public ProductScrollContainer(Context context) {
        super(context);
        init();
    }

    public ProductScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Empty hook called from both constructors, left for subclasses.
     */
    protected void init() {
    }

    public void updateChildren(BaseAdapter adapter) {
        // Surplus views are trimmed from the end. With 5 kept views and a count of 3, the views at
        // 4 and then 3 are removed.
        while (mRecycledViews.size() > adapter.getCount()) {
            int idx = mRecycledViews.size() - 1;
            removeView(mRecycledViews.get(idx));
            mRecycledViews.remove(mRecycledViews.get(idx));
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            if (i >= mRecycledViews.size()) {
                View newView = adapter.getView(i, null, this);
                if (newView == null) {
                    // A null view stops the pass, so later positions are left unbuilt until the
                    // next update.
                    return;
                }
                mRecycledViews.add(newView);
                addView(newView);
            } else {
                // The returned view is discarded here, so the adapter must rebind the passed view
                // in place.
                adapter.getView(i, mRecycledViews.get(i), this);
            }
        }
    }

    public void removeChildren() {
        mRecycledViews.clear();
        removeAllViews();
    }
}
