/*
 * One flattened nutrition row of a product option; rows convert back into Nutrition objects and
 * are regrouped into ProductOption lists.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import java.util.ArrayList;
import java.util.List;

public class ProductOptionsWrapper extends ProductWrapper {
    public String name;
    public String adh;
    public String portion;
    public String unit;
    public int group_id;
    public String group_name;
    public String groupname;
    public int sort;
    public String percentage;


    public Nutrition getProductNutrition() {
        Nutrition nutrition = new Nutrition();

        nutrition.adh = this.adh;
        nutrition.name = this.name;
        nutrition.portion = this.portion;
        nutrition.unit = this.unit;
        // sort carries the original nutrition id, which is restored on the rebuilt Nutrition.
        nutrition.id = this.sort;
        nutrition.groupname = this.groupname;
        nutrition.percentage = this.percentage;

        return nutrition;
    }

    public static List<ProductOption> getProductOptions(List<ProductOptionsWrapper> options) {
        List<ProductOption> productOptions = new ArrayList<>();

        ProductOption productOption = null;
        for (ProductOptionsWrapper option : options) {
            // The first pass creates an option that is never added and whose id is -1, so the
            // first row starts a real group; later rows start a new group whenever group_id
            // changes, so rows must arrive ordered by group. Each rebuilt option's image is set to
            // an empty string.
            if (productOption == null) {
                productOption = new ProductOption();
            }

            if (productOption.id != option.group_id) {
                productOption = new ProductOption();
                productOptions.add(productOption);
                productOption.id = option.group_id;
                productOption.name = option.group_name;
                productOption.image = "";
            }

            productOption.nutritions.add(option.getProductNutrition());
        }

        return productOptions;
    }
}
