/*
 * Shows one selectable product tile with a name and a remotely loaded image. Each constructor
 * inflates the tile's layout into the view itself and calls onFinishInflate() directly, which
 * looks up the children and marks the view inflated. setProduct() may come before or after that;
 * if the children are not ready, needsUpdate makes onFinishInflate() apply the product afterwards.
 * Selection is kept in its own field and shown through the background drawable.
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
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

public class ProductConfigItemView extends LinearLayout {

    /**
     * Set at the end of onFinishInflate(); until then the child views are null, so setProduct()
     * only records the product.
     */
    private boolean isInflated = false;


    private ProductBase product;
    private ImageLoader mImageLoader;

    // Child Views //
    private ImageView mCheckmark;
    private TextView itemName;
    private ImageView imageView;

    //Bookkeeping vars//
    private boolean needsUpdate = false;
    /**
     * The view's own selection state; isSelected() and setSelected() below read and write only
     * this field.
     */
    private boolean selected = false;

    public ProductConfigItemView(final Context context) {
        super(context);
        init(context);
    }

    public ProductConfigItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductConfigItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with this as root puts the layout's children inside this view; onFinishInflate()
     * is then called by hand so they are looked up right after construction.
     */
    public void init(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_product_config_item, this);
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mCheckmark = (ImageView) findViewById(R.id.orderlist_checkmark);
        itemName = (TextView) findViewById(R.id.view_product_item_name);
        imageView = (ImageView) findViewById(R.id.view_product_item_image);

        // Applies a product that setProduct() stored before the children existed.
        if (needsUpdate) {
            updateView();
        }
        isInflated = true;
    }

    private void updateView() {
        if (product != null) {
            itemName.setText(product.name);
            // The requested image is 90 times the integer part of the display density wide, e.g.
            // 180 px at density 2, and its height comes from
            // AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO.
            int width = (int) getResources().getDisplayMetrics().density * 90;
            int height = (int) (width * AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO);
            // A loading animation is shown centered and started until ImageLoader replaces it with
            // the fetched image; the cast requires view_loading_animation to be an animation-list
            // drawable.
            imageView.setImageResource(R.drawable.view_loading_animation);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ((AnimationDrawable) imageView.getDrawable()).start();
            ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(product.image, width, height), imageView, new ImageResizeListener());
            imageView.setContentDescription(product.name);
            // Forcing reapplies the background for the stored selection even when the state did
            // not change.
            setSelected(selected, true);
            needsUpdate = false;

        } else {
            // Without a product, the tile falls back to an empty name, the logo drawable and the
            // unselected look.
            itemName.setText("");
            imageView.setImageResource(R.drawable.mclogo);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            setSelected(false);
        }
    }

    /**
     * Safe to call before inflation is not claimed here; if the view is not yet inflated, the
     * product is stored and applied from onFinishInflate().
     */
    public void setProduct(ProductBase product) {
        this.product = product;
        needsUpdate = true;
        if (isInflated) {
            updateView();
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(final boolean selected) {
        setSelected(selected, false);
    }

    /**
     * The force flag skips the no-change check, so the background is set even when selected equals
     * the stored value.
     */
    private void setSelected(final boolean selected, boolean force) {
        if (this.selected != selected || force) {
            this.selected = selected;

            if (selected) {
                setBackgroundResource(R.drawable.product_background_selected_tilable);
                mCheckmark.setVisibility(INVISIBLE);

            } else {
                setBackgroundResource(R.drawable.product_background_tilable);
                mCheckmark.setVisibility(INVISIBLE);
            }
        }
    }
}
