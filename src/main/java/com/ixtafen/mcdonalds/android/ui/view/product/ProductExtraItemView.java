/*
 * Shows the extras counter of a product as a count text and an upper-cased label, switching to a
 * plus sign and a no-extras label when the count is zero. The constructors inflate
 * view_product_extras and look up both text views at once. setItemCount and setExtra then mark the
 * view dirty and redraw it through updateView.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.product.Extra;

public class ProductExtraItemView extends LinearLayout {

    private Extra extra;
    private TextView itemCount;
    private TextView itemLabel;
    private Context context;

    private boolean isInflated = false;
    private boolean needsUpdate = false;
    private int numberOfExtras = 0;

    public ProductExtraItemView(Context context) {
        super(context);
        init(context);
    }

    public ProductExtraItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductExtraItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Kept to resolve the label strings in updateView and resetView.
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_product_extras, this);
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemCount = (TextView) findViewById(R.id.view_product_item_extras_counter);
        itemLabel = (TextView) findViewById(R.id.view_product_item_extras_text);
        if (needsUpdate) {
            updateView();
        }
        isInflated = true;
    }

    private void updateView() {
        // Skips the redraw when nothing changed since the last one; setItemCount and setExtra both
        // set the flag before calling here.
        if (needsUpdate) {
            // A count of 3 shows "3" and the with-extras string formatted with 3, upper-cased. A
            // count of zero or less falls through to resetView.
            if (numberOfExtras > 0) {
                itemCount.setText(String.format("%d", numberOfExtras));
                itemLabel.setText(
                    String.format(context.getString(R.string.product_extra_item_label_with_extras), numberOfExtras).toUpperCase());
            }
            else {
                resetView();
            }
            needsUpdate = false;
        }
    }

    private void resetView() {
        itemCount.setText("+");
        itemLabel.setText(context.getString(R.string.product_extra_item_label_without_extras).toUpperCase());
    }

    /**
     * Redraws right away without checking isInflated, so it relies on the constructor having
     * already found the text views.
     */
    public void setItemCount(int count) {
        numberOfExtras = count;
        needsUpdate = true;
        updateView();
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
        needsUpdate = true;
        if (isInflated) {
            updateView();
        }
    }
}
