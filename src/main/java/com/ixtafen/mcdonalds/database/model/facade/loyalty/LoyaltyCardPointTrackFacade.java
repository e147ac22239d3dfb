/*
 * Maps LoyaltyCardPointTrack beans to the loyaltycard_track table through FacadeBase, using an
 * injected LoyaltyCardTrackCursorHelper. A point track counts as present when any row has its id.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardPointTrack;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardTrackCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Table: loyaltycard_track
 */
@Singleton
public class LoyaltyCardPointTrackFacade extends FacadeBase<LoyaltyCardPointTrack> {
    @Inject
    public LoyaltyCardPointTrackFacade() {}

    /**
     * Set by field injection after construction; getCursorHelper returns null until then.
     */
    @Inject
    LoyaltyCardTrackCursorHelper cursorHelper;

    @Override
    public String getTableName() {
        return "loyaltycard_track";
    }

    /**
     * Declared as BaseCursorHelper of LoyaltyCardPointTrack, which the injected
     * LoyaltyCardTrackCursorHelper must be assignable to.
     */
    @Override
    public BaseCursorHelper<LoyaltyCardPointTrack> getCursorHelper() {
        return cursorHelper;
    }

    /**
     * Exist loyaltycard_track item
     *
     * @param context,     context
     * @param loyaltyCardPointTrack, point track looked up by its id
     * @return boolean
     */
    @Override
    public boolean exist(Context context, LoyaltyCardPointTrack loyaltyCardPointTrack) {
        // Matches on _id alone, using the public id field, so a track with id 9 binds {"9"}.
        final String selection = "_id = ?";
        final String[] args = new String[]{
                String.valueOf(loyaltyCardPointTrack.id)
        };
        List<LoyaltyCardPointTrack> list = query(context, selection, args, null);
        // Any matching row makes this true; an empty list gives false. A null track fails when its
        // id is read.
        return list.size() > 0;
    }
}
