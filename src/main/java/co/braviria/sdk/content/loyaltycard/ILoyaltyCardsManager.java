package co.braviria.sdk.content.loyaltycard;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.loyaltycard.model.AddPointsInfo;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardPoints;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardSearchCriteria;
import co.braviria.sdk.content.loyaltycard.model.PointsTransaction;

import java.util.Date;
import java.util.List;

/**
 * Instances of this interface hold methods with which a consumer
 * can access the loyalty card data for the current account.
 */
public interface ILoyaltyCardsManager {

    /**
     * Loads all Loyalty Cards related to the current user.
     *
     * @param callback A non-null callback to receive the loaded {@link LoyaltyCard}'s.
     * @deprecated In favor of {@link #getLoyaltyCards(LoyaltyCardSearchCriteria, VMob.ResultCallback)}.
     */
    @Deprecated
    void getLoyaltyCards(VMob.ResultCallback<List<LoyaltyCard>> callback);
    
    /**
     * Loads all Loyalty Cards related to the current user, based on the given search criteria.
     *
     * @param callback A non-null callback to receive the loaded {@link LoyaltyCard}'s.
     */
    void getLoyaltyCards(LoyaltyCardSearchCriteria loyaltyCardSearchCriteria, VMob.ResultCallback<List<LoyaltyCard>> callback);

    /**
     * Adds points to provided loyalty card.
     *
     * @param loyaltyCardId       ID for loyalty card for which to update points.
     * @param points              The points to add.
     * @param transactionId       External transaction id.
     * @param autoActivateReward  Specifies if reward will be auto-activated upon points addition.
     * @param fillMultipleCards   Specifies if points overflow should be assigned to multiple instances
     *                            of the specified loyalty card if configured.
     * @param callback            A non-null callback to receive the {@link LoyaltyCardPoints}.
     * @deprecated In favor of {@link #addPoints(AddPointsInfo, VMob.ResultCallback)}.
     */
    @Deprecated
    void addPoints(int loyaltyCardId, int points, String transactionId, boolean autoActivateReward, boolean fillMultipleCards, VMob.ResultCallback<LoyaltyCardPoints> callback);

    /**
     * Adds points to loyalty card based on the specified {@link AddPointsInfo}
     * and returns the resulting {@link LoyaltyCardPoints}.
     *
     * @param addPointsInfo Non-null object created by using {@link AddPointsInfo.Builder}.
     * @param callback      A non-null callback to receive the {@link LoyaltyCardPoints}.
     */
    void addPoints(AddPointsInfo addPointsInfo, VMob.ResultCallback<LoyaltyCardPoints> callback);

    /**
     * Searches for a given range of dates and retrieves a {@link PointsTransaction} list
     * associated with the given {@link LoyaltyCard}.
     *
     * @param loyaltyCardId The loyalty card ID to retrieve its {@link PointsTransaction}'s from.
     * @param startDate     Start of the date range.
     * @param endDate       End of the date range.
     * @param callback      A non-null callback to receive all the {@link PointsTransaction} for the loyalty card.
     */
    void getPointsTransactions(int loyaltyCardId, Date startDate, Date endDate, VMob.ResultCallback<List<PointsTransaction>> callback);

    /**
     * Creates a new instance of the loyalty card for the current user,
     * reporting the result through the given {@link VMob.ResultCallback}.
     *
     * @param loyaltyCardId Loyalty card ID for loyalty card for which to create new instance.
     * @param callback      A non-null callback to receive the result of the operation.
     */
    void activateInstance(int loyaltyCardId, VMob.ResultCallback<Void> callback);

    /**
     * Activates the reward (offer) with specified ID.
     *
     * @param loyaltyCardInstanceId Loyalty card instance ID for which to activate the reward.
     * @param offerId               Offer ID of the reward to activate.
     * @param callback              A non-null callback to receive the result of the operation.
     */
    void activateOffer(String loyaltyCardInstanceId, int offerId, VMob.ResultCallback<Void> callback);

}
