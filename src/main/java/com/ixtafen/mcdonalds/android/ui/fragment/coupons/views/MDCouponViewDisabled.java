/*
 * Shows a disabled coupon: its image, loaded asynchronously behind a looping loading animation,
 * and a message built from the coupon's daily start and end times. On every layout pass it
 * recomputes a top margin for the main coupon container from the height of the disabled container.
 * It reports that margin, with its width and height, through the CouponView getters. The base
 * class injects dependencies in onFinishInflate before the view lookups here.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class MDCouponViewDisabled extends MDCouponViewInnerView implements CouponView {

    private ImageView imageView;
    private TextView messgeView;
    private View container;
    private View containerBottom;
    private View container_principal;
    /**
     * Margin computed in the last onLayout; zero until the first layout pass.
     */
    private int currentMarginTop;

    public MDCouponViewDisabled(Context context) {
        super(context);
    }

    public MDCouponViewDisabled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDCouponViewDisabled(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = (ImageView) findViewById(R.id.coupon_image);
        messgeView = (TextView) findViewById(R.id.coupon_message);
        container = findViewById(R.id.coupon_containter_disabled);
        container_principal = findViewById(R.id.coupon_container);
        containerBottom = findViewById(R.id.container_bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // getInnerHeight falls back to the measured height, so the margin can be computed on the
        // first pass, before the container has a laid-out height.
        currentMarginTop = TopMarginUtil.calculateTopMargin(getContext(), getInnerHeight(container));
        FrameLayout.LayoutParams paramsLayout = ((FrameLayout.LayoutParams) container_principal.getLayoutParams());
        paramsLayout.topMargin = currentMarginTop;
        // The new topMargin only takes effect in a later layout pass, which requestLayout
        // schedules.
        container_principal.requestLayout();
        super.onLayout(true, left, top, right, bottom);
    }

    public int getInnerHeight(View view){
        int result = view.getHeight();
        // A view that has not been laid out yet reports height 0; for example, getHeight() 0 with
        // a measured height of 320 returns 320.
        if(result == 0){
            result = view.getMeasuredHeight();
        }
        return result;
    }

    @Override
    public void updateView() {
        super.updateView();

        // image of the coupon
        if (imageView != null && coupon != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The placeholder is cast to AnimationDrawable, so this resource must be an animation.
            // ImageLoader later replaces it with the downloaded image, cached in memory and on
            // disc.
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.view_loading_animation, null));
            ((AnimationDrawable) imageView.getDrawable()).start();
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoader.getInstance().displayImage(coupon.getCouponImage(), imageView, options, new ImageResizeListener());
        }

        // text message daypart
        if (messgeView != null && coupon != null) {
            // Each daily time is parsed and reformatted, then inserted into the daypart message,
            // start first and end second.
            String endTime = DateUtility.parseHourToBodyString(DateUtility.parseHourToData(coupon.getDailyEndTime()));
            String startTime = DateUtility.parseHourToBodyString(DateUtility.parseHourToData(coupon.getDailyStartTime()));
            messgeView.setText(String.format(getContext().getString(R.string.coupon_already_disabled_daypart),
                    startTime, endTime));
        }
    }

    @Override
    public int getCouponWidth() {
        // Width comes from the inner coupon container, while height is measured on this whole
        // view.
        return container_principal.getMeasuredWidth();
    }

    @Override
    public int getCouponHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getCouponMarginTop() {
        return currentMarginTop;
    }
}
