/*
 * Holds a points value for a loyalty card id, together with a long date.
 */
package com.ixtafen.mcdonalds.database.beans.loyaltycard;

import com.ixtafen.mcdonalds.database.beans.DataObject;

public class LoyaltyCardPointTrack extends DataObject {

    public int loyaltyCardId;
    public int points;
    public long date;
}
