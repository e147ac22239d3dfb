/*
 * Fetches the user's offers through the offers SDK, turns them into MDCoupon objects and reports
 * progress to a single Listener. Control runs from loadCoupons to loadOnline (the SDK offer
 * query), then to updateOffersWithOfferList (conversion on a private single-thread executor), then
 * to retrieveRedeemedOffers (a second SDK query), and finally to notifyCoupons. notifyCoupons
 * posts to the main thread and calls couponsLoaded, couponsEndLoading and the optional completion
 * in that order. A failed offer query ends with couponsEndLoading(false, exception) and no
 * couponsLoaded, while a failed redemption query still delivers the coupons as a success.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.OfferSearchCriteria;
import co.braviria.sdk.content.offer.model.OfferSortOrder;
import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.content.offer.model.RedeemedOfferSearchCriteria;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MDCouponLoader {

    MDVMobManager vmobManager;
    ProfileFacade profileFacade;
    StringSetPrefField redemptionCodes;
    TagManager tagManager;

    private Handler mainThreadHandler;
    private ExecutorService processingService;
    private Listener listener;
    /**
     * Pixel size from the coupon_image_size dimension, read once in the constructor and handed to
     * every MDCoupon.loadFromOffer call.
     */
    int imageSize;
    private Context context;

    /**
     * Callbacks for one load cycle: the start, then the converted list, then the end with a
     * success flag and an optional error.
     */
    public interface Listener {
        void couponsStartLoading();
        void couponsLoaded(List<MDCoupon> couponList);
        void couponsEndLoading(boolean success, @Nullable Exception e);
    }

    MDCouponLoader(Listener listener,
                   Context context,
                   MDVMobManager vmobManager,
                   ProfileFacade profileFacade,
                   TagManager tagManager,
                   StringSetPrefField redemptionCodes){
        this.listener = listener;
        this.context = context;
        this.vmobManager = vmobManager;
        this.profileFacade = profileFacade;
        this.tagManager = tagManager;
        this.redemptionCodes = redemptionCodes;

        Resources resources = context.getResources();
        this.imageSize = resources.getDimensionPixelSize(R.dimen.coupon_image_size);

        // With a single worker thread, offer conversions from overlapping loads run one after
        // another rather than in parallel.
        this.processingService = Executors.newSingleThreadExecutor();
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    @SuppressWarnings("WeakerAccess")
    public void loadCoupons(@Nullable final MDCallback.SuccessObjectException<List<MDCoupon>>
                                    completion) {
        // Listeners hear about the start before any network call. Nothing here guards against a
        // load already in progress; reloadCouponsIfNeeded makes that check before calling in.
        notifyStartLoading();
        loadOnline(completion);
    }

    private void loadOnline(@Nullable final MDCallback.SuccessObjectException<List<MDCoupon>>
                                    completion) {
        // The query is unranked, sorted descending and ignores the daily time filter. It also
        // names the offer fields to return, including the gift and instance fields.
        OfferSearchCriteria.Builder builder = new OfferSearchCriteria.Builder()
                .setRankedSearch(false)
                .setSortDirection(OfferSortOrder.DESCENDING)
                .setIgnoreDailyTimeFilter(true)
                .setFields(Offer.Field.TITLE, Offer.Field.IMAGE, Offer.Field.ID,
                        Offer.Field.DESCRIPTION, Offer.Field.TERMS_AND_CONDITIONS,
                        Offer.Field.EXTENDED_DATA, Offer.Field.WEIGHT, Offer.Field.CATEGORY_NAME,
                        Offer.Field.DAILY_START_TIME, Offer.Field.DAILY_END_TIME,
                        Offer.Field.START_DATE, Offer.Field.END_DATE, Offer.Field.DAYS_OF_WEEK_AVAILABLE,
                        Offer.Field.GIFT_SENDER, Offer.Field.GIFTED_COPY, Offer.Field.IS_GIFT,
                        Offer.Field.IS_GIFTABLE, Offer.Field.GIFTED_ID, Offer.Field.GIFT_BATCH_ID,
                        Offer.Field.GIFTED_DATE, Offer.Field.IS_ACTIVE, Offer.Field.INSTANCE_ID);
        final OfferSearchCriteria criteria = builder.create();
        VMob vmob = vmobManager.getVMob();
        vmob.getOffersManager().getOffers(criteria, new VMob.ResultCallback<List<Offer>>() {
            @Override
            public void onSuccess(List<Offer> offers) {
                updateOffersWithOfferList(offers, completion);
            }

            @Override
            public void onFailure(VMobException exception) {
                // On failure the listener gets couponsEndLoading(false, exception) without any
                // couponsLoaded, and the completion receives false with no list.
                notifyStopLoading(false, exception);
                MDCallback.handleCallback(completion, false, null, exception);
            }
        });
    }

    private void updateOffersWithOfferList(final List<Offer> offers,
                                           final MDCallback.SuccessObjectException<List<MDCoupon>>
                                                   completion) {
        this.processingService.execute(new Runnable() {
            @Override
            public void run() {
                // Presized to the offer count; this runs on processingService so the per-offer
                // conversion stays off the caller's thread.
                ArrayList<MDCoupon> couponList = new ArrayList<>(offers.size());

                for(Offer offer: offers){
                    MDCoupon coupon = new MDCoupon();
                    coupon.loadFromOffer(offer, imageSize);
                    couponList.add(coupon);
                }
                // The redemption lookup starts from the worker thread only after every offer is
                // converted, so the redemption pass sees the full list.
                retrieveRedeemedOffers(couponList, completion);
            }
        });
    }

    private void retrieveRedeemedOffers(final List<MDCoupon> couponList,
                                        final MDCallback.SuccessObjectException<List<MDCoupon>>
                                                completion) {
        VMob vmob = vmobManager.getVMob();
        RedeemedOfferSearchCriteria criteria =
                new RedeemedOfferSearchCriteria.Builder().create();
        vmob.getOffersManager().getRedeemedOffers(criteria, new VMob.ResultCallback<List<RedeemedOffer>>() {
            @Override
            public void onSuccess(final List<RedeemedOffer> redeemedOffers) {
                // Redemption state is applied in place before delivery, so listeners receive
                // coupons that are already marked.
                updateCouponsWithState(couponList, redeemedOffers);
                notifyCoupons(couponList, completion);
            }

            @Override
            public void onFailure(VMobException exception) {
                // A failed redemption query is not reported as an error: the unmodified coupons
                // are delivered and the load ends with success true.
                notifyCoupons(couponList, completion);
            }
        });
    }

    private void notifyCoupons(final List<MDCoupon> couponList,
                               final MDCallback.SuccessObjectException<List<MDCoupon>> completion) {
        // Posting to the main looper puts all three notifications on the UI thread, with
        // couponsLoaded before couponsEndLoading and the completion last.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyChanged(couponList);
                notifyStopLoading(true, null);
                MDCallback.handleCallback(completion, true, couponList, null);
            }
        });
    }

    private void updateCouponsWithState(List<MDCoupon> couponList,
                                        List<RedeemedOffer> redeemedOffers) {
        // Null or empty redemption results leave every coupon unchanged.
        if(redeemedOffers != null && !redeemedOffers.isEmpty()) {
            for(RedeemedOffer redeemedOffer: redeemedOffers) {
                // Redemptions whose id matches no coupon are skipped.
                MDCoupon coupon = findCoupon(redeemedOffer, couponList);
                if (coupon != null) {
                    coupon.updateWithRedeemedOffer(redeemedOffer);
                }
            }
        }
    }

    /**
     * Linear search that returns the first coupon whose coupon id equals the redemption's id. If
     * two coupons share an id, only the first is updated; a null or empty list gives null.
     */
    @Nullable
    private MDCoupon findCoupon(RedeemedOffer redeemedOffer, List<MDCoupon> couponList) {
        if(couponList != null && !couponList.isEmpty()) {
            for (MDCoupon coupon : couponList) {
                if (coupon.getCouponId() == redeemedOffer.getId()) {
                    return coupon;
                }
            }
        }
        return null;
    }

    /**
     * The three notify helpers do nothing when no listener was supplied.
     */
    void notifyStartLoading() {
        if(this.listener != null)
            this.listener.couponsStartLoading();
    }

    void notifyStopLoading(boolean success, Exception e) {
        if(this.listener != null)
            this.listener.couponsEndLoading(success, e);
    }

    void notifyChanged(List<MDCoupon> couponList) {
        if(this.listener != null)
            this.listener.couponsLoaded(couponList);
    }

}
