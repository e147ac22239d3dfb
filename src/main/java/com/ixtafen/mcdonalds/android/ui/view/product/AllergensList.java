/*
 * LinearLayout that shows one AllergensRow per allergen in a product. Each call to init rebuilds
 * the whole list from the given allergens.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixtafen.mcdonalds.database.beans.product.Allergen;

import java.util.List;

public class AllergensList extends LinearLayout {

    public AllergensList(Context context) {
        this(context, null);
    }

    public AllergensList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AllergensList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(List<Allergen> allergnsInProduct) {
        // Clears earlier rows so that calling init again replaces the list instead of appending to
        // it.
        removeAllViews();
        // An empty list leaves the layout empty, and a null list throws NullPointerException.
        for (Allergen anAllergnsInProduct : allergnsInProduct) {
            // The row is inflated with attachToRoot false, so it only appears after the explicit
            // addView below.
            AllergensRow allergensRow = AllergensRow.newInstance(getContext(), this);
            addView(allergensRow);
            allergensRow.bind(anAllergnsInProduct);
        }
    }

}
