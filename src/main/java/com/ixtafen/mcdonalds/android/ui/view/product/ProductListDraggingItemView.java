package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

/**
 * Shows text and image.
 */
public class ProductListDraggingItemView extends FrameLayout {

	private ProductBase product;

	private TextView textView;

	private ImageView imageView;

	private View couponIconView;

	/**
	 * Inflate the view from a layout resource.
	 * 
	 * @param context
	 *            the context
	 * @param viewParent
	 *            the parent of this view
	 * @return the new {@link ProductListDraggingItemView}
	 */
	public static ProductListDraggingItemView newInstance(Context context, ViewGroup viewParent) {
		// Inflates with attachToRoot false, so the caller adds the view to the parent; init runs
		// again after the constructor's own call to find the children.
		ProductListDraggingItemView result = (ProductListDraggingItemView) LayoutInflater.from(context).inflate(
				R.layout.view_product_list_item_dragview, viewParent, false);
		result.init();
		return result;
	}

	public ProductListDraggingItemView(Context context, ProductBase product) {
		super(context);
		this.product = product;
		LayoutInflater.from(context).inflate(R.layout.view_product_list_item_dragview, this, true);
		init();
	}

	public ProductListDraggingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProductListDraggingItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ProductListDraggingItemView(Context context) {
		super(context);
		init();
	}

	/**
	 * When reached from a constructor other than the product one, the layout is not inflated yet,
	 * so both lookups return null; updateContent only touches them when a product is set.
	 */
	public void init() {

		textView = (TextView) findViewById(R.id.view_product_list_item_name);
		imageView = (ImageView) findViewById(R.id.view_product_list_item_image);

		this.updateContent();
	}

	/**
	 * Compares by reference, so an equal but different ProductBase object still reloads.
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

			int width = (int) getResources().getDimension(R.dimen.view_product_list_item_size);
			// Same 0.746 aspect as the other product views, e.g. a width of 200 gives 149.
			int height = (int) (AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO * width);

			imageView.setImageResource(R.drawable.view_loading_animation);
			( (AnimationDrawable) imageView.getDrawable() ).start();

			String imageUrl = MediaUtility.formattedMediaUrl(product.image, width, height);

			ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageResizeListener());

		}
	}

	public ProductBase getProduct() {
		return product;
	}
}
