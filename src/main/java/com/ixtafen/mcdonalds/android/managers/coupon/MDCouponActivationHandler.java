/*
 * Activates coupons through the remote offers service and runs a countdown for each activated
 * coupon until its active time ends or it is forced to finish. activateCoupon redeems the offer,
 * records it locally and creates an ActiveCoupon, whose constructor reports back to this handler;
 * the handler forwards each lifecycle event to its registered listeners. A background thread
 * sleeps while threadActive is false and wakes on the threadNotRunning condition when a coupon
 * starts. While active, it posts a tick to the main thread every 100 ms. Each ActiveCoupon reports
 * updated or finished on a tick, and a finish removes it and clears threadActive once none remain.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.content.offer.model.RedeemedOffer;

import com.ixtafen.mcdonalds.android.Exception.CouponAlreadyRedeemedException;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponRedemptionState;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MDCouponActivationHandler implements ActiveCouponListener {
    MDVMobManager vmobManager;
    MDCouponManager couponManager;
    private List<ActiveCoupon> activeCoupons;
    private List<ActiveCouponListener> listeners;

    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private AtomicBoolean threadActive = new AtomicBoolean(false);
    private final Lock lock = new ReentrantLock();
    private Condition threadNotRunning = lock.newCondition();

    /**
     * Package-visible constructor; it starts the timer thread at once, but the thread stays parked
     * until the first coupon starts.
     */
    MDCouponActivationHandler(Context context, MDCouponManager couponManager, MDVMobManager vmobManager) {
        this.couponManager = couponManager;
        this.vmobManager = vmobManager;

        activeCoupons = new ArrayList<>();
        listeners = new ArrayList<>();
        startTimerThread();
    }

    /**
     * Linear search by unique id; returns null for a null coupon or when no countdown exists for
     * it.
     */
    public ActiveCoupon activeCouponForCoupon(MDCoupon coupon) {
        if(coupon != null) {
            for(ActiveCoupon activeCoupon : activeCoupons) {
                if(activeCoupon.couponIdentifier.equals(coupon.getUniqueId())) {
                    return activeCoupon;
                }
            }
        }
        return null;
    }

    public void activateCoupon(final MDCoupon coupon, final MDCallback.SuccessObjectException<ActiveCoupon> exceptionHandler) {
        // An already running countdown is returned as a success without contacting the service
        // again.
        ActiveCoupon activeCoupon = activeCouponForCoupon(coupon);
        if(activeCoupon != null) {
            MDCallback.handleCallback(exceptionHandler, true, activeCoupon, null);
        } else if(coupon != null && (coupon.getRedemptionState() == MDCouponRedemptionState.Unused || coupon.is3rdParty()) && coupon.isActive()) {
            vmobManager.getVMob().getOffersManager().redeemOffer(coupon.getCouponId(), coupon.getGiftedId(), coupon.getOfferInstanceUniqueId(), new VMob.ResultCallback<RedeemedOffer>() {
                @Override
                public void onSuccess(RedeemedOffer redeemedOffer) {
                    coupon.activate(redeemedOffer.getRedemptionText());
                    // The id goes into the local redemption list as soon as the service confirms,
                    // so the local check reports it even after the countdown ends.
                    couponManager.locallyRedeemedHandler.addCoupon(coupon);
                    // The ActiveCoupon constructor itself fires activeCouponStarted, which
                    // notifies listeners and wakes the timer thread.
                    ActiveCoupon activeCoupon = new ActiveCoupon(MDCouponActivationHandler.this, coupon, redeemedOffer.getRedemptionText());
                    activeCoupons.add(activeCoupon);
                    if(exceptionHandler != null) {
                        MDCallback.handleCallback(exceptionHandler, true, activeCoupon, null);
                    }
                }

                @Override
                public void onFailure(VMobException e) {
                    // A service answer meaning the offer was already used is turned into
                    // CouponAlreadyRedeemedException, and the coupon is recorded locally and
                    // marked redeemed before the caller hears of the failure.
                    if(CouponAlreadyRedeemedException.isAlreadyRedeemedException(e)) {
                        couponManager.locallyRedeemedHandler.addCoupon(coupon);
                        e = new CouponAlreadyRedeemedException();
                        coupon.forceRedeemed();
                    }
                    if(exceptionHandler != null) {
                        MDCallback.handleCallback(exceptionHandler, false, null, e);
                    }
                }

            });
        } else {
            MDCallback.handleCallback(exceptionHandler, false, null, null);
        }
    }

    public void registerListener(ActiveCouponListener listener) {
        listeners.add(listener);
    }
    public void unRegisterListener(ActiveCouponListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void activeCouponStarted(ActiveCoupon activeCoupon) {
        // Listeners are iterated over a copy so one can unregister itself during the callback
        // without breaking the loop.
        List<ActiveCouponListener> activeCopy = new ArrayList<>(listeners);
        for(ActiveCouponListener listener : activeCopy) {
            listener.activeCouponStarted(activeCoupon);
        }
        // Setting the flag under the lock before signalling lets the timer thread, waiting in
        // await, see it and start ticking.
        try {
            lock.lock();
            threadActive.set(true);
            threadNotRunning.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void activeCouponUpdated(ActiveCoupon activeCoupon) {
        List<ActiveCouponListener> activeCopy = new ArrayList<>(listeners);
        for(ActiveCouponListener listener : activeCopy) {
            listener.activeCouponUpdated(activeCoupon);
        }
    }

    @Override
    public void activeCouponFinished(ActiveCoupon activeCoupon) {
        // The coupon model is also marked redeemed, when the manager can still find it.
        MDCoupon coupon = couponManager.findCouponByUniqueId(activeCoupon.couponIdentifier);
        if(coupon != null) {
            coupon.forceRedeemed();
        }
        activeCoupons.remove(activeCoupon);
        List<ActiveCouponListener> activeCopy = new ArrayList<>(listeners);
        for(ActiveCouponListener listener : activeCopy) {
            listener.activeCouponFinished(activeCoupon);
        }
        // Once the last countdown is removed the flag turns false, so the timer loop stops after
        // its current sleep and waits on the condition again.
        threadActive.set(activeCoupons.size() > 0);
    }

    /**
     * Only flags each countdown; the finish, removal and listener calls happen on the next timer
     * tick.
     */
    public void redeemAllCoupons() {
        List<ActiveCoupon> activeCopy = new ArrayList<>(activeCoupons);
        for(ActiveCoupon activeCoupon : activeCopy) {
            activeCoupon.forceRedeemed();
        }
    }

    private void timerTick() {
        // Ticks are posted to the main thread, so countdown state and listener callbacks run there
        // rather than on the timer thread.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ActiveCoupon> activeCopy = new ArrayList<>(activeCoupons);
                for(ActiveCoupon activeCoupon : activeCopy) {
                    activeCoupon.timerTick();
                }
            }
        });
}

    private void startTimerThread() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(true) {
                    try {
                        lock.lock();
                        // The loop guards against spurious wakeups: the thread waits again unless
                        // threadActive is really true.
                        while(!threadActive.get()) {
                            threadNotRunning.await();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        lock.unlock();
                    }
                    // Tick the active coupons until none is left
                    while(threadActive.get()) {
                        try {
                            // At 100 ms per sleep, about ten ticks are posted per second while any
                            // coupon is active.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        timerTick();
                    }
                }
            }
        });
        thread.start();
    }

    public class ActiveCoupon {
        public String couponIdentifier;
        public String redemptionCode;
        public Date activeUntil;
        private long activationTimestamp;
        private long lastTimeStamp;
        private boolean timeoutFinished;
        private int deltaTickCount = 0;
        protected ActiveCouponListener listener;

        /**
         * activeUntil is the activation time plus the coupon's active time in milliseconds; for
         * example, 120000 puts the end two minutes after activation.
         */
        protected ActiveCoupon(ActiveCouponListener listener, MDCoupon coupon, String redemptionCode) {
            this.listener = listener;
            timeoutFinished = false;
            this.couponIdentifier = coupon.getUniqueId();
            this.redemptionCode = redemptionCode;
            activationTimestamp = System.currentTimeMillis();
            lastTimeStamp = activationTimestamp;
            activeUntil = new Date();
            activeUntil.setTime(activationTimestamp + coupon.getActiveTime());
            // Listeners are told once the identifier, code and end date are set.
            listener.activeCouponStarted(this);
        }

        protected void timerTick() {
            updateRedemption();
            if (timeoutFinished) {
                Log.d("COUPON_ACTIVATION", "FINISH : " + couponIdentifier + " - " + getRemainingActiveTimeInSeconds());
                listener.activeCouponFinished(this);
            } else {
                listener.activeCouponUpdated(this);
            }
        }

        private void updateRedemption() {
            Date now = new Date();
            // The counter cycles 1 to 19 and then 0, so the clock check runs on every 20th tick,
            // about every two seconds at the 100 ms tick rate.
            deltaTickCount = (deltaTickCount + 1) % 20;
            if(deltaTickCount == 0) { // No need to use System.currentTimeMillis() every tick
                long timeStamp = System.currentTimeMillis();
                // A clock that moved backwards is treated as time manipulation
                if (lastTimeStamp > timeStamp) {
                    Log.e("COUPON_ACTIVATION", "Time cheat detected. Redeeming coupon");
                    timeoutFinished = true;
                    return;
                }
                lastTimeStamp = timeStamp;
            }
            // Nothing here clears the finished flag, so once it is set the coupon stays finished.
            if(now.after(activeUntil)) {
                timeoutFinished = true;
            }
        }

        /**
         * Returns false for a null coupon rather than throwing.
         */
        public boolean isHandlerForCoupon(MDCoupon coupon) {
            if(coupon != null) {
                return coupon.getUniqueId().equals(couponIdentifier);
            }
            return false;
        }

        public boolean isFinished() {
            return timeoutFinished;
        }

        public long getRemainingActiveTimeInSeconds() {
            long timeStamp = System.currentTimeMillis();
            // Integer division truncates and negative values are clamped to 0: 2500 ms left
            // reports 2, and an expired coupon reports 0.
            return Math.max(0, (activeUntil.getTime() - timeStamp) / 1000);
        }

        public void forceRedeemed() {
            timeoutFinished = true;
        }
    }
}
