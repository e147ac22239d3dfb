/*
 * An edit text with fixed styling that passes text changes and Enter presses to a list of
 * registered listeners. init applies the normal background, text color, font and size. It also
 * captures the XML hint so setOriginalHint can later restore or clear it. enableError switches
 * between the error and normal styling. Listeners keep their insertion order, are each added at
 * most once, and are called in that order.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ixtafen.mcdonalds.R;

import java.util.ArrayList;

public class CustomEditText extends AppCompatEditText {

    public interface CustomEditTextUpdatedListener {
        void onCustomEditTextChanged(String newText);
        void onCustomEditTextPressedEnter();
    }

    /**
     * Every listener receives both the text-change and the Enter callbacks.
     */
    private ArrayList<CustomEditTextUpdatedListener> listeners = new ArrayList<>();
    private CharSequence originalHint;

    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This is read before any other change, so it holds the hint from XML, or null.
        originalHint = getHint();

        setBackgroundResource(R.drawable.edittext_active);
        setTextColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.museo_slab700));
        // setTextSize(float) uses scaled pixels, so this is 14 sp.
        setTextSize(14);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Only the key-down of Enter is consumed, so the view's own handling of that
                    // key-down is skipped.
                    updateCustomEditTextPressedListeners();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (getText() != null) {
            // Listeners get the whole current text, not the changed range passed in the arguments.
            updateCustomEditTextUpdatedListeners(getText().toString());
        }
    }

    public void enableError(boolean show){
        if (show) {
            setBackgroundResource(R.drawable.edittext_active_error);
            setTextColor(ContextCompat.getColor(getContext(), R.color.error_color));
        } else {
            setBackgroundResource(R.drawable.edittext_active);
            setTextColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
        }
    }

    public void addCustomEditTextUpdatedListener(CustomEditTextUpdatedListener listener) {
        // indexOf uses equals, so a listener equal to one already registered is not added again.
        if(listeners.indexOf(listener) < 0) {
            listeners.add(listener);
        }
    }

    public void removeCustomEditTextUpdateListener(CustomEditTextUpdatedListener listener) {
        // Removing a listener that is not registered has no effect.
        listeners.remove(listener);
    }

    private void updateCustomEditTextUpdatedListeners(String newText) {
        // The null check matters because the superclass constructor can fire onTextChanged before
        // this class's field initializer has created the list.
        if(listeners == null || listeners.isEmpty()) {
            return;
        }
        for(CustomEditTextUpdatedListener mCustomEditTextUpdatedListener: listeners) {
            mCustomEditTextUpdatedListener.onCustomEditTextChanged(newText);
        }
    }

    private void updateCustomEditTextPressedListeners() {
        if(listeners == null || listeners.isEmpty()) {
            return;
        }

        for(CustomEditTextUpdatedListener mCustomEditTextUpdatedListener: listeners) {
            mCustomEditTextUpdatedListener.onCustomEditTextPressedEnter();
        }
    }

    public void setOriginalHint(boolean set) {
        // false sets the hint to empty; true restores the captured hint, which may be null.
        setHint(set ? originalHint : "");
    }
}
