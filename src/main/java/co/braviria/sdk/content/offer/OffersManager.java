/*
 * Exposes the offer operations of the SDK by turning each call into a request object and handing
 * it, with the caller's callback, to Network.sendRequest. The manager keeps no state of its own,
 * so calls can be made in any order, and each result or failure goes to the callback passed with
 * that call. Deprecated overloads hold no logic of their own: they fill in defaults and forward to
 * their current counterparts.
 */
package co.braviria.sdk.content.offer;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.offer.model.Category;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.OfferSearchCriteria;
import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.content.offer.model.RedeemedOfferSearchCriteria;
import co.braviria.sdk.content.offer.network.GiftOfferActivateRequest;
import co.braviria.sdk.content.offer.network.GiftOfferCodeGetRequest;
import co.braviria.sdk.content.offer.network.NearbyOffersGetRequest;
import co.braviria.sdk.content.offer.network.OfferCategoriesGetRequest;
import co.braviria.sdk.content.offer.network.OfferGetRequest;
import co.braviria.sdk.content.offer.network.OfferRedeemRequest;
import co.braviria.sdk.content.offer.network.OfferTermsAndConditionsGetRequest;
import co.braviria.sdk.content.offer.network.OffersGetRequest;
import co.braviria.sdk.content.offer.network.RedeemedOfferHideRequest;
import co.braviria.sdk.content.offer.network.RedeemedOffersGetRequest;
import co.braviria.sdk.network.Network;

import java.util.List;

/**
 * Every method below is a one-line forward, so parsing and error handling live in the request
 * classes and in Network rather than here.
 */
public class OffersManager implements IOffersManager {

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void getOffer(int offerId, VMob.ResultCallback<Offer> callback) {
        // Forwards with null for both the gift ID and the requested fields; OfferGetRequest
        // decides how those nulls shape the query.
        getOffer(offerId, null, null, callback);
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void getOffer(int offerId, String giftId, Offer.Field[] offerInfoNeeded, VMob.ResultCallback<Offer> callback) {
        // Every argument, including a null gift ID or field array, goes into the request
        // unchanged; nothing is checked here.
        Network.sendRequest(new OfferGetRequest(offerId, giftId, offerInfoNeeded), callback);
    }

    @Override
    public void getOffers(OfferSearchCriteria offerSearchCriteria, VMob.ResultCallback<List<Offer>> callback) {
        Network.sendRequest(new OffersGetRequest(offerSearchCriteria), callback);
    }

    @Override
    public void getNearbyOffers(double latitude, double longitude, Integer categoryId, Integer offset, Integer limit, Offer.Field[] offerInfoNeeded, VMob.ResultCallback<List<Offer>> callback) {
        // Latitude and longitude are primitives and so are always passed, while the category,
        // paging values and field array may be null.
        Network.sendRequest(new NearbyOffersGetRequest(latitude, longitude, categoryId, offset, limit, offerInfoNeeded), callback);
    }

    @Override
    public void getTermsAndConditions(int offerId, VMob.ResultCallback<String> callback) {
        Network.sendRequest(new OfferTermsAndConditionsGetRequest(offerId), callback);
    }

    @Override
    public void getOfferCategories(boolean includeDisabledCategories, VMob.ResultCallback<List<Category>> callback) {
        Network.sendRequest(new OfferCategoriesGetRequest(includeDisabledCategories), callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void redeemOffer(int offerId, String giftId, String offerInstanceId, VMob.ResultCallback<RedeemedOffer> callback) {
        // giftId and offerInstanceId are forwarded as given, so either may reach the request as
        // null.
        Network.sendRequest(new OfferRedeemRequest(offerId, giftId, offerInstanceId), callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void getRedeemedOffers(VMob.ResultCallback<List<RedeemedOffer>> callback) {
        // Substitutes criteria built from an empty Builder, so the result is the same as calling
        // the newer overload with default criteria.
        getRedeemedOffers(new RedeemedOfferSearchCriteria.Builder().create(), callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getRedeemedOffers(RedeemedOfferSearchCriteria redeemedOfferSearchCriteria, VMob.ResultCallback<List<RedeemedOffer>> callback) {
        Network.sendRequest(new RedeemedOffersGetRequest(redeemedOfferSearchCriteria), callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void deleteRedeemedOffer(int redeemedOfferId, VMob.ResultCallback<Void> callback) {
        // Delete is an alias: it sends the same hide request that hideRedeemedOffer sends, to the
        // same callback.
        hideRedeemedOffer(redeemedOfferId, callback);
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void hideRedeemedOffer(int redeemedOfferId, VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new RedeemedOfferHideRequest(redeemedOfferId), callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getGiftCode(int offerId, VMob.ResultCallback<String> callback) {
        Network.sendRequest(new GiftOfferCodeGetRequest(offerId), callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void activateGift(String giftCode, Offer.Field[] offerFields, VMob.ResultCallback<Offer> callback) {
        // offerFields reaches GiftOfferActivateRequest unchanged, and the callback is typed to
        // receive an Offer.
        Network.sendRequest(new GiftOfferActivateRequest(giftCode, offerFields), callback);
    }
}
