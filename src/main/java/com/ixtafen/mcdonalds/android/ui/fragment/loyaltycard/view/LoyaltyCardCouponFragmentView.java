/*
 * Displays one loyalty-card coupon image and passes taps on it to a listener. After inflation it
 * receives its two managers through the application component, finds its child views and takes its
 * first enabled state from loyaltyCardManager.getCouponActive(). setCoupon reloads the image only
 * when it is handed a different coupon object, and a loading drawable shows until ImageLoader
 * supplies the picture. The overridden setEnabled also enables or disables the info view and
 * switches the bottom text and its color, and clicks on the coupon layout report the current
 * coupon.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardCoupon;

import javax.inject.Inject;

public class LoyaltyCardCouponFragmentView extends RelativeLayout implements View.OnClickListener {

    @Inject
    MDCouponManager couponManager;
    @Inject
    LoyaltyCardManager loyaltyCardManager;

    private ImageView couponImage;
    private View couponLayout;
    private View couponInfo;
    private TextView textBottom;

    private LoyaltyCardCoupon coupon;

    private OnClickCouponListener listener;

    public LoyaltyCardCouponFragmentView(Context context) {
        super(context);
    }

    public LoyaltyCardCouponFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoyaltyCardCouponFragmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
    * Injections are done here.
    * */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((MDApplication) getContext().getApplicationContext()).getApplicationComponent().inject(this);

        // These ids must exist in the inflated layout. The overridden setEnabled and updateViews
        // both rely on the fields set here, so neither may run before this point.
        this.couponImage = (ImageView) findViewById(R.id.coupon_image);
        this.couponLayout = findViewById(R.id.coupon_layout);
        this.couponInfo = findViewById(R.id.coupon_info);
        this.textBottom = (TextView) findViewById(R.id.coupon_drag_handle_text);

        this.couponLayout.setOnClickListener(this);

        // Runs last because setEnabled also writes to couponInfo and textBottom.
        setEnabled(loyaltyCardManager.getCouponActive());
    }

    public LoyaltyCardCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(LoyaltyCardCoupon coupon) {
        // This is a reference comparison: passing the same object again skips the image reload,
        // while an equal but distinct object reloads it.
        if (this.coupon != coupon) {
            this.coupon = coupon;
            updateViews();
            requestLayout();
        }
    }

    private void updateViews() {

        this.couponImage.setScaleType(ImageView.ScaleType.CENTER);
        this.couponImage.setImageResource(R.drawable.view_loading_animation);
        // The image loads asynchronously and replaces the loading drawable once it is ready.
        ImageLoader.getInstance().displayImage(coupon.getCouponImage(), couponImage);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.couponInfo.setEnabled(enabled);
        if (enabled) {
            textBottom.setText(R.string.loyaltycard_coupons_enabled);
            textBottom.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
        } else {
            textBottom.setText(R.string.loyaltycard_coupons_disabled);
            textBottom.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        }
    }

    public void setListener(OnClickCouponListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClickCouponListener(coupon);
        }

    }

    public interface OnClickCouponListener {
        void onClickCouponListener(LoyaltyCardCoupon coupon);
    }
}
