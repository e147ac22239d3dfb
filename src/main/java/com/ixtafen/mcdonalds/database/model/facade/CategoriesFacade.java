/*
 * Binds Categories records to the "categories" table for the shared FacadeBase operations. It
 * narrows getCursorHelper's return type to CategoriesCursorHelper and checks existence by id.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.Categories;
import com.ixtafen.mcdonalds.database.model.cursor.CategoriesCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CategoriesFacade extends FacadeBase<Categories> {

    @Inject
    CategoriesCursorHelper cursorHelper;

    @Inject
    public CategoriesFacade() {
    }

    @Override
    public String getTableName() {
        return "categories";
    }

    /**
     * The covariant return type lets callers use CategoriesCursorHelper members without a cast.
     */
    @Override
    public CategoriesCursorHelper getCursorHelper() {
        return cursorHelper;
    }

    /**
     * Only the _id column decides presence. query always returns a list, empty when nothing
     * matches.
     */
    @Override
    public boolean exist(Context context, Categories categories) {
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(categories.id)};
        List<Categories> mccategories = query(context, where, selectionArgs, null);
        return mccategories.size() > 0;
    }
}
