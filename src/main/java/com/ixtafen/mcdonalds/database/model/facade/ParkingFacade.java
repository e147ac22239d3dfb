/*
 * Stores ParkingWrapper records in the "parking" table through FacadeBase and links each record to
 * a parent via parent_id. Both of its own operations work on that link: a bulk insert that stamps
 * one parent id on every record, and an existence check by parent.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.ContentValues;
import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.restaurant.ParkingWrapper;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.ParkingCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ParkingFacade extends FacadeBase<ParkingWrapper> {

    /**
     * This field is null until ParkingFacade_MembersInjector sets it, and insertParkingInfo calls
     * it directly.
     */
    @Inject
    ParkingCursorHelper cursorHelper;

    @Inject
    public ParkingFacade(){
    }
    @Override
    public String getTableName() {
        return "parking";
    }

    @Override
    public BaseCursorHelper<ParkingWrapper> getCursorHelper() {
        return cursorHelper;
    }

    /**
     * The caller's wrapper objects are modified in place so that every row is inserted under the
     * same parent. The bulkInsert row count is discarded, so the caller cannot see how many rows
     * went in.
     */
    public void insertParkingInfo(Context context, List<ParkingWrapper> parkingList, Integer id){
        for(ParkingWrapper parking : parkingList){
            parking.parent_id = id;
        }

        ContentValues[] cos = getCursorHelper().setValuesArray(parkingList);
        context.getContentResolver().bulkInsert(DataContract.getContentUri(getTableName()), cos);
    }

    /**
     * Only parent_id is compared, so this answers whether the parent already has any parking row,
     * not whether this exact record exists. For example, two wrappers with different contents but
     * parent_id 7 both report true once either is stored.
     */
    @Override
    public boolean exist(Context context, ParkingWrapper parking) {
        String where = "parent_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(parking.parent_id)};
        List<ParkingWrapper> parkings = query(context, where, selectionArgs, null);
        return parkings.size() > 0;
    }
}
