/*
 * Maps LoyaltyCard objects to the loyaltyCard table by giving FacadeBase the table name and an
 * injected cursor helper. It decides whether a card already has a row by querying on the card's
 * id.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import android.content.Context;
import android.provider.BaseColumns;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Table: loyaltyCard
 */
@Singleton
public class LoyaltyCardFacade extends FacadeBase<LoyaltyCard> {
    @Inject
    public LoyaltyCardFacade() {}

    /**
     * Set by field injection after the no-argument constructor runs, so getCursorHelper returns
     * null until the members injector has filled it.
     */
    @Inject
    LoyaltyCardCursorHelper cursorHelper;

    @Override
    public String getTableName() {
        return "loyaltyCard";
    }

    @Override
    public LoyaltyCardCursorHelper getCursorHelper() {
        return cursorHelper;
    }

    /**
     * Exist loyaltyCard item
     *
     * @param context,     context
     * @param loyaltyCard, card looked up by its id
     * @return boolean
     */
    @Override
    public boolean exist(Context context, LoyaltyCard loyaltyCard) {
        // BaseColumns._ID is the Android "_id" column, and the single placeholder is bound to the
        // card id, so a card with id 42 binds args {"42"}.
        final String selection = BaseColumns._ID + " = ?";
        final String[] args = new String[]{
                String.valueOf(loyaltyCard.getId())
        };
        List<LoyaltyCard> list = query(context, selection, args, null);
        // Any matching row makes this true, and an empty result list gives false; a null card
        // fails at getId before any query is made.
        return list.size() > 0;
    }
}
