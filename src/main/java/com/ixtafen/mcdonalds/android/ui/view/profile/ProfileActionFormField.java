/*
 * Adds an action icon to the right of a basic profile field, taken from the ProfileActionFormField
 * styleable attribute. Taps on that icon go to onActionClicked, while all other clicks keep the
 * base behaviour.
 */
package com.ixtafen.mcdonalds.android.ui.view.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixtafen.mcdonalds.R;

public class ProfileActionFormField extends ProfileBasicFormField {

    public ProfileActionFormField(Context context) {
        super(context);
    }

    public ProfileActionFormField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileActionFormField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(AttributeSet attrs) {
        // super.init comes first so the views are inflated, and the base may already have set
        // rightIcon.
        super.init(attrs);

        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileActionFormField);
            // A resource id of 0 means the attribute was not set, so no icon is shown.
            int actionIconID = arr.getResourceId(0, 0);

            if (actionIconID != 0) {
                // A non-editable base row has already revealed the dropdown icon, so it is reused
                // here. Its click then reports onActionClicked instead of onFormFieldClicked.
                if (rightIcon == null) {
                    findViewById(R.id.profile_dropdown_stub).setVisibility(VISIBLE);
                    rightIcon = (ImageView) findViewById(R.id.profile_form_field_dropdown);
                    rightIcon.setOnClickListener(this);
                }

                rightIcon.setImageResource(actionIconID);
                rightIcon.setVisibility(VISIBLE);
            }

            arr.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rightIcon) {
            if (listener != null) {
                listener.onActionClicked(this);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Requires the icon to exist, unlike updateIconImage, which ignores a row without one.
     */
    public void disableAction(boolean disable) {
        rightIcon.setVisibility(disable ? GONE : VISIBLE);
    }

    public void updateIconImage(@DrawableRes int resourceID) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resourceID);
        }
    }
}
