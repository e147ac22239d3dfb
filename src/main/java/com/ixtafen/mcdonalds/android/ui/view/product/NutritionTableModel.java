/*
 * Turns raw Nutrition rows into table-row models and creates the matching row views. getModels()
 * gives each nutrition its own model, except ids 1 and 9, which share one energy model. It then
 * sorts the models by order(), the position in MDNutritionsConst.tableOrderList. getView()
 * inflates a two-value row for a model that holds both energy entries and a single-value row
 * otherwise.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.ixtafen.mcdonalds.android.utility.MDNutritionsConst;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NutritionTableModel {

    private Nutrition nutrition;
    private Nutrition energyNutritionKJ;
    private Nutrition energyNutritionKC;

    public NutritionTableModel() {
    }

    public NutritionTableModel(Nutrition nutrition) {
        this.nutrition = nutrition;
    }

    /**
     * True only after both an id-9 and an id-1 entry were stored by getModels().
     */
    public boolean isEnergy() {
        return (energyNutritionKJ != null) && (energyNutritionKC != null);
    }

    public Nutrition getNutrition() {
        if (isEnergy()) {
            return energyNutritionKC;
        } else {
            return nutrition;
        }
    }

    public void setNutrition(Nutrition nutrition) {
        this.nutrition = nutrition;
    }

    /**
     * An energy model shows the id-9 entry with its percentage on top and the id-1 entry below,
     * and the id-1 entry names the row.
     */
    public View getView(Context context, ViewGroup parent) {
        TableRow row;
        if (isEnergy()) {
            NutritionDoubleTableRow nutritionDoubleTableRow = NutritionDoubleTableRow.newInstance(context, parent);
            nutritionDoubleTableRow.bindTop(energyNutritionKJ);
            nutritionDoubleTableRow.bindBot(energyNutritionKC);
            row = nutritionDoubleTableRow;
        } else {
            NutritionTableRow tableRow = NutritionTableRow.newInstance(context, parent);
            tableRow.bind(getNutrition());
            row = tableRow;
        }
        return row;
    }

    public int order() {
        int id = getNutrition().id;
        // Ids not in tableOrderList give -1 and sort ahead of all listed ones; an energy model
        // uses the index of id 10 instead of its own.
        int order = MDNutritionsConst.tableOrderList.indexOf(id);
        if (isEnergy()) {
            order = MDNutritionsConst.tableOrderList.indexOf(10);
        }
        return order;
    }


    public static ArrayList<NutritionTableModel> getModels(List<Nutrition> nutritions, Context context, ViewGroup parent) {
        ArrayList<NutritionTableModel> models = new ArrayList<>();

        // Created on the first id 1 or 9 and added to the list at that moment, so it takes one
        // slot even if only one of the two ids appears; isEnergy() then stays false and the model
        // renders as a single row.
        NutritionTableModel energy = null;
        for (Nutrition n : nutritions) {
            if ((n.id == 9) || (n.id == 1)) {
                if (energy == null) {
                    energy = new NutritionTableModel();
                    models.add(energy);
                }
                // nutrition always holds the latest energy entry, which is what a model with only
                // one energy entry shows.
                energy.nutrition = n;
                if (n.id == 9) {
                    energy.energyNutritionKJ = n;
                } else {
                    energy.energyNutritionKC = n;

                }
            } else {
                NutritionTableModel model = new NutritionTableModel(n);
                models.add(model);
            }
        }
        // Sorted by the index difference; the sort is stable, so models with equal orders keep
        // their input order.
        Collections.sort(models, new Comparator<NutritionTableModel>() {
            @Override
            public int compare(NutritionTableModel lhs, NutritionTableModel rhs) {
                return lhs.order() - rhs.order();
            }
        });

        return models;
    }
}
