/*
 * Inflates a layout with a title text and a close control into this LinearLayout, and forwards
 * taps on the close control to an optional listener. All three constructors chain into the last,
 * whose init must inflate before findViews looks up the children and setupViews wires the click
 * handler. The title setters rely on that lookup having already run.
 */
package com.ixtafen.mcdonalds.android.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class DismissView extends LinearLayout implements View.OnClickListener {

    /**
     * Callback fired when the close control is tapped; it is supplied through
     * setDismissViewListener.
     */
    public interface DismissViewListener {
        void dismiss();
    }

    private TextView title;
    private View closeButton;

    private DismissViewListener dismissViewListener;

    public DismissView(Context context) {
        this(context, null);
    }

    public DismissView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DismissView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dismiss_view, this, true);

        findViews();
        setupViews();
    }

    private void findViews() {
        title = (TextView) findViewById(R.id.dismissable_title);
        closeButton = findViewById(R.id.dismissable_close);
    }

    private void setupViews() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This view is its own click listener, so the sender is compared by identity to react only
        // to the close control.
        if(v == closeButton) {
            clickedCloseButton();
        }
    }

    private void clickedCloseButton() {
        // With no listener set, a tap on the close control does nothing.
        if(dismissViewListener != null) {
            dismissViewListener.dismiss();
        }
    }

    public void setDismissViewListener(DismissViewListener dismissViewListener) {
        this.dismissViewListener = dismissViewListener;
    }

    public void setTitle(int stringResId) {
        title.setText(stringResId);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
