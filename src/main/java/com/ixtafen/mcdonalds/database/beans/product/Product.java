/*
 * A single product with extra ids, allergens and nutrition options, each flattened into wrapper
 * rows keyed by this product's id for storage. It counts as configurable when extras are available
 * or it has more than one option, and it looks up its extras through the ProductManager passed at
 * construction. The coupon manager goes to ProductBase, which uses it for coupon counts.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

public class Product extends ProductBase {


    public static String TYPE = "Product";

    /**
     * Extras are held as ids only; getAvailableExtras resolves the Extra objects through the
     * product manager.
     */
    public List<Integer> extras = new ArrayList<>();
    public List<Allergen> allergens = new ArrayList<>();
    public List<ProductOption> options = new ArrayList<>();

    /**
     * Marked transient so serializers that honour the modifier do not write the manager with the
     * product's data.
     */
    private final transient ProductManager productManager;

    public Product(MDCouponManager couponManager, ProductManager productManager) {
        super(couponManager);
        this.productManager = productManager;

    }

    /**
     * Yields one row per nutrition of each option, so an option with four nutritions gives four
     * rows sharing group_id and group_name; sort stores the nutrition id, which
     * getProductNutrition restores, and ProductOptionsWrapper.getProductOptions regroups the
     * adjacent rows.
     */
    public List<ProductOptionsWrapper> getListOptionsWrappers() {
        List<ProductOptionsWrapper> options = new ArrayList<>();

        for (ProductOption productOption : this.options) {
            for (Nutrition nutrition : productOption.nutritions) {
                ProductOptionsWrapper productOptionsWrapper = new ProductOptionsWrapper();
                productOptionsWrapper.parent_id = this.id;
                productOptionsWrapper.group_id = productOption.id;
                productOptionsWrapper.group_name = productOption.name;
                productOptionsWrapper.name = nutrition.name;
                productOptionsWrapper.adh = nutrition.adh;
                productOptionsWrapper.portion = nutrition.portion;
                productOptionsWrapper.unit = nutrition.unit;
                productOptionsWrapper.sort = nutrition.id;
                productOptionsWrapper.groupname = nutrition.groupname;
                productOptionsWrapper.percentage = nutrition.percentage;

                options.add(productOptionsWrapper);
            }
        }

        return options;
    }

    public List<ProductAllergenWrapper> getListProductAllergenWrappers() {
        List<ProductAllergenWrapper> productNutritionWrappers = new ArrayList<>();

        for (Allergen allergen : this.allergens) {
            ProductAllergenWrapper productAllergenWrapper = new ProductAllergenWrapper();
            // getName falls back to the allergen title when name is null.
            productAllergenWrapper.title = allergen.getName();
            productAllergenWrapper.parent_id = this.id;
            productAllergenWrapper.allergens_id = allergen.id;
            productAllergenWrapper.type = allergen.type;

            productNutritionWrappers.add(productAllergenWrapper);
        }

        return productNutritionWrappers;
    }

    public List<ProductExtraWrapper> getListProductExtraWrappers() {
        List<ProductExtraWrapper> productOptionsWrappers = new ArrayList<>();

        for (Integer extra_id : this.extras) {
            ProductExtraWrapper productExtraWrapper = new ProductExtraWrapper();
            productExtraWrapper.extra_id = extra_id;
            productExtraWrapper.parent_id = this.id;

            productOptionsWrappers.add(productExtraWrapper);
        }

        return productOptionsWrappers;

    }

    @Override protected String getType() {
        return TYPE;
    }

    @Override
    public boolean isProductConfigurable(Context context) {
        int availableExtras = getAvailableExtras(context).size();
        int optionsSize = getConfigurations().size();
        // Each call asks the manager for extras; with no extras and a single option the result is
        // false, and with one extra it is true.
        return availableExtras > 0 || optionsSize > 1;
    }

    @Override
    public List<ProductOption> getConfigurations() {
        return options;
    }

    @Override
    public List<Extra> getAvailableExtras(Context context) {
        return productManager.getProductExtra(this);
    }
}
