/*
 * Exercises the home screen's coupon bottom sheet under Robolectric on a fixed 360x640 dp xhdpi
 * screen, with tests run in name order. Tests open the sheet through openSheet, reach a coupon's
 * page by offer id with pageOf or by position with pageAt, and drive it with clicks and synthetic
 * touch events, as activate does for the flip-and-drag activation. Outcomes are checked at the
 * platform through redeemedOffers and on screen through assertOnScreen and assertUncovered.
 * assertUncovered walks the view tree with drawnOver to find anything drawn over a view.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import static com.ixtafen.mcdonalds.Device.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.content.offer.model.RedeemedOfferSearchCriteria;

import com.ixtafen.mcdonalds.Device;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponInfoType;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverlayDialogFragment;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActivation;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewState;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.beans.tag.Tag;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.ProfileCursorHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The coupons sheet as a user meets it after the start: the platform's offers, flip, favourite,
 * activation with its code, a refused activation and the no-coupon page. The platform keeps its
 * redemptions for the whole class, so each test activates another offer.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponsTest {

    @Test
    public void a_theSheetPagesThePlatformsOffersOfEachKind() {
        MDHomeActivity home = openSheet();
        ViewPager pager = (ViewPager) home.findViewById(R.id.coupon_pager);
        // offers.json: eight current offers; the winter menu has ended
        assertEquals(8, pager.getAdapter().getCount());
        List<MDCoupon> coupons = new ArrayList<>();
        // pageAt moves to each position in turn, so every page's fragment is created and its
        // coupon read through CouponContainer.
        for (int i = 0; i < 8; i++) {
            coupons.add(((CouponContainer) pageAt(pager, i)).getCoupon());
        }
        // the birthday coupon comes first, then the loyalty reward, then by weighting
        assertTrue(coupons.get(0).isBirthday());
        assertTrue(coupons.get(1).isLoyalty());
        assertTrue(find(coupons, 101).getProductIds().contains(3));
        assertTrue(find(coupons, 106).isBarcode());
        assertTrue(find(coupons, 107).is3rdParty());
        assertEquals("To the partner", find(coupons, 107).getFlexibleData().getBackButton());
        assertTrue(find(coupons, 108).requiresFullAccount());
        // Offer 107 is the third-party coupon above, and its page must be an
        // MDCouponFlexibleFragment.
        assertTrue(pageOf(home, 107) instanceof MDCouponFlexibleFragment);

        // the info icons of the event coupon and the apple pie open overlays that say something
        assertEquals(MDCouponInfoType.Event, find(coupons, 101).getInfoType());
        for (int offer : new int[]{101, 106}) {
            // coupon_category is the page's info icon, and it must be shown before the click can
            // count.
            View icon = pageOf(home, offer).getView().findViewById(R.id.coupon_category);
            assertTrue(icon.isShown());
            icon.performClick();
            settle(500);
            // The overlay is found by the fragment tag dialog; a null or a failed cast here means
            // no overlay opened.
            MDOverlayDialogFragment overlay = (MDOverlayDialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
            for (int text : new int[]{R.id.coupon_details_title, R.id.coupon_details_description}) {
                assertFalse(offer + "'s overlay", ((TextView) overlay.getView().findViewById(text)).getText().toString().isEmpty());
            }
            // Dismissing before the next offer keeps the tag lookup from finding the previous
            // overlay.
            overlay.dismiss();
            settle(500);
        }
    }

    @Test
    public void b_aCouponFlipsAndItsProductBecomesAFavourite() {
        MDHomeActivity home = openSheet();
        MDCouponFragment page = pageOf(home, 101);
        MDCouponFragmentView view = page.getCouponView();
        view.findViewById(R.id.coupon_favourite).performClick();
        // The favourite click must reach both the coupon manager's favourite handler and the tag
        // manager, which gets a tag for product 3, the product offer 101 carries.
        assertTrue(page.couponManager.favoriteHandler.isCouponFavorite(page.getCoupon()));
        assertTrue(page.tagManager.tagExists(Tag.createFromProductIdentifier(3)));

        // The layout switcher flips the coupon; the 2000 ms settle covers the flip before its
        // state is read.
        view.getActiveView().getLayoutSwitcher().performClick();
        settle(2000);
        assertEquals(MDCouponViewState.BACK, view.getState());
        assertEquals("Buy a cheeseburger and get the second one free.",
                ((TextView) view.findViewById(R.id.coupon_description)).getText().toString());
        // offers.json's end date
        assertEquals("31 dec. 2037", ((TextView) view.findViewById(R.id.coupon_valid)).getText().toString());
        // swiped away and back, the flipped coupon shows its terms in place of the dots
        ViewPager pager = (ViewPager) home.findViewById(R.id.coupon_pager);
        // setCurrentItem with smoothScroll false moves at once, so the pager leaves the flipped
        // page and comes straight back to it.
        int at = pager.getCurrentItem();
        pager.setCurrentItem(at + 1, false);
        pager.setCurrentItem(at, false);
        settle(1000);
        TextView terms = (TextView) home.findViewById(R.id.coupon_terms_and_conditions);
        assertEquals("One coupon per customer and visit.", terms.getText().toString());
        assertUncovered(terms);
        // Flipping again must bring the coupon back to its front.
        view.getActiveView().getLayoutSwitcher().performClick();
        settle(2000);
        assertEquals(MDCouponViewState.FRONT, view.getState());
    }

    @Test
    public void c_draggingTheRibbonRedeemsAtThePlatformAndShowsTheCode() throws Exception {
        MDHomeActivity home = openSheet();
        MDCouponFragmentView view = activate(pageOf(home, 101));
        Device.waitFor("the coupon to be active", () -> view.getState() == MDCouponViewState.ACTIVE);
        settle(1000);

        String code = null;
        for (RedeemedOffer redeemed : redeemedOffers()) {
            // The ternary takes the redemption text of offer 101 and leaves code as it was for
            // other offers, so code stays null if 101 was never redeemed.
            code = redeemed.getOfferId() == 101 ? redeemed.getRedemptionText() : code;
        }
        assertNotNull("101 redeemed at the platform", code);
        // the sheet rebuilds its pages after the activation; the coupon's page shows it active
        MDCouponFragmentView shown = ((MDCouponFragment) pageOf(home, 101)).getCouponView();
        Device.waitFor("the page of the active coupon", () -> shown.getActiveView().getState() == MDCouponViewState.ACTIVE);
        MDCouponViewActivation activation = shown.getActivationView();
        ViewGroup letters = (ViewGroup) activation.findViewById(R.id.coupon_promocode);
        // the activation's clock ticks in real time and fills in the code
        int length = code.length();
        // The promocode group holds one child per character, so for a six-character code the wait
        // ends at six children.
        Device.waitFor("the code's letters", () -> letters.getChildCount() == length);
        settle(1500);
        assertOnScreen(letters);
        TextView timer = (TextView) activation.findViewById(R.id.coupon_ribbon_timer);
        // The pattern takes a minute of 0 and one digit and two digits of seconds, such as 04:59,
        // so the countdown must stand under ten minutes.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("0\\d:\\d\\d"));
        assertOnScreen(timer);
        // the ribbon with the countdown is whole, not squeezed by the code panel
        ImageView ribbon = (ImageView) activation.findViewById(R.id.coupon_ribbon);
        // Equal heights mean the ImageView was laid out at the drawable's own height and not
        // shrunk.
        assertEquals(ribbon.getDrawable().getIntrinsicHeight(), ribbon.getHeight());
        // the instructions, the ribbon with the countdown and the page dots lie under nothing
        assertUncovered(activation.findViewById(R.id.coupon_show_title), (View) ribbon.getParent(),
                home.findViewById(R.id.coupon_indicator));

        // a barcode coupon shows its code as a barcode
        MDCouponFragmentView barcode = activate(pageOf(home, 106));
        Device.waitFor("the barcode coupon to be active", () -> barcode.getState() == MDCouponViewState.ACTIVE);
        MDCouponFragmentView barcodeShown = ((MDCouponFragment) pageOf(home, 106)).getCouponView();
        View image = barcodeShown.findViewById(R.id.coupon_layout_active).findViewById(R.id.barcode);
        // The wait ends once the barcode view has a background.
        Device.waitFor("the barcode", () -> image.getBackground() != null);
        settle(1500);
        // the barcode with its digits, as the offer asks
        TextView digits = (TextView) barcodeShown.getActivationView().findViewById(R.id.barcode_coupon_text);
        assertFalse(digits.getText().toString().isEmpty());
        // Both the barcode and its digits must be whole and under nothing.
        assertUncovered(image, digits);
    }

    @Test
    public void d_aCouponRedeemedElsewhereIsRefusedAsTheUserSeesIt() throws Exception {
        MDHomeActivity home = openSheet();
        // The page is fetched while 103 is still listed, before the outside redemption makes it
        // stale.
        MDCouponFragment page = pageOf(home, 103);
        // the same account redeems the offer from another device before the list is refreshed
        Result<RedeemedOffer> elsewhere = new Result<>();
        // Redeeming straight through the SDK plays the other device; the app's own activation that
        // follows meets an offer the account has already redeemed.
        VMob.getInstance().getOffersManager().redeemOffer(103, null, null, elsewhere);
        // The result is taken before the drag, so the outside redemption comes first.
        elsewhere.get();

        MDCouponFragmentView view = activate(page);
        // USED is the state the refusal must end in; the wait polls the view until it gets there.
        Device.waitFor("the refusal", () -> view.getState() == MDCouponViewState.USED);
        settle(500);
        TextView used = (TextView) view.findViewById(R.id.coupon_layout_used).findViewById(R.id.coupon_used_title);
        assertEquals(home.getString(R.string.coupon_already_used), used.getText().toString());
        assertOnScreen(used);
    }

    @Test
    public void e_withNoOffersThePageSaysSo() {
        MDHomeActivity home = openSheet();
        MDCouponFragment page = pageOf(home, 101);
        // the platform answers the next load with no offers
        page.couponManager.couponsLoaded(new ArrayList<MDCoupon>());
        ViewPager pager = (ViewPager) home.findViewById(R.id.coupon_pager);
        // The adapter then holds a single page, the no-coupon page read at position 0.
        Device.waitFor("the no-coupon page", () -> pager.getAdapter().getCount() == 1);
        settle(500);
        Fragment none = pageAt(pager, 0);
        assertTrue(none instanceof NoCouponFragment);
        TextView title = (TextView) none.getView().findViewById(R.id.coupon_empty_title);
        assertEquals(home.getString(R.string.no_coupon_title), title.getText().toString());
        assertOnScreen(title);
        assertFalse(((TextView) none.getView().findViewById(R.id.coupon_empty_message)).getText().toString().isEmpty());
    }

    @Test
    public void f_aTouchOnTheClosedSheetKeepsItsCoupons() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        ViewPager pager = (ViewPager) home.findViewById(R.id.coupon_pager);
        // a tap before the intro must not end it: the intro hands the pager its pages
        long now = SystemClock.uptimeMillis();
        // A tap at (10, 10): down, then up 50 ms later, both sent to the pager while the sheet is
        // still closed.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Only after the tap is the sheet expanded, and its coupons must still arrive.
        home.expandBottomSheet();
        Device.waitFor("the coupons", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
    }

    @Test
    public void g_aBirthdayCouponOfTheLastWeekOfDecemberRunsIntoTheNextYear() {
        // The anonymous profile gets a December birthday and is written straight into the profile
        // table before the sheet is opened.
        Profile profile = Profile.getAnonymousProfile();
        profile.birthday = new GregorianCalendar(1990, Calendar.DECEMBER, 28).getTime();
        RuntimeEnvironment.getApplication().getContentResolver().insert(DataContract.getContentUri(DataContract.Profile.TABLE_NAME), new ProfileCursorHelper().setValues(profile));
        MDHomeActivity home = openSheet();
        // Position 0 is read because the birthday coupon sorts first.
        MDCouponFragmentView view = ((MDCouponFragment) pageAt((ViewPager) home.findViewById(R.id.coupon_pager), 0)).getCouponView();
        assertTrue(view.getCoupon().isBirthday());
        view.getActiveView().getLayoutSwitcher().performClick();
        settle(2000);
        String validUntil = ((TextView) view.findViewById(R.id.coupon_valid)).getText().toString();
        // The valid-until text must end in jan. followed by the current year plus one, as the
        // late-December birthday's coupon runs past the year's end.
        assertTrue(validUntil, validUntil.endsWith("jan. " + (Calendar.getInstance().get(Calendar.YEAR) + 1)));
    }

    @Test
    public void h_aTurnedScreenShowsEachPagesCoupon() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        // A second home activity is built from an intent so that its controller can recreate it.
        ActivityController<MDHomeActivity> turned = Robolectric.buildActivity(MDHomeActivity.class, new Intent(home, MDHomeActivity.class)).setup();
        turned.get().expandBottomSheet();
        settle(1000);
        // recreate destroys the activity and builds a new one from its saved state, as a screen
        // turn does; get then returns the new instance, whose sheet is expanded again.
        turned.recreate();
        turned.get().expandBottomSheet();
        settle(1000);
        ViewPager pager = (ViewPager) turned.get().findViewById(R.id.coupon_pager);
        Device.waitFor("the coupons", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // A null coupon here means a page came back after the turn without its coupon.
            assertNotNull("page " + i, ((CouponContainer) pageAt(pager, i)).getCoupon());
        }
    }

    /**
     * Package-private; it waits for more than one page, so a lone no-coupon page does not count as
     * loaded.
     */
    static MDHomeActivity openSheet() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        home.expandBottomSheet();
        ViewPager pager = (ViewPager) home.findViewById(R.id.coupon_pager);
        Device.waitFor("the coupons", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        settle(1000);
        return home;
    }

    static Fragment pageAt(ViewPager pager, int position) {
        // Selecting the page without smooth scrolling lets the pager create and lay out its
        // fragment before it is fetched.
        pager.setCurrentItem(position, false);
        settle(100);
        // With the support fragment pager adapters, instantiateItem returns the fragment already
        // held for the position, and finishUpdate commits any transaction the call opened.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return page;
    }

    /** Pages the sheet to the offer's coupon and hands back its page. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T pageOf(MDHomeActivity home, int offerId) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.coupon_pager);
        // Walks the positions in order and returns the first page whose coupon has the id; the
        // pager is left on that page, or on the last one when none matches.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment page = pageAt(pager, i);
            if (((CouponContainer) page).getCoupon().getCouponId() == offerId) {
                // The caller's T decides the cast; a wrong T fails with a ClassCastException where
                // the result is used.
                return (T) page;
            }
        }
        throw new AssertionError("no coupon of offer " + offerId);
    }

    private static MDCoupon find(List<MDCoupon> coupons, int offerId) {
        for (MDCoupon coupon : coupons) {
            // The first coupon with the id wins; an AssertionError follows when none has it.
            if (coupon.getCouponId() == offerId) {
                return coupon;
            }
        }
        throw new AssertionError("no coupon of offer " + offerId);
    }

    /** Flips the coupon to its back and drags its ribbon down as far as it goes. */
    private static MDCouponFragmentView activate(MDCouponFragment page) {
        // The ribbon is on the back's activation view, so the coupon is flipped first and must be
        // showing its back.
        MDCouponFragmentView view = page.getCouponView();
        view.getActiveView().getLayoutSwitcher().performClick();
        settle(2000);
        assertEquals(MDCouponViewState.BACK, view.getState());
        View ribbon = view.getActivationView().findViewById(R.id.coupon_ribbon);
        assertOnScreen(ribbon);
        // Twenty move events run from y 10 to 770 in steps of 40, each stamped y ms after the
        // down, then the up lands at y 800.
        long now = SystemClock.uptimeMillis();
        ribbon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 10; y <= 800; y += 40) {
            ribbon.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        ribbon.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 10, 800, 0));
        return view;
    }

    /** The view is drawn on the screen, not clipped away by its parents. */
    private static void assertOnScreen(View view) {
        Rect visible = new Rect();
        assertTrue("not shown", view.isShown());
        // At least half must show: a view 101 px high needs a visible height of 50 px or more, by
        // integer division.
        assertTrue("clipped away", view.getGlobalVisibleRect(visible) && view.getHeight() > 0
                && visible.height() >= view.getHeight() / 2);
    }

    /**
     * Each view is whole on the screen and no view drawn after it lies over it; a view with an
     * animation attached is drawn even when INVISIBLE.
     */
    private static void assertUncovered(View... views) {
        for (View view : views) {
            Rect visible = new Rect();
            assertTrue("not shown", view.isShown());
            // Whole means the visible rectangle equals the full size: a 200x48 view must report a
            // visible rectangle of 200x48.
            assertTrue("clipped", view.getGlobalVisibleRect(visible) && view.getHeight() > 0
                    && visible.height() == view.getHeight() && visible.width() == view.getWidth());
            // Climbs from the view to the root; at each level the siblings after it in child order
            // are drawn later and so could lie over it.
            for (View below = view; below.getParent() instanceof ViewGroup; below = (View) below.getParent()) {
                ViewGroup parent = (ViewGroup) below.getParent();
                for (int i = parent.indexOfChild(below) + 1; i < parent.getChildCount(); i++) {
                    View over = drawnOver(parent.getChildAt(i), visible);
                    assertTrue(view + " under " + over, over == null);
                }
            }
        }
    }

    /** The first view of the tree that draws on the area, or null. */
    private static View drawnOver(View view, Rect area) {
        Rect drawn = new Rect();
        // && binds tighter than ||, so a view is skipped when it is not VISIBLE and has no
        // animation, or when none of it is visible on screen.
        if (view.getVisibility() != View.VISIBLE && view.getAnimation() == null || !view.getGlobalVisibleRect(drawn)) {
            return null;
        } else if (view.getBackground() != null || !(view instanceof ViewGroup)) {
            return Rect.intersects(drawn, area) ? view : null;
        }
        // A ViewGroup without a background draws nothing itself, so its children are searched
        // depth first and the first overlap found is returned.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View over = drawnOver(((ViewGroup) view).getChildAt(i), area);
            if (over != null) {
                return over;
            }
        }
        return null;
    }

    private static List<RedeemedOffer> redeemedOffers() {
        Result<List<RedeemedOffer>> found = new Result<>();
        // Criteria built with nothing set ask for every redemption the account has.
        VMob.getInstance().getOffersManager().getRedeemedOffers(new RedeemedOfferSearchCriteria.Builder().create(), found);
        return found.get();
    }
}
