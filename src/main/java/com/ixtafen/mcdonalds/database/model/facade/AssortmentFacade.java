/*
 * Maps ProductAssortment records to the "assortment" table through FacadeBase, using an injected
 * cursor helper for conversion. It adds two existence checks of different strictness. One is keyed
 * on product, restaurant and product type. The other is keyed on product and restaurant only.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.restaurant.ProductAssortment;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.cursor.AssortmentCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssortmentFacade extends FacadeBase<ProductAssortment> {

    /**
     * This field is null until AssortmentFacade_MembersInjector sets it, and every base read and
     * insert depends on it.
     */
    @Inject
    AssortmentCursorHelper cursorHelper;

    @Inject
    public AssortmentFacade() {
    }

    @Override
    public String getTableName() {
        return "assortment";
    }

    @Override
    public BaseCursorHelper<ProductAssortment> getCursorHelper() {
        return cursorHelper;
    }

    /**
     * A row matches only when all three columns agree. The type column is compared to the enum
     * constant's name() string, so a null typeProduct throws a NullPointerException before any
     * query runs.
     */
    @Override
    public boolean exist(Context context, ProductAssortment productAssortment) {
        String where = "product_id = ? and restaurant_id = ? and type = ?";
        String[] selectionArgs = new String[]{String.valueOf(productAssortment.idProduct), String.valueOf(productAssortment.idRestaurant), productAssortment.typeProduct.name()};
        List<ProductAssortment> assortments = query(context, where, selectionArgs, null);
        return assortments.size() > 0;
    }
    /**
     * This check is looser than the three-column one: any assortment row for this product at this
     * restaurant matches, whatever its type.
     */
    public boolean exist(Context context, Restaurant restaurant, int productId) {
        String where = "product_id = ? and restaurant_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(productId), String.valueOf(restaurant.getId())};
        List<ProductAssortment> assortments = query(context, where, selectionArgs, null);
        return assortments.size() > 0;
    }
}
