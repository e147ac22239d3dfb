/*
 * Table that rebuilds its rows from a list of nutritions: a header row first, then one row per
 * NutritionTableModel in the order that getModels() sorts them into.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

import java.util.ArrayList;
import java.util.List;

public class NutritionTable extends TableLayout {
    public NutritionTable(Context context) {
        super(context);
    }

    public NutritionTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<Nutrition> nutritions) {
        // Clearing first makes repeated init() calls replace the rows instead of appending to
        // them.
        removeAllViews();

        addView(NutritionTableHeader.newInstance(getContext(), this));

        ArrayList<NutritionTableModel> models = NutritionTableModel.getModels(nutritions, getContext(), this);
        for (NutritionTableModel model : models) {
            addView(model.getView(getContext(), this));
        }
    }

}
