/*
 * Declares the tracking calls an app makes for startup, page views, button clicks, offer, ad and
 * loyalty-card events, and push-message clicks; boxed Integer parameters accept null, while int
 * IDs must always be given.
 */
package co.braviria.sdk.activity;

public interface IActivityTracker {

    /**
     * Should be called at the startup of the application.
     */
    void logAppStartup();

    void logPageImpression(String pageId, Integer merchantId, Integer venueId, Integer itemId, String itemCode);

    void logButtonClick(String buttonId, Integer merchantId, Integer venueId, Integer itemId, String itemCode);

    void logOfferImpression(int offerId, String channel, String placement);

    void logOfferClick(int offerId, String channel, String placement);

    void logOfferShare(int offerId, String shareTarget);

    void logAdImpression(int adId, String channel, String placement);

    void logAdClick(int adId, String channel, String placement);

    void logLoyaltyCardImpression(int loyaltyCardId);

    void logPushMessageClick(Integer pushMessageId);
}
