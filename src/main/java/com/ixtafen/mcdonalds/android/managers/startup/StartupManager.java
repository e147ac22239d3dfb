/*
 * Holds app-wide startup state and decides what happens at launch. setStartupIntent parses the
 * launching intent into a gifted coupon id, a notification offer id and a news id, and these
 * values then drive whether the splash screen shows, whether a social connection is needed, which
 * startup screens are queued and whether the news update is non-blocking. selectStartupScreens
 * builds an ordered queue: notification coupon, unseen birthday coupons, thank-you, then unseen
 * advertisements. startupTaskManager reads the news id, so it should run after setStartupIntent.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import co.braviria.sdk.content.advertisement.model.Advertisement;

import com.ixtafen.mcdonalds.android.jobs.manager.JobServices;
import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.task.UpdateAdvertisement;
import com.ixtafen.mcdonalds.android.task.UpdateCoupons;
import com.ixtafen.mcdonalds.android.task.UpdateDefaultTags;
import com.ixtafen.mcdonalds.android.task.UpdateGCM;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyCards;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyXML;
import com.ixtafen.mcdonalds.android.task.UpdateNews;
import com.ixtafen.mcdonalds.android.task.UpdateTags;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.task.base.TaskManager;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StartupManager {
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private static final long SPLASH_SCREEN_RELAUNCH_TIMEOUT = 30 * 60 * 1000;
    private static final String GIFTED_COUPON_ID_URL_PARAM = "giftedOffer";
    private static final String NEWS_ID_URL_PARAM = "newsId";
    @Inject
    MDCouponManager couponManager;
    @Inject
    MDAdvertisementManager adManager;
    @Inject
    JobServices jobServices;
    @Inject
    TagManager tagManager;
    @Inject
    @ApplicationContext
    Context context;
    /**
     * Null until setStartupIntent runs, so every intent-based check treats startup as having no
     * URL and no notification.
     */
    private Intent startupIntent = null;
    /**
     * Zero until setSplashScreenLaunched runs, so the first timeout check measures from the epoch
     * and passes.
     */
    private long lastSplashScreenTimeInterval = 0L;
    private String notificationCouponId;
    private String giftedCouponId;
    /**
     * Null when the URL has no newsId parameter or its value does not parse as an integer.
     */
    private Integer newsId;
    private NewsItem newsItem;

    @Inject
    StartupManager() {
    }

    public String getNotificationCouponId() {
        return notificationCouponId;
    }

    public String getGiftedCouponId() {
        return giftedCouponId;
    }

    public void setSplashScreenLaunched() {
        lastSplashScreenTimeInterval = System.currentTimeMillis();
    }

    /**
     * A notification or URL launch shows the splash screen regardless of timing; otherwise more
     * than thirty minutes must have passed, so 1,800,001 ms elapsed shows it and exactly 1,800,000
     * does not.
     */
    public boolean shouldDisplaySplashScreen() {
        return didStartupWithNotification() || didStartupWithURL()
                || System.currentTimeMillis() - lastSplashScreenTimeInterval > SPLASH_SCREEN_RELAUNCH_TIMEOUT;
    }

    /**
     * The gifted, notification and news ids are cleared before parsing. A later intent therefore
     * never inherits them from an earlier one, and a null intent leaves them null.
     */
    public void setStartupIntent(Intent startupIntent) {
        this.startupIntent = startupIntent;
        giftedCouponId = null;
        notificationCouponId = null;
        newsId = null;
        newsItem = null;

        if (startupIntent != null) {
            Uri uri = startupIntent.getData();
            if (uri != null) {
                try {
                    giftedCouponId = uri.getQueryParameter(GIFTED_COUPON_ID_URL_PARAM);
                } catch (NumberFormatException e) {
                }
                giftedCouponId = uri.getQueryParameter(GIFTED_COUPON_ID_URL_PARAM);
                // A newsId of "42" yields 42; "abc" or an absent parameter leaves newsId null.
                newsId = getIntegerQueryParameter(uri, NEWS_ID_URL_PARAM);
            }
            // The offer id is kept as a string here and is only parsed to an integer when the
            // startup screens are collected.
            if (startupIntent.hasExtra("STARTUP_OFFER_ID")) {
                notificationCouponId = startupIntent.getStringExtra("STARTUP_OFFER_ID");
            }
        }
    }

    /**
     * Returns null both for an absent parameter and for one that Integer.parseInt rejects, so
     * callers cannot tell the two apart.
     */
    private Integer getIntegerQueryParameter(Uri uri, String parameterKey) {
        Integer result = null;
        String value = uri.getQueryParameter(parameterKey);
        if (value != null) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    private boolean didStartupWithURL() {
        return startupIntent != null && startupIntent.getData() != null;
    }

    /**
     * Only the presence of the extra counts, not its value.
     */
    public boolean didStartupWithNotification() {
        if (startupIntent != null) {
            return startupIntent.hasExtra("OPEN_NOTIFICATION");
        }
        return false;
    }

    /**
     * True whenever the last parsed startup URL carried a giftedOffer parameter.
     */
    public boolean needsSocialConnection() {
        return giftedCouponId != null;
    }

    /**
     * Fills the queue synchronously and passes it to the callback with success set to true, even
     * when empty. Because ArrayDeque is FIFO, the order of the collect calls is the order screens
     * come out.
     */
    public void selectStartupScreens(Context context, MDCallback.SuccessObject<Queue<StartupScreen>> callback) {
        Queue<StartupScreen> startupScreenQueue = new ArrayDeque<>();
        collectNotificationStartupScreen(context, startupScreenQueue);
        collectBirthdayStartupScreens(context, startupScreenQueue);
        collectThankYouStartupScreen(context, startupScreenQueue);
        collectAdvertisementsStartupScreen(context, startupScreenQueue);
        MDCallback.handleCallback(callback, true, startupScreenQueue);
    }

    /**
     * An offer id that is not an integer, such as "x1", makes Integer.valueOf throw
     * NumberFormatException, which is swallowed, so no screen is added; an offer id with no
     * matching coupon is skipped too.
     */
    private void collectNotificationStartupScreen(Context context, Queue<StartupScreen> startupScreenQueue) {
        if (notificationCouponId != null) {
            try {
                MDCoupon coupon = couponManager.findCouponByOfferId(
                        Integer.valueOf(notificationCouponId));
                if (coupon != null) {
                    startupScreenQueue.add(new NotificationCouponStartupScreen(coupon));
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    private void collectBirthdayStartupScreens(Context context, Queue<StartupScreen> startupScreenQueue) {
        // One screen per unseen birthday coupon, in the order the coupon manager returns them.
        for (MDCoupon coupon : couponManager.getUnseenBirthdayCoupons()) {
            startupScreenQueue.add(new BirthdayCouponStartupScreen(coupon));
        }
    }

    private void collectThankYouStartupScreen(Context context, Queue<StartupScreen> startupScreenQueue) {
        if (tagManager.isThankYouEnabled()) {
            startupScreenQueue.add(new ThankYouStartupScreen());
        }
    }

    private void collectAdvertisementsStartupScreen(Context context, Queue<StartupScreen> startupScreenQueue) {
        for (Advertisement ad : adManager.getUnseenAds()) {
            startupScreenQueue.add(new AdvertisementStartupScreen(ad));
        }
    }

    /**
     * Configures and returns the shared TaskManager instance, whereas startupTaskManager builds a
     * new one each call.
     */
    public TaskManager initForceTaskManager(Context context) {
        TaskManager taskManager = TaskManager.getInstance();
        taskManager.setContext(context);
        return taskManager;
    }

    public TaskManager startupTaskManager() {
        TaskManager taskManager = new TaskManager();
        // Tasks are added in this order; those added without a mode use whatever mode addTask
        // defaults to, while the GCM update is explicitly non-blocking.
        taskManager.addTask(new UpdateDefaultTags(context, true));
        taskManager.addTask(new UpdateGCM(context, false), TaskBase.ExecutionMode.NON_BLOCKING);
        taskManager.addTask(new UpdateCoupons(context, true));
        taskManager.addTask(new UpdateLoyaltyCards(context, true));
        taskManager.addTask(new UpdateLoyaltyXML(context, true));
        taskManager.addTask(new UpdateTags(context));
        taskManager.addTask(new UpdateAdvertisement(context, true));
        // With a news id from the launch URL, the news update is added with flag true and the
        // default mode; without one it is added with flag false as non-blocking.
        if (getNewsId() != null) {
            taskManager.addTask(new UpdateNews(context, true));
        } else {
            taskManager.addTask(new UpdateNews(context, false), TaskBase.ExecutionMode.NON_BLOCKING);
        }
        return taskManager;
    }

    public void startJobManager() {
        // Triggers the ten job service updates in a fixed order; this method returns nothing about
        // their outcome.
        jobServices.updateConfiguration();
        jobServices.updateProfile();
        jobServices.updateProducts();
        jobServices.updateCategories();
        jobServices.updateMenu();
        jobServices.updateExtras();
        jobServices.updateAllergens();
        jobServices.updateAssortment();
        jobServices.updateFacilities();
        jobServices.updateRestaurants();
    }

    private String secondsToString(int seconds) {
        // Splits seconds into whole minutes and zero-padded remaining seconds, so 125 gives
        // minutes 2 and secs 5, formatted as "2:05".
        int minutes = (int) Math.floor(((float) seconds) / 60.0f);
        int secs = (int) Math.floor(seconds - minutes * 60.0f);
        return String.format("%d:%02d", minutes, secs);
    }

    public Integer getNewsId() {
        return newsId;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public void setNewsItem(NewsItem newsItem) {
        // Replaced by null again on the next setStartupIntent call.
        this.newsItem = newsItem;
    }
}
