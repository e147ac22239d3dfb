/*
 * Shows one product in a list as a name, an image and a coupon badge, with a separate spinner view
 * shown until the image arrives. A view can come from newInstance, from the product constructor or
 * from XML, and each path ends in init, which looks up the child views and calls updateContent.
 * updateContent does nothing without a product, so init may run before the children exist. Image
 * loading is asynchronous: the ImageLoader callback stops and hides the spinner once the bitmap is
 * in place.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

/**
 * Shows text and image.
 */
public class ProductListItemView extends FrameLayout {

	private ProductBase product;

	private TextView textView;

	private ImageView imageView;

	private ImageView imageViewWait;

	private View couponIconView;

	/**
	 * Inflate the view from a layout resource.
	 *
	 * @param context
	 *            the context
	 * @param viewParent
	 *            the parent of this view
	 * @return the new {@link ProductListItemView}
	 */
	public static ProductListItemView newInstance(Context context, ViewGroup viewParent) {
		// LayoutInflater builds this view through the attrs constructor before adding its
		// children, so that first init finds nothing. The second init call below runs once the
		// children are present.
		ProductListItemView result = (ProductListItemView) LayoutInflater.from(context).inflate(
				R.layout.view_product_list_item, viewParent, false);
		result.init();
		return result;
	}

	/**
	 * Inflates the item layout into this view before showing the given product.
	 */
	public ProductListItemView(Context context, ProductBase product) {
		super(context);
		// Set before inflating so that init renders this product straight away.
		this.product = product;
		LayoutInflater.from(context).inflate(R.layout.view_product_list_item, this, true);
		init();
	}

	public ProductListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProductListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ProductListItemView(Context context) {
		super(context);
		init();
	}

	public void init() {

		this.textView = (TextView) this.findViewById(R.id.view_product_list_item_name);
		this.imageView = (ImageView) this.findViewById(R.id.view_product_list_item_image);
		this.couponIconView = this.findViewById(R.id.coupon_icon);

		this.imageViewWait = (ImageView) this.findViewById(R.id.view_product_list_item_image_wait);

		this.updateContent();
	}

	/**
	 * Compares by reference, so passing the same object after changing its fields does not redraw;
	 * call updateContent for that.
	 */
	public void setProduct(ProductBase product) {
		// Only update content if it actually changed
		if (this.product != product) {
			this.product = product;
			this.updateContent();
		}
	}

	public void updateContent() {
		if (this.product != null) {
			this.textView.setText(this.product.name);

			int couponCount = this.product.getCouponCount();
			if ( couponCount > 0) {
				this.couponIconView.setVisibility(View.VISIBLE);
			}else {
				// INVISIBLE keeps the badge's space, so the name and image do not shift between
				// items with and without coupons.
				this.couponIconView.setVisibility(View.INVISIBLE);
			}


			// getDimension returns pixels for the current display, and the height is derived from
			// that width by the shared aspect ratio.
			int width = (int) getResources().getDimension(R.dimen.view_product_list_item_size);
			int height = (int) ( AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO * width );

			imageViewWait.setImageResource(R.drawable.view_loading_animation);
			((AnimationDrawable) imageViewWait.getDrawable()).start ();

			// Clears any earlier image, so a reused view does not show the previous product while
			// the new one loads.
			imageView.setImageResource(android.R.color.transparent);

			String imageUrl = MediaUtility.formattedMediaUrl(product.image, width, height);

			ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                // Failed and cancelled loads leave the spinner running.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                // Runs once the bitmap has been set on imageView; the animation is stopped before
                // the wait view is hidden.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ((AnimationDrawable) imageViewWait.getDrawable()).stop();
                    imageViewWait.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

		}
	}

	public ProductBase getProduct() {
		return product;
	}
}
