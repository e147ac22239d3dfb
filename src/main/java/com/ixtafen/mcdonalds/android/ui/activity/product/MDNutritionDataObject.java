/*
 * Serializable snapshot of a nutrition row, for places that require Serializable. The constructor
 * copies every field, and getNutrition builds a fresh Nutrition from them.
 */
package com.ixtafen.mcdonalds.android.ui.activity.product;

import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

import java.io.Serializable;

/**
 * Serializable copy of a {@link Nutrition}, which is not serializable itself.
 */
public class MDNutritionDataObject implements Serializable {

    private final int id;
    private final String name;
    private final String adh;
    private final String portion;
    private final String unit;
    private final String groupname;
    private final String percentage;

    /**
     * Copies all seven fields one by one; a null argument throws NullPointerException.
     */
    public MDNutritionDataObject(Nutrition nutrition) {
        id = nutrition.id;
        name = nutrition.name;
        adh = nutrition.adh;
        portion = nutrition.portion;
        unit = nutrition.unit;
        groupname = nutrition.groupname;
        percentage = nutrition.percentage;
    }

    /**
     * Returns a new instance on each call, so changes the caller makes to it never reach this
     * object.
     */
    public Nutrition getNutrition() {
        Nutrition nutrition = new Nutrition();
        nutrition.id = id;
        nutrition.name = name;
        nutrition.adh = adh;
        nutrition.portion = portion;
        nutrition.unit = unit;
        nutrition.groupname = groupname;
        nutrition.percentage = percentage;
        return nutrition;
    }
}
