/*
 * Builds the view shown for a product while it is dragged in a product list: it inflates a layout
 * into itself, then fills in the product's name and image. The image URL asks for the list item
 * size, with the second dimension derived by a fixed aspect ratio, and a loading animation shows
 * until the image loader replaces it.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

public class MDProductListDraggingItemView extends RelativeLayout {
	
	/* Variables - */
    private ImageLoader mImageLoader;

    private ProductBase product;

	/* Constructors - */
	public MDProductListDraggingItemView(Context context, final ProductBase product) {
		super(context);
		
		// product may be null; the name and image are then left unset.
		this.product = product;
		
		View.inflate(getContext(), R.layout.view_product_list_item_dragview, this);

        TextView txtName = (TextView) findViewById(R.id.view_product_list_item_name);
        if (txtName != null && product != null){
            txtName.setText(product.name);
        }
		
		ImageView imageView = (ImageView) findViewById(R.id.view_product_list_item_image);
        if (imageView != null && product != null){
            // Size in pixels from the dimension resource; the URL asks for that size and for size
            // × the aspect ratio, truncated to int.
            int size = (int) getResources().getDimension(R.dimen.view_product_list_item_size);
		    String image = MediaUtility.formattedMediaUrl(product.image, size, (int)(size *AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO));
            // The loading drawable must be an AnimationDrawable for the cast below, and it keeps
            // its own size under CENTER scaling until displayImage sets the loaded image.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.view_loading_animation);
            ((AnimationDrawable) imageView.getDrawable()).start();
            ImageLoader.getInstance().displayImage(image, imageView, new ImageResizeListener());
        }
	}

}
