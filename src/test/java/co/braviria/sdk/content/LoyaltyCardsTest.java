/*
 * Follows loyalty card 301 through activation, adding points and taking its reward. Points cannot
 * be added before activation, a second activation is a CONFLICT, and each transaction id counts
 * only once. Reaching five points fills the card, and activating its offer 104 then redeems a
 * reward and leaves the instance inactive. The card and addPoints helpers share mCards, and
 * addPoints fixes the card id, so every call acts on the same card.
 */
package co.braviria.sdk.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.content.loyaltycard.ILoyaltyCardsManager;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardPoints;
import co.braviria.sdk.content.loyaltycard.model.PointsTransaction;
import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.network.error.ServerError;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: a loyalty card is activated, filled with points and its reward taken. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardsTest {

    private ILoyaltyCardsManager mCards;

    @Test
    public void pointsFillTheCardAndARepeatedTransactionIsAConflict() throws Exception {
        VMob vmob = TestSupport.init();
        mCards = vmob.getLoyaltyCardsManager();
        // card() also asserts that two cards exist and returns the first, so the order of that
        // list is part of the test.
        LoyaltyCard coffee = card();
        assertEquals("Coffee card", coffee.getTitle());
        assertEquals(3, coffee.getInstancesAvailable());
        assertEquals(104, coffee.getOffers().get(0).getId());

        // Before activation, adding points is a CONFLICT, and tx-0 leaves no transaction behind.
        addPoints(1, "tx-0").error(ServerError.CONFLICT);
        Result<Void> activate = new Result<>();
        mCards.activateInstance(301, activate);
        activate.get();
        Result<Void> again = new Result<>();
        mCards.activateInstance(301, again);
        again.error(ServerError.CONFLICT);

        // Three points on a freshly activated instance give a balance of 3.
        assertEquals(3, addPoints(3, "tx-1").get().getPointsBalance());
        // the app tells a repeated transaction by its message
        assertEquals("Transaction Id is not valid", addPoints(1, "tx-1").error(ServerError.CONFLICT).getMessage());
        // Adding 2 takes 3 to 5; the repeated tx-1 added nothing, or the balance would be 6. The
        // first summary entry's outcome code is compared as the server returns it.
        LoyaltyCardPoints full = addPoints(2, "tx-2").get();
        assertEquals(5, full.getPointsBalance());
        assertEquals(1, full.getPointCreationSummary().get(0).getOutcomeCode());

        // The instance is read fresh, so its id is the one the server holds for the activated
        // card.
        LoyaltyCardInstance instance = card().getInstances().get(0);
        assertEquals(5, instance.getPointsBalance());
        Result<Void> reward = new Result<>();
        // The reward is taken with the instance id and offer 104, the offer listed on the card.
        mCards.activateOffer(instance.getId(), 104, reward);
        reward.get();
        assertFalse(card().getInstances().get(0).isActive());
        Result<Void> twice = new Result<>();
        mCards.activateOffer(instance.getId(), 104, twice);
        // A used instance cannot give its reward twice.
        twice.error(ServerError.CONFLICT);
        Result<List<RedeemedOffer>> redeemed = new Result<>();
        vmob.getOffersManager().getRedeemedOffers(redeemed);
        assertTrue(redeemed.get().get(0).isReward());

        Result<List<PointsTransaction>> transactions = new Result<>();
        // The window runs from one hour before now to one hour after, which covers the
        // transactions just made.
        mCards.getPointsTransactions(301, new Date(System.currentTimeMillis() - 3600000), new Date(System.currentTimeMillis() + 3600000), transactions);
        // Only the two accepted transactions are listed, with tx-1 first; the refused tx-0 and the
        // repeated tx-1 left no record.
        assertEquals(2, transactions.get().size());
        assertEquals("tx-1", transactions.get().get(0).getId());
    }

    private LoyaltyCard card() {
        Result<List<LoyaltyCard>> cards = new Result<>();
        mCards.getLoyaltyCards(cards);
        assertEquals(2, cards.get().size());
        return cards.get().get(0);
    }

    /**
     * Always targets card 301 with both flags false, and returns the Result so the caller picks
     * get or error.
     */
    private Result<LoyaltyCardPoints> addPoints(int points, String transactionId) {
        Result<LoyaltyCardPoints> added = new Result<>();
        mCards.addPoints(301, points, transactionId, false, false, added);
        return added;
    }
}
