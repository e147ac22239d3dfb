/*
 * An orderable extra with its allergens and nutrition values, which it flattens into per-row
 * wrapper objects keyed by this extra's id for storage; it can also build an order link row. Each
 * wrapper list is new on each call and holds one entry per source element, in source order.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.database.beans.DataObject;
import com.ixtafen.mcdonalds.database.beans.order.OrderProductExtra;

import java.util.ArrayList;
import java.util.List;

public class Extra extends DataObject {
    public String name;
    public String image;
    public String description;
    public List<Allergen> allergens = new ArrayList<>();
    public List<Nutrition> nutritions = new ArrayList<>();

    public List<ExtraNutritionWrapper> getListNutritionWrapper() {
        List<ExtraNutritionWrapper> nutritions = new ArrayList<>();

        for (Nutrition nutrition : this.nutritions) {
            ExtraNutritionWrapper nutritionWrapper = new ExtraNutritionWrapper();
            // parent_id ties each row to this extra; ExtraNutritionWrapper.getNutrition later puts
            // this value into the rebuilt Nutrition's id.
            nutritionWrapper.parent_id = this.id;
            nutritionWrapper.name = nutrition.name;
            nutritionWrapper.adh = nutrition.adh;
            nutritionWrapper.portion = nutrition.portion;
            nutritionWrapper.unit = nutrition.unit;
            nutritionWrapper.percentage = nutrition.percentage;
            nutritions.add(nutritionWrapper);
        }

        return nutritions;
    }

    public List<ExtraAllergenWrapper> getListExtraAllergenWrapper() {
        List<ExtraAllergenWrapper> allergens = new ArrayList<>();

        for (Allergen allergen : this.allergens) {
            ExtraAllergenWrapper allergenWrapper = new ExtraAllergenWrapper();
            allergenWrapper.allergens_id = allergen.id;
            // getName falls back to the allergen title when name is null.
            allergenWrapper.title = allergen.getName();
            allergenWrapper.type = allergen.type;
            allergenWrapper.parent_id = this.id;

            allergens.add(allergenWrapper);
        }

        return allergens;
    }

    /**
     * Builds the link row joining this extra to the given order; only the two ids are set.
     */
    public OrderProductExtra getOrderProductExtra(int orderId) {
        OrderProductExtra orderProductExtra = new OrderProductExtra();
        orderProductExtra.orderId = orderId;
        orderProductExtra.extraId = this.id;

        return orderProductExtra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Extra)) return false;

        Extra extra = (Extra) o;

        // Names compare null-safely, so two extras with null names are equal; other fields are not
        // compared.
        if (name != null ? !name.equals(extra.name) : extra.name != null) return false;

        return true;
    }
}
