/*
 * Serializable snapshot of an allergen. The constructor copies its five fields, and getAllergen
 * rebuilds a new Allergen from them.
 */
package com.ixtafen.mcdonalds.android.ui.activity.product;

import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.beans.product.AllergenType;

import java.io.Serializable;

/**
 * Serializable copy of an {@link Allergen}, which is not serializable itself.
 */
public class MDNutritionsAllergenDataObject implements Serializable {

    private final int id;
    private final String allergen;
    private final String name;
    private final String image;
    /**
     * Kept as the same AllergenType reference, so serializing this object needs AllergenType to be
     * serializable as well.
     */
    private final AllergenType type;

    public MDNutritionsAllergenDataObject(Allergen allergen) {
        id = allergen.id;
        this.allergen = allergen.allergen;
        name = allergen.name;
        image = allergen.image;
        type = allergen.type;
    }

    /**
     * Each call builds a new Allergen, so changes to the result leave this copy as it is.
     */
    public Allergen getAllergen() {
        Allergen result = new Allergen();
        result.id = id;
        result.allergen = allergen;
        result.name = name;
        result.image = image;
        result.type = type;
        return result;
    }
}
