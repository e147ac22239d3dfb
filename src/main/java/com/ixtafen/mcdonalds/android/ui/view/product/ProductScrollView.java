package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;

/**
 * This is a wrapper for a horizontal layout, which will be used to populate children dynamically.
 */
public class ProductScrollView extends HorizontalScrollView {
    /**
     * Created in init and never replaced, so the observer can rely on it being set.
     */
    private ProductScrollContainer mContainer = null;

    private BaseAdapter mAdapter = null;

    /**
     * Rebuilds the children whenever the adapter reports new data; invalidation only redraws and
     * keeps the current children.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mContainer.updateChildren(mAdapter);
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            invalidate();
            requestLayout();
        }
    };

    public ProductScrollView(Context context) {
        super(context);
        init();
    }

    public ProductScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mContainer = new ProductScrollContainer(getContext());
        addView(mContainer);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The container check guards against calls made before init has run.
        if (mContainer != null) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mDataSetObserver);
                // Old children are cleared only when an adapter was already set; children for the
                // new adapter are built as soon as it is registered.
                mContainer.removeChildren();
            }

            mAdapter = adapter;

            if (mAdapter != null) {
                adapter.registerDataSetObserver(mDataSetObserver);
                mContainer.updateChildren(mAdapter);
            }
        }
    }
}
