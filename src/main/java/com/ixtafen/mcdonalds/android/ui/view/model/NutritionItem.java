/*
 * Pairs a Nutrition bean with the NutritionEnum that describes it. Both are set only in the
 * constructor and are read back through getters, with no setters.
 */
package com.ixtafen.mcdonalds.android.ui.view.model;

import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

public class NutritionItem {

    private Nutrition nutrition;

    private NutritionEnum nutritionEnum;

    public NutritionItem(Nutrition nutrition, NutritionEnum nutritionEnum) {
        this.nutrition = nutrition;
        this.nutritionEnum = nutritionEnum;
    }

    public Nutrition getNutrition() {
        return nutrition;
    }

    public NutritionEnum getNutritionEnum() {
        return nutritionEnum;
    }
}
