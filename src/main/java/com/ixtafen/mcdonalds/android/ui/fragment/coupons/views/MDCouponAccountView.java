/*
 * Inner coupon view for coupons that ask the user to create an account. updateView sizes its
 * container from the outer coupon's dimensions, updateText picks the button label, and a button
 * tap is forwarded to the listener when one is set.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

/**
 * "Create an account" type of coupons
 */
public class MDCouponAccountView extends MDCouponViewInnerView implements View.OnClickListener {
	private View container;
	private Button button;

	public MDCouponAccountView(Context context) {
		super(context);
	}

	public MDCouponAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MDCouponAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void inject(AppComponent appComponent) {
		// Hands this view to the app component, which fills its injected fields.
		appComponent.inject(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation finishes, so the lookups and the click wiring happen
		// here.
		container = findViewById(R.id.coupon_account_container);
		button = (Button) findViewById(R.id.coupon_account_button);
		button.setOnClickListener(this);
	}

	public void updateView(CouponView couponView) {
		int width = couponView.getCouponWidth();
		int height = couponView.getCouponHeight();
		int marginTop = couponView.getCouponMarginTop();

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)container.getLayoutParams();
		params.width = width;
		// The container fills the space below the top margin: a height of 600 with marginTop 100
		// gives a 500-high container placed 100 down.
		params.height = height - marginTop;
		params.topMargin = marginTop;

		// The params are changed in place, so a layout request is needed for the new size to
		// apply.
		requestLayout();
	}

	public void updateText(boolean accountCreated) {
		// true selects coupon_account_button and false selects coupon_no_account_button.
		button.setText(accountCreated? R.string.coupon_account_button : R.string.coupon_no_account_button);
	}


	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onCouponAccountTapped();
		}
	}
	
}
