/*
 * Writes and checks menu option rows in the "menuitems" table through the content resolver.
 * insertMenuItems tags every wrapper with one parent id, converts the list to ContentValues with
 * the injected cursor helper and bulk-inserts them, while exist tells whether any row already has
 * a wrapper's parent id.
 */
package com.ixtafen.mcdonalds.database.model.facade.menu;

import android.content.ContentValues;
import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.MenuOptionWrapper;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.MenuOptionCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;

public class MenuOptionFacade extends FacadeBase<MenuOptionWrapper>{

    @Inject
    MenuOptionCursorHelper cursorHelper;

    @Inject
    public MenuOptionFacade() {

    }

    @Override
    public String getTableName() {
        return "menuitems";
    }

    @Override
    public BaseCursorHelper<MenuOptionWrapper> getCursorHelper() {
        return cursorHelper;
    }

    public void insertMenuItems(Context context, List<MenuOptionWrapper> listMenuOptionWrappers, Integer id) {

        for (MenuOptionWrapper menuOptionWrapper : listMenuOptionWrappers) {
            // Overwrites the caller's wrappers in place; for an empty list nothing is tagged and
            // an empty array reaches bulkInsert.
            menuOptionWrapper.parent_id = id;
        }

        ContentValues[] values = getCursorHelper().setValuesArray(listMenuOptionWrappers);

        context.getContentResolver().bulkInsert(DataContract.getContentUri(getTableName()), values);

    }

    @Override
    public boolean exist(Context context, MenuOptionWrapper menuOptionWrapper) {
        // Only parent_id is compared, so any stored option of the same parent counts, e.g.
        // wrappers inserted under id 5 make exist true for every wrapper whose parent_id is 5.
        String where = "parent_id = ?";
        String[] args = new String[1];
        args[0] = String.valueOf(menuOptionWrapper.parent_id);
        List<MenuOptionWrapper> result = query(context, where, args, null);
        if (result.size() > 0) {
            return true;
        }
        return false;
    }
}
