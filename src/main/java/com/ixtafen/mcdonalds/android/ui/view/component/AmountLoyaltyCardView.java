/*
 * Shows a loyalty-card point count, the points still needed and an optional image, all in views
 * inflated during init. Each constructor stores the context and inflates before the setters can be
 * used.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class AmountLoyaltyCardView extends LinearLayout {
    private Context context;
    private TextView amountPoints;
    private TextView needPoints;
    private ImageView image;

    public AmountLoyaltyCardView(Context context) {
        super(context);
        init(context);
    }

    public AmountLoyaltyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AmountLoyaltyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_amount_loyaltycard, this, true);

        amountPoints = findViewById(R.id.amount_point);
        needPoints = findViewById(R.id.amount_need_point);

        image = findViewById(R.id.amount_need_view);
    }

    public void setText(int amountPoint, int amountNeed) {
        // "%02d" pads to at least two digits, so 7 shows as "07" while 123 stays "123".
        amountPoints.setText(String.format("%02d", amountPoint));
        // The needed count is formatted into a string resource, so that resource must hold one
        // integer placeholder.
        needPoints.setText(String.format(context.getString(R.string.loyaltycard_amount_need), amountNeed));
    }

    public void setImage(int imageResource) {
        // This is the only place the class changes the image's visibility, so it is shown from the
        // first call onward.
        image.setVisibility(VISIBLE);
        image.setImageResource(imageResource);
    }
}
