/*
 * Header row of the nutrition table with no logic of its own; all its content comes from the
 * view_nutrition_table_header layout.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.ixtafen.mcdonalds.R;

public class NutritionTableHeader extends TableRow {
    public NutritionTableHeader(Context context) {
        super(context);
    }

    public NutritionTableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates without attaching, so NutritionTable.init() adds it as the first row; the cast
     * needs this class as the layout root.
     */
    public static NutritionTableHeader newInstance(Context context, ViewGroup parent) {
        return (NutritionTableHeader) LayoutInflater.from(context).inflate(R.layout.view_nutrition_table_header, parent, false);
    }
}
