/*
 * Stored allergen row of an extra; getAllergen rebuilds an Allergen carrying only name and type,
 * without copying allergens_id.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.database.beans.DataObjectChild;

public class ExtraAllergenWrapper extends DataObjectChild {
    public int allergens_id;
    public String title;
    public AllergenType type;

    public Allergen getAllergen() {
        Allergen allergen = new Allergen();
        allergen.name = title;
        allergen.type = type;

        return allergen;
    }
}
