/*
 * A single allergen row. newInstance inflates view_allergens_row, and onFinishInflate then looks
 * up the title, image and status views. bind fills those views from an Allergen: the status icon
 * and background show whether the allergen is contained, present as traces, or neither. The image
 * is requested through Universal Image Loader at a size taken from dimension resources.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.database.beans.product.Allergen;

public class AllergensRow extends LinearLayout {

    private TextView title;
    private ImageView image;
    private ImageView status;


    private Allergen allergen;

    public AllergensRow(Context context) {
        this(context, null);
    }

    public AllergensRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AllergensRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void bind(Allergen allergen) {
        this.allergen = allergen;
        // Needs the views found in onFinishInflate, so the row must come from inflation, such as
        // newInstance. A row built in code has a null title here.
        title.setText(allergen.getName());


        // A colour of 0 (fully transparent) and a null drawable cover the "neither" case. They
        // also clear anything a previous bind set on this row.
        int backgroundColor = 0;
        Drawable statusDrawable = null;
        // contains is checked first, so an allergen that both contains and has traces shows the
        // full circle.
        if (allergen.contains()) {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.light_grey);
            statusDrawable = ContextCompat.getDrawable(getContext(), R.drawable.nutrition_circle);
        } else if (allergen.hasTraces()) {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.light_grey);
            statusDrawable = ContextCompat.getDrawable(getContext(), R.drawable.nutrition_maybe_circle);
        }
        status.setImageDrawable(statusDrawable);
        setBackgroundColor(backgroundColor);

        // getDimension returns pixels as a float, and the cast truncates, so 47.9 becomes 47.
        int width = (int) getResources().getDimension(R.dimen.allergen_image_width);
        int height = (int) getResources().getDimension(R.dimen.allergen_image_height);
        ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(allergen.image, width, height), image);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.allergen_title);
        image = (ImageView) findViewById(R.id.allergen_image);
        status = (ImageView) findViewById(R.id.allergen_status);
    }


    public static AllergensRow newInstance(Context context, ViewGroup container) {
        // attachToRoot false applies the container's layout params but leaves attaching to the
        // caller. The cast requires the layout's root to be an AllergensRow.
        return  (AllergensRow) LayoutInflater.from(context).inflate(R.layout.view_allergens_row, container, false);
    }

}
