/*
 * A table row that shows two values under one label: bindTop() fills the top value and its
 * percentage, and bindBot() fills the bottom value. Both methods write the same label view, so the
 * row is named by whichever was called last. NutritionTableModel calls bindTop() then bindBot(),
 * so the bottom nutrition names the row.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.NutritionsStringUtility;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

public class NutritionDoubleTableRow extends TableRow {
    private TextView label;
    private TextView valueTop;
    private TextView percentageTop;
    private TextView valueBot;

    public NutritionDoubleTableRow(Context context) {
        super(context);
    }

    /**
     * Inflates without attaching, so the caller adds the row; the cast needs this class as the
     * layout's root element.
     */
    public static NutritionDoubleTableRow newInstance(Context context, ViewGroup parent) {
        return (NutritionDoubleTableRow) LayoutInflater.from(context).inflate(R.layout.view_nutrition_double_table_row, parent, false);
    }

    public NutritionDoubleTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These ids belong to the double-row layout; the label id differs from the one
        // NutritionTableRow reads.
        label = (TextView) findViewById(R.id.chart_table_label_energy);
        valueTop = (TextView) findViewById(R.id.chart_table_value_top);
        percentageTop = (TextView) findViewById(R.id.chart_table_percentage_top);
        valueBot = (TextView) findViewById(R.id.chart_table_value_bot);
    }

    public void bindTop(Nutrition nutrition) {
        // A result of -1 means there is no table string resource for this id, and nutrition.name
        // is kept.
        int idLabel = NutritionsStringUtility.getNutritionTableStringForName(nutrition.id);
        String labelText = nutrition.name;
        if (idLabel != -1) {
            labelText = getResources().getString(idLabel);
        }
        label.setText(labelText);
        valueTop.setText(nutrition.getFormatedPortion());
        float percentage = nutrition.getPercentage();
        // %.0f rounds to a whole number in the default locale, e.g. 12.6 shows "13".
        String value = String.format("%.0f", percentage);
        percentageTop.setText(getResources().getString(R.string.nutrition_table_percentage, value));
    }

    /**
     * Only the value is filled for the bottom line; this row has no bottom percentage view.
     */
    public void bindBot(Nutrition nutrition) {
        int idLabel = NutritionsStringUtility.getNutritionTableStringForName(nutrition.id);
        String labelText = nutrition.name;
        if (idLabel != -1) {
            labelText = getResources().getString(idLabel);
        }
        label.setText(labelText);
        valueBot.setText(nutrition.getFormatedPortion());
    }


}
