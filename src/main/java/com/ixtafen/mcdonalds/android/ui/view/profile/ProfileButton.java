/*
 * Builds a padded, white-backed button holding a single label whose text and size come from the
 * ProfileButton styleable attributes.
 */
package com.ixtafen.mcdonalds.android.ui.view.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class ProfileButton extends FrameLayout {

    private TextView textBtn;

    public ProfileButton(Context context) {
        super(context);
        init(null);
    }

    public ProfileButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProfileButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
        int paddingVertical = (int) getResources().getDimension(R.dimen.profile_button_padding_vertical);
        setPadding(0, paddingVertical, 0, paddingVertical);
        setBackgroundResource(R.drawable.button_white);
        LayoutInflater.from(getContext()).inflate(R.layout.view_profile_button, this);
        textBtn = (TextView) findViewById(R.id.profile_button_text);

        // Without attributes, the label stays empty and keeps its default size.
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileButton);
            textBtn.setText(arr.getString(0));
            // The size is read in pixels, falling back to the profile_text dimension. It is set
            // with COMPLEX_UNIT_PX so it is not scaled again as sp, which setTextSize(float) would
            // do.
            int unitsTextSize = arr.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.profile_text));
            textBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitsTextSize);
            arr.recycle();
        }
    }
}
