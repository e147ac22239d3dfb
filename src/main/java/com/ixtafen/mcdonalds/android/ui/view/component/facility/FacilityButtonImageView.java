/*
 * Measures as a plain ImageView and then replaces the height with the measured width, so the icon
 * is always square and its size follows the width the grid cell gives.
 */
package com.ixtafen.mcdonalds.android.ui.view.component.facility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Facility icon of a facility grid cell; it is as tall as it is wide.
 */
public class FacilityButtonImageView extends ImageView {

    public FacilityButtonImageView(Context context) {
        super(context);
    }

    public FacilityButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacilityButtonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored; a cell 120px wide gives a 120 by 120 icon.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
