/*
 * Draws the front face of an active coupon: an image view and a preview overlay found after
 * inflation. Its height is tied to its width, and each size change calls updateView. When the view
 * has a size, updateView shows a loading animation and loads the coupon image through Universal
 * Image Loader, then always passes the coupon to the overlay. The overlay is exposed so the card
 * around it can give it first chance at taps.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class MDCouponViewActiveFront extends MDCouponViewInnerView {

	private ImageView imageView;
	private MDCouponPreviewView overlayView;

	public MDCouponPreviewView getOverlayView() {
		return overlayView;
	}

	public MDCouponViewActiveFront(final Context context) {
		
		super(context);
	}
	
	
	/**
	 * @see View#View(Context, AttributeSet)
	 */
	public MDCouponViewActiveFront(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
	}

	
	/**
	 * @see View#View(Context, AttributeSet, int)
	 */
	public MDCouponViewActiveFront(final Context context, final AttributeSet attrs, final int defStyle) {
		
		super(context, attrs, defStyle);
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void inject(final AppComponent appComponent) {
		
		appComponent.inject(this);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();

		// Find views
		this.imageView = (ImageView)findViewById(R.id.coupon_image);
		this.overlayView = (MDCouponPreviewView)findViewById(R.id.coupon_preview);

	}
	

	/**
	 * Updates this view
	 */
	@Override
	public void updateView() {
		
		super.updateView();
		if (this.imageView != null) {
			// The image loads only after the view has a non-zero measured size; the updateView
			// call from onSizeChanged is what triggers it after measuring.
			if ((this.getMeasuredWidth() > 0) && (this.getMeasuredHeight() > 0)) {
				final ImageAware imageAware = new ImageViewAware(this.imageView, false);
				if (!imageAware.isCollected()) {
					this.imageView.setScaleType(ImageView.ScaleType.CENTER);
					// The cast below requires the loading drawable resource to be an animation
					// drawable, or it throws.
					this.imageView.setImageResource(R.drawable.view_loading_animation);
					((AnimationDrawable)this.imageView.getDrawable()).start();					

					// Load image
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
					// Images are cached in memory and on disk; the loading animation stays until
					// the loader replaces the drawable.
					ImageLoader.getInstance().displayImage(this.coupon.getCouponImage(), imageAware, options, new ImageResizeListener());					
				}
			}
		}

		// Runs on every update, whether or not the image was loaded, so the overlay must exist in
		// the layout.
		this.overlayView.setCoupon(this.coupon);
		this.overlayView.updateView();
	}
	
	
	/**
	 * Updates the view when its size changes
	 */
	@Override
	 protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		
		// Reloads the image at each new size, since the first updateView may run before the view
		// has been measured.
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Update view
		this.updateView();
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		
		// Determine size
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is the width times 25/26, truncated; for example, a width of 520 gives 500. The
		// new height is passed down as an exact spec so the children measure against it.
		final double height = ((double) width) * 0.9615384615384616;

		// Set dimensions
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
		this.setMeasuredDimension(width, (int) height);
	}
}
