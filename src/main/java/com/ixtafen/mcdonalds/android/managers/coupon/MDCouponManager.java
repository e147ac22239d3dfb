/*
 * Application-wide store of the user's coupons: it owns an MDCouponLoader, keeps the latest list
 * in a cached managed model and broadcasts changes through an MDDataDispatch. On construction it
 * restores the cached list and the set of seen coupon ids. Loads then flow back through the
 * Listener callbacks, where couponsLoaded hands the list to updateCoupons. updateCoupons applies
 * activation state, local redemption state and ordering on a worker thread, then stores, persists
 * and announces the list on the main thread. The seen-id list drives the unseen counters and
 * filters.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponIdsList;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponList;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponRedemptionState;
import com.ixtafen.mcdonalds.android.utility.CouponOrderUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.events.MDDataDispatch;
import com.ixtafen.mcdonalds.android.utility.events.MDDataDispatchEvent;
import com.ixtafen.mcdonalds.android.utility.model.MDManagedModel;
import com.ixtafen.mcdonalds.android.utility.model.MDReferenceParcelable;
import com.ixtafen.mcdonalds.android.utility.model.MDReferencedModelContainer;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class MDCouponManager implements MDReferencedModelContainer<MDCoupon>,
        MDCouponLoader.Listener, MDCouponFavoriteHandler.CallBack {

    /**
     * These handlers are built in the constructor with this manager as their callback;
     * updateCoupons consults activationHandler and locallyRedeemedHandler for every loaded coupon.
     */
    public final MDCouponActivationHandler activationHandler;
    public final MDCouponFavoriteHandler favoriteHandler;
    public final LocalRedemptionHandler locallyRedeemedHandler;

    /**
     * Cache key under which the seen-coupon id list is restored and persisted.
     */
    private static final String SEEN_COUPON_CACHE_NAME = "seenCoupons";

    private MDCouponLoader couponLoader;
    /**
     * Holds the current list plus the loading state; the code here treats a null getModel() as no
     * coupons loaded yet.
     */
    private MDManagedModel<MDCouponList> managedCoupons;
    /**
     * Created empty so it is never null, then replaced only if the cached list restores.
     */
    private MDCouponIdsList seenCoupons;

    private ExecutorService processingService;
    private Handler mainThreadHandler;
    /**
     * Fans out list changes, loading start and finish events, and errors to registered listeners.
     */
    private MDDataDispatch<List<MDCoupon>> changedListeners;

    @Inject
    public MDCouponManager(@ApplicationContext Context context,
                           @Named("vmob_manager") MDVMobManager vmobManager,
                           TagManager tagManager,
                           ProfileFacade profileFacade,
                           @Named("redemptionCodes")StringSetPrefField redemptionCodes) {
       this.activationHandler = new MDCouponActivationHandler(context, this, vmobManager);
       this.favoriteHandler = new MDCouponFavoriteHandler(context, this);
       this.locallyRedeemedHandler = new LocalRedemptionHandler(context);
        couponLoader = new MDCouponLoader(this, context, vmobManager, profileFacade, tagManager, redemptionCodes);
        managedCoupons = new MDManagedModel<>(300L,"coupons");
        seenCoupons = new MDCouponIdsList();

        this.processingService = Executors.newSingleThreadExecutor();
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        changedListeners = new MDDataDispatch<>();

        // Both restores run after every field is set, because their callbacks use managedCoupons,
        // seenCoupons and changedListeners.
        loadFromCache();
        loadSeenCoupons();
    }

    @SuppressWarnings("unused")
    public void reloadCouponsIfNeeded(boolean forceOnline) {
        reloadCouponsIfNeeded(forceOnline, null);
    }

    public void reloadCouponsIfNeeded(boolean forceOnline, @Nullable MDCallback.SuccessObjectException<List<MDCoupon>> completion) {
        // Loads only when no load is running and either the model reports it needs an update or
        // the caller forces it. When skipped, the completion is never called.
        if(!managedCoupons.isLoading() && (managedCoupons.needsUpdate() ||
                    forceOnline)) {
            this.couponLoader.loadCoupons(completion);
        }
    }
    /**
     * Unlike reloadCouponsIfNeeded, this starts a load even while another one is in progress.
     */
    @SuppressWarnings("WeakerAccess")
    public void loadCoupons(final MDCallback.SuccessObjectException<List<MDCoupon>> completion) {
        this.couponLoader.loadCoupons(completion);
    }

    public void registerCouponsListener(MDDataDispatch.Listener<List<MDCoupon>> listener) {
        this.changedListeners.register(listener);
        // A new listener immediately gets the current list with the initialize event, so it need
        // not wait for the next load.
        this.changedListeners.notifyDataChanged(MDDataDispatchEvent.globalInitializeEvent, getCoupons());
    }

    public void unRegisterCouponsListener(MDDataDispatch.Listener<List<MDCoupon>> listener) {
        this.changedListeners.unRegister(listener);
    }

    /**
     * Returns the model's list, or a fresh empty list when no model is loaded yet.
     */
    public List<MDCoupon> getCoupons() {
        List<MDCoupon> result = null;
        if(this.managedCoupons.getModel() != null) {
            result = this.managedCoupons.getModel().getCoupons();
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Event coupons in list order; the result is empty when none are loaded.
     */
    public List<MDCoupon> getEventCoupon() {
        ArrayList<MDCoupon> result = new ArrayList<>();
        List<MDCoupon> coupons = getCoupons();
        for(MDCoupon coupon: coupons) {
            if(coupon.isEvent()) {
                result.add(coupon);
            }
        }
        return result;
    }

    public List<MDCoupon> getGiftedCoupons() {
        ArrayList<MDCoupon> result = new ArrayList<>();
        List<MDCoupon> coupons = getCoupons();
        for(MDCoupon coupon: coupons) {
            if(coupon.isAGift()) {
                result.add(coupon);
            }
        }
        return result;
    }

    public List<MDCoupon> getUnseenGiftedCoupons() {
        return filterGiftedUnseenCoupons(getCoupons());
    }

    public List<MDCoupon> getUnseenBirthdayCoupons() {
        return filterBirthdayUnseenCoupons(getCoupons());
    }

    /**
     * First coupon whose coupon id equals offerId, or null.
     */
    public MDCoupon findCouponByOfferId(int offerId) {
        MDCoupon result = null;
        List<MDCoupon> coupons = getCoupons();
        for(MDCoupon coupon: coupons) {
            if(coupon.getCouponId() == offerId) {
                result = coupon;
                break;
            }
        }
        return result;
    }

    /**
     * Matches either the gifted id or the offer instance id, so one string can locate a coupon by
     * either. giftedId must not be null because it is the receiver of equals.
     */
    public MDCoupon findCouponByGiftedId(String giftedId) {
        MDCoupon result = null;
        List<MDCoupon> coupons = getCoupons();
        for(MDCoupon coupon: coupons) {
            if(giftedId.equals(coupon.getGiftedId()) ||
                    giftedId.equals(coupon.getOfferInstanceUniqueId())) {
                result = coupon;
                break;
            }
        }
        return result;
    }

    /**
     * Every loaded coupon must have a non-null unique id, since equals is called on it; a null
     * argument matches nothing.
     */
    public MDCoupon findCouponByUniqueId(String uniqueId) {
        MDCoupon result = null;
        List<MDCoupon> coupons = getCoupons();
        for(MDCoupon coupon: coupons) {
            if(coupon.getUniqueId().equals(uniqueId)) {
                result = coupon;
                break;
            }
        }
        return result;
    }

    private void loadSeenCoupons() {
        // The restore is callback based; any result that is not an MDCouponIdsList leaves the
        // current list in place.
        MDApplication.getCacheRepository().restoreObject(SEEN_COUPON_CACHE_NAME, new MDCallback.SuccessObject() {
            @Override
            public void completion(boolean success, Object object) {
                if(object instanceof MDCouponIdsList) {
                    seenCoupons = (MDCouponIdsList) object;
                }
            }
        });
    }

    /**
     * Adds every loaded coupon to the seen list and persists the whole list; with no model loaded,
     * the unchanged list is still persisted.
     */
    public void markAllCouponsSeen() {
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null) {
            for(MDCoupon coupon: coupons.getCoupons()) {
                this.seenCoupons.addCoupon(coupon);
            }
        }
        MDApplication.getCacheRepository().persistObject(SEEN_COUPON_CACHE_NAME, seenCoupons, null);
    }

    /**
     * Counts Christmas coupons that the seen list does not report; the result is 0 when no model
     * is loaded.
     */
    public int numberOfUnSeenChristmas() {
        int result = 0;
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null) {
            for(MDCoupon coupon: coupons.getCoupons()) {
                if(coupon.isChristmas()) {
                    if(!this.seenCoupons.isCouponAvailable(coupon)) {
                        result++;
                    }
                }
            }
        }
        return result;
    }

    public int numberOfUnSeenLoyalty() {
        int result = 0;
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null) {
            for(MDCoupon coupon: coupons.getCoupons()) {
                if(coupon.isLoyalty()) {
                    if(!this.seenCoupons.isCouponAvailable(coupon)) {
                        result++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * These counters reuse the filter helpers and take the size of the result; for example, three
     * unseen gifts out of five gifts gives 3.
     */
    public int numberOfUnSeenGifts() {
        int result = 0;
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null)
            result = filterGiftedUnseenCoupons(coupons.getCoupons()).size();
        return result;
    }

    public int numberOfUnSeenBirthday() {
        int result = 0;
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null)
            result = filterBirthdayUnseenCoupons(coupons.getCoupons()).size();
        return result;
    }

    public int numberOfUnSeenEventCoupons() {
        int result = 0;
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null)
            result = filterUnseenEventCoupons(coupons.getCoupons()).size();
        return result;
    }

    /**
     * Only unseen coupons still in the Unused state count; an unseen coupon in any other state is
     * excluded.
     */
    @SuppressWarnings("unused")
    public int numberOfUnSeenCoupons() {
        int result = 0;
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null) {
            for (MDCoupon coupon : coupons.getCoupons()) {
                if (!this.seenCoupons.isCouponAvailable(coupon) &&
                        coupon.getRedemptionState() == MDCouponRedemptionState.Unused) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Counts Unused coupons whether or not they were seen.
     */
    public int numberOfUnRedeemedCoupons() {
        int result = 0;
        MDCouponList coupons = managedCoupons.getModel();
        if(coupons != null) {
            for (MDCoupon coupon : coupons.getCoupons()) {
                if (coupon.getRedemptionState() == MDCouponRedemptionState.Unused) {
                    result++;
                }
            }
        }
        return result;
    }

    private void loadFromCache() {
        // Listeners are told only when the restore succeeds; a failed restore leaves the model as
        // it was and sends nothing.
        this.managedCoupons.restoreFromRepository(MDApplication.getCacheRepository(), new MDCallback.Success() {
            @Override
            public void completion(boolean success) {
                if(success) {
                    notifyListChanged();
                }
            }
        });
    }

    /**
     * Runs on the manager's own worker thread. The coupons are mutated there, and only the model
     * swap happens on the main thread.
     */
    private void updateCoupons(final List<MDCoupon> coupons) {
        this.processingService.execute(new Runnable() {
            @Override
            public void run() {
                for(MDCoupon coupon: coupons) {
                    MDCouponActivationHandler.ActiveCoupon activeCoupon =
                            activationHandler.activeCouponForCoupon(coupon);
                    // A local activation wins: the coupon takes its stored redemption code and the
                    // local-redemption check is skipped. Otherwise a locally redeemed coupon is
                    // forced to redeemed.
                    if(activeCoupon != null) {
                        coupon.activate(activeCoupon.redemptionCode);
                    } else if(locallyRedeemedHandler.isCouponLocallyRedeemed(coupon)) {
                        coupon.forceRedeemed();
                    }
                }

                // Sorted in place after the state changes and before the list is wrapped.
                CouponOrderUtility.orderCouponList(coupons);

                // Model update, persistence and notification run on the main thread in that order,
                // so listeners read the new list. Because the loader calls couponsEndLoading right
                // after couponsLoaded, the finished event reaches listeners before this changed
                // event.
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MDCouponList couponList = new MDCouponList(coupons);
                        managedCoupons.setModel(couponList);
                        managedCoupons.persistToRepository(MDApplication.getCacheRepository(), null);
                        notifyListChanged();
                    }
                });
            }
        });
    }

    private void notifyListChanged() {
        // Sends an empty list rather than null when no model exists.
        List<MDCoupon> coupons = new ArrayList<>();
        if(this.managedCoupons.getModel() != null) {
            coupons = this.managedCoupons.getModel().getCoupons();
        }
        this.changedListeners.notifyDataChanged(MDDataDispatchEvent.globalChangedEvent, coupons);
    }

    @Override
    public void couponsStartLoading() {
        // beginLoading and endLoading bracket each load; reloadCouponsIfNeeded checks isLoading
        // before starting another.
        this.changedListeners.notifyDataChanged(MDDataDispatchEvent.globalLoadingStartedEvent);
        this.managedCoupons.beginLoading();
    }

    @Override
    public void couponsLoaded(List<MDCoupon> coupons) {
        // Hands the list to updateCoupons; the model changes later, after the worker has processed
        // it.
        updateCoupons(coupons);
    }

    @Override
    public void couponsEndLoading(boolean success, @Nullable Exception e) {
        // The success flag is not read. An exception is dispatched as an error, and any call
        // without one, including success false with a null exception, sends the finished event.
        this.managedCoupons.endLoading();

        if(e != null) {
            this.changedListeners.notifyDataChanged(e);
        } else {
            this.changedListeners.notifyDataChanged(MDDataDispatchEvent.globalLoadingFinishedEvent);
        }
    }

    /**
     * Each filter keeps the coupons of one kind that the seen list does not report, in input
     * order.
     */
    private List<MDCoupon> filterGiftedUnseenCoupons(List<MDCoupon> coupons) {
        List<MDCoupon> result = new ArrayList<>();
        for(MDCoupon coupon: coupons) {
           if(coupon.isAGift()) {
               if(!this.seenCoupons.isCouponAvailable(coupon)) {
                   result.add(coupon);
               }
           }
        }
        return result;
    }

    private List<MDCoupon> filterChristmasUnseenCoupons(List<MDCoupon> coupons) {
        List<MDCoupon> result = new ArrayList<>();
        for(MDCoupon coupon: coupons) {
            if(coupon.isChristmas()) {
                if(!this.seenCoupons.isCouponAvailable(coupon)) {
                    result.add(coupon);
                }
            }
        }
        return result;
    }

    private List<MDCoupon> filterBirthdayUnseenCoupons(List<MDCoupon> coupons) {
        List<MDCoupon> result = new ArrayList<>();
        for(MDCoupon coupon: coupons) {
            if(coupon.isBirthday()) {
                if(!this.seenCoupons.isCouponAvailable(coupon)) {
                    result.add(coupon);
                }
            }
        }
        return result;
    }

    private List<MDCoupon> filterUnseenEventCoupons(List<MDCoupon> coupons) {
        List<MDCoupon> result = new ArrayList<>();
        for(MDCoupon coupon: coupons) {
            if(coupon.isEvent()) {
                if(!this.seenCoupons.isCouponAvailable(coupon)) {
                    result.add(coupon);
                }
            }
        }
        return result;

    }

    /**
     * Resolves a parcelled reference to the first loaded coupon that matches it, or null when none
     * does.
     */
    @Override
    public MDCoupon lookup(MDReferenceParcelable modelParcelable) {
        MDCoupon result = null;
        for(MDCoupon coupon: getCoupons()) {
            if(coupon.compareParcelableReference(modelParcelable)) {
                result = coupon;
                break;
            }
        }
        return result;
    }

    /* **********************************************************************************************
     * MDCouponFavoriteHandler CallBack Methods
     * **********************************************************************************************
     */

    @Override
    public void favoriteCouponsLoaded() {
            // Re-sends the current list so listeners can redraw favourite state, but only when a
            // non-empty list is loaded. The null check on managedCoupons covers a callback
            // arriving before the constructor assigns it, since the favorite handler is created
            // first.
            if (managedCoupons != null &&
                    managedCoupons.getModel() != null &&
                    !managedCoupons.getModel().getCoupons().isEmpty()) {
                notifyListChanged();
            }
    }

}
