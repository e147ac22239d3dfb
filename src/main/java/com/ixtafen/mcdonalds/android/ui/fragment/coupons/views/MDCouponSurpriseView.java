/*
 * Renders the surprise-coupon panel, an inner coupon view whose single button reports a coupon tap
 * with a null argument through MDCouponViewInnerView. On every layout pass it sets the top margin
 * of the surprise container from the height of the surprise image through TopMarginUtil. It then
 * lets the superclass lay out the children.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class MDCouponSurpriseView extends MDCouponViewInnerView implements View.OnClickListener {
    private View button;
    private View couponSurprise;
    private View couponContainer;

    public MDCouponSurpriseView(Context context) {
        super(context);
    }

    public MDCouponSurpriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDCouponSurpriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling inject with this concrete type makes the component fill the fields this class needs.
     */
    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        couponContainer = findViewById(R.id.coupon_surprise);
        couponSurprise = findViewById(R.id.coupon_surprise_image);
        button = findViewById(R.id.coupon_surprise_btn);
        // The button is used without a null check, so a layout that lacks it throws here.
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        notifyCouponTapped(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The margin is recomputed on every pass because the image height can be 0 before the
        // first layout and change afterwards.
        int topMargin = TopMarginUtil.calculateTopMargin(getContext(), getInnerHeight(couponSurprise));
        FrameLayout.LayoutParams paramsLayout = (FrameLayout.LayoutParams) couponContainer.getLayoutParams();
        paramsLayout.topMargin = topMargin;
        // Asks for another layout pass so that the changed margin is applied.
        couponContainer.requestLayout();
        super.onLayout(true, left, top, right, bottom);
    }

    public int getInnerHeight(View view) {
        // getHeight() is 0 before the view is first laid out, so the measured height is used
        // instead; a view that is neither laid out nor measured yields 0.
        int result = view.getHeight();
        if (result == 0) {
            result = view.getMeasuredHeight();
        }
        return result;
    }
}
