/*
 * Stored nutrition row of an extra, turned back into a Nutrition by getNutrition, which copies the
 * value fields and sets the Nutrition id from parent_id, the owning extra's id; groupname is not
 * carried.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.database.beans.DataObjectChild;

public class ExtraNutritionWrapper extends DataObjectChild {
    public String name;
    public String adh;
    public String portion;
    public String unit;
    public String percentage;

    public Nutrition getNutrition() {
        Nutrition nutrition = new Nutrition();
        nutrition.id = parent_id;
        nutrition.name = name;
        nutrition.adh = adh;
        nutrition.portion = portion;
        nutrition.unit = unit;
        nutrition.percentage = percentage;

        return nutrition;
    }
}
