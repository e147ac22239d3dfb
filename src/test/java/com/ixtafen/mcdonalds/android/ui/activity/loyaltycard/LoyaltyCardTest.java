/*
 * Drives the loyalty card screen under Robolectric with tests run in name order, so later tests
 * build on the accounts, check-ins and redemptions that earlier ones leave at the platform. Test a
 * expects the login screen, b_an makes an incomplete account, c makes a complete, verified one, d
 * fills the card and e redeems its reward. Each test opens the card on top of a launched home
 * screen through openCard and reads which fragment fills the content slot through content. Results
 * are checked on screen and through the platform SDK, where platformPoints sums the points booked
 * on card 301 for the ring to be compared against.
 */
package com.ixtafen.mcdonalds.android.ui.activity.loyaltycard;

import static com.ixtafen.mcdonalds.Device.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.content.loyaltycard.model.PointsTransaction;
import co.braviria.sdk.content.offer.model.PaymentType;
import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.content.offer.model.RedeemedOfferSearchCriteria;

import com.ixtafen.mcdonalds.Device;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.ui.activity.account.LoginActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileAccountActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileTagsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardStartFragment;
import com.ixtafen.mcdonalds.android.ui.view.component.RoundProgressView;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardOfferCursorHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The loyalty card as a user meets it: its start behind login and a complete, verified account,
 * the instructions, check-ins that add points at the platform and on the ring, and the reward.
 * The platform keeps the account and its card for the whole class.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoyaltyCardTest {

    @Test
    public void a_theStartAsksTheUserToLogIn() {
        LoyaltyCardActivity card = openCard();
        // Without a complete account the start fragment fills the content slot, so the start
        // button clicked next belongs to it.
        assertTrue(content(card) instanceof LoyaltyCardStartFragment);
        card.findViewById(R.id.start_spaarkaart_button).performClick();
        // Idling the main looper runs anything the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult takes the intent out of the shadow's queue, so the login
        // screen must have been started for a result to be seen here.
        Intent next = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Under NAME_ASCENDING, b_an sorts before b_the, so this runs right after a.
     */
    @Test
    public void b_anUnverifiedUserWhoBacksOutOfTheAccountCheckIsLetGo() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        // This profile has no surname, zipcode or gender, unlike the one in c, which is why the
        // start sends the user to the account screen rather than on to the card.
        Profile profile = new Profile();
        profile.name = "Sem";
        profile.email = "sem@example.org";
        profile.birthday = new Date(0);
        CompletableFuture<Boolean> created = new CompletableFuture<>();
        // createAccount reports through a callback; completing the future with its success flag
        // lets waitFor poll isDone, and the flag itself is not asserted here.
        MDApplication.getApplicationComponent(home).provideAccountManager().createAccount(profile, "secret-2", (success, e) -> created.complete(success));
        Device.waitFor("the account", created::isDone);
        // The controller is kept so the lifecycle can be driven later; setup brings the activity
        // to resumed and visible.
        ActivityController<LoyaltyCardActivity> card = Robolectric.buildActivity(LoyaltyCardActivity.class,
                new Intent(home, LoyaltyCardActivity.class)).setup();
        settle(500);
        card.get().findViewById(R.id.start_spaarkaart_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This call consumes the account screen's intent, so the null check after the resume sees
        // only intents the resume itself started.
        Intent next = shadowOf(card.get()).getNextStartedActivityForResult().intent;
        assertEquals(ProfileAccountActivity.class.getName(), next.getComponent().getClassName());
        // the user backs out of the account screen and stays on the card's start
        card.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(card.get()).getNextStartedActivityForResult());
    }

    @Test
    public void b_theStartPageOpensTheInstructions() {
        LoyaltyCardActivity card = openCard();
        card.findViewById(R.id.loyalty_card_help).performClick();
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(LoyaltyCardInstructionsActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is replayed into a real instructions activity to check that it sets
        // up and is shown.
        LoyaltyCardInstructionsActivity instructions = Robolectric.buildActivity(LoyaltyCardInstructionsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(instructions.getWindow().getDecorView().isShown());
    }

    @Test
    public void c_withACompleteVerifiedAccountTheCardStarts() {
        Device.launchToHome(screen -> { });
        Application app = RuntimeEnvironment.getApplication();
        AccountManager accounts = MDApplication.getApplicationComponent(app).provideAccountManager();
        Profile profile = new Profile();
        profile.name = "Lotte";
        profile.surname = "de Vries";
        profile.email = "lotte@example.org";
        profile.zipcode = "1012AB";
        profile.gender = "F";
        // getInstance keeps the current time of day; only the date is replaced.
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.MAY, 4);
        profile.birthday = birthday.getTime();
        CompletableFuture<Boolean> created = new CompletableFuture<>();
        accounts.createAccount(profile, "secret-1", (success, e) -> created.complete(success));
        Device.waitFor("the account", created::isDone);
        // join returns the callback's success flag, so a failed creation stops here, before d and
        // e depend on the account.
        assertTrue(created.join());
        // the user follows the verification link of the e-mail
        Robolectric.buildActivity(ProfileTagsActivity.class, new Intent(app, ProfileTagsActivity.class).putExtra("verified", true)).setup();
        assertTrue(accounts.accountIsCompleteAndVerified());

        LoyaltyCardActivity card = openCard();
        card.findViewById(R.id.start_spaarkaart_button).performClick();
        // content idles the looper on each poll, so the start fragment being replaced by
        // LoyaltyCardFragment is seen as soon as it is committed.
        Device.waitFor("the started card", () -> content(card) instanceof LoyaltyCardFragment);
    }

    @Test
    public void ca_theStoredCardKeepsItsDailyPointsLimit() {
        // Reads the stored card row straight from the content provider, selecting _id 301;
        // moveToFirst is false if no such row was stored.
        Cursor card = RuntimeEnvironment.getApplication().getContentResolver().query(
                DataContract.getContentUri(DataContract.LoyaltyCard.TABLE_NAME), null, "_id = ?", new String[]{"301"}, null);
        assertTrue(card.moveToFirst());
        // the coffee card allows 8 points a day (and 3 instances)
        assertEquals(8, card.getInt(card.getColumnIndex(DataContract.LoyaltyCard.Columns.MAX_POINTS_PER_DAY)));
        card.close();
    }

    @Test
    public void cb_theStoredRewardKeepsItsPaymentType() {
        Cursor offer = RuntimeEnvironment.getApplication().getContentResolver().query(
                DataContract.getContentUri(DataContract.LoyaltyCardOffer.TABLE_NAME), null, "_id = ?", new String[]{"104"}, null);
        assertTrue(offer.moveToFirst());
        // readCursor maps the row to the offer model, so this checks that the payment type
        // survives the cursor helper and not just the raw column.
        assertEquals(PaymentType.FREE, new LoyaltyCardOfferCursorHelper().readCursor(offer).getPaymentType());
        offer.close();
    }

    @Test
    public void d_checkInsAddPointsAtThePlatformAndOnTheRing() {
        LoyaltyCardActivity card = openCard();
        Device.waitFor("the card", () -> content(card) instanceof LoyaltyCardFragment);
        settle(1000);
        RoundProgressView ring = (RoundProgressView) card.findViewById(R.id.roundProgressView);
        // The ring's max is the number of points the card needs; the loop ends once progress
        // reaches it or after five check-ins, whichever comes first.
        int required = ring.getMax();
        for (int checkIn = 1; checkIn <= 5 && ring.getProgress() < required; checkIn++) {
            // Points are read before each click so that the wait below ends only on this
            // check-in's booking.
            int before = platformPoints();
            card.findViewById(R.id.button).performClick();
            Device.waitFor("the check-in", () -> platformPoints() > before);
            // one point a check-in, two in the card's double-points hours
            assertTrue(platformPoints() <= before + 2);
            // The ring caps at required: with required 5 and a platform total of 6, progress must
            // read 5.
            Device.waitFor("the ring to show the platform's points", () -> ring.getProgress() == Math.min(platformPoints(), required));
            settle(3000);
        }
        // Fails if five check-ins did not bring the ring up to its max.
        assertEquals(required, ring.getProgress());
    }

    @Test
    public void e0_theRewardsStayWhenTheUserComesBackToTheCard() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        ActivityController<LoyaltyCardActivity> card = Robolectric.buildActivity(LoyaltyCardActivity.class,
                new Intent(home, LoyaltyCardActivity.class)).setup();
        settle(1000);
        ViewPager rewards = (ViewPager) card.get().findViewById(R.id.coupon_pager);
        int shown = rewards.getAdapter().getCount();
        assertTrue(shown > 0);
        // the user leaves the app and comes back to the card
        card.pause().stop().restart().start().resume();
        settle(1000);
        assertEquals(shown, rewards.getAdapter().getCount());
    }

    @Test
    public void e_theFullCardsRewardIsRedeemed() {
        LoyaltyCardActivity card = openCard();
        Device.waitFor("the card", () -> content(card) instanceof LoyaltyCardFragment);
        settle(1000);
        // the full card's button opens the rewards; the user taps the reward
        card.findViewById(R.id.button).performClick();
        settle(1000);
        // The rewards live in their own fragment container, whose view holds the coupon pager.
        View rewards = card.getSupportFragmentManager().findFragmentById(R.id.loyaltycard_fragment_coupons).getView();
        // findViewById on the pager returns the first coupon_layout among its laid-out pages.
        View reward = rewards.findViewById(R.id.coupon_pager).findViewById(R.id.coupon_layout);
        assertNotNull(reward);
        reward.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so each poll can read it until
        // home appears.
        Device.waitFor("home after the reward", () -> {
            Intent next = shadowOf(card).peekNextStartedActivity();
            return next != null && MDHomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Result<List<RedeemedOffer>> redeemed = new Result<>();
        // Criteria built with nothing set ask for every redeemed offer of the account.
        VMob.getInstance().getOffersManager().getRedeemedOffers(new RedeemedOfferSearchCriteria.Builder().create(), redeemed);
        boolean sundae = false;
        for (RedeemedOffer offer : redeemed.get()) {
            // The OR keeps the flag true once any redeemed offer has id 104, whatever follows in
            // the list.
            sundae |= offer.getOfferId() == 104;
        }
        assertTrue("the card's reward redeemed at the platform", sundae);
    }

    /**
     * Each call builds a new card activity on a freshly launched home screen and waits 500 ms
     * before handing it back, so callers see its first fragments.
     */
    private static LoyaltyCardActivity openCard() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        LoyaltyCardActivity card = Robolectric.buildActivity(LoyaltyCardActivity.class,
                new Intent(home, LoyaltyCardActivity.class)).setup().get();
        settle(500);
        return card;
    }

    private static Fragment content(LoyaltyCardActivity card) {
        // Fragment transactions run on the main looper, so idling first makes a pending replace
        // visible to findFragmentById.
        shadowOf(Looper.getMainLooper()).idle();
        return card.getSupportFragmentManager().findFragmentById(R.id.start_spaarkaart_fragment_content);
    }

    /** The points the platform has booked on the coffee card today. */
    private static int platformPoints() {
        Result<List<PointsTransaction>> found = new Result<>();
        Date now = new Date();
        // The window runs from 86400000 ms (24 hours) before now to 24 hours after, so a
        // transaction booked moments ago falls inside it whatever the time of day.
        VMob.getInstance().getLoyaltyCardsManager().getPointsTransactions(301, new Date(now.getTime() - 86400000L),
                new Date(now.getTime() + 86400000L), found);
        // The sum of getPointsAllocated over the window; with no transactions the result is 0.
        int points = 0;
        for (PointsTransaction transaction : found.get()) {
            points += transaction.getPointsAllocated();
        }
        return points;
    }
}
