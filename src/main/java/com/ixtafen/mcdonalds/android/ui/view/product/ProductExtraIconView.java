/*
 * Shows one product extra as a selectable tile with a name label, an image sized for the tile and
 * a checkmark. Every constructor inflates view_product_config_item into itself and runs
 * onFinishInflate at once, so the child views exist before setExtra can be called. setExtra stores
 * the extra and calls updateView, which fills the label and image and then re-applies the
 * selection look. Selection lives in its own field, and setSelected switches the background tile
 * and the checkmark visibility together.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.product.Extra;

public class ProductExtraIconView extends LinearLayout {
    private Extra extra;
    private ImageView itemImage;
    private TextView itemLabel;

    private ImageLoader mImageLoader;

    private ImageView mCheckmark;
    private boolean isInflated = false;
    /**
     * Set by setExtra and cleared by updateView; it lets onFinishInflate draw an extra that was
     * given before the children were looked up.
     */
    private boolean needsUpdate = false;

    /**
     * Replaces the framework's selected state: isSelected and setSelected read and write only this
     * field and never call super.
     */
    private boolean selected = false;

    public ProductExtraIconView(Context context) {
        super(context);
        init(context);
    }

    public ProductExtraIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductExtraIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout's children directly to this LinearLayout.
        layoutInflater.inflate(R.layout.view_product_config_item, this);
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCheckmark = (ImageView) findViewById(R.id.orderlist_checkmark);
        itemImage = (ImageView) findViewById(R.id.view_product_item_image);
        itemLabel = (TextView) findViewById(R.id.view_product_item_name);
        if (needsUpdate) {
            updateView();
        }
        isInflated = true;
    }

    private void updateView() {
        itemLabel.setText(extra.name);

        // Requests an image 90dp wide in pixels, e.g. 180 px at density 2.0, with the height
        // derived through PRODUCT_IMAGE_ASPECT_RATIO. Both values go into formattedMediaUrl, so
        // the served image matches the tile.
        int width = (int) (90 * getResources().getDisplayMetrics().density);
        int height = (int) (AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO * width);

        itemImage.setScaleType(ImageView.ScaleType.CENTER);
        // Shows the loading animation until ImageLoader replaces the drawable; the cast below
        // needs view_loading_animation to be an animation-list, or it throws ClassCastException.
        itemImage.setImageResource(R.drawable.view_loading_animation);
        ((AnimationDrawable) itemImage.getDrawable()).start();
        ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(extra.image, width, height), itemImage,
                new ImageResizeListener());
        itemImage.setContentDescription(extra.name);

        // Forced so the background and checkmark are applied even when the state has not changed,
        // e.g. for the first extra while selected is still false.
        setSelected(selected, true);

        needsUpdate = false;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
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
    public void setSelected(boolean selected) {
        setSelected(selected, false);
    }

    private void setSelected(boolean newSelected, boolean force) {
        // Without force, repeated calls with the same value do nothing.
        if ((selected != newSelected) || force) {
            selected = newSelected;
            if (selected) {
                setBackgroundResource(R.drawable.product_background_selected_tilable);
                mCheckmark.setVisibility(View.VISIBLE);
            }
            else {
                setBackgroundResource(R.drawable.product_background_tilable);
                mCheckmark.setVisibility(View.INVISIBLE);
            }
        }
    }
}
