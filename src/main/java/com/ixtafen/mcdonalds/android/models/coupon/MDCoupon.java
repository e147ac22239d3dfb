/*
 * Models one coupon offer, filled from an SDK Offer by loadFromOffer or from cached JSON by
 * loadFromJson, and written back by saveToJson. Flags, product links and the kiosk code come from
 * MDCouponExtendedData, and their accessors give false, null or None when that object is absent.
 * Visibility, daypart activity and sort priority are derived from the dates, the daily minute
 * window, the weighting and the redemption state. activate sets that state to Active, and
 * forceRedeemed or updateWithRedeemedOffer set it to Redeemed. Identity in equals and parcelable
 * references is the offer instance id, or the coupon id when that is empty.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

import android.text.format.DateUtils;
import android.text.format.Time;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.RedeemedOffer;

import com.ixtafen.mcdonalds.android.utility.model.MDReferenceParcelable;
import com.ixtafen.mcdonalds.android.utility.model.MDReferenceStringParcelable;
import com.ixtafen.mcdonalds.android.utility.model.MDReferencedModel;
import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MDCoupon implements MDJSONSerializable, MDReferencedModel{
	/**
	 * These keys are the JSON field names of saved coupons, so changing one makes saved coupons
	 * fail to load or lose that field.
	 */
	private static final String COUPON_ID = "couponId";
	private static final String TITLE = "title";
	private static final String DESCRIPTION = "description";
	private static final String EXTENDED_DATA = "extendedData";
	private static final String TERMS_AND_CONDITIONS = "termsAndConditions";
	private static final String REDEMPTION_STATE = "redemptionState";
	private static final String IMAGE = "image";
	private static final String DAYLYSTART = "daylystart";
	private static final String DAYLYEND = "daylyend";
	private static final String REDEMPTIONCODE = "redemptionText";
	private static final String START_DATE = "startDate";
	private static final String END_DATE = "endDate";
	private static final String WEIGHTING = "weigthing";
	private static final String ISAGIFT = "isAGift";
	private static final String GIFTABLE = "giftable";
	private static final String GIFTEDBY = "giftedBy";
	private static final String GIFTEDCOPY = "giftedCopy";
	private static final String GIFTEDID = "giftedId";
	private static final String ISACTIVE = "isactive";
	private static final String OFFER_INSTANCE_ID = "offerInstanceId";

	/**
	 * Base of the priority bands in getPriority, and the default weighting of redeemed coupons
	 * whose weighting is 0.
	 */
	private final int maxWeight = 10000;

	private int couponId;
	private String title;
	private String description;
	private String termsAndConditions;
	private String couponImage;
	/**
	 * Null until loaded; getPriority then treats the coupon as neither redeemed nor active.
	 */
	private MDCouponRedemptionState redemptionState;
	private int weighting;
	private String redemptionCode;
	private boolean isActive;
	/**
	 * Minutes after midnight, compared with hour * 60 + minute in isCouponDayPartActive; 0 in
	 * either field means the coupon has no daypart.
	 */
	private int dailyStartTime;
	private int dailyEndTime;
	private boolean isGiftable;
	private boolean isAGift;
	private String giftedId;
	private String giftedCopy;
	private String giftedBy;
	private String offerInstanceUniqueId;
	/**
	 * Neither written by saveToJson nor read by loadFromJson, so it is set only through
	 * setSurpriseCoupon.
	 */
	private boolean isSurpriseCoupon;
	private MDCouponExtendedData extendedData;
	
    /**
     * A null start or end date leaves that side of the visibility window open.
     */
    private Date startDate;
	private Date endDate;

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public int getCouponId() {
		return couponId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getTermsAndConditions() {
		return termsAndConditions;
	}

	public String getCouponImage() {
		return couponImage;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}
	
	public int getWeighting() {
		return weighting;
	}

	public MDCouponExtendedData getExtendedData() {
		return extendedData;
	}

	public String getRedemptionCode() {
		return redemptionCode;
	}

	public MDCouponRedemptionState getRedemptionState() {
		return redemptionState;
	}

	public boolean isAGift() {
		return isAGift;
	}

	public boolean isGiftable() {
		return isGiftable;
	}

	public String getGiftedBy() {
		return giftedBy;
	}

	public String getGiftedCopy() {
		return giftedCopy;
	}

	public String getGiftedId() {
		return giftedId;
	}

	public void setSurpriseCoupon(boolean isSurpriseCoupon) {
		this.isSurpriseCoupon = isSurpriseCoupon;
	}

	public boolean isSurpriseCoupon() {
		return isSurpriseCoupon;
	}

	public String getOfferInstanceUniqueId() {
		return offerInstanceUniqueId;
	}

	public int getDailyStartTime() {
		return dailyStartTime;
	}

	public int getDailyEndTime() {
		return dailyEndTime;
	}

	public boolean isActive() {
		return isActive;
	}

	@Override
	public boolean equals(Object o) {
		// Equal when the unique ids match and, if this coupon has a giftedId, the other's giftedId
		// equals it, so gift copies of one offer differ. loadFromJson sets giftedId to "" when the
		// key is absent, so cached coupons always take the gift check.
		boolean result = super.equals(o);

		if (!result && o instanceof MDCoupon) {
			MDCoupon coupon = (MDCoupon)o;
			result = coupon.getUniqueId().equals(getUniqueId());
			if (giftedId != null) {
				result &= giftedId.equals(coupon.giftedId);
			}
		}

		return result;
	}

	public void activate(String redemptioncode) {
		this.redemptionCode = redemptioncode;
		this.redemptionState = MDCouponRedemptionState.Active;
	}
	
	public void forceRedeemed() {
		this.redemptionState = MDCouponRedemptionState.Redeemed;
	}

	/**
	 * Marks the coupon redeemed, keeping the previous code when the redeemed offer has no
	 * redemption text.
	 */
	public void updateWithRedeemedOffer(RedeemedOffer redeemedOffer) {
		forceRedeemed();
        if (redeemedOffer.getRedemptionText() != null) {
            redemptionCode = redeemedOffer.getRedemptionText();
        }
	}

	/**
	 * Copies the offer's fields, asking for a square PNG of imageSize on each side. A redemption
	 * count of 0 gives Unused and anything else Redeemed; this method never sets Active.
	 */
	public void loadFromOffer(Offer offer, int imageSize) {
		couponId = offer.getId();
		title = offer.getTitle();
		description = offer.getDescription();
		startDate = offer.getStartDate();
		endDate = offer.getEndDate();
		couponImage = offer.getImageUrl(imageSize, imageSize, ImageFormat.PNG);
		weighting = offer.getWeight();
		isAGift = offer.isGift();
		isGiftable = offer.isGiftable();
        giftedBy = offer.getGiftSender();
        giftedCopy = offer.getGiftMessage();
        giftedId = offer.getGiftId();
        isActive = offer.isActive();
		offerInstanceUniqueId = offer.getInstanceId();
		termsAndConditions = offer.getTermsAndConditions();

		// A missing daily time leaves the field as it was, 0 on a new coupon, which isDaypart
		// reads as no daypart.
		if (offer.getDailyStartTime() != null) {
			dailyStartTime = offer.getDailyStartTime().intValue();
		}

		if (offer.getDailyEndTime() != null) {
			dailyEndTime = offer.getDailyEndTime().intValue();
		}

		// Read offer data
		extendedData = new MDCouponExtendedData(offer.getExtendedData());

		if (offer.getRedemptionCount() == 0) {
			redemptionState = MDCouponRedemptionState.Unused;
		} else {
			redemptionState  = MDCouponRedemptionState.Redeemed;
		}
	}

	private boolean compare (Object object1, Object object2) {
		boolean result = object1 == object2;

		if (object1 != null && object2 != null) {
			result = object1.equals(object2);
		}

		return result;
	}

	@Override
	public void saveToJson(JSONObject jsonObject) throws JSONException {
		jsonObject.put(COUPON_ID, couponId);
		jsonObject.put(TITLE, title);
		jsonObject.put(DESCRIPTION, description);
		jsonObject.put(DESCRIPTION, description);
		jsonObject.put(IMAGE, couponImage);
		jsonObject.put(WEIGHTING, weighting);
		jsonObject.put(TERMS_AND_CONDITIONS, termsAndConditions);
		jsonObject.put(DAYLYEND, dailyEndTime);
		jsonObject.put(DAYLYSTART, dailyStartTime);
		jsonObject.put(GIFTEDCOPY, giftedCopy);
		jsonObject.put(GIFTEDBY, giftedBy);
		jsonObject.put(GIFTEDID, giftedId);
		jsonObject.put(GIFTABLE, isGiftable);
		jsonObject.put(ISAGIFT, isAGift);
		jsonObject.put(ISACTIVE, isActive);
		jsonObject.put(OFFER_INSTANCE_ID, offerInstanceUniqueId);

		// Written only when set; loadFromJson checks for the key before reading it.
		if (redemptionCode != null) {
			jsonObject.put(REDEMPTIONCODE, redemptionCode);
		}

		if (extendedData != null) {
			// Stores the raw extended text; loadFromJson parses it again through the
			// MDCouponExtendedData constructor.
			jsonObject.put(EXTENDED_DATA, extendedData.extendedDataText);
		}

		// Store date objects
		storeDate(START_DATE, jsonObject, startDate);
		storeDate(END_DATE, jsonObject, endDate);

		if (redemptionState != null) {
			jsonObject.put(REDEMPTION_STATE, redemptionState.name());
		}
	}

	/**
	 * The keys read with getInt, getString or getBoolean must be present, or a JSONException stops
	 * the load. Image, redemption code, instance id and extended data are optional.
	 */
	@Override
	public void loadFromJson(JSONObject jsonObject) throws JSONException {
		couponId = jsonObject.getInt(COUPON_ID);
		title = jsonObject.getString(TITLE);
		description = jsonObject.getString(DESCRIPTION);

		startDate = restoreDate(START_DATE, jsonObject);
		endDate = restoreDate(END_DATE, jsonObject);

		weighting = jsonObject.getInt(WEIGHTING);
		termsAndConditions = jsonObject.getString(TERMS_AND_CONDITIONS);
		giftedCopy = jsonObject.optString(GIFTEDCOPY, "");
		giftedBy = jsonObject.optString(GIFTEDBY);
		giftedId = jsonObject.optString(GIFTEDID);
		isAGift = jsonObject.getBoolean(ISAGIFT);
		isGiftable = jsonObject.getBoolean(GIFTABLE);
		dailyEndTime = jsonObject.getInt(DAYLYEND);
		dailyStartTime = jsonObject.getInt(DAYLYSTART);
		isActive = jsonObject.getBoolean(ISACTIVE);

		if (jsonObject.has(OFFER_INSTANCE_ID)) {
			offerInstanceUniqueId = jsonObject.getString(OFFER_INSTANCE_ID);
		}

		if (jsonObject.has(IMAGE)) {
			couponImage = jsonObject.getString(IMAGE);
		}

		if (jsonObject.has(REDEMPTIONCODE)) {
			redemptionCode = jsonObject.getString(REDEMPTIONCODE);
		}

		if (jsonObject.has(EXTENDED_DATA)) {
			extendedData = new MDCouponExtendedData(jsonObject.getString(EXTENDED_DATA));
		} else {
			// A cached coupon without extended text still gets an object, parsed from an empty
			// string.
			extendedData = new MDCouponExtendedData("");
		}

		// optString gives "" for a missing key, and valueOf("") then throws. The catch falls back
		// to Unused, as it does for a saved name that no longer exists.
		String stateCode = jsonObject.optString(REDEMPTION_STATE);
		if (stateCode != null) {
			try {
				// this may throw exception when enum values change, therefore catch it silently.
				redemptionState = MDCouponRedemptionState.valueOf(stateCode);
			} catch (Exception ignored) {
				redemptionState = MDCouponRedemptionState.Unused;
			}
		}

		// Runs after dates and state are restored, so a cached coupon before its start, or a day
		// past its end, loads as Expired.
		if (!isVisible()) {
			redemptionState = MDCouponRedemptionState.Expired;
		}
	}

    @Override
    public boolean compareParcelableReference(MDReferenceParcelable parcelableReference) {
        boolean result = false;

        if (parcelableReference instanceof MDReferenceStringParcelable) {
            result = getUniqueId().equals(((MDReferenceStringParcelable)parcelableReference).getReferenceId());
        }

        return result;
    }

    @Override
    public MDReferenceParcelable getParcelableReference() {
        return new MDReferenceStringParcelable(getUniqueId());
    }

	private void storeDate (String field, JSONObject jsonObject, Date date) throws JSONException {
		if (date != null) {
			jsonObject.put(field, date.getTime());
		} else {
			// Putting null removes the key, and restoreDate's isNull check is also true for a
			// missing key, so a null date loads back as null.
			jsonObject.put(field, null);
		}
	}

	private Date restoreDate (String field, JSONObject jsonObject) throws JSONException {
		Date result = null;

		if (!jsonObject.isNull(field)) {
			result = new Date(jsonObject.getLong(field));
		}

		return result;
	}

	public MDCouponInfoType getInfoType() {
		return extendedData != null ? extendedData.infoType : MDCouponInfoType.None;
	}

	public boolean isChristmas() {
		return extendedData != null && extendedData.isChristmas;
	}

	public boolean isEvent() {
		return extendedData != null && extendedData.isEvent;
	}

	public boolean  isFree() {
		return extendedData != null && extendedData.isFree;
	}
	
	public boolean isShowkioskcode() {
		return extendedData != null && extendedData.isShowkioskcode;
	}

	public boolean isBarcode() {
		return extendedData != null && extendedData.isBarcode;
	}

	public boolean isBarcodeShowCode() {
		return extendedData != null && extendedData.isBarcodeShowCode;
	}


	public boolean requiresFullAccount() {
		return extendedData != null && extendedData.requiresFullAccount;
	}

	public boolean isLoyalty() {
		return extendedData != null && extendedData.isLoyalty;
	}

	/**
	 * Both times must be non-zero, so a window starting at minute 0 counts as no daypart and the
	 * coupon is active all day.
	 */
	private boolean isDaypart() {
		return dailyStartTime != 0 && dailyEndTime != 0;
	}

	public boolean isBirthday() {
		return extendedData != null && extendedData.isBirthday;
	}

	public List<Integer> getProductIds() {
		return extendedData != null ? extendedData.productIds : null;
	}

	public String[] getProductCategories() {
		return extendedData != null ? extendedData.productCategories : null;
	}

	public String getKioskCode() {
		return extendedData != null ? extendedData.kioskCode : null;
	}

	/**
	 * E.g. an instance id of null or "" with couponId 123 gives "123"; a non-empty instance id
	 * wins over the coupon id.
	 */
	public String getUniqueId() {
		return (offerInstanceUniqueId != null && offerInstanceUniqueId.length() != 0 ? offerInstanceUniqueId : String.format("%d", couponId));
	}

	public MDCouponExtendedData.PreviewOverlay getPreviewOverlayData() {
		return extendedData != null ? extendedData.previewOverlayData : null;
	}

	/**
	 * Flexible data is returned only for third-party coupons, else null.
	 */
	public MDCouponExtendedData.FlexibleCoupon getFlexibleData() {
		return extendedData != null && extendedData.is3rdParty ? extendedData.flexibleCoupon : null;
	}

	public boolean is3rdParty() {
		return extendedData != null && extendedData.is3rdParty;
	}

	/**
	 * Needs a non-null end date. Builds the day of month (space-padded by %e) and the abbreviated
	 * month name with any "." or "," removed. It then adds ". " and the year.
	 */
	public String getEndDateString() {
		Date endDate = getEndDate();
		Calendar endToday = Calendar.getInstance();
		endToday.set(Calendar.HOUR_OF_DAY, endToday.getActualMaximum(Calendar.HOUR_OF_DAY));
		endToday.set(Calendar.MINUTE, endToday.getActualMaximum(Calendar.MINUTE));
		endToday.set(Calendar.SECOND, endToday.getActualMaximum(Calendar.SECOND));
		endToday.set(Calendar.MILLISECOND, endToday.getActualMaximum(Calendar.MILLISECOND));

		Time endTime = new Time();
		endTime.set(endDate.getTime());

		return endTime.format("%e ")  +  endTime.format("%b").replace(".","").replace(",", "") + endTime.format(". %Y");
	}

	/**
	 * Free coupons stay active 2 minutes (120000 ms), others 10 minutes (600000 ms).
	 */
	public long getActiveTime() {
		return isFree() ? 2 * DateUtils.MINUTE_IN_MILLIS : 10 * DateUtils.MINUTE_IN_MILLIS;
	}

	/**
	 * The start must be strictly before now, and the end date plus one day must be after now, so a
	 * coupon stays visible for one more day after its end. An Expired state hides the coupon
	 * regardless.
	 */
	public boolean isVisible() {
		Date now = new Date();
		boolean result = true;

		result &= startDate == null || startDate.before(now);
		result &= endDate == null || tommorowForDate(endDate).after(now);
		result &= redemptionState != MDCouponRedemptionState.Expired;

		return result;
	}

	/**
	 * Adds one calendar day in the default time zone.
	 */
	private Date tommorowForDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * False when inactive and true when there is no daypart. With a window, both ends are
	 * exclusive: start 600, end 660 is true for minutes 601 to 659. When start > end the window
	 * wraps midnight: start 1320, end 360 is true at 1380 (after start) and at 300 (before end),
	 * but false at 720.
	 */
	public boolean isCouponDayPartActive() {
		boolean result = false;

		if (isActive) {
			if (isDaypart()) {
                Calendar c = Calendar.getInstance();
                int time = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);

                result = true;

                if(dailyStartTime > dailyEndTime) {
                    if (time < 24 * 60 && time > dailyStartTime) {
                        result = true;
                    } else if (time < dailyEndTime) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else if(time > dailyStartTime && time < dailyEndTime) {
                    result = true;
                } else {
	                result = false;
                }
			} else {
				result = true;
			}
		}

		return result;
	}

	public int getMaxWeight() {
		return maxWeight;
	}

	// Defines priority for sorting
	public int getPriority() {
		// Unused birthday, gift and loyalty coupons get 10003, 10002 and 10001, and 0, -1 and -2
		// once redeemed. Other coupons get their weighting, negated when redeemed. Active adds
		// 10000, so an active loyalty coupon scores 20001, and a surprise coupon is set to 20000
		// whatever came before.
		boolean isRedeemed = redemptionState == MDCouponRedemptionState.Redeemed;
		int priority = 0;

		if (isBirthday()) {
			priority = isRedeemed ? 0 : maxWeight + 3;
		} else if (isAGift()) {
			priority = isRedeemed ? -1 : maxWeight + 2;
		} else if (isLoyalty()) {
			priority = isRedeemed ? -2 : maxWeight + 1;
		} else {
			// Default weightings are applied first, so priority is the same on every call.
			if (isRedeemed) {
				if (weighting == 0) {
					// This writes into the weighting field, so a later saveToJson stores the
					// default.
					weighting = maxWeight;
				}
			} else if (weighting == 0){
				weighting = 10;
			}
			priority = isRedeemed ? -weighting : weighting;
		}

		if (redemptionState == MDCouponRedemptionState.Active) {
			priority += maxWeight;
		}

		if (isSurpriseCoupon()) {
			priority = maxWeight * 2;
		}

		return priority;
	}

	@Override
	public String toString() {
		return "MDCoupon{" +
				"couponId=" + couponId +
				", title='" + title + '\'' +
				'}';
	}
}
