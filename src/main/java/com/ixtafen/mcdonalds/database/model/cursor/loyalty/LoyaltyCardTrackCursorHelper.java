/*
 * Maps loyalty point records to rows: setValues writes the card id, date and points from public
 * fields, and readCursor reads those plus _id from the cursor's current row into a new record.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardPointTrack;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class LoyaltyCardTrackCursorHelper extends BaseCursorHelper<LoyaltyCardPointTrack> {

	@Inject
	public LoyaltyCardTrackCursorHelper() {
		
	}
	
	@Override
	public ContentValues setValues(LoyaltyCardPointTrack object) {
		
		// No _id is put here, while readCursor reads one, so the id of a stored row is not taken
		// from the record.
		ContentValues values = new ContentValues();
		
		values.put("loyaltyCardId", object.loyaltyCardId);
		values.put("date", object.date);
		values.put("points", object.points);
		
		return values;
	}

	@Override
	public LoyaltyCardPointTrack readCursor(Cursor cursor) {
		
		LoyaltyCardPointTrack track = new LoyaltyCardPointTrack();
		track.id = cursor.getInt(cursor.getColumnIndex("_id"));
		track.loyaltyCardId = cursor.getInt(cursor.getColumnIndex("loyaltyCardId"));
		track.date = cursor.getLong(cursor.getColumnIndex("date"));
		track.points = cursor.getInt(cursor.getColumnIndex("points"));

		return track;
	}

}
