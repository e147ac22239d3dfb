/*
 * Runs the app's startup from splash to home under Robolectric and records each screen on the way,
 * checking which startup screens appear and which show only once across launches. Other tests
 * follow a push message from the token registration to its notification and coupon screen, a
 * gifted-coupon link that ends on the error screen, and TaskManager running added tasks only once.
 * The a_ to e_ prefixes together with NAME_ASCENDING fix the order in which the tests run.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.network.AccessTokenUtils;

import com.ixtafen.mcdonalds.Device;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.TestMDApplication;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.task.base.TaskManager;
import com.ixtafen.mcdonalds.android.ui.activity.MDAdvertisementActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDThankYouActivity;
import com.ixtafen.mcdonalds.android.ui.activity.birthday.BirthdayGiftActivity;
import com.ixtafen.mcdonalds.android.ui.activity.gifting.GiftedCouponErrorActivity;
import com.ixtafen.mcdonalds.android.ui.activity.pushedcoupon.PushedCouponActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.birthday.dialog.BirthdayGiftShareDialog;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The startup screens the splash shows in turn, and a push from its registration to its coupon. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartupScreensTest {

    @Test
    public void a_theBirthdayGiftThenTheAdvertisementsWhichShowOnce() {
        // Index 0 holds the first screen reported, which is not checked, and the startup screens
        // follow it.
        List<Class<?>> screens = new ArrayList<>();
        Device.launchToHome(screen -> {
            screens.add(screen.getClass());
            if (screen instanceof BirthdayGiftActivity) {
                // the user opens the share dialog, then leaves it
                screen.findViewById(R.id.birthday_gift_share).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The share dialog is found by the tag dialog and dismissed, and the looper is
                // idled so the dismissal completes before the screen is left.
                Fragment share = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("dialog");
                assertTrue(share instanceof BirthdayGiftShareDialog);
                ((BirthdayGiftShareDialog) share).dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        // offers.json's birthday coupon first, then the platform's advertisements
        assertEquals(BirthdayGiftActivity.class, screens.get(1));
        assertEquals(MDAdvertisementActivity.class, screens.get(2));

        List<Class<?>> again = new ArrayList<>();
        // A later start from an app link runs the startup again, and the birthday gift shows again
        // while the advertisements do not.
        Device.launchToHome(later(), screen -> again.add(screen.getClass()));
        assertEquals(BirthdayGiftActivity.class, again.get(1));
        assertFalse("advertisements seen once: " + again, again.contains(MDAdvertisementActivity.class));
    }

    @Test
    public void b_aPushPostsItsNotificationAndOpensItsCoupon() {
        Device.launchToHome(screen -> { });
        // the start registered the push token with the platform
        assertNotNull(TestMDApplication.getPlatformServer().getStore().getAccount(AccessTokenUtils.getDeviceToken())
                .getCrossReferences().get("0"));

        Application app = RuntimeEnvironment.getApplication();
        // The push is delivered as the RECEIVE action with the app's package as category, and its
        // offerId 106 later becomes the coupon id.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("mId", "7").putExtra("offerId", "106").putExtra("notificationTitle", "Apple pie")
                .putExtra("notificationText", "One euro today"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, on a channel the app created, since
        // getNotificationChannel gives null for an unknown id.
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertNotNull("the app's channel", notifications.getNotificationChannel(notification.getChannelId()));
        assertEquals("Apple pie", shadowOf(notification).getContentTitle().toString());

        // the user taps it: the app starts with the pushed coupon
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        List<Activity> screens = new ArrayList<>();
        Device.launchToHome(opened, screens::add);
        // Index 1 must be the pushed coupon screen, carrying couponId 106 from the push's offerId.
        assertTrue(screens.get(1) instanceof PushedCouponActivity);
        assertEquals("106", screens.get(1).getIntent().getStringExtra("couponId"));
    }

    @Test
    public void c_aGiftedCouponLinkWithoutFacebookLoginShowsTheError() {
        Intent link = link("app?giftedOffer=G-1");
        List<Class<?>> screens = new ArrayList<>();
        // the Facebook login has no network here: the user leaves it, cancelled
        Device.launchToHome(link, screen -> screens.add(screen.getClass()));
        // The test checks only that the error screen shows, not where it falls in the list.
        assertTrue("screens: " + screens, screens.contains(GiftedCouponErrorActivity.class));
    }

    @Test
    public void d_theThankYouScreenShowsOnceWhenThePlatformAsksForIt() {
        Device.launchToHome(screen -> { });
        Result<Void> tagged = new Result<>();
        // The tag sendThankYou is added through the consumer manager, and the test waits on get()
        // before relaunching.
        VMob.getInstance().getConsumerManager().addTags(Collections.singletonList("sendThankYou"), tagged);
        tagged.get();

        List<Class<?>> screens = new ArrayList<>();
        Device.launchToHome(later(), screen -> screens.add(screen.getClass()));
        assertTrue("screens: " + screens, screens.contains(MDThankYouActivity.class));
        List<Class<?>> again = new ArrayList<>();
        Device.launchToHome(later(), screen -> again.add(screen.getClass()));
        // More than 2 screens show the startup ran again, so the missing thank-you is not
        // explained by a skipped startup.
        assertTrue("screens: " + again, again.size() > 2);
        assertFalse("thank-you seen once: " + again, again.contains(MDThankYouActivity.class));
    }

    @Test
    public void e_aSecondStartOfTheTasksRunsOnlyThoseAddedSince() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ran = new ArrayList<>();
        // The first start passes the application and the second does not. The second must run only
        // the task added since, so the list holds each name once and in order.
        TaskManager tasks = new TaskManager();
        tasks.addTask(task(app, "first", ran));
        tasks.start(app);
        tasks.addTask(task(app, "second", ran));
        tasks.start();
        assertEquals(Arrays.asList("first", "second"), ran);
    }

    private static TaskBase task(Application app, String name, List<String> ran) {
        // inject is empty, so the task needs no component, and processTask records its name and
        // then reports success.
        return new TaskBase(app, true) {
            @Override
            protected void inject(AppComponent appComponent) {
            }

            @Override
            public String getTaskName() {
                return name;
            }

            @Override
            protected void processTask() {
                ran.add(name);
                finishSucces();
            }
        };
    }

    /** An app link the user opens later: the app runs its startup again. */
    private static Intent later() {
        return link("app");
    }

    /** The app's own link (its scheme, then host and query), as the system resolves it. */
    private static Intent link(String hostAndQuery) {
        Application app = RuntimeEnvironment.getApplication();
        // The scheme comes from the app's string resource, followed by :// and the host and query.
        // setPackage limits resolution to the app, and the resolved component makes the intent
        // explicit.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.app_scheme) + "://" + hostAndQuery))
                .setPackage(app.getPackageName());
        return link.setComponent(app.getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
    }
}
