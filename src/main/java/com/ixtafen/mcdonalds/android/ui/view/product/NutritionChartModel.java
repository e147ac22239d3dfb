/*
 * Builds the ordered list of chart entries from raw Nutrition rows. constructChartList() wraps
 * each nutrition whose id is in MDNutritionsConst.chartOrderList in its own model. It collects
 * unlisted entries with ids 1 and 9 into one shared energy model, then sorts all models by
 * order(). An energy model answers getNutrition() with its id-1 entry and takes its sort position
 * from the place of id 10 in the order list.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import com.ixtafen.mcdonalds.android.utility.MDNutritionsConst;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NutritionChartModel {
    private Nutrition nutrition;
    private Nutrition energyNutritionKJ;
    private Nutrition energyNutritionKC;

    public NutritionChartModel(Nutrition nutrition) {
        this.nutrition = nutrition;
    }

    public NutritionChartModel() {
    }

    /**
     * An energy model returns the entry set through setEnergyNutritionKC, not the one from the
     * constructor or setNutrition().
     */
    public Nutrition getNutrition() {
        if (isEnergy()) {
            return getEnergyNutritionKC();
        }
        return nutrition;
    }

    public void setNutrition(Nutrition nutrition) {
        this.nutrition = nutrition;
    }

    public Nutrition getEnergyNutritionKJ() {
        return energyNutritionKJ;
    }

    public void setEnergyNutritionKJ(Nutrition energyNutritionKJ) {
        this.energyNutritionKJ = energyNutritionKJ;
    }

    public Nutrition getEnergyNutritionKC() {
        return energyNutritionKC;
    }

    public void setEnergyNutritionKC(Nutrition energyNutritionKC) {
        this.energyNutritionKC = energyNutritionKC;
    }

    /**
     * Returns null for ids missing from chartOrderList, which constructChartList() takes as the
     * cue to look for the energy ids.
     */
    public static NutritionChartModel getNutritionChartModel(Nutrition nutrition) {
        if (MDNutritionsConst.chartOrderList.contains(nutrition.id)) {
            return new NutritionChartModel(nutrition);
        }
        return null;
    }

    /**
     * Both entries must be set; a model holding only one of them counts as a plain model.
     */
    public boolean isEnergy() {
        return (energyNutritionKC != null) && (energyNutritionKJ != null);
    }

    public static ArrayList<NutritionChartModel> constructChartList(List<Nutrition> nutritions) {
        ArrayList<NutritionChartModel> chartModels = new ArrayList<>();
        // Collects ids 1 and 9 during the loop; if an id repeats, the later entry replaces the
        // earlier one.
        NutritionChartModel energyModel = new NutritionChartModel();

        for (Nutrition nutrition : nutritions) {
            NutritionChartModel model = getNutritionChartModel(nutrition);
            if (model != null) {
                chartModels.add(model);
            } else {
                // Ids 1 and 9 reach this branch only when they are absent from chartOrderList; any
                // other unlisted id is left out of the chart.
                if (nutrition.id == 1) {
                    energyModel.setEnergyNutritionKC(nutrition);
                } else if (nutrition.id == 9) {
                    energyModel.setEnergyNutritionKJ(nutrition);
                }
            }
        }
        // The energy model is added only when both id 1 and id 9 were present, so that order()
        // always has a nutrition to read.
        if (energyModel.isEnergy()) {
            chartModels.add(energyModel);
        }

        // The subtraction cannot overflow because indexOf yields values from -1 to the list size,
        // and Collections.sort is stable, so equal orders keep their input order.
        Collections.sort(chartModels, new Comparator<NutritionChartModel>() {
            @Override
            public int compare(NutritionChartModel lhs, NutritionChartModel rhs) {
                return lhs.order() - rhs.order();
            }
        });
        return chartModels;
    }

    /**
     * Index in chartOrderList, e.g. with a list [3, 10, 5] an energy model sorts at 1 and a model
     * with id 5 at 2; energy models replace their own id's index with that of id 10.
     */
    public int order() {
        int id = getNutrition().id;
        int order = MDNutritionsConst.chartOrderList.indexOf(id);
        if (isEnergy()) {
            order = MDNutritionsConst.chartOrderList.indexOf(10);
        }
        return order;
    }
}
