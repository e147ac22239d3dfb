/*
 * Gives access to the "product_nutritions" table through FacadeBase with an injected cursor
 * helper. It adds an insert that tags every wrapper with a parent id before one bulk insert, and
 * lookups by parent id, optionally narrowed by group id.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import android.content.ContentValues;
import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.ProductOptionsWrapper;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductOptionsCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;

public class ProductOptionFacade extends FacadeBase<ProductOptionsWrapper>{

    /**
     * Package-private so the injector in this package can assign it; it is null until injection
     * runs.
     */
    @Inject
    ProductOptionsCursorHelper cursorHelper;

    @Inject
    public ProductOptionFacade() {
    }

    @Override
    public String getTableName(){
        return "product_nutritions";
    }

    @Override
    public BaseCursorHelper<ProductOptionsWrapper> getCursorHelper() {
        return cursorHelper;
    }

    /**
     * An overload, not an override: it takes the parent id explicitly and writes all rows in one
     * ContentResolver bulkInsert. A null list fails in the loop.
     */
    public void insertListItem(Context context, List<ProductOptionsWrapper> listOptionsWrappers, Integer id) {
        // set the relation id for this items
        for(ProductOptionsWrapper productOptionsWrapper:listOptionsWrappers){
            // Changes the caller's wrapper objects, so after the call they carry the new parent
            // id.
            productOptionsWrapper.parent_id = id;
        }
        // Conversion to ContentValues happens after the parent ids are set, so every row includes
        // the new parent_id.
        ContentValues[] cv = getCursorHelper().setValuesArray(listOptionsWrappers);
        context.getContentResolver().bulkInsert(DataContract.getContentUri(getTableName()), cv);
    }

    @Override
    public boolean exist(Context context, ProductOptionsWrapper productOptionsWrapper) {
        // Matches on parent_id alone, so this is true when the parent has any option row at all.
        String clause = "parent_id = ?";
        String[] arg = new String[]{String.valueOf(productOptionsWrapper.parent_id)};
        List<ProductOptionsWrapper> productOptionsWrappers = query(context, clause, arg, null);
        return productOptionsWrappers.size() > 0;
    }

    public List<ProductOptionsWrapper> getProductOption(Context context, int idProduct, int idOption) {
        // For idProduct 5 and idOption 2 the arguments become "5" and "2", returning every row
        // under product 5 in group 2, or an empty result if none match.
        String clause = "parent_id = ? and group_id = ? ";
        String[] arg = new String[]{String.valueOf(idProduct), String.valueOf(idOption)};

        return query(context, clause, arg,null);
    }
}
