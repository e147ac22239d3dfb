/*
 * Maps LoyaltyCardOffer beans to the loyaltyCardOffer table, with FacadeBase doing the querying
 * through the injected cursor helper. An offer counts as present only when a row matches both its
 * id and its loyalty id.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardOffer;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardOfferCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Table: loyaltyCardOffer
 */
@Singleton
public class LoyaltyCardOfferFacade extends FacadeBase<LoyaltyCardOffer> {
    @Inject
    public LoyaltyCardOfferFacade() {}

    /**
     * Injected after the constructor, so it is null for any facade built without the members
     * injector.
     */
    @Inject
    LoyaltyCardOfferCursorHelper cursorHelper;

    @Override
    public String getTableName() {
        return "loyaltyCardOffer";
    }

    /**
     * Returns the concrete LoyaltyCardOfferCursorHelper type, so callers get the specific helper
     * without a cast.
     */
    @Override
    public LoyaltyCardOfferCursorHelper getCursorHelper() {
        return cursorHelper;
    }

    /**
     * Exist loyaltyCardOffer item
     *
     * @param context,     context
     * @param loyaltyCardOffer, offer looked up by its id and loyalty id
     * @return boolean
     */
    @Override
    public boolean exist(Context context, LoyaltyCardOffer loyaltyCardOffer) {
        // Both columns must match. The second value comes from the public loyalty_id field, so
        // offer 12 of loyalty 4 binds {"12", "4"}.
        final String selection = "_id = ? and loyaltyID = ?";
        final String[] args = new String[]{
                String.valueOf(loyaltyCardOffer.getId()),
                String.valueOf(loyaltyCardOffer.loyalty_id)
        };
        List<LoyaltyCardOffer> list = query(context, selection, args, null);
        // Any non-empty result means the offer exists; an empty list means it does not.
        return list.size() > 0;
    }
}
