/*
 * Gives database access to the "product_extras" table by supplying a table name and an injected
 * cursor helper to the FacadeBase operations, plus an existence check by parent id.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.ProductExtraWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductExtraCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;

public class ProductExtraFacade extends FacadeBase<ProductExtraWrapper>{

    /**
     * Package-private so the injector in this package can set it; it is null until injection runs.
     */
    @Inject
    ProductExtraCursorHelper cursorHelper;

    @Inject
    public ProductExtraFacade() {
    }

    @Override
    public String getTableName(){
        return "product_extras";
    }

    @Override
    public BaseCursorHelper<ProductExtraWrapper> getCursorHelper() {
        return cursorHelper;
    }
    @Override
    public boolean exist(Context context, ProductExtraWrapper productExtraWrapper) {
        // Only parent_id is compared, so any extra row under the same parent makes this return
        // true.
        String clause = "parent_id = ?";
        String[] arg = new String[]{String.valueOf(productExtraWrapper.parent_id)};
        List<ProductExtraWrapper> productExtrasWrappers = query(context, clause, arg, null);
        return productExtrasWrappers.size() > 0;
    }
}
