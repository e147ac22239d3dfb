/*
 * Checks the coupon rules directly under Robolectric, without screens: the activation countdown,
 * its end when the clock goes back, and the local record of redeemed coupons. Coupons are built
 * from the cached JSON form by coupon(). ActiveCoupon is driven on a handler made with only the
 * application, and one test reaches its private clock stamp by reflection. New
 * LocalRedemptionHandler instances read back what earlier instances stored, which stands for an
 * app restart.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.braviria.sdk.content.offer.model.Offer;

import com.google.gson.Gson;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponActivationHandler.ActiveCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules an activated coupon rests on: its countdown, which a clock set back ends, and the
 * coupons redeemed on this device.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponRulesTest {

    @Test
    public void anActivatedCouponCountsDownTwoMinutesWhenFreeAndTenOtherwise() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        MDCouponActivationHandler handler = new MDCouponActivationHandler(app, null, null);
        // ActiveCoupon is an inner class, so it is created on a handler instance. Here the handler
        // itself is passed as the listener.
        ActiveCoupon free = handler.new ActiveCoupon(handler, coupon(1, "FREE=TRUE"), "1234");
        ActiveCoupon kiosk = handler.new ActiveCoupon(handler, coupon(2, "KIOSKCODE=4711"), "5678");
        // The bounds allow 5 s for time passed since creation: the free coupon must read in (115,
        // 120] and the kiosk one in (595, 600].
        assertTrue(free.getRemainingActiveTimeInSeconds() > 115 && free.getRemainingActiveTimeInSeconds() <= 120);
        assertTrue(kiosk.getRemainingActiveTimeInSeconds() > 595 && kiosk.getRemainingActiveTimeInSeconds() <= 600);
        // Matching goes by coupon id: coupon 1 with other extendedData still matches, coupon 2
        // does not.
        assertTrue(free.isHandlerForCoupon(coupon(1, "")));
        assertFalse(free.isHandlerForCoupon(coupon(2, "")));
        assertFalse(kiosk.isFinished());
    }

    @Test
    public void aClockSetBackEndsTheActivationAtTheNextCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MDCouponActivationHandler handler = new MDCouponActivationHandler(app, null, null);
        List<String> heard = new ArrayList<>();
        ActiveCouponListener listener = new ActiveCouponListener() {
            @Override
            public void activeCouponStarted(ActiveCoupon coupon) {
                heard.add("started");
            }

            @Override
            public void activeCouponUpdated(ActiveCoupon coupon) {
                heard.add("updated");
            }

            @Override
            public void activeCouponFinished(ActiveCoupon coupon) {
                heard.add("finished");
            }
        };
        // This coupon gets the recording listener, so every callback is kept in heard.
        ActiveCoupon active = handler.new ActiveCoupon(listener, coupon(3, ""), "9012");
        // the user sets the phone's clock back an hour to stretch the countdown
        Field lastTimeStamp = ActiveCoupon.class.getDeclaredField("lastTimeStamp");
        lastTimeStamp.setAccessible(true);
        lastTimeStamp.setLong(active, System.currentTimeMillis() + 3600000L);
        // the clock is read every twentieth tick (two seconds)
        for (int tick = 1; tick < 20; tick++) {
            active.timerTick();
        }
        assertFalse(active.isFinished());
        // The twentieth tick reads the clock, finds it earlier than lastTimeStamp and ends the
        // activation.
        active.timerTick();
        assertTrue(active.isFinished());
        assertEquals("finished", heard.get(heard.size() - 1));
        // Twenty-one callbacks in all across creation and the twenty ticks, with finished as the
        // last.
        assertEquals(21, heard.size());
    }

    @Test
    public void theDeviceKeepsItsLastTwentyRedemptionsAcrossStarts() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        LocalRedemptionHandler redemptions = new LocalRedemptionHandler(app);
        // Twenty-one redemptions against a limit of twenty, so coupon 1, the oldest, is expected
        // to drop out.
        for (int id = 1; id <= 21; id++) {
            redemptions.addCoupon(coupon(id, ""));
        }
        // A new instance on the same application must find what the first instance stored.
        LocalRedemptionHandler afterRestart = new LocalRedemptionHandler(app);
        assertFalse(afterRestart.isCouponLocallyRedeemed(coupon(1, "")));
        assertTrue(afterRestart.isCouponLocallyRedeemed(coupon(2, "")));
        assertTrue(afterRestart.isCouponLocallyRedeemed(coupon(21, "")));
        // A coupon never added is not reported as redeemed.
        assertFalse(afterRestart.isCouponLocallyRedeemed(coupon(22, "")));
    }

    @Test
    public void aCouponOfAnOfferInstanceIsStillRedeemedOnThisDeviceAfterItsCacheReloads() throws JSONException {
        // The offer carries an offerInstanceUniqueId besides its id, and redemption must still
        // match once the coupon has been through its cache form.
        Offer offer = new Gson().fromJson("{\"id\":31,\"offerInstanceUniqueId\":\"31-b7\",\"title\":\"Coupon 31\",\"description\":\"\","
                + "\"termsAndConditions\":\"\",\"weighting\":1,\"isActive\":true,\"extendedData\":\"\"}", Offer.class);
        MDCoupon coupon = new MDCoupon();
        coupon.loadFromOffer(offer, 100);
        new LocalRedemptionHandler(RuntimeEnvironment.getApplication()).addCoupon(coupon);
        JSONObject cache = new JSONObject();
        // saveToJson and loadFromJson give the cache round trip, so reloaded has only what the
        // cached JSON kept.
        coupon.saveToJson(cache);
        MDCoupon reloaded = new MDCoupon();
        reloaded.loadFromJson(cache);
        assertTrue(new LocalRedemptionHandler(RuntimeEnvironment.getApplication()).isCouponLocallyRedeemed(reloaded));
    }

    /** A coupon as the app keeps it in its cache. */
    private static MDCoupon coupon(int id, String extendedData) throws JSONException {
        MDCoupon coupon = new MDCoupon();
        // Only couponId, title and extendedData differ between calls. extendedData holds the
        // key=value text the activation reads, such as FREE=TRUE or KIOSKCODE=4711.
        coupon.loadFromJson(new JSONObject().put("couponId", id).put("title", "Coupon " + id).put("description", "")
                .put("weigthing", 1).put("termsAndConditions", "").put("isAGift", false).put("giftable", false)
                .put("daylystart", 0).put("daylyend", 0).put("isactive", true).put("extendedData", extendedData));
        return coupon;
    }
}
