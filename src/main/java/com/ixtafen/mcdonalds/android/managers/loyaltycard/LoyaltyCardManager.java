/*
 * Keeps a local database copy of one loyalty card with its offers and instances, and wraps the
 * remote loyalty SDK calls that start a card, add points, activate an offer and fetch cards. When
 * starting a card or adding points succeeds remotely, the code then calls updateLoyaltyCard. That
 * method fetches all cards and replaces the stored card with the first active one, so reads such
 * as getLoyaltyCard see the server state once the callback has run. Read methods check the stored
 * card's dates and state before answering. Points requested per day are logged in a separate table
 * so that pointsRequestDate can total them.
 */
package com.ixtafen.mcdonalds.android.managers.loyaltycard;

import android.content.Context;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardPoints;
import co.braviria.sdk.content.offer.model.Offer;

import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardCoupon;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardOffer;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardPointTrack;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardState;
import com.ixtafen.mcdonalds.database.beans.tag.Tag;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardInstanceFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardOfferFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardPointTrackFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoyaltyCardManager {

    /**
     * The dependencies are set by field injection after the constructor returns, so they are still
     * null inside the constructor.
     */
    @Inject LoyaltyCardFacade loyaltyCardFacade;
    @Inject LoyaltyCardInstanceFacade loyaltyCardInstanceFacade;
    @Inject LoyaltyCardOfferFacade loyaltyCardOfferFacade;
    @Inject LoyaltyCardPointTrackFacade loyaltyCardPointTrackFacade;

    public LoyaltyCardFacade getLoyaltyCardFacade() {
        return loyaltyCardFacade;
    }

    @Inject @ApplicationContext Context context;
    @Inject TagManager tagManager;

    @Inject
    LoyaltyCardManager() {
    }

    /**
     * Replaces what is stored with this single card. The card table is cleared and refilled, then
     * the offer and instance tables are cleared before this card's rows go in, so only one card's
     * data remains. Each offer gets the card id as its loyalty_id.
     */
    private void insertLoyaltyCard(LoyaltyCard loyaltyCard) {

        loyaltyCardFacade.deleteAll(context);

        loyaltyCardFacade.insert(context, loyaltyCard);

        loyaltyCardOfferFacade.deleteAll(context);
        loyaltyCardInstanceFacade.deleteAll(context);

        for (Offer offer : loyaltyCard.getOffers()) {
            LoyaltyCardOffer loyaltyCardOffer = new LoyaltyCardOffer(offer);
            loyaltyCardOffer.loyalty_id = loyaltyCard.getId();
            this.insertOffer(loyaltyCardOffer);
        }

        for (LoyaltyCardInstance instance : loyaltyCard.getInstances()) {
            this.insertInstance(instance);
        }
    }

    private void insertInstance(LoyaltyCardInstance instance) {
        loyaltyCardInstanceFacade.insert(context, instance);
    }

    /**
     * Stores only the first card that DateUtility.isActive accepts, then stops. For example, cards
     * [expired, A active, B active] store A alone. If no card is active, the database is left
     * untouched.
     */
    public void insertLoyaltyCard(List<LoyaltyCard> cards) {
        for (LoyaltyCard card : cards) {

            if (DateUtility.isActive(card.getStartDate(), card.getEndDate())) {
                insertLoyaltyCard(card);
                break;
            }
        }
    }

    private void insertOffer(LoyaltyCardOffer loyaltyCardOffer) {
        loyaltyCardOfferFacade.insert(context, loyaltyCardOffer);
    }

    public boolean existsLoyaltycard() {
        LoyaltyCard loyaltyCard = getLoyaltyCard();
        return loyaltyCard != null;
    }

    /**
     * Looks only at the first stored row. It returns that card with the instances from the
     * instance table attached, or null when the table is empty or the card is outside its dates.
     * An expired card is not deleted here.
     */
    public LoyaltyCard getLoyaltyCard() {

        LoyaltyCard loyaltyCard = null;

        List<LoyaltyCard> cards = loyaltyCardFacade.getAll(context);
        if (!cards.isEmpty()) {
            // Caso uma tarjeta válida
            loyaltyCard = cards.get(0);
            if (isLoyaltyCardValid(loyaltyCard)) {
                loyaltyCard.setInstances(loyaltyCardInstanceFacade.getAll(context));
            } else {
                loyaltyCard = null;
            }
        }
        return loyaltyCard;
    }


    public List<LoyaltyCard> getAllLoyaltyCards() {
        return loyaltyCardFacade.getAll(context);
    }

    /**
     * Both comparisons are strict, so the card is valid only strictly between start and end. At
     * the exact end instant it is already invalid. The dates are compared against the device
     * clock.
     */
    public boolean isLoyaltyCardValid(LoyaltyCard loyaltyCard) {

        Calendar endDate = DateUtility.parseStringToDataZ(loyaltyCard.getEndDate());
        Calendar startDate = DateUtility.parseStringToDataZ(loyaltyCard.getStartDate());
        Calendar today = Calendar.getInstance();

        return endDate.after(today) && startDate.before(today);
    }

    /**
     * A valid card counts as active unless it is in the INIT state with no instances. Any other
     * state, or INIT with at least one instance, gives true. No card, or a card outside its dates,
     * gives false.
     */
    public boolean isLoyaltyCardActive() {

        boolean result = false;
        LoyaltyCard card = getLoyaltyCard();

        if (card != null) {
            LoyaltyCardState.State state = LoyaltyCardState.getState(card);
            if (!(state == LoyaltyCardState.State.INIT && card.getInstances().isEmpty())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Reads the instance table directly, without the date check that getLoyaltyCard applies, and
     * returns the first instance that reports isActive in table order, or null.
     */
    public LoyaltyCardInstance getActiveInstanceLoyaltyCard() {


        List<LoyaltyCardInstance> instances = getInstancesLoyaltyCard();

        for (LoyaltyCardInstance instance : instances) {
            if (instance.isActive()) {
                return instance;
            }
        }

        return null;
    }

    public List<LoyaltyCardInstance> getInstancesLoyaltyCard() {
        return loyaltyCardInstanceFacade.getAll(context);
    }

    /**
     * Returns the first instance whose balance equals the points required exactly and whose
     * redeemed offer id is still 0. With 10 points required, balances of 7 and 10 select the
     * second.
     */
    public LoyaltyCardInstance getRedeemInstanceLoyaltyCard() {

        LoyaltyCard loyaltyCard = getLoyaltyCard();

        for (LoyaltyCardInstance i : loyaltyCard.getInstances()) {
            if (i.getPointsBalance() == loyaltyCard.getPointsRequired() && i.getRedeemedOfferId() == 0) {
                return i;
            }
        }

        return null;
    }

    /**
     * True only when the current card's state is REDEEMEDOFFER.
     */
    public boolean getCouponActive() {
        LoyaltyCard loyaltyCard = getLoyaltyCard();
        LoyaltyCardState.State state = LoyaltyCardState.getState(loyaltyCard);
        return state == LoyaltyCardState.State.REDEEMEDOFFER;
    }

    /**
     * Guarda los puntos solicitados para la tarjeta en el día actual
     * @param loyaltyCard
     * @param points
     */
    public void trackRequestLoyaltyCardPoint(LoyaltyCard loyaltyCard, int points) {
        // The key is the start of today in milliseconds, so every request made on the same day
        // shares one key, and pointsRequestDate can match the rows with an exact equality query.
        LoyaltyCardPointTrack loyaltyCardPointTrack = new LoyaltyCardPointTrack();
        loyaltyCardPointTrack.date = DateUtility.getOnlyDay(Calendar.getInstance()).getTimeInMillis();
        loyaltyCardPointTrack.points = points;
        loyaltyCardPointTrack.loyaltyCardId = loyaltyCard.getId();
        loyaltyCardPointTrackFacade.insert(context, loyaltyCardPointTrack);
    }

    /**
     * Normalises the given day the same way trackRequestLoyaltyCardPoint does, then sums the
     * points of every row with that key, for all cards. Requests of 5 and 3 on one day give 8. A
     * day with no rows gives 0.
     */
    public int pointsRequestDate(Calendar day) {
        int result = 0;
        String[] arg = {String.valueOf(DateUtility.getOnlyDay(day).getTimeInMillis())};
        List<LoyaltyCardPointTrack> list = loyaltyCardPointTrackFacade.query(context, "date = ?", arg, null);
        for (LoyaltyCardPointTrack loyaltyCardPointTrack: list) {
            result += loyaltyCardPointTrack.points;
        }

        return result;
    }

    /**
     * Activates a card instance remotely. On success it tags the card id, refreshes the stored
     * cards, and reports the refresh's outcome, so a failed refresh reaches the handler as a
     * failure even though activation worked. A remote failure goes straight to the handler.
     */
    public void startLoyaltyCard(final LoyaltyCard loyaltyCard, final MDCallback.SuccessException completionHandler) {
        VMob.getInstance().getLoyaltyCardsManager().activateInstance(loyaltyCard.getId(), new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                tagManager.addTag(Tag.createFromLoyaltyCardIdentifier(loyaltyCard.getId()));
                updateLoyaltyCard(new MDCallback.SuccessObjectException<List<LoyaltyCard>>() {
                    @Override
                    public void completion(boolean success, List<LoyaltyCard> object, Exception exception) {
                        MDCallback.handleCallback(completionHandler, success, exception);
                    }
                });
            }

            @Override
            public void onFailure(VMobException e) {
                MDCallback.handleCallback(completionHandler, false, e);
            }
        });
    }

    /**
     * On success this logs the requested points for today and refreshes the stored cards. It then
     * returns the balance from the add-points response together with the refresh's success flag.
     * On failure nothing is tracked and the handler gets false, null and the exception.
     */
    public void createPointLoyaltyCard(final LoyaltyCard loyaltyCard, final int points, final MDCallback.SuccessObjectException<Integer> completionHandler) {
        // The current time in milliseconds, as text, serves as this request's transaction id.
        String transactionId = "" + System.currentTimeMillis();
        VMob.getInstance().getLoyaltyCardsManager().addPoints(loyaltyCard.getId(), points, transactionId,false, false, new VMob.ResultCallback<LoyaltyCardPoints>() {
          @Override
          public void onSuccess(final LoyaltyCardPoints loyaltyCardPoints) {
              trackRequestLoyaltyCardPoint(loyaltyCard, points);
              updateLoyaltyCard(new MDCallback.SuccessObjectException<List<LoyaltyCard>>() {
                @Override
                public void completion(boolean success, List<LoyaltyCard> object, Exception exception) {
                    MDCallback.handleCallback(completionHandler, success, loyaltyCardPoints.getPointsBalance(), exception);
                }
            });
          }

          @Override
          public void onFailure(VMobException e) {
              MDCallback.handleCallback(completionHandler, false, null, e);
          }
        });
    }

    /**
     * The chosen card is written to the database before the callback runs, so completion code can
     * read it. The callback receives the full fetched list, not only the stored card.
     */
    public void updateLoyaltyCard(final MDCallback.SuccessObjectException<List<LoyaltyCard>> completion) {
        VMob.getInstance().getLoyaltyCardsManager().getLoyaltyCards(new VMob.ResultCallback<List<LoyaltyCard>>() {
            @Override
            public void onSuccess(List<LoyaltyCard> loyaltyCards) {
                insertLoyaltyCard(loyaltyCards);
                MDCallback.handleCallback(completion, true, loyaltyCards, null);
            }

            @Override
            public void onFailure(VMobException e) {
                MDCallback.handleCallback(completion, false, null, e);
            }
        });
    }

    /**
     * Unlike the other remote calls, this does not refresh the stored card, and the Integer it
     * passes back is always null.
     */
    public void activateLoyaltyOffer(LoyaltyCardInstance loyaltyCardInstance, LoyaltyCardCoupon coupon, final MDCallback.SuccessObjectException<Integer> completionHandler) {
        VMob.getInstance().getLoyaltyCardsManager().activateOffer(loyaltyCardInstance.getId(), coupon.getCouponId(), new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                MDCallback.handleCallback(completionHandler, true, null, null);
            }

            @Override
            public void onFailure(VMobException exception) {
                MDCallback.handleCallback(completionHandler, false, null, exception);
            }
        });
    }

    // elimina la tarjeta de base de datos
    public void deleteLoyaltyCards() {
        // The point-track rows are kept, so pointsRequestDate totals survive this.
        loyaltyCardFacade.deleteAll(context);
        loyaltyCardOfferFacade.deleteAll(context);
        loyaltyCardInstanceFacade.deleteAll(context);
    }

}
