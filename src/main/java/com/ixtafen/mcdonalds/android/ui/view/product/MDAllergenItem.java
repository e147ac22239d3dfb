/*
 * Allergen row with a title and a checkmark. getView inflates view_allergen_row and returns the
 * descendant with id allergen_wrap, which must be an MDAllergenItem. When inflation finishes, that
 * view finds its title and checkmark, which setTitle and setCheckmark then update.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class MDAllergenItem extends LinearLayout {

    private TextView title;
    private View checkmark;

    public MDAllergenItem(Context context) {
        super(context);
    }

    public MDAllergenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MDAllergenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.allergen_row_title);
        checkmark = findViewById(R.id.allergen_row_checkmark);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setCheckmark(boolean checked) {
        // INVISIBLE rather than GONE keeps the checkmark's space, so the layout does not shift
        // when it toggles.
        checkmark.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    public static MDAllergenItem getView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.view_allergen_row, container, false);
        // Java asserts run only when enabled at runtime, so this line does not stop a null from
        // reaching findViewById.
        assert v != null;
        return (MDAllergenItem) v.findViewById(R.id.allergen_wrap);
    }
}
