/*
 * Gives database access to the "product_allergens" table by handing a table name and an injected
 * cursor helper to the shared FacadeBase operations, and adds an existence check keyed on the
 * parent id.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.ProductAllergenWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductAllergensCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;

public class ProductAllergenFacade extends FacadeBase<ProductAllergenWrapper>{

    /**
     * Package-private so the injector in this package can assign it; it stays null until injection
     * runs, and getCursorHelper passes it to FacadeBase as it is.
     */
    @Inject
    ProductAllergensCursorHelper cursorHelper;

    @Inject
    public ProductAllergenFacade() {
    }

    @Override
    public String getTableName(){
        return "product_allergens";
    }

    @Override
    public BaseCursorHelper<ProductAllergenWrapper> getCursorHelper() {
        return cursorHelper;
    }

    @Override
    public boolean exist(Context context, ProductAllergenWrapper productAllergenWrapper) {
        // Matches on parent_id alone, so the result is true when any allergen row has the same
        // parent, even if its other values differ.
        String clause = "parent_id = ?";
        String[] arg = new String[]{String.valueOf(productAllergenWrapper.parent_id)};
        List<ProductAllergenWrapper> productAllergenWrappers = query(context, clause, arg, null);
        return productAllergenWrappers.size() > 0;
    }
}
