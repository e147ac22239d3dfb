/*
 * Shows the product chosen for one menu configuration group as the upper-cased product name over
 * its image, always on the selected background tile. setProduct stores the product with its group
 * and calls updateView, which starts the loading animation and asks the shared ImageLoader to
 * replace it with the product image. getGroup hands the group back so callers can tell which group
 * a tile belongs to.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.product.MenuConfigurationGroup;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

/**
 * Like the sibling views, init calls onFinishInflate, so the child views are also found when the
 * view is created in code.
 */
public class ProductItemView extends LinearLayout {

    private ProductBase product;
    private ImageView imageView;
    private TextView itemName;

    private boolean isInflated = false;
    private boolean needsUpdate = false;
    /**
     * The group passed to setProduct; it is null until then.
     */
    private MenuConfigurationGroup group;
    private ImageLoader mImageLoader;

    public ProductItemView(Context context) {
        super(context);
        init(context);
    }

    public ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_product_item_configurator_main, this);
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemName = (TextView) findViewById(R.id.view_product_item_name);
        imageView = (ImageView) findViewById(R.id.view_product_item_image);

        // Set here rather than on selection, so every tile of this class looks selected.
        setBackgroundResource(R.drawable.product_background_selected_tilable);

        if (needsUpdate) {
            updateView();
        }
        isInflated = true;
    }

    private void updateView() {
        // Needs a product with a non-null name, so setProduct must have run first; the view has no
        // empty state of its own.
        itemName.setText(product.name.toUpperCase());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.view_loading_animation);
        ((AnimationDrawable) imageView.getDrawable()).start();
        // Unlike the other product views here, no width or height is passed when building the URL.
        ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(product.image), imageView,
                new ImageResizeListener());
        imageView.setContentDescription(product.name);
        needsUpdate = false;
    }

    public void setProduct(MenuConfigurationGroup menuConfigurationGroup, ProductBase product) {
        this.product = product;
        this.group = menuConfigurationGroup;
        needsUpdate = true;
        // Always true after construction, since init runs onFinishInflate; the deferred path
        // covers a product set before that.
        if (isInflated) {
            updateView();
        }
    }

    public MenuConfigurationGroup getGroup() {
        return group;
    }
}
