/*
 * Runs the launch flow. It records how the app was opened and builds the home intent from the
 * launch URI. Then it either goes straight home or, when the startup manager asks for the splash,
 * starts the job manager and the startup tasks. Once every task finishes, it asks for the queue of
 * startup screens and shows them one at a time for a result; each result polls the next screen
 * until the queue is empty, and goHome then starts the home intent and closes. A pending gift runs
 * a Facebook login and a coupon reload before the queue.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.startup.GiftedCouponErrorStartupScreen;
import com.ixtafen.mcdonalds.android.managers.startup.GiftedCouponStartupScreen;
import com.ixtafen.mcdonalds.android.managers.startup.StartupManager;
import com.ixtafen.mcdonalds.android.managers.startup.StartupScreen;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.task.SendSocialToken;
import com.ixtafen.mcdonalds.android.task.UpdateCoupons;
import com.ixtafen.mcdonalds.android.task.base.TaskManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeNavigationActivity;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.facebookManagment.MDFacebook;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Launch screen. It runs the startup tasks and jobs, shows the startup screens one after another,
 * the gifted coupon of a gift link first, and then opens home with the launch's deep link.
 */
public class MDSplashScreenActivity extends MDBaseActivity {

    /**
     * Shared by the whole flow: it holds the startup intent, decides whether the splash runs,
     * selects the screens, and keeps the gifted coupon id and the news item read in goHome.
     */
    @Inject
    StartupManager startupManager;

    @Inject
    MDDeepLinkingManager deepLinkingManager;

    /**
     * Null until screen selection calls back. showNextStartupScreen consumes it one poll at a
     * time, so each screen is shown once.
     */
    private Queue<StartupScreen> startupScreens;

    /**
     * Home intent carrying the launch's deep link; a deep link returned by a startup screen
     * replaces it.
     */
    private Intent homeIntent;

    /**
     * Created only when a gift needs a Facebook login. onActivityResult forwards results to it
     * only while it is non-null and the request code is neither of the two startup codes.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().inject(this);
        setContentView(R.layout.activity_splash_screen);
        // While the launch flow runs, the drawer stays closed and cannot be swiped open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        Intent intent = getIntent();
        // The intent must reach the startup manager before trackLaunch, which asks that manager
        // whether the launch came from a notification.
        startupManager.setStartupIntent(intent);
        trackLaunch(intent);
        // Built even when the splash is skipped, because goHome always starts homeIntent.
        homeIntent = getDeepLinkIntent(intent.getData());

        if (startupManager.shouldDisplaySplashScreen()) {
            startupManager.setSplashScreenLaunched();
            startupManager.startJobManager();

            TaskManager taskManager = startupManager.startupTaskManager();
            // Screen selection waits until every startup task has finished. The listener is set
            // before start so that it is in place when the tasks complete.
            taskManager.setOnFinishTaskListener(new TaskManager.OnFinishAllTasksListener() {
                @Override
                public void OnFinishAllTask() {
                    selectStartupScreens();
                }
            });
            taskManager.start(this);
        } else {
            goHome();
        }
    }

    private void trackLaunch(Intent intent) {
        Uri data = intent.getData();
        // A notification launch takes precedence: its track extra and the id from the extras
        // bundle are reported, and the URI is not tracked even when one is present.
        if (startupManager.didStartupWithNotification()) {
            activityTracking.openedWithPushNotification(intent.getStringExtra(AppDefinitions.NOTIFICATION_TRACK),
                    (Integer) intent.getExtras().get(AppDefinitions.NOTIFICATION_ID));
        } else if (data != null) {
            // Web links are dynamic links; links with the app's own scheme are the older kind.
            if ("http".equals(data.getScheme()) || "https".equals(data.getScheme())) {
                // Each kind of link is reported to both trackers, activityTracking and mdTracking.
                activityTracking.trackDynamicLink(data);
                mdTracking.trackDynamicLink(data);
            } else {
                activityTracking.trackOldDeeplink(data);
                mdTracking.trackOldDeeplink(data);
            }
        }
    }

    /**
     * With no URI, the type stays UNKNOWN and the extras stay null, and the manager still builds
     * an intent for that case. If reading the extras throws, the error is logged and the detected
     * type is used with null extras, so a malformed link still yields an intent.
     */
    private Intent getDeepLinkIntent(Uri data) {
        MDDeepLinkingManager.DLType type = MDDeepLinkingManager.DLType.UNKNOWN;
        JSONObject extras = null;
        if (data != null) {
            type = deepLinkingManager.getType(data);
            try {
                extras = deepLinkingManager.getExtrasByType(data, type);
            } catch (JSONException e) {
                Timber.e(e, "Could not read the deep link %s", data);
            }
        }
        return deepLinkingManager.getDeeplinkIntentForType(this, type, extras);
    }

    private void selectStartupScreens() {
        startupManager.selectStartupScreens(this, new MDCallback.SuccessObject<Queue<StartupScreen>>() {
            @Override
            public void completion(boolean success, Queue<StartupScreen> screens) {
                startupScreens = screens;
                // The screens are stored first so that both branches can reach
                // showNextStartupScreen later. A needed social connection runs the gift flow
                // before the queue is touched.
                if (startupManager.needsSocialConnection()) {
                    showGiftedCoupon();
                } else {
                    showNextStartupScreen();
                }
            }
        });
    }

    /**
     * A gift is sent to a Facebook account, so the user logs in with Facebook unless already
     * logged in.
     */
    private void showGiftedCoupon() {
        if (MDFacebook.instance.isFacebookLoggedIn()) {
            connectGiftedCoupon();
        } else {
            // Registered before the login call so that the login result, which arrives through
            // onActivityResult, reaches this callback. Cancel and error both end on the same login
            // error screen.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    connectGiftedCoupon();
                }

                @Override
                public void onCancel() {
                    showGiftedCouponError(getString(R.string.gifted_coupon_error_login));
                }

                @Override
                public void onError(FacebookException error) {
                    showGiftedCouponError(getString(R.string.gifted_coupon_error_login));
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(this, MDFacebook.instance.getReadExtendedPermissionList());
        }
    }

    /**
     * Connects the Facebook account to the consumer and reloads the coupons, so that the gift is
     * among them.
     */
    private void connectGiftedCoupon() {
        // Both tasks are added before start, and the coupon lookup below waits until every added
        // task has finished.
        TaskManager taskManager = new TaskManager();
        taskManager.addTask(new SendSocialToken(this, true));
        taskManager.addTask(new UpdateCoupons(this, true));
        taskManager.setOnFinishTaskListener(new TaskManager.OnFinishAllTasksListener() {
            @Override
            public void OnFinishAllTask() {
                couponManager.loadCoupons(new MDCallback.SuccessObjectException<List<MDCoupon>>() {
                    @Override
                    public void completion(boolean success, List<MDCoupon> coupons, Exception exception) {
                        // After loading, the gift is matched by the id the startup manager keeps.
                        // No match shows the not-found error screen instead.
                        MDCoupon coupon = couponManager.findCouponByGiftedId(startupManager.getGiftedCouponId());
                        if (coupon != null) {
                            new GiftedCouponStartupScreen(coupon).startActivityForResult(MDSplashScreenActivity.this,
                                    AppDefinitions.STARTUP_SCREEN_FACEBOOK_REQUEST);
                        } else {
                            showGiftedCouponError(getString(R.string.gifted_coupon_error_not_found));
                        }
                    }
                });
            }
        });
        taskManager.start(this);
    }

    private void showGiftedCouponError(String message) {
        // Uses the same request code as the gift screen, so closing the error also continues with
        // the queued startup screens.
        new GiftedCouponErrorStartupScreen(message).startActivityForResult(this, AppDefinitions.STARTUP_SCREEN_FACEBOOK_REQUEST);
    }

    private void showNextStartupScreen() {
        // poll returns null on an empty queue, and that is the signal to go home. For example,
        // with two queued screens, home starts on the third call.
        StartupScreen screen = startupScreens.poll();
        if (screen != null) {
            screen.startActivityForResult(this, AppDefinitions.STARTUP_SCREEN_NEXT_REQUEST);
        } else {
            goHome();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both startup request codes resume the queue. A result carrying a home type extra
        // replaces the home intent, so a screen can change where the app opens. Any other code,
        // such as the Facebook login's, goes to the callback manager when one exists.
        if (requestCode == AppDefinitions.STARTUP_SCREEN_NEXT_REQUEST
                || requestCode == AppDefinitions.STARTUP_SCREEN_FACEBOOK_REQUEST) {
            if (data != null && data.hasExtra(MDHomeNavigationActivity.EXTRA_TYPE_NAME)) {
                homeIntent = data;
            }
            showNextStartupScreen();
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void goHome() {
        // The startup news item, if there is one, is carried on the home intent as an extra.
        NewsItem newsItem = startupManager.getNewsItem();
        if (newsItem != null) {
            homeIntent.putExtra(MDHomeNavigationActivity.EXTRA_STARTUP_NEWS_ITEM, newsItem);
        }
        startActivity(homeIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Closing the splash means back from home does not return to it.
        finish();
    }
}
