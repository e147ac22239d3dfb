/*
 * Converts loyalty card offers to and from database rows. setValues writes each field under a
 * column name, storing dates as epoch milliseconds, the payment type as text and flags as
 * booleans. readCursor reads the cursor's current row back into a new offer, rebuilding dates with
 * setTime, the payment type with valueOf and flags by comparing with 1. Both methods share the
 * column names, so renaming one side breaks the round trip, and the helper holds no state.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import android.content.ContentValues;
import android.database.Cursor;

import co.braviria.sdk.content.offer.model.PaymentType;

import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardOffer;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import java.util.Date;

import javax.inject.Inject;

public class LoyaltyCardOfferCursorHelper extends BaseCursorHelper<LoyaltyCardOffer> {

	@Inject
	public LoyaltyCardOfferCursorHelper() {
		
	}
	
	@Override
	public ContentValues setValues(LoyaltyCardOffer object) {
		
		ContentValues values = new ContentValues();
		values.put("_id", object.getId());
		// The loyalty card link is a public field on the offer, stored under loyaltyID.
		values.put("loyaltyID", object.loyalty_id);
				
		values.put("title", object.getTitle());
		values.put("description", object.getDescription());
		
		// Dates are stored as milliseconds since the epoch, and a null date is left out of the
		// values, so that column is not written at all. For example, a start date whose getTime is
		// 1000 is stored as 1000 and read back with setTime(1000).
		if(object.getStartDate() != null){
			values.put("startDate", object.getStartDate().getTime());
		}
		
		if(object.getEndDate() != null){
			values.put("endDate", object.getEndDate().getTime());
		}
		
		values.put("merchantId", object.getMerchantId());
		values.put("image", object.getImageName());
		
		if(object.getLastUpdateDate() != null){
			values.put("lastUpdatedAt", object.getLastUpdateDate().getTime());
		}
		
		values.put("redemptionCount", object.getRedemptionCount());
		values.put("categoryId", object.getCategoryId());
		values.put("categoryName", object.getCategoryName());
		// Booleans such as isPremiumPlacement are stored as 1 or 0, which readCursor turns back
		// into booleans by comparing with 1.
		values.put("isPremiumPlacement", object.isPremiumPlacement());

		// Throws if the payment type is null, so every stored row has one for readCursor.
		values.put("paymentType", object.getPaymentType().toString());
		values.put("paymentAmount", object.getPaymentAmount());
		values.put("paymentTaxRate", object.getPaymentTaxRate());
		values.put("extendedData", object.getExtendedData());
		values.put("weighting", object.getWeight());
		values.put("dailyStartTime", object.getDailyStartTime());
		values.put("dailyEndTime", object.getDailyEndTime());
		values.put("isAGift", object.isGift());
		values.put("giftedBy", object.getGiftSender());
		values.put("giftedCopy", object.getGiftMessage());
		values.put("giftId", object.getGiftId());
		values.put("giftBatchId", object.getGiftBatchId());
		
		if(object.getGiftedDate() != null){
			values.put("giftedOnDate", object.getGiftedDate().getTime());
		}
		
		// The offer's instance id goes to offerInstanceUniqueId, a different name from the getter.
		values.put("offerInstanceUniqueId", object.getInstanceId());
		values.put("isGiftable", object.isGiftable());
		values.put("isActive", object.isActive());
		values.put("termsAndConditions", object.getTermsAndConditions());
		values.put("isReward", object.isReward());
		values.put("burntCount", object.getBurntCount());
		
		return values;
	}

	@Override
	public LoyaltyCardOffer readCursor(Cursor cursor) {
		
		// Reads only the current row, so the caller moves the cursor. Looking up columns by name
		// makes the query's column order irrelevant.
		LoyaltyCardOffer offer = new LoyaltyCardOffer();
		offer.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		offer.loyalty_id = cursor.getInt(cursor.getColumnIndex("loyaltyID"));
		
		offer.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		offer.setDescription(cursor.getString(cursor.getColumnIndex("description")));

		// Each date column gets a new Date set from the stored milliseconds, so readCursor never
		// sets a date to null, even for columns that setValues skipped.
		Date cal = new Date();
		cal.setTime(cursor.getLong(cursor.getColumnIndex("startDate")));
		offer.setStartDate(cal);
		
		cal = new Date();
		cal.setTime(cursor.getLong(cursor.getColumnIndex("endDate")));
		offer.setEndDate(cal);
		
		offer.setMerchantId(cursor.getInt(cursor.getColumnIndex("merchantId")));
		offer.setImageName(cursor.getString(cursor.getColumnIndex("image")));
		
		cal = new Date();
		cal.setTime(cursor.getLong(cursor.getColumnIndex("lastUpdatedAt")));
		offer.setLastUpdateDate(cal);
		
		offer.setRedemptionCount(cursor.getInt(cursor.getColumnIndex("redemptionCount")));
		offer.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoryId")));
		offer.setCategoryName(cursor.getString(cursor.getColumnIndex("categoryName")));
		offer.setPremiumPlacement(cursor.getInt(cursor.getColumnIndex("isPremiumPlacement")) == 1? true:false);
		// valueOf rebuilds the type from the text that setValues wrote with toString, so the two
		// must agree for every stored value.
		offer.setPaymentType(PaymentType.valueOf(cursor.getString(cursor.getColumnIndex("paymentType"))));
		offer.setPaymentAmount(cursor.getDouble(cursor.getColumnIndex("paymentAmount")));
		offer.setPaymentTaxRate(cursor.getDouble(cursor.getColumnIndex("paymentTaxRate")));
		offer.setExtendedData(cursor.getString(cursor.getColumnIndex("extendedData")));
		offer.setWeight(cursor.getInt(cursor.getColumnIndex("weighting")));
		offer.setDailyStartTime(cursor.getInt(cursor.getColumnIndex("dailyStartTime")));
		offer.setDailyEndTime(cursor.getInt(cursor.getColumnIndex("dailyEndTime")));
		offer.setGift(cursor.getInt(cursor.getColumnIndex("isAGift")) == 1? true: false);
		offer.setGiftSender(cursor.getString(cursor.getColumnIndex("giftedBy")));
		offer.setGiftMessage(cursor.getString(cursor.getColumnIndex("giftedCopy")));
		offer.setGiftId(cursor.getString(cursor.getColumnIndex("giftId")));
		offer.setGiftBatchId(cursor.getString(cursor.getColumnIndex("giftBatchId")));

		// The gifted date is rebuilt the same way as the other dates, so an offer saved with no
		// gifted date still gets a Date object here.
		cal = new Date();
		cal.setTime(cursor.getLong(cursor.getColumnIndex("giftedOnDate")));
		offer.setGiftedDate(cal);
		
		offer.setInstanceId(cursor.getString(cursor.getColumnIndex("offerInstanceUniqueId")));
		offer.setGiftable(cursor.getInt(cursor.getColumnIndex("isGiftable")) == 1? true: false);
		offer.setActive(cursor.getInt(cursor.getColumnIndex("isActive")) == 1? true: false);
		
		offer.setTermsAndConditions(cursor.getString(cursor.getColumnIndex("termsAndConditions")));
		offer.setReward(cursor.getInt(cursor.getColumnIndex("isReward")) == 1? true: false);
		offer.setBurntCount(cursor.getInt(cursor.getColumnIndex("burntCount")));
		
		return offer;
	}

}
