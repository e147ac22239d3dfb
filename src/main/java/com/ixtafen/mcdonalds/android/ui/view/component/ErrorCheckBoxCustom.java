/*
 * A checkbox whose enableError switches between an error look, with the error text color and a
 * bordered background, and a normal look, with dark grey text and a transparent background.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.ixtafen.mcdonalds.R;

public class ErrorCheckBoxCustom extends AppCompatCheckBox {
    public ErrorCheckBoxCustom(Context context) {
        super(context);
    }

    public ErrorCheckBoxCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorCheckBoxCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableError(boolean show){
        if(show){
            setTextColor(ContextCompat.getColor(getContext(), R.color.error_color));
            setBackgroundResource(R.drawable.edittext_border_error);
        }else{
            setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
            // The normal look replaces any background with a transparent color, so a background
            // set in XML is not brought back.
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
