/*
 * Maps LoyaltyCardInstance objects to the loyaltyCardInstance table for FacadeBase. It checks for
 * an existing row by matching both the instance id and the owning loyalty card id.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;

import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardInstanceCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Table: loyaltyCardInstance
 */
@Singleton
public class LoyaltyCardInstanceFacade extends FacadeBase<LoyaltyCardInstance> {
    @Inject
    public LoyaltyCardInstanceFacade() {}

    /**
     * Filled by field injection after construction; until then getCursorHelper returns null.
     */
    @Inject
    LoyaltyCardInstanceCursorHelper cursorHelper;

    @Override
    public String getTableName() {
        return "loyaltyCardInstance";
    }

    /**
     * Declared with the wider BaseCursorHelper return type, which the injected
     * LoyaltyCardInstanceCursorHelper must be assignable to.
     */
    @Override
    public BaseCursorHelper<LoyaltyCardInstance> getCursorHelper() {
        return cursorHelper;
    }

    /**
     * Exist loyaltyCardInstance item
     *
     * @param context,          context
     * @param loyaltyCardInstance, instance looked up by its id and loyalty card id
     * @return boolean
     */
    @Override
    public boolean exist(Context context, LoyaltyCardInstance loyaltyCardInstance) {
        // Both columns must match. Instance 7 under card 3 binds {"7", "3"} and is reported absent
        // if the only row with instanceId 7 belongs to card 5.
        final String selection = "instanceId = ? and loyaltyCardId = ?";
        final String[] args = new String[]{
                String.valueOf(loyaltyCardInstance.getId()),
                String.valueOf(loyaltyCardInstance.getLoyaltyCardId())
        };
        List<LoyaltyCardInstance> list = query(context, selection, args, null);
        // The result is true for any non-empty list, whatever the number of matching rows.
        return list.size() > 0;
    }
}
