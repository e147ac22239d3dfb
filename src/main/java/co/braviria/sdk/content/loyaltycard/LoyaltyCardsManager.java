/*
 * Implements the loyalty card operations by building one request object per call and handing it,
 * with the caller's callback, to Network.sendRequest; the manager keeps no state of its own. The
 * deprecated overloads rebuild their arguments and delegate: getLoyaltyCards with no criteria
 * passes null criteria, and the old addPoints packs its loose parameters into an AddPointsInfo
 * before calling the newer addPoints.
 */
package co.braviria.sdk.content.loyaltycard;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.loyaltycard.model.AddPointsInfo;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardPoints;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardSearchCriteria;
import co.braviria.sdk.content.loyaltycard.model.PointsTransaction;
import co.braviria.sdk.content.loyaltycard.network.LoyaltyCardInstanceActivateRequest;
import co.braviria.sdk.content.loyaltycard.network.LoyaltyCardOfferActivateRequest;
import co.braviria.sdk.content.loyaltycard.network.LoyaltyCardPointsAddRequest;
import co.braviria.sdk.content.loyaltycard.network.LoyaltyCardPointsGetRequest;
import co.braviria.sdk.content.loyaltycard.network.LoyaltyCardsGetRequest;
import co.braviria.sdk.network.Network;

import java.util.Date;
import java.util.List;

public class LoyaltyCardsManager implements ILoyaltyCardsManager {

    @Override
    @Deprecated
    public void getLoyaltyCards(VMob.ResultCallback<List<LoyaltyCard>> callback) {
        // Delegates with null criteria and the same callback, so results and errors arrive exactly
        // as they do through the newer overload.
        getLoyaltyCards(null, callback);
    }

    @Override
    public void getLoyaltyCards(LoyaltyCardSearchCriteria loyaltyCardSearchCriteria, VMob.ResultCallback<List<LoyaltyCard>> callback) {
        Network.sendRequest(new LoyaltyCardsGetRequest(loyaltyCardSearchCriteria), callback);
    }

    @Override
    @Deprecated
    public void addPoints(int loyaltyCardId, int points, String transactionId, boolean autoActivateReward, boolean fillMultipleCards, VMob.ResultCallback<LoyaltyCardPoints> callback) {
        // Each parameter maps to the builder setter of the same name. For example, addPoints(7,
        // 50, "tx1", true, false, cb) calls setLoyaltyCardId(7), setPoints(50),
        // setTransactionId("tx1"), setAutoActivateReward(true) and setFillMultipleCards(false).
        AddPointsInfo.Builder builder = new AddPointsInfo.Builder()
                .setLoyaltyCardId(loyaltyCardId)
                .setPoints(points)
                .setTransactionId(transactionId)
                .setAutoActivateReward(autoActivateReward)
                .setFillMultipleCards(fillMultipleCards);
        // Routing through the newer overload keeps both entry points on a single request path.
        addPoints(builder.create(), callback);
    }

    @Override
    public void addPoints(AddPointsInfo addPointsInfo, VMob.ResultCallback<LoyaltyCardPoints> callback) {
        Network.sendRequest(new LoyaltyCardPointsAddRequest(addPointsInfo), callback);
    }

    @Override
    public void getPointsTransactions(int loyaltyCardId, Date startDate, Date endDate, VMob.ResultCallback<List<PointsTransaction>> callback) {
        // The dates go into the request unchanged; nothing here checks that startDate comes before
        // endDate or that either one is non-null.
        Network.sendRequest(new LoyaltyCardPointsGetRequest(loyaltyCardId, startDate, endDate), callback);
    }

    @Override
    public void activateInstance(int loyaltyCardId, VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new LoyaltyCardInstanceActivateRequest(loyaltyCardId), callback);
    }

    @Override
    public void activateOffer(String loyaltyCardInstanceId, int offerId, VMob.ResultCallback<Void> callback) {
        // The instance ID is a String, while activateInstance takes the card's int ID.
        Network.sendRequest(new LoyaltyCardOfferActivateRequest(loyaltyCardInstanceId, offerId), callback);
    }

}
