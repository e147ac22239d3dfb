/*
 * Frame layout that builds an indeterminate progress spinner in code and centres it, without any
 * layout file.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Spinner shown centred while coupon data loads.
 */
public class MDCouponLoadingView extends FrameLayout {

    public MDCouponLoadingView(Context context) {
        // Delegates to the two-argument constructor, so creation from code and from XML both add
        // the spinner.
        this(context, null);
    }

    public MDCouponLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The spinner keeps its natural size, and the gravity in the layout params centres it in
        // the frame.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
