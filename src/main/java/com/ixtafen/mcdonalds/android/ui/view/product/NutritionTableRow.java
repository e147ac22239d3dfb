/*
 * Single-value row of the nutrition table. bind() writes a label, the formatted portion and a
 * percentage into the views found in onFinishInflate(). Id 8 gets a placeholder view instead of a
 * percentage, and ids for which MDNutritionsConst.mergePrevious() is true get a light grey label
 * background.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.MDNutritionsConst;
import com.ixtafen.mcdonalds.android.utility.NutritionsStringUtility;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

public class NutritionTableRow extends TableRow {
    public TextView label;
    private TextView value;
    private TextView percentage;
    private Nutrition nutrition;
    private View noPercentageView;

    public NutritionTableRow(Context context) {
        super(context);
    }

    public NutritionTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        label = (TextView) findViewById(R.id.chart_table_label);
        value = (TextView) findViewById(R.id.chart_table_value);
        percentage = (TextView) findViewById(R.id.chart_table_percentage);
        noPercentageView = findViewById(R.id.chart_table_no_percentage);
    }

    public void bind(Nutrition nutrition) {
        this.nutrition = nutrition;
        // A result of -1 means there is no table string resource, and nutrition.name is used as
        // the label.
        int idLabel = NutritionsStringUtility.getNutritionTableStringForName(nutrition.id);
        String labelText = nutrition.name;
        if (idLabel != -1) {
            labelText = getResources().getString(idLabel);
        }
        label.setText(labelText);
        value.setText(nutrition.getFormatedPortion());
        float percentageFloat = nutrition.getPercentage();
        // Rounded with %.0f in the default locale, e.g. 7.6 becomes "8".
        String value = String.format("%.0f", percentageFloat);
        // For id 8 the percentage view is set to GONE, so it takes no space, and the placeholder
        // takes its place.
        if (nutrition.id != 8) {
            percentage.setText(getResources().getString(R.string.nutrition_table_percentage, value));
        } else {
            noPercentageView.setVisibility(VISIBLE);
            percentage.setVisibility(GONE);
        }
        // The grey background marks rows that mergePrevious() links to the row above.
        if (MDNutritionsConst.mergePrevious(nutrition.id)) {
            label.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_grey));
        }
    }

    /**
     * Inflates without attaching, so the caller adds the row; the cast needs this class as the
     * layout root.
     */
    public static NutritionTableRow newInstance(Context context, ViewGroup parent) {
        return (NutritionTableRow) LayoutInflater.from(context).inflate(R.layout.view_nutrition_table_row, parent, false);
    }
}
