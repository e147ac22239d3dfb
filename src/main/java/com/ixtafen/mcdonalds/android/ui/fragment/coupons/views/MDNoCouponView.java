/*
 * Empty-state view for when there are no coupons. On inflation it adds the no-coupon layout as its
 * own children and sends clicks on both the settings image and the settings button to a single
 * Listener callback. setEmptyConfiguration fills the image, title and description with the fixed
 * no-coupon resources.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class MDNoCouponView extends RelativeLayout implements View.OnClickListener {

    /**
     * Gets one callback, whichever of the two settings controls is tapped.
     */
    public interface Listener {

        void onSettingsButtonClicked();
    }

    public MDNoCouponView(Context context) {
        super(context);
    }

    public MDNoCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDNoCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set through setListener; onClick calls it without a null check, so it must be set before the
     * user can tap either control.
     */
    private Listener mListener;

    private ImageView mImage;
    private TextView mTitle;
    private TextView mDescription;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates with this view as the root, so the ids below are looked up among its own new
        // children.
        layoutInflater.inflate(R.layout.view_gift_no_coupon, this);

        mImage = (ImageView) findViewById(R.id.placeholder_nocoupon);
        mTitle = (TextView) findViewById(R.id.gift_coupon_error_title);
        mDescription = (TextView) findViewById(R.id.gift_coupon_error_text_description);

        ImageView settings = (ImageView) findViewById(R.id.button_settings);
        settings.setOnClickListener(this);

        // The settings_container id is cast to Button, and both controls share this view as their
        // click listener.
        Button settingsButton = (Button) findViewById(R.id.settings_container);
        settingsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mListener.onSettingsButtonClicked();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Must run after onFinishInflate, because the three fields stay null until then.
     */
    public void setEmptyConfiguration() {
        mImage.setImageResource(R.drawable.placeholder_nocoupon);
        mTitle.setText(R.string.gift_coupon_error_title);
        mDescription.setText(R.string.gift_coupon_error_description);
    }
}
