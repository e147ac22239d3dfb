/*
 * Holds one coupon's display, gift and redemption data and moves it through redemption states.
 * loadFromOffer fills every field from an SDK Offer and sets Unused or Redeemed from the offer's
 * redemption count. updateWithRedeemedOffer makes the coupon Active and stamps its activation
 * time. updateActivationState later turns an Active coupon into Redeemed once its 10-minute
 * window, start date or end date check fails. updateWithCoupon merges newer data from another
 * instance. The extended-data getters read extendedData, so they need it set first by
 * loadFromOffer or updateWithCoupon.
 */
package com.ixtafen.mcdonalds.database.beans.loyaltycard;

import android.text.format.Time;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.RedeemedOffer;

import com.ixtafen.mcdonalds.android.models.coupon.MDCouponExtendedData;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponInfoType;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponRedemptionState;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LoyaltyCardCoupon {

	// booleans set in memory
	private boolean activating;
	
	// Basic Coupon values
	private int couponId;
	private String title;
	private String description;
	private String couponImage;
	private Date startDate;
	private Date endDate;
	/**
	 * Set by updateWithRedeemedOffer and read by getRemainingActiveTimeInSeconds, which
	 * dereferences it, so it must be non-null before that method or updateActivationState runs on
	 * an Active coupon.
	 */
	private Date activationDate;
	/**
	 * Restamped on every updateActivationState call for an Active coupon; a value earlier than
	 * activationDate makes the coupon count as redeemed.
	 */
	private Date lastActivationUpdateDate;
    private int weighting;
    private String redemptionCode;
    private String giftedBy;
    private String giftedCopy;
    private String giftedId;
    /**
     * Instance id from the offer; getUniqueId prefers it over couponId whenever it is non-empty.
     */
    private String uniqueCouponId;
    private boolean isAGift;
    private boolean isGiftable;
	
	// Enums
	private MDCouponRedemptionState redemptionState;
	
	// Extended Data
	private MDCouponExtendedData extendedData;

    /**
     * Time a coupon stays active after its activation.
     *
     * Value is 10 minutes
     */
    private static final long timeoutInMilliSeconds = 1000 * 60 * 10;

    ///////////////////////////////////////////////////////////////////////////
    //region Getters
    public int getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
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

    public Date getActivationDate() {
        return activationDate;
    }

    public Date getLastActivationUpdateDate() {
        return lastActivationUpdateDate;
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

    public void setActivating(boolean activating) {
        this.activating = activating;
    }

    public boolean isActivating() {
        return activating;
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

    public String getUniqueCouponId() {
        return uniqueCouponId;
    }

    //endregion

    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    //region Overrides


    @Override
    public boolean equals(Object obj) {

        // Object.equals is identity, so the id comparison below only runs for two distinct
        // LoyaltyCardCoupon objects.
        boolean retVal = super.equals(obj);

        if(!retVal && obj instanceof LoyaltyCardCoupon) {
            LoyaltyCardCoupon coupon = (LoyaltyCardCoupon)obj;

            // Uses getUniqueId, so coupons without an instance id still match on their numeric
            // couponId rendered as text.
            retVal = coupon.getUniqueId().equals(getUniqueId());

            // The gift id is only compared when this coupon has one; with a null giftedId here,
            // the other coupon's giftedId is not looked at.
            if(this.giftedId != null) {
                retVal &= this.giftedId.equals(coupon.giftedId);
            }
        }

        return retVal;
    }
    //endregion
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    //region Methods

    /**
     * updates the coupon with information fetched from the redeemed offer.
     * @param redeemedOffer The redeemed offer returned by VMob
     */
    public void updateWithRedeemedOffer(RedeemedOffer redeemedOffer) {
        redemptionCode = redeemedOffer.getRedemptionText();
        // Starts the 10-minute window measured by getRemainingActiveTimeInSeconds.
        activationDate = new Date();
        // Stamped after activationDate, so the "not before activation" check in
        // updateActivationState passes on its first run.
        lastActivationUpdateDate = new Date();
        redemptionState = MDCouponRedemptionState.Active;
    }

    /**
     * updateActivationState updates the activation state of a coupon. Automatically
     * transforms the coupon into the right redemption state, based on expirations etc.
     */
    public void updateActivationState() {
        // Only Active coupons are checked; every other state is left as is, and its
        // lastActivationUpdateDate is not touched.
        if (redemptionState == MDCouponRedemptionState.Active) {
            Date now = new Date();

            boolean valid = true;

            // redeemed, if the lastActivationUpdateDate is before the activationDate
            valid &= !lastActivationUpdateDate.before(activationDate);

            // or if activation + timeout is now expired
            valid &= getRemainingActiveTimeInSeconds() > 0;

            // or if activation is not yet valid
            valid &= startDate == null || startDate.before(now);

            // or if it is expired
            valid &= endDate == null || endDate.after(now);

            // Any failed check gives Redeemed, including a passed end date. Example: a coupon
            // activated 11 minutes ago has (600000 - 660000) / 1000 below zero, so its remaining
            // time is clamped to 0 and it becomes Redeemed.
            if (!valid) {
                redemptionState = MDCouponRedemptionState.Redeemed;
            }

            // update activation date
            lastActivationUpdateDate = new Date();
        }
    }

    /**
     * The width and height are passed to getImageUrl to build the PNG image URL at that size.
     */
    public void loadFromOffer(Offer offer, int widht, int height) {

        // Basic values
        couponId = offer.getId();
        title = offer.getTitle();
        description = offer.getDescription();
        startDate = offer.getStartDate();
        endDate = offer.getEndDate();
        couponImage = offer.getImageUrl(widht, height, ImageFormat.PNG);

        // Miscellaneous
        weighting = offer.getWeight();
        isAGift = offer.isGift();
        isGiftable = offer.isGiftable();
        giftedBy = offer.getGiftSender();
        giftedCopy = offer.getGiftMessage();
        giftedId = offer.getGiftId();
        uniqueCouponId = offer.getInstanceId();

        // Extended data
        extendedData = new MDCouponExtendedData(offer.getExtendedData());

        // Redemption State
        if(offer.getRedemptionCount() == 0) {
            // Only zero redemptions gives Unused, and any other count gives Redeemed. A reload
            // from an offer therefore never yields Active, which only comes from
            // updateWithRedeemedOffer.
            redemptionState = MDCouponRedemptionState.Unused;
        }
        else {
            redemptionState = MDCouponRedemptionState.Redeemed;
        }

    }

    /**
     * Null-aware equality: true when both values are null, false when exactly one is null, and
     * equals() otherwise.
     */
    private boolean compare(Object o1, Object o2) {
        boolean result;

        result = o1 == o2;
        if(o1 != null && o2 != null) {
            result = o1.equals(o2);
        }

        return result;
    }

    /**
     * Compares field by field and, if anything differs, copies all fields from coupon. Returns
     * whether a change was found. The redemption code and state are only compared and copied when
     * updateRedemptionState is true.
     */
    public boolean updateWithCoupon(LoyaltyCardCoupon coupon, boolean updateRedemptionState) {
        boolean changed = false;

        changed |= !compare(this.title, coupon.title);
        changed |= !compare(this.description, coupon.description);
        changed |= !compare(this.startDate, coupon.startDate);
        changed |= !compare(this.endDate, coupon.endDate);
        changed |= !(this.isAGift == coupon.isAGift());
        changed |= !(this.isGiftable == coupon.isGiftable);
        changed |= !compare(this.giftedBy, coupon.giftedBy);
        changed |= !compare(this.giftedCopy, coupon.giftedCopy);
        changed |= !compare(this.giftedId, coupon.giftedId);
        changed |= !compare(this.uniqueCouponId, coupon.uniqueCouponId);

        // A null image on either side never counts as a change. When another field differs, the
        // image is still copied over, including a null.
        if (this.couponImage != null && coupon.getCouponImage() != null) {
            changed |= !compare(this.couponImage, coupon.getCouponImage());
        }

        // Extended data is compared by its text only, and only when both sides have it.
        if (this.extendedData != null && coupon.extendedData != null) {
            changed |= !compare(this.extendedData.extendedDataText, coupon.extendedData.extendedDataText);
        }

        if(updateRedemptionState) {
            changed |= !(this.redemptionState == coupon.redemptionState);
            changed |= !compare(this.redemptionCode, coupon.redemptionCode);
        }

        if(changed) {
            this.title = coupon.title;
            this.description = coupon.description;
            this.startDate = coupon.startDate;
            this.endDate = coupon.endDate;
            // Rebuilds extended data from the other coupon's text instead of sharing its object.
            // This dereferences coupon.extendedData, so that must be non-null whenever a change is
            // found.
            this.extendedData = new MDCouponExtendedData(coupon.extendedData.extendedDataText);
            this.giftedBy = coupon.giftedBy;
            this.giftedCopy = coupon.giftedCopy;
            this.isGiftable = coupon.isGiftable;
            this.isAGift = coupon.isAGift;
            this.giftedId = coupon.giftedId;
            this.uniqueCouponId = coupon.uniqueCouponId;
            this.couponImage = coupon.couponImage;

            if(updateRedemptionState) {
                this.redemptionCode = coupon.redemptionCode;
                this.redemptionState = coupon.redemptionState;
            }
        }

        return changed;

    }

    //endregion
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    //region Get Meta Data via Getter

    public MDCouponInfoType getInfoType() {
        // These getters dereference extendedData and need it set before they are called.
        return extendedData.infoType;
    }
    public boolean isFreeHamburger() {
        return extendedData.isFreeHamburger;
    }
    public boolean isChristmas() {
        return extendedData.isChristmas;
    }
    public List<Integer> getProductIds() {
        return extendedData.productIds;
    }

    public String[] getProductCategories() {
    	return extendedData.productCategories;
    }
    public String getKioskCode() {
        return extendedData.kioskCode;
    }
    public boolean isBirthday() {
        return extendedData.isBirthday;
    }

    //endregion
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Get the remaining time in seconds, as long as the coupon is active
     *
     * @return the time remaining before the coupon redeems itself - in seconds
     */
    public long getRemainingActiveTimeInSeconds() {
        Date now = new Date();
        // Elapsed milliseconds since activation. Example: activated 4 minutes ago gives 240000, so
        // the method returns (600000 - 240000) / 1000 = 360. Integer division truncates, so the
        // last 999 ms of the window already read as 0, and updateActivationState treats that as
        // timed out.
        long totalTime = now.getTime() - activationDate.getTime();
        return Math.max(0, (timeoutInMilliSeconds - totalTime)/1000);
    }

    public String getUniqueId() {
        // A null or empty instance id falls back to couponId as a decimal string, e.g. 42 becomes
        // "42".
        if(uniqueCouponId != null && uniqueCouponId.length() != 0) {
            return uniqueCouponId;
        }
        else {
            return String.format("%d", getCouponId());
        }
    }
    
    public String getEndDateString() {
    	
    	Date endDate = this.getEndDate();
    	
    	Calendar todaysDate = Calendar.getInstance();
		todaysDate.set(Calendar.HOUR_OF_DAY, todaysDate.getActualMaximum(Calendar.HOUR_OF_DAY));
		todaysDate.set(Calendar.MINUTE, todaysDate.getActualMaximum(Calendar.MINUTE));
		todaysDate.set(Calendar.SECOND, todaysDate.getActualMaximum(Calendar.SECOND));
    	todaysDate.set(Calendar.MILLISECOND, todaysDate.getActualMaximum(Calendar.MILLISECOND));

    	// Formats endDate, which must be non-null, in the default time zone. The result is the
    	// space-padded day from %e, the abbreviated month with dots and commas stripped, then ". "
    	// and the four-digit year.
    	Time now = new Time();
		now.set(endDate.getTime());

        String dateString = null;

        String dayOfMonth = now.format("%e ");

        String monthName = now.format("%b").replace(".", "").replace(",","");

        String year = now.format(". %Y");

        dateString = dayOfMonth+monthName+year;

        return dateString;

    	
    }

    /**
     * Visible when the start date is before now, the end date plus one day is after now, and the
     * state is not Expired. A null start or end date skips that check.
     */
    public boolean isVisible() {

        // if not active in time return false
        Date now = new Date();
        
        //check that start Date is currently valid and that tommorow for the endDate is after now
        boolean isValid = true;
        
        if(startDate != null) {
        	isValid = isValid & startDate.before(now);
        }
        if(null != endDate) {
        	// The extra day keeps a coupon whose end date is midnight visible for the whole
        	// following 24 hours.
        	Date endDatePlusOne = tommorowForDate(endDate);
			isValid = isValid & endDatePlusOne.after(now);
		};
		
		// if expired return false
		isValid = isValid & (redemptionState != MDCouponRedemptionState.Expired);
		
		return isValid;
    }
    
    /**
     * Adds one calendar day in the default time zone, so across a daylight-saving change the gap
     * is 23 or 25 hours. The passed Date itself is not changed.
     */
    public Date tommorowForDate(Date day) {
    	
    	Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);

		return calendar.getTime();
    	
    }
    
    
    

    @Override
    public String toString() {
        // Only couponId and title are included.
        return "MDCoupon{" +
                "couponId=" + couponId +
                ", title='" + title + '\'' +

                '}';
    }
	
}
