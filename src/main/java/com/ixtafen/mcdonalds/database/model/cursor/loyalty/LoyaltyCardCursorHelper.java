/*
 * Converts loyalty card objects to and from database rows. setValues packs each field into
 * ContentValues under a fixed column name for writing, and readCursor reads the cursor's current
 * row back into a new card using the same names. The two methods must stay in step: a column
 * renamed in one and not the other is lost on the round trip. The helper keeps no state, so one
 * instance can serve any number of rows.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class LoyaltyCardCursorHelper extends BaseCursorHelper<LoyaltyCard> {

	@Inject
	public LoyaltyCardCursorHelper() {
		
	}
	
	@Override
	public ContentValues setValues(LoyaltyCard object) {
		
		ContentValues values = new ContentValues();
		// The card's own id is written as _id, so readCursor gets the same id back.
		values.put("_id", object.getId());
		
		values.put("dailyStartTime", object.getDailyStartTime());
		values.put("dailyEndTime", object.getDailyEndTime());
		values.put("maxInstances", object.getMaxInstances());
		values.put("startDate", object.getStartDate());
		values.put("endDate", object.getEndDate());
		
		values.put("extendedData", object.getExtendedData());
		values.put("title", object.getTitle());
		values.put("subtitle", object.getSubtitle());
		values.put("description", object.getDescription());
		values.put("instructions", object.getInstructions());
		
		values.put("termsAndConditions", object.getTermsAndConditions());
		values.put("pointsRequired", object.getPointsRequired());
		// Column names do not always match the getters: the weight goes to weighting and the card
		// image name to cardImage, and readCursor reads back from these same names.
		values.put("weighting", object.getWeight());
		values.put("cardImage", object.getCardImageName());
		values.put("assetsPath", object.getAssetsPath());
		
		values.put("instancesAvailable", object.getInstancesAvailable());
		// This column is filled from getMaxPointsPerDay and read back into maxPointsPerDay.
		values.put("maxPointsPerDay", object.getMaxPointsPerDay());
		values.put("maxPointsRequestsPerDay", object.getMaxPointsRequestsPerDay());

		return values;
	}

	/**
	 * Reads only the cursor's current row, so the caller positions the cursor before each call.
	 * Each column is looked up by name, so the column order in the query does not matter.
	 */
	@Override
	public LoyaltyCard readCursor(Cursor cursor) {
		
		/*
		 * Creates an empty LoyaltyCard from a Parcel with no data via the CREATOR,
		 * then fills in the fields from the cursor.
		 */
		LoyaltyCard object = LoyaltyCard.CREATOR.createFromParcel(Parcel.obtain());
		object.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		
		object.setDailyStartTime(cursor.getInt(cursor.getColumnIndex("dailyStartTime")));
		object.setDailyEndTime(cursor.getInt(cursor.getColumnIndex("dailyEndTime")));
		object.setMaxInstances(cursor.getInt(cursor.getColumnIndex("maxInstances")));
		object.setStartDate(cursor.getString(cursor.getColumnIndex("startDate")));
		object.setEndDate(cursor.getString(cursor.getColumnIndex("endDate")));
				
		object.setExtendedData(cursor.getString(cursor.getColumnIndex("extendedData")));
		object.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		object.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
		object.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		object.setInstructions(cursor.getString(cursor.getColumnIndex("instructions")));
		
		object.setTermsAndConditions(cursor.getString(cursor.getColumnIndex("termsAndConditions")));
		object.setPointsRequired(cursor.getInt(cursor.getColumnIndex("pointsRequired")));
		object.setWeight(cursor.getInt(cursor.getColumnIndex("weighting")));
		object.setCardImageName(cursor.getString(cursor.getColumnIndex("cardImage")));
		object.setAssetsPath(cursor.getString(cursor.getColumnIndex("assetsPath")));
		
		object.setInstancesAvailable(cursor.getInt(cursor.getColumnIndex("instancesAvailable")));
		object.setMaxPointsPerDay(cursor.getDouble(cursor.getColumnIndex("maxPointsPerDay")));
		// Requests per day is also read as a double, like maxPointsPerDay.
		object.setMaxPointsRequestsPerDay(cursor.getDouble(cursor.getColumnIndex("maxPointsRequestsPerDay")));
		
		return object;
	}

}
