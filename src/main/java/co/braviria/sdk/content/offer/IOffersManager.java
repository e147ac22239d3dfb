/*
 * Groups the offer calls. The reads take Offer.Field arrays of the offer parts wanted, and every
 * result, redemption included, comes back through a VMob.ResultCallback.
 */
package co.braviria.sdk.content.offer;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.offer.model.Category;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.OfferSearchCriteria;
import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.content.offer.model.RedeemedOfferSearchCriteria;

import java.util.List;

/**
 * Instances of this interface load offers and their categories, redeem offers and handle gifted offers.
 */
public interface IOffersManager {

    /**
     * The older getOffer with only the id; the form below adds a gift id and the fields wanted.
     */
    @Deprecated
    void getOffer(int offerId, VMob.ResultCallback<Offer> callback);

    void getOffer(int offerId, String giftId, Offer.Field[] offerInfoNeeded, VMob.ResultCallback<Offer> callback);

    void getOffers(OfferSearchCriteria offerSearchCriteria, VMob.ResultCallback<List<Offer>> callback);

    /**
     * categoryId, offset and limit are boxed, so each can be passed as null, while the coordinates
     * are always required.
     */
    void getNearbyOffers(double latitude, double longitude, Integer categoryId, Integer offset, Integer limit, Offer.Field[] offerInfoNeeded, VMob.ResultCallback<List<Offer>> callback);

    void getTermsAndConditions(int offerId, VMob.ResultCallback<String> callback);

    void getOfferCategories(boolean includeDisabledCategories, VMob.ResultCallback<List<Category>> callback);

    /**
     * Passes a gift id and an offer instance id along with the offer id, and returns the resulting
     * RedeemedOffer.
     */
    void redeemOffer(int offerId, String giftId, String offerInstanceId, VMob.ResultCallback<RedeemedOffer> callback);

    @Deprecated
    void getRedeemedOffers(VMob.ResultCallback<List<RedeemedOffer>> callback);

    void getRedeemedOffers(RedeemedOfferSearchCriteria redeemedOfferSearchCriteria, VMob.ResultCallback<List<RedeemedOffer>> callback);

    /**
     * Takes the same redeemedOfferId as hideRedeemedOffer below.
     */
    @Deprecated
    void deleteRedeemedOffer(int redeemedOfferId, VMob.ResultCallback<Void> callback);

    void hideRedeemedOffer(int redeemedOfferId, VMob.ResultCallback<Void> callback);

    /**
     * The String code delivered here is the type activateGift accepts. activateGift also takes the
     * fields wanted in the returned Offer.
     */
    void getGiftCode(int offerId, VMob.ResultCallback<String> callback);

    void activateGift(String giftCode, Offer.Field[] offerFields, VMob.ResultCallback<Offer> callback);
}
