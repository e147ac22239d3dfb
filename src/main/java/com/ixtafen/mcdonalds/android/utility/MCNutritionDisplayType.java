/*
 * Maps a nutrition entry to one of three display styles by its type id, with a general style for
 * everything unlisted.
 */
package com.ixtafen.mcdonalds.android.utility;

import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

/**
 * How a nutrition amount is shown: energy in whole numbers, salt with two decimals, other
 * nutrients with one decimal below 10.
 */
public enum MCNutritionDisplayType {

    MCNutritionDisplayTypeEnergy,

    MCNutritionDisplayTypeNutrition,

    MCNutritionDisplayTypeSalt;

    /**
     * Chooses by the nutrition's type id ({@link MDNutritionsConst}).
     */
    public static MCNutritionDisplayType displayTypeForAmountName(Nutrition nutrition) {
        // Case labels must be compile-time constants, so the MDNutritionsConst values are
        // constants. A null nutrition throws NullPointerException when its id is read.
        switch (nutrition.id) {
            case MDNutritionsConst.kNutritionEnergy:
            case MDNutritionsConst.kNutritionEnergyKC:
            case MDNutritionsConst.kNutritionEnergyKJ:
                return MCNutritionDisplayTypeEnergy;
            case MDNutritionsConst.kNutritionSalt:
                return MCNutritionDisplayTypeSalt;
            // Every id not listed above, including unknown ones, is shown as a general nutrient.
            default:
                return MCNutritionDisplayTypeNutrition;
        }
    }
}
