/*
 * Drives links through the manifest as the system delivers them: each link is resolved, must land
 * on the splash screen, and is followed through the startup to home, after which the screen home
 * starts next is opened and checked for the item the link named. One test walks every link type,
 * and one checks that a campaign address without a scheme still opens a screen. The last fills the
 * sign-up form from a link, saves it, then uses the verification link to complete the account and
 * get the confirmed tag to the platform. open carries the whole resolve, launch and follow
 * sequence; field reads a form row's inner input.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.ui.activity.MDCampaignActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsDetailsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantDetailActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDSplashScreenActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.LoginActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileAccountActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileTagsActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductDetailFragment;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Links as the system hands them to the app: the link's intent resolves to the splash screen,
 * which runs the startup to home; home opens the link's screen with its item.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void eachLinkTypeReachesItsScreenWithItsItem() {
        // The app is taken to home once first, so each link below meets an app whose startup has
        // already run.
        Device.launchToHome(screen -> { });

        assertTrue(open("mdapp://login") instanceof LoginActivity);
        assertTrue(open("mdapp://account") instanceof ProfileTagsActivity);

        // the sign-up form with the link's fields: see theVerificationLinkCompletesTheAccount
        assertTrue(open("mdapp://account/create?first_name=Piet") instanceof ProfileTagsActivity);

        assertTrue(open("mdapp://products") instanceof MDProductsActivity);
        // The https product link names a product by its name; the detail fragment must receive
        // that product's id 1 under the argument key PRUDCT_BUNDLE.
        MDProductsActivity products = (MDProductsActivity) open("https://www.mcdonalds.nl/products/detail?product_name=Dubbele%20Burger");
        Fragment detail = products.getSupportFragmentManager().findFragmentByTag(ProductDetailFragment.class.getCanonicalName());
        assertEquals(1, detail.getArguments().getInt("PRUDCT_BUNDLE"));

        assertTrue(open("mdapp://restaurants") instanceof MDRestaurantsActivity);
        // For restaurant and news links the detail screen is started from the screen open returns,
        // so the item is read from the activity after it; the restaurant travels under the
        // empty-string extra key.
        open("mdapp://restaurants/detail?restaurant_name=Amsterdam%20Centraal");
        Restaurant restaurant = AccountTest.next(MDRestaurantDetailActivity.class).getIntent().getParcelableExtra("");
        assertEquals("Amsterdam Centraal", restaurant.getName());

        open("mdapp://news?id=102");
        NewsItem news = AccountTest.next(MDOverMcDonaldsDetailsActivity.class).getIntent().getParcelableExtra("arg_news");
        assertEquals(102, news.getId());

        // Query parameters besides title and url, here utm_source, end up on the campaign item's
        // address as its own query string, as the url assertion below shows.
        MDCampaignActivity campaign = (MDCampaignActivity) open("mdapp://campaign?title=Zomeractie&url=https://campaign.restaurant-site.example/zomeractie&utm_source=mail");
        NewsItem item = campaign.getIntent().getParcelableExtra(MDCampaignActivity.kCampaignActivityItem);
        assertEquals("Zomeractie", item.getTitle());
        assertEquals("https://campaign.restaurant-site.example/zomeractie?utm_source=mail", item.getUrl());

        // An unknown host still resolves to the splash screen, but home starts nothing afterward,
        // so open returns null.
        assertNull(open("mdapp://nowhere"));
    }

    @Test
    public void aCampaignLinkWithAnAddressLackingItsSchemeOpensAScreen() {
        Device.launchToHome(screen -> { });
        // Only that some screen opens is checked; the address has no scheme.
        assertNotNull(open("mdapp://campaign?title=Zomeractie&url=campaign.restaurant-site.example/zomeractie"));
    }

    @Test
    public void theVerificationLinkCompletesTheAccount() {
        Device.launchToHome(screen -> { });
        // The link supplies the name, e-mail, postal code, gender and birthday; gender f must
        // check the female button.
        open("mdapp://account/create?first_name=Lotte&last_name=Smit&email=lotte@example.nl&postal_code=1234AB&gender=f&birthday=12-05-1990");
        ProfileAccountActivity form = AccountTest.next(ProfileAccountActivity.class);
        assertEquals("Lotte", field(form, R.id.account_first_name));
        assertEquals("lotte@example.nl", field(form, R.id.account_email));
        assertEquals("1234AB", field(form, R.id.account_postal_code));
        assertTrue(((CompoundButton) form.findViewById(R.id.account_gender_female)).isChecked());
        // The password and the terms are not in the link, so they are filled in by hand before
        // saving; the form finishing marks the sign-up as done.
        AccountTest.type(form, R.id.account_password, "geheim-3");
        ((CheckBox) form.findViewById(R.id.account_terms)).setChecked(true);
        form.findViewById(R.id.account_save).performClick();
        Device.waitFor("the sign-up", form::isFinishing);
        AccountManager accounts = MDApplication.getApplicationComponent(form).provideAccountManager();
        assertFalse("complete before the e-mail address is confirmed", accounts.accountIsCompleteAndVerified());

        // The same account host the second assertion uses, with email_verified=true, turns the
        // saved account into a verified one.
        open("mdapp://account?email_verified=true");
        assertTrue(accounts.accountIsCompleteAndVerified());
        String confirmed = form.getString(R.string.tag_email_confirmed);
        // the tags are synchronized 2 s after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Device.waitFor("the confirmed tag at the platform", () -> {
            Result<List<String>> tags = new Result<>();
            VMob.getInstance().getConsumerManager().getTags(tags);
            return tags.get().contains(confirmed);
        });
    }

    /**
     * Opens the link as the system does and follows the app to home, where the link's screen
     * opens; returns that screen, or null when home opens none.
     */
    private static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // CATEGORY_BROWSABLE is added as a browser adds it, so only activities whose filters
        // accept browsable links can resolve.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, target);
        // Every link, known or not, must resolve to the splash screen; choosing the screen happens
        // later inside the app.
        assertEquals(MDSplashScreenActivity.class.getName(), target.activityInfo.name);
        // resolveActivity only looks the activity up; setting the class makes the intent explicit
        // so Device can build the activity it names.
        view.setClassName(app, target.activityInfo.name);
        Device.launchToHome(view, screen -> { });
        // One second of looper time lets home post the start of the link's screen before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Screens started during the startup were already taken by launchToHome, so this is the
        // first one home starts after it.
        Intent screen = shadowOf(app).getNextStartedActivity();
        return screen == null ? null : Device.open(screen);
    }

    private static String field(Activity activity, int fieldId) {
        // Each form field is a composite row; its text lives in the child with id
        // profile_form_field_input.
        return ((TextView) activity.findViewById(fieldId).findViewById(R.id.profile_form_field_input)).getText().toString();
    }
}
