/*
 * Coupon error panel that inflates its content into itself once inflation from XML finishes, then
 * routes both button taps through onClick to a single listener.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtafen.mcdonalds.R;

/**
 * Error message with a retry and a cancel button, both forwarded to one Listener.
 */
public class MDCouponErrorView extends LinearLayout implements View.OnClickListener {

    public interface Listener {

        void onRetryButtonClicked();

        void onCancelButtonClicked();
    }

    private Listener mListener;

    public MDCouponErrorView(Context context) {
        super(context);
    }

    public MDCouponErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set up only in onFinishInflate, so the buttons exist only when this view comes from a
        // layout file. Built in code with the one-argument constructor, it stays empty.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // This view is the root, so the layout's children become this LinearLayout's children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_coupon_error, this);
        findViewById(R.id.view_coupon_error_retry).setOnClickListener(this);
        findViewById(R.id.view_coupon_error_cancel).setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        // Needs to be set before either button is tapped, since onClick calls the listener
        // directly.
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_coupon_error_retry) {
            mListener.onRetryButtonClicked();
        } else {
            mListener.onCancelButtonClicked();
        }
    }
}
