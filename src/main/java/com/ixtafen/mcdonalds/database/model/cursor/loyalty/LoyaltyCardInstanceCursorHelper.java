/*
 * Maps loyalty card instances to and from rows: setValues writes the card id, the instance's
 * string id, its active flag, points balance and redeemed offer id, and readCursor reads the same
 * columns back from the cursor's current row into a new instance.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import android.content.ContentValues;
import android.database.Cursor;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;

import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class LoyaltyCardInstanceCursorHelper extends BaseCursorHelper<LoyaltyCardInstance> {

	@Inject
	public LoyaltyCardInstanceCursorHelper() {
		
	}
	
	@Override
	public ContentValues setValues(LoyaltyCardInstance object) {
		
		ContentValues values = new ContentValues();
		
		values.put("loyaltyCardId", object.getLoyaltyCardId());
		values.put("instanceId", object.getId());
		// The boolean is stored as 1 or 0, which is why readCursor compares active with 1.
		values.put("active", object.isActive());
		values.put("pointsBalance", object.getPointsBalance());
		values.put("redeemedOfferId", object.getRedeemedOfferId());
		
		return values;
	}

	@Override
	public LoyaltyCardInstance readCursor(Cursor cursor) {
		
		LoyaltyCardInstance entity = new MDLoyaltyCardInstance();
		entity.setLoyaltyCardId(cursor.getInt(cursor.getColumnIndex("loyaltyCardId")));
		// The instance id is a string, written from getId in setValues, unlike the integer values
		// in the other columns.
		entity.setId(cursor.getString(cursor.getColumnIndex("instanceId")));
		entity.setActive(cursor.getInt(cursor.getColumnIndex("active")) == 1? true: false);
		entity.setPointsBalance(cursor.getInt(cursor.getColumnIndex("pointsBalance")));
		entity.setRedeemedOfferId(cursor.getInt(cursor.getColumnIndex("redeemedOfferId")));

		return entity;
	}
	
	//Local subclass used to create an empty instance to fill from the cursor
	private class MDLoyaltyCardInstance extends LoyaltyCardInstance{
		public MDLoyaltyCardInstance(){
			super();
		}
	}
}
