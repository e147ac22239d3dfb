/*
 * Shows the panel under a coupon that holds the gift message and the open or activate button, and
 * places it below the main coupon layout. setCoupon adjusts the gift message and button text for
 * gift, birthday, free and preview-overlay coupons. updateOpenView sets this view's top margin
 * once both it and the given layout have been measured. Coupon taps are not forwarded to the
 * listener from this view.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponExtendedData;
import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class MDCouponViewOpen extends MDCouponViewInnerView {

	private TextView mGiftMessageView, mGiftOpenView;
	private FrameLayout mOpenCouponView;
	/**
	 * Records whether the last updateOpenView found both heights positive; reset on inflation.
	 */
	private boolean initialized;
	private View innerView;

	public MDCouponViewOpen(Context context) {
		super(context);
	}

	public MDCouponViewOpen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MDCouponViewOpen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void inject(AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initialized = false;
		innerView = findViewById(R.id.coupon_slideout_frame);
		// innerView and mOpenCouponView refer to the same frame.
		mOpenCouponView = (FrameLayout) findViewById(R.id.coupon_slideout_frame);
		mGiftMessageView = (TextView) findViewById(R.id.coupon_gift_message);
		mGiftOpenView = (TextView) findViewById(R.id.coupon_gift_open);
		updateView();
	}

	public void disableClickListeners() {
	}

	@Override
	protected void notifyCouponTapped(MDCoupon coupon) {
	}

	@Override
	public void setState(MDCouponViewState state) {
		super.setState(state);
		// Refreshes even when inactive; while active, the base setState has already refreshed
		// once, so updateView runs twice.
		updateView();
	}

	public int getInnerHeight() {
		return innerView != null ? innerView.getHeight() : 0;
	}

	@Override
	public void updateView() {
		super.updateView();

		// We don't want to show this stuff on a preview!!!!
		if (!isInEditMode()) {
			mOpenCouponView.setVisibility(VISIBLE);
		}
	}

	@Override
	public void setCoupon(MDCoupon coupon) {
		super.setCoupon(coupon);

		if(coupon != null) {
			// Only the gift and birthday/free branches touch the message and button, and other
			// coupons leave both as previously set. getDimension returns pixels, hence
			// COMPLEX_UNIT_PX.
			if (coupon.isAGift()) {
				if (coupon.getGiftedBy() != null) {
					mGiftMessageView.setVisibility(View.VISIBLE);
					mGiftMessageView.setText(String.format(getResources().getString(R.string.button_gift_message), coupon.getGiftedBy()));
				} else {
					mGiftMessageView.setVisibility(View.GONE);
					mGiftMessageView.setText(String.format(getResources().getString(R.string.button_gift_message), ""));
				}
			} else if (coupon.isBirthday() || coupon.isFree()) {
				mGiftOpenView.setText(R.string.button_activate_coupon);
				mGiftOpenView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
			}

			MDCouponExtendedData.PreviewOverlay overlay = coupon.getPreviewOverlayData();
			// This check comes last, so an active preview overlay's button text overrides the
			// activate text; the dates are read in dd-MM-yyyy form.
			if (overlay != null && DateUtility.isActive(overlay.getPreviewStart(), overlay.getPreviewEnd(), "dd-MM-yyyy")) {
				mGiftOpenView.setText(overlay.getPreviewBtnText());
			}

			requestLayout();
		}
	}

	public void updateOpenView(View layout, int marginTop) {
		int activationViewHeight = this.getMeasuredHeight();
		int normalLayoutHeight = layout.getMeasuredHeight();

		// Before measurement either height is 0, and the margin is left unchanged.
		initialized = activationViewHeight > 0 && normalLayoutHeight > 0;

		if (initialized) {
			int cornerHeight = marginTop;
			int minusHeight = this.getContext().getResources().getDimensionPixelSize(R.dimen.coupon_open_minus);
			// For example, marginTop 40, layout height 500 and coupon_open_minus 60 give a top
			// margin of 480. The cast below requires this view's parent to use
			// FrameLayout.LayoutParams.
			int maxRibbonPosition = cornerHeight + normalLayoutHeight - minusHeight;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
			params.topMargin = maxRibbonPosition;
			this.requestLayout();
		}
	}
}
