/*
 * A RelativeLayout that inflates view_facility_button into itself when it is built. Its
 * updateContent method paints the button_container with the app background color and shows the
 * given drawable in the image view.
 */
package com.ixtafen.mcdonalds.android.ui.view.component.facility;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtafen.mcdonalds.R;

public class FacilityButton extends RelativeLayout {

    private int mHeight;

    public FacilityButton(Context context) {
        super(context);
        init(null);
    }

    public FacilityButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FacilityButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Every constructor ends here. Inflating with this as the root attaches the layout's views as
     * children, so the findViewById calls in updateContent can reach them.
     */
    private void init(AttributeSet attrs){
        inflate(getContext(), R.layout.view_facility_button, this);
    }

    public void updateContent(int textResId,int drawableResId) {
        final RelativeLayout buttonContainer = (RelativeLayout) this.findViewById(R.id.button_container);

        buttonContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));

        final ImageView imageView = (ImageView) findViewById(R.id.imageview_filter_button);
        imageView.setImageResource(drawableResId);
    }




}
