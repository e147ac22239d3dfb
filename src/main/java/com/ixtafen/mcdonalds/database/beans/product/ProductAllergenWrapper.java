/*
 * Stored allergen row of a product; getAllergen rebuilds an Allergen with title as both name and
 * allergen, plus id and type.
 */
package com.ixtafen.mcdonalds.database.beans.product;

public class ProductAllergenWrapper extends ProductWrapper{
    public int allergens_id;
    public String title;
    public AllergenType type;

    public Allergen getAllergen() {
        Allergen allergen = new Allergen();
        allergen.setName(title);
        allergen.setAllergen(title);
        allergen.setId(allergens_id);
        allergen.setType(type);

        return allergen;
    }
}
