/*
 * A text view styled like an input field that starts with "-" as a placeholder. enableError swaps
 * between the error and normal background and text color. update sets real text in the normal
 * color, and isFilled reports whether something other than the placeholder is shown.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixtafen.mcdonalds.R;

public class ErrorCustomTextView extends AppCompatTextView {

    private static final String initialHint = "-";

    public ErrorCustomTextView(Context context) {
        super(context);
        init(null);
    }

    public ErrorCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ErrorCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        setBackgroundResource(R.drawable.edittext_active);
        // The placeholder starts in dark grey, a different color resource from the one update and
        // the normal look use.
        setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
        setText(initialHint);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

    public void enableError(boolean show){
        if(show){
            setBackgroundResource(R.drawable.edittext_active_error);
            setTextColor(ContextCompat.getColor(getContext(), R.color.error_color));
        }else{
            setBackgroundResource(R.drawable.edittext_active);
            setTextColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
        }
    }

    public void update(String newText) {
        setText(newText);
        setTextColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
    }

    public boolean isFilled() {
        // Empty text and the exact placeholder both count as unfilled: "-" gives false and "A"
        // gives true.
        return !TextUtils.isEmpty(getText()) && !getText().equals(initialHint);
    }
}
