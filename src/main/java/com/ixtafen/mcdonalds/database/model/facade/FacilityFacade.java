/*
 * Gives FacadeBase the "facilities" table and an injected helper so FacilityItem objects can be
 * read, inserted, updated and deleted through the content resolver. It also checks existence by
 * id.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.restaurant.FacilityItem;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.FacilitiesCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FacilityFacade extends FacadeBase<FacilityItem> {

    /**
     * This field stays null until FacilityFacade_MembersInjector runs, and base reads and inserts
     * use it without a check.
     */
    @Inject
    FacilitiesCursorHelper cursorHelper;


    @Inject
    public FacilityFacade() {
    }


    @Override
    public String getTableName() {
        return "facilities";
    }

    @Override
    public BaseCursorHelper<FacilityItem> getCursorHelper() {
        return cursorHelper;
    }

    /**
     * Presence depends only on _id matching facilityItem.id. The list from query is empty, never
     * null, when nothing matches.
     */
    @Override
    public boolean exist(Context context, FacilityItem facilityItem) {
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(facilityItem.id)};
        List<FacilityItem> fi = query(context, where, selectionArgs, null);
        return fi.size() > 0;
    }


}
