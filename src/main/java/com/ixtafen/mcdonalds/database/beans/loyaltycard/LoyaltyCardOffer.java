/*
 * Wraps an SDK Offer in a subclass that adds a loyalty_id field. The copy constructor copies the
 * offer's properties one setter at a time.
 */
package com.ixtafen.mcdonalds.database.beans.loyaltycard;

import co.braviria.sdk.content.offer.model.Offer;

public class LoyaltyCardOffer extends Offer {

    /**
     * Neither constructor sets this, so it stays 0 until assigned directly.
     */
    public int loyalty_id;

    /**
     * Copies each property listed below through its setter. Any Offer property not listed here
     * keeps the default that super() gave it.
     */
    public LoyaltyCardOffer(Offer offer) {
        super();

        this.setId(offer.getId());
        this.setTitle(offer.getTitle());
        this.setDescription(offer.getDescription());
        this.setStartDate(offer.getStartDate());
        this.setEndDate(offer.getEndDate());
        this.setMerchantId(offer.getMerchantId());
        this.setImageName(offer.getImageName());
        this.setLastUpdateDate(offer.getLastUpdateDate());
        this.setRedemptionCount(offer.getRedemptionCount());
        this.setCategoryId(offer.getCategoryId());
        this.setCategoryName(offer.getCategoryName());
        this.setPremiumPlacement(offer.isPremiumPlacement());
        this.setPaymentType(offer.getPaymentType());
        this.setPaymentAmount(offer.getPaymentAmount());
        this.setPaymentTaxRate(offer.getPaymentTaxRate());
        this.setExtendedData(offer.getExtendedData());
        this.setWeight(offer.getWeight());
        this.setDailyStartTime(offer.getDailyStartTime());
        this.setDailyEndTime(offer.getDailyEndTime());
        this.setGiftable(offer.isGiftable());
        this.setGift(offer.isGift());
        this.setGiftSender(offer.getGiftSender());
        this.setGiftMessage(offer.getGiftMessage());
        this.setGiftId(offer.getGiftId());
        this.setGiftBatchId(offer.getGiftBatchId());
        this.setGiftedDate(offer.getGiftedDate());
        this.setInstanceId(offer.getInstanceId());
        this.setActive(offer.isActive());
        this.setTermsAndConditions(offer.getTermsAndConditions());
        this.setReward(offer.isReward());
        this.setBurntCount(offer.getBurntCount());
    }

    /**
     * Leaves every inherited property at the default from super().
     */
    public LoyaltyCardOffer() {
        super();
    }
}
