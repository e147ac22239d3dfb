/*
 * Renders a flexible coupon whose front and back faces sit in a FoldingLayout. Taps fold between
 * the faces through a small state machine: FRONT or BACK at rest, ANIMATING during a fold.
 * updateView copies the coupon's image, texts, button labels and redemption code into the views,
 * and an optional preview view can take a tap instead of the fold. setLoading drives a spinner and
 * changes whether updateView shows the missing-code error.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponExtendedData;
import com.ixtafen.mcdonalds.android.ui.view.component.FoldingLayout;
import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.android.utility.IntentUtil;
import com.ixtafen.mcdonalds.android.utility.Utils;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class MDCouponFlexibleFragmentView extends MDCouponViewInnerView implements FoldingLayout.OnFoldListener, View.OnClickListener {
	private MDCouponPreviewView previewView;

	private FoldingLayout layoutSwitcher;
	private FrameLayout containerCoupon;
	private ImageView image;
	private ImageView loadingView;
	private TextView title;
	private TextView description;
	private TextView code;
	private View codeContainer;
	private View error;
	private View plusIcon;
	private TextView frontButton;
	private TextView backButton;
	/**
	 * While true, updateView does not show the error for an empty redemption code.
	 */
	private boolean isLoading;

	public boolean isLoading() { return isLoading; }

	public MDCouponFlexibleFragmentView(Context context) {
		super(context);
	}

	public MDCouponFlexibleFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MDCouponFlexibleFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void inject(AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		containerCoupon = (FrameLayout) findViewById(R.id.container_flexible_coupon);

		layoutSwitcher  = (FoldingLayout) findViewById(R.id.flexible_switcher);
		// The switcher may be absent from the layout; animateCoupon checks for it before folding.
		if (layoutSwitcher != null) {
			layoutSwitcher.setOnClickListener(this);
			layoutSwitcher.setOnFoldListener(this);
		}

		image = (ImageView) findViewById(R.id.flexible_front_image);
		frontButton = (TextView) findViewById(R.id.coupon_flexible_front_button);
		// frontButton, codeContainer and backButton are not null-checked, so the layout must
		// provide them.
		frontButton.setOnClickListener(this);
		loadingView = (ImageView) findViewById(R.id.flexible_loading_view);
		
		title = (TextView) findViewById(R.id.flexible_title);

		codeContainer = findViewById(R.id.flexible_code_container);
		codeContainer.setOnClickListener(this);
		code = (TextView) findViewById(R.id.flexible_code);
		error = findViewById(R.id.flexible_error);
		plusIcon = findViewById(R.id.flexible_code_btn);

		description = (TextView) findViewById(R.id.flexible_description);

		backButton = (TextView) findViewById(R.id.coupon_flexible_back_button);
		backButton.setOnClickListener(this);

		previewView = (MDCouponPreviewView) findViewById(R.id.coupon_preview);

		setActive(true);
	}
	
	@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// Runs only when the bounds changed: the top margin is derived from the image's
			// measured height, and requestLayout schedules a pass that uses it.
			if (changed) {
				int imageHeight = image.getMeasuredHeight();
				int topMarginPx = TopMarginUtil.calculateTopMargin(getContext(), imageHeight);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)containerCoupon.getLayoutParams();
				layoutParams.topMargin = topMarginPx;
				requestLayout();
			}
			super.onLayout(changed, left, top, right, bottom);
		}

	@Override
	public void updateView() {
		super.updateView();
		if (coupon != null) {
			ImageAware imageAware = new ImageViewAware(image, false);
			// The image load starts only when isCollected reports that the wrapped ImageView is
			// still there.
			if (!imageAware.isCollected()) {
				image.setScaleType(ImageView.ScaleType.CENTER);
				image.setImageResource(R.drawable.view_loading_animation);
				// The cast requires view_loading_animation to be an animation-list drawable; it
				// spins centered until the loader replaces it.
				AnimationDrawable animationDrawable = (AnimationDrawable) image.getDrawable();
				animationDrawable.start();
				
				DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.build();
				// Memory and disk caching let a rebind with the same URL reuse the bitmap.
				ImageLoader.getInstance().displayImage(coupon.getCouponImage(), imageAware, options, new ImageResizeListener());
			}
			title.setText(coupon.getTitle());
			description.setText(coupon.getDescription());
			MDCouponExtendedData.FlexibleCoupon extendedData = coupon.getFlexibleData();
			// Without flexible data the button texts keep their layout or previous values.
			if (extendedData != null)
			{
				frontButton.setText(extendedData.getFrontButton());
				backButton.setText(extendedData.getBackButton());
			}
			if (TextUtils.isEmpty(coupon.getRedemptionCode())) {
				code.setText("");
				
				// During loading the error stays hidden, since setLoading(true) already hid it;
				// once loading ends, the next updateView shows it.
				if (!isLoading) {
					error.setVisibility(View.VISIBLE);
				}
				plusIcon.setVisibility(View.GONE);
			}
			else
			{
				code.setText(coupon.getRedemptionCode());
				error.setVisibility(GONE);
				plusIcon.setVisibility(View.VISIBLE);
			}
			
			if (previewView != null) {
				previewView.setCoupon(coupon);
				previewView.updateView();
			}
			MDCouponExtendedData.PreviewOverlay previewData = coupon.getPreviewOverlayData();
			// An active preview window, checked with day-month-year dates, overrides the front
			// button text; this runs after the flexible data, so it wins.
			if (null != previewData && DateUtility.isActive(previewData.getPreviewStart(), previewData.getPreviewEnd(), "dd-MM-yyyy")) {
				frontButton.setText(previewData.getPreviewBtnText());
			}
		}
	}

	/**
	 * Favourite and category controls show only on the front face; INVISIBLE keeps their layout
	 * space.
	 */
	private void updateInnerButtons() {
		if (favouriteView != null)
			favouriteView.setVisibility(state.isFrontState()? VISIBLE : INVISIBLE);

		if (categoryView != null)
			categoryView.setVisibility(state.isFrontState()? VISIBLE : INVISIBLE);
	}
	
	private void animateCoupon() {
		// When the preview view handles the tap, no fold happens.
		if (previewView.openPreview()) {
			return;
		}
		
		// Folding starts only from a resting state, so taps during ANIMATING are ignored; BACK
		// folds with direction -1 and FRONT with 1.
		if (layoutSwitcher != null && (state == MDCouponViewState.BACK || state == MDCouponViewState.FRONT)) {
			if (state == MDCouponViewState.BACK) {
				layoutSwitcher.setDirection(-1);
			}
			else {
				layoutSwitcher.setDirection(1);
			}
			fold();
		}
	}

	private void fold() {
		// ANIMATING is set before the fold begins, so repeated taps are ignored and onFoldFinished
		// acts only on folds started here.
		setState(MDCouponViewState.ANIMATING);
		layoutSwitcher.fold();
	}

	@Override
	public void onFoldFinished(int position, View view, int direction) {
		if (state == MDCouponViewState.ANIMATING) {
			// The reported direction decides the resting face: 1 becomes FRONT and any other value
			// becomes BACK.
			if (direction == 1)
				state = MDCouponViewState.FRONT;
			else
				state = MDCouponViewState.BACK;

			updateInnerButtons();
			
			// The listener is told only after the new state and button visibility are in place.
			notifyCouponTapped(coupon);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both the front button and the whole switcher trigger the fold; the back button opens the
		// coupon URL, and the code area copies the code.
		if (v == frontButton || v == layoutSwitcher) {
			animateCoupon();
		} else if (v == backButton) {
			openFlexibleCoupon();
		} else if (v == codeContainer) {
			copyCodeToClipboard();
		}
	}
	
	private void copyCodeToClipboard() {
		if (coupon != null) {
			Utils.copyDataToClipboard(getContext(), "Redemption code", coupon.getRedemptionCode());
		}
	}
	
	private void openFlexibleCoupon() {
		if (coupon != null)
		{
			MDCouponExtendedData.FlexibleCoupon extendedData = coupon.getFlexibleData();
			if (extendedData != null)
			{
				String url = extendedData.getCouponURL();
				// Opens the coupon URL through a browser intent; nothing happens without flexible
				// data.
				Intent intent = IntentUtil.getOpenBrowserIntent(url);
				getContext().startActivity(intent);
			}
		}
	}
	
	public void setLoading(boolean loading) {
		isLoading = loading;
		// The cast requires loadingView's drawable to be an AnimationDrawable.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
		if (isLoading) {
			loadingView.setVisibility(View.VISIBLE);
			error.setVisibility(View.GONE);
			animationDrawable.start();
		}
		else {
			// Stopping only hides the spinner and leaves the error hidden; the next updateView
			// decides whether to show it.
			animationDrawable.stop();
			loadingView.setVisibility(View.GONE);
		}
	}
}
