/*
 * Lets the shared FacadeBase methods read and write Allergen objects in the "allergens" table
 * through the content resolver by supplying that table name and an injected cursor helper. Its own
 * logic is limited to an existence check by id.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.model.cursor.AllergensCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AllergensFacade extends FacadeBase<Allergen> {

    /**
     * This field is set by AllergensFacade_MembersInjector after the empty constructor runs, so it
     * stays null until injection. getCursorHelper returns it for every base read and insert.
     */
    @Inject
    AllergensCursorHelper cursorHelper;

    @Inject
    public AllergensFacade() {
    }

    @Override
    public String getTableName() {
        return "allergens";
    }

    @Override
    public BaseCursorHelper<Allergen> getCursorHelper() {
        return cursorHelper;
    }

    /**
     * A row counts as present when its _id matches; no other column is compared. query returns an
     * empty list rather than null, so the size test cannot fail on a missing cursor.
     */
    @Override
    public boolean exist(Context context, Allergen allergen) {
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(allergen.id)};
        List<Allergen> allergens = query(context, where, selectionArgs, null);
        return allergens.size() > 0;
    }
}
