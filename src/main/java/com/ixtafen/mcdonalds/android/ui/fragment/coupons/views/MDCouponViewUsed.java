/*
 * Shows a coupon that has already been redeemed: it loads the coupon image, picks a subtitle by
 * coupon kind, and pushes its main container down by a top margin computed from the display.
 * onFinishInflate looks up the child views, so onLayout and updateView rely on it having run
 * first. Each layout pass asks TopMarginUtil for a margin based on the used-container's height and
 * writes it onto the main container's FrameLayout params before letting the parent lay out.
 * updateView reads the coupon held by the parent class and skips its own binding when that coupon
 * is null.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class MDCouponViewUsed extends MDCouponViewInnerView {

    /**
     * Holds the top margin set by the most recent onLayout pass.
     */
    private int currentMarginTop = 0;

    private ImageView imageView;

    private TextView titleMessage;
    private TextView subTitleMessage;

    private ImageLoader mImageLoader;

    private View container;
    private View container_principal;

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public MDCouponViewUsed(Context context) {
        super(context);

    }

    public MDCouponViewUsed(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MDCouponViewUsed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.coupon_image);
        titleMessage = (TextView) findViewById(R.id.coupon_used_title);
        subTitleMessage = (TextView) findViewById(R.id.coupon_used_subtitle);
        container = findViewById(R.id.coupon_containter_used);
        container_principal = findViewById(R.id.coupon_container);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // getInnerHeight falls back to the measured height, because getHeight is 0 before the
        // first layout.
        int marginTop = TopMarginUtil.calculateTopMargin(getContext(), getInnerHeight(container));

        // The cast requires container_principal's parent to be a FrameLayout; params of any other
        // type throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container_principal.getLayoutParams();
        layoutParams.topMargin = marginTop;
        container_principal.requestLayout();

        currentMarginTop = layoutParams.topMargin;

        // Passes changed as true whatever the caller passed, so the parent re-lays its children
        // after the margin has been rewritten.
        super.onLayout(true, left, top, right, bottom);
    }

    /**
     * Returns the laid-out height, or the measured height when the layout height is still 0; both
     * are 0 before the view is measured.
     */
    public int getInnerHeight(View view) {
        int result = view.getHeight();
        if (result == 0) result = view.getMeasuredHeight();
        return result;
    }

    @Override
    public void updateView() {
        super.updateView();

        if (coupon != null) {
            if (imageView != null && coupon != null) {

                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // Shows the loading animation unscaled (CENTER) until the image loader replaces
                // the drawable; the cast below requires this resource to inflate to an
                // AnimationDrawable.
                imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.view_loading_animation, null));
                ((AnimationDrawable) imageView.getDrawable()).start();
                ImageLoader.getInstance().displayImage(coupon.getCouponImage(), imageView, new ImageResizeListener());
            }
            // Birthday wins over loyalty when both flags are set; the title is the same in every
            // branch and only the subtitle differs.
            if (coupon.isBirthday()) {
                titleMessage.setText(R.string.coupon_already_used);
                subTitleMessage.setText(R.string.coupon_already_used_sub_birthday);
            } else if (coupon.isLoyalty()) {
                titleMessage.setText(R.string.coupon_already_used);
                subTitleMessage.setText(R.string.coupon_already_used_sub_loyalty);
            } else {
                titleMessage.setText(R.string.coupon_already_used);
                subTitleMessage.setText(R.string.coupon_already_used_sub_normal);
            }
        }
    }
}
