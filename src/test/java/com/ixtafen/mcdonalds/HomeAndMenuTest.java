/*
 * Drives the home screen under Robolectric as a user would. Each test starts from a fresh launch
 * to home, taps views or delivers intents, and checks the intent each action started, often
 * opening it to check the next screen too. The carousel, the tiles, the side menu, a news tab and
 * the campaign web page are covered, and the checks rest on the replacement backend's news items.
 * Shared helpers drive the pager, the drawer and the main looper, and settle() advances looper
 * time in small steps with short real sleeps so animations and background loading can finish.
 */
package com.ixtafen.mcdonalds;

import static com.ixtafen.mcdonalds.Device.open;
import static com.ixtafen.mcdonalds.Device.started;
import static com.ixtafen.mcdonalds.RestaurantsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtafen.mcdonalds.android.models.MenuCampaignItemView;
import com.ixtafen.mcdonalds.android.models.MenuItemView;
import com.ixtafen.mcdonalds.android.ui.activity.MDAboutActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDCampaignActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDCookieActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsDetailsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDPersonalDataActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDPrivacyActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileTagsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeNavigationActivity;
import com.ixtafen.mcdonalds.android.ui.activity.loyaltycard.LoyaltyCardActivity;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.DataContract;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home, its side menu, the news tabs and the campaign page, as a user meets them after the app's
 * start against the replacement servers (backend news.json: 101 campaign, 102 news, 103 URL in the
 * carousel).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndMenuTest {

    /**
     * The field is static so the static helpers can reach it, and it is reassigned before every
     * test, so no test sees another's screen.
     */
    private static MDHomeActivity home;

    @Before
    public void start() {
        // The callback receives each screen on the way to home, and here none needs handling.
        home = Device.launchToHome(screen -> { });
    }

    @Test
    public void theCarouselShowsTheNewsAndATapOpensNewsCampaignOrAddress() {
        ViewPager carousel = (ViewPager) home.findViewById(R.id.module_home_view_pager);
        // The carousel needs three pages, one per carousel item, because tapping before the
        // adapter is filled would find no page.
        Device.waitFor("the carousel", () -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 3);

        // Pages follow the backend order: page 0 is the campaign 101, page 1 the news 102 and page
        // 2 the address item.
        tapPage(carousel, 1);
        Intent news = started();
        assertEquals(MDOverMcDonaldsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(102, news.<NewsItem>getParcelableExtra("arg_news").getId());
        // Opening the intent builds the detail screen so that its texts can be checked.
        Activity details = open(news);
        assertTrue(texts(details.getWindow().getDecorView()).contains("Nieuw restaurant in Eindhoven"));

        tapPage(carousel, 0);
        Intent campaign = started();
        assertEquals(MDCampaignActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals(101, campaign.<NewsItem>getParcelableExtra(MDCampaignActivity.kCampaignActivityItem).getId());

        tapPage(carousel, 2);
        Intent address = started();
        assertEquals(Intent.ACTION_VIEW, address.getAction());
        // The address item starts an ACTION_VIEW with its URL instead of an app screen.
        assertEquals("https://www.restaurant-site.example/werken-bij?Functie=Crew", address.getDataString());
    }

    @Test
    public void theTilesOpenProductsRestaurantsAndTheLoyaltyCard() {
        home.findViewById(R.id.home_products).performClick();
        assertEquals(MDProductsActivity.class, open(started()).getClass());
        home.findViewById(R.id.home_restaurants).performClick();
        assertEquals(MDRestaurantsActivity.class, open(started()).getClass());
        // The loyalty card tile must be visible before it is clicked, and its intent is only
        // checked, not opened.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_loyaltyCard).getVisibility());
        home.findViewById(R.id.home_loyaltyCard).performClick();
        assertEquals(LoyaltyCardActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void eachSideMenuRowOpensItsScreen() {
        // Keys are menu positions as MenuItemView.getPosition() reports them, not list indexes,
        // and menuRow maps each one to its row. LinkedHashMap keeps the click order as written.
        // Positions 4 and 5 both open products, and 7 to 9 all open the news screen with different
        // tabs.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(0, MDHomeActivity.class);
        screens.put(1, LoyaltyCardActivity.class);
        screens.put(-1, MDCampaignActivity.class);
        screens.put(3, MDRestaurantsActivity.class);
        screens.put(4, MDProductsActivity.class);
        screens.put(5, MDProductsActivity.class);
        screens.put(7, MDOverMcDonaldsActivity.class);
        screens.put(8, MDOverMcDonaldsActivity.class);
        screens.put(9, MDOverMcDonaldsActivity.class);
        screens.put(11, ProfileTagsActivity.class);
        screens.put(13, MDCookieActivity.class);
        screens.put(14, MDPrivacyActivity.class);
        screens.put(15, MDPersonalDataActivity.class);
        screens.put(16, MDAboutActivity.class);
        ListView menu = (ListView) home.findViewById(R.id.base_menu_list);
        for (Map.Entry<Integer, Class<?>> row : screens.entrySet()) {
            int position = menuRow(menu, row.getKey());
            // The row's view is built fresh from the adapter and passed with its index as both
            // position and id, as the list itself does for a tap.
            menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
            Intent intent = started();
            assertEquals("row " + row.getKey(), row.getValue().getName(), intent.getComponent().getClassName());
            if (row.getKey() == 0) {
                // Row 0 must target the home screen with COUPONS as its type.
                assertEquals("COUPONS", intent.getStringExtra(MDHomeNavigationActivity.EXTRA_TYPE_NAME));
            } else if (row.getKey() == -1) {
                assertEquals(101, intent.<NewsItem>getParcelableExtra(MDCampaignActivity.kCampaignActivityItem).getId());
            } else if (row.getKey() == 5) {
                assertTrue(intent.getBooleanExtra("MDProductsActivity.OpenOrderList", false));
            } else if (row.getKey() >= 7 && row.getKey() <= 9) {
                // The tab index is the position minus 7, so row 7 opens tab 0, row 8 tab 1 and row
                // 9 tab 2.
                assertEquals(row.getKey() - 7, intent.getIntExtra("arg_tab", -1));
            }
        }
    }

    @Test
    public void theMenuCountsTheOrderListAndStopsFlaggingCouponsOnceOpened() {
        // One order_product row with count 2 goes into the provider before the menu is drawn, so
        // the order list row must show 2.
        ContentValues burger = new ContentValues();
        burger.put("idProduct", 1);
        burger.put("option_id", 1);
        burger.put("count", 2);
        burger.put("name", "Burger");
        app().getContentResolver().insert(DataContract.getContentUri("order_product"), burger);
        ListView menu = openMenu();
        View orderList = menu.getAdapter().getView(menuRow(menu, 5), null, menu);
        assertEquals("2", ((TextView) orderList.findViewById(R.id.menu_label_counter_products)).getText().toString());

        View coupons = menu.getAdapter().getView(menuRow(menu, 0), null, menu);
        // Before the coupons are opened, the ribbon marks them as new and the counter stays
        // hidden.
        assertEquals("the coupons are new", View.VISIBLE, coupons.findViewById(R.id.row_ribbon_count).getVisibility());
        assertEquals(View.INVISIBLE, coupons.findViewById(R.id.menu_label_counter).getVisibility());

        closeMenu();
        // Expanding the bottom sheet opens the coupons, and settle lets the sheet finish its
        // animation and the menu's data reload.
        home.expandBottomSheet();
        settle();
        openMenu();
        coupons = menu.getAdapter().getView(menuRow(menu, 0), null, menu);
        // After the coupons are opened the ribbon hides and the counter shows a number above zero,
        // and parseInt fails the test on non-numeric text.
        assertEquals(View.INVISIBLE, coupons.findViewById(R.id.row_ribbon_count).getVisibility());
        TextView counter = (TextView) coupons.findViewById(R.id.menu_label_counter);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertTrue(counter.getText().toString(), Integer.parseInt(counter.getText().toString()) > 0);
        // The menu and the sheet are put back as they were.
        closeMenu();
        home.collapseBottomSheet();
        settle();
    }

    @Test
    public void aNewsTabListsItsCategoryAndARowOpensItsDetail() {
        // arg_tab 1 selects the second tab, whose list holds category 3.
        MDOverMcDonaldsActivity tabs = open(new Intent(app(), MDOverMcDonaldsActivity.class).putExtra("arg_tab", 1));
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.tabviewpager);
        assertEquals(1, pager.getCurrentItem());
        // The tab's fragment is taken from the pager's adapter, and its list fills only once the
        // data has loaded.
        Fragment nieuws = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        ListView list = (ListView) nieuws.getView().findViewById(android.R.id.list);
        Device.waitFor("the news of category 3", () -> list.getAdapter().getCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.append(texts(list.getAdapter().getView(i, null, list)));
        }
        // 102 is in category 3; 101, 103, 104 and 105 are not
        assertTrue(titles.toString(), titles.toString().contains("Nieuw restaurant in Eindhoven"));
        // (?s) lets the pattern match across line breaks in the joined titles, and none of the
        // other items' title words may appear.
        assertFalse(titles.toString(), titles.toString().matches("(?s).*(Zomeractie|Kom bij ons|Altijd vers|Twee voor).*"));
        // Row 0's title is read before the click so the detail intent can be matched against it.
        View row = list.getAdapter().getView(0, null, list);
        String title = ((TextView) row.findViewById(R.id.over_mcdonalds_list_item_title)).getText().toString();
        row.performClick();
        Intent detail = started();
        assertEquals(MDOverMcDonaldsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, detail.<NewsItem>getParcelableExtra("arg_news").getTitle());
    }

    @Test
    public void theCampaignPageLoadsItsAddressAndRoutesAnAppLink() {
        ViewPager carousel = (ViewPager) home.findViewById(R.id.module_home_view_pager);
        Device.waitFor("the carousel", () -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 3);
        tapPage(carousel, 0);
        MDCampaignActivity campaign = open(started());
        WebView page = (WebView) campaign.findViewById(R.id.campaign_webview);
        // The campaign item's address is the first URL the web view loads.
        assertEquals("https://campaign.restaurant-site.example/zomeractie", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Finishing the page makes the client load a javascript: URL mentioning android, which
        // runs script in the campaign page.
        client.onPageFinished(page, page.getUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("android"));

        // the page links to the news item 102; home hands it to the news screen
        client.shouldOverrideUrlLoading(page, "mdapp://news?id=102");
        // The app link is handled by starting home, not by loading it in the web view.
        Intent link = started();
        assertEquals(MDHomeActivity.class.getName(), link.getComponent().getClassName());
        // The intent reaches the running home as a new intent, and home then starts the news
        // screen, which on opening starts the detail for 102.
        new Instrumentation().callActivityOnNewIntent(home, link);
        Intent news = started();
        assertEquals(MDOverMcDonaldsActivity.class.getName(), news.getComponent().getClassName());
        open(news);
        assertEquals(102, started().<NewsItem>getParcelableExtra("arg_news").getId());
    }

    @Test
    public void aPageOffTheCampaignsHostGetsNoValues() {
        MDCampaignActivity campaign = open(MDCampaignActivity.newInstance(app(), "Zomeractie",
                "https://campaign.restaurant-site.example/zomeractie"));
        WebView page = (WebView) campaign.findViewById(R.id.campaign_webview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Navigating off the campaign host and finishing that page must not trigger a javascript:
        // load, so after settle the last loaded URL is still that page.
        client.shouldOverrideUrlLoading(page, "https://elsewhere.example/page");
        client.onPageFinished(page, page.getUrl());
        settle();
        assertEquals("https://elsewhere.example/page", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aLaunchWithTheCouponsLinkShowsTheSheetOpen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mdapp://coupons"));
        // the system picks the activity whose filter takes the link
        link.setClassName(app(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The launch runs the startup with the link as its starting intent.
        MDHomeActivity linked = Device.launchToHome(link, screen -> { });
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(linked.findViewById(R.id.home_coupons)).getState());
        // The sheet's top must lie in the upper half of the content, so with a content bottom of
        // 1000 px its top must be less than 500.
        assertTrue(linked.findViewById(R.id.home_coupons).getTop() < linked.findViewById(R.id.home_content).getBottom() / 2);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void tapPage(ViewPager carousel, int page) {
        // The pager jumps without smooth scrolling, and the main looper is idled so the page is
        // attached before its fragment is read.
        carousel.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment item = (Fragment) carousel.getAdapter().instantiateItem(carousel, page);
        // Clicking the page's image stands in for the user's tap.
        item.getView().findViewById(R.id.imageview_image).performClick();
    }

    /** Opens the side menu (without its slide) and returns its list. */
    private static ListView openMenu() {
        ((DrawerLayout) home.findViewById(R.id.base_drawer_layout)).openDrawer(GravityCompat.START, false);
        // Idling runs the drawer's pending work so the list is in place.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) home.findViewById(R.id.base_menu_list);
    }

    private static void closeMenu() {
        ((DrawerLayout) home.findViewById(R.id.base_drawer_layout)).closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the list index whose item reports the given menu position. For -1 only a campaign
     * item counts, so any other row with that position is passed over. No match fails the test.
     */
    private static int menuRow(ListView menu, int id) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            MenuItemView item = (MenuItemView) menu.getAdapter().getItem(i);
            if (item.getPosition() == id && (id != -1 || item instanceof MenuCampaignItemView)) {
                return i;
            }
        }
        throw new AssertionError("no menu row " + id);
    }

    /** Lets the sheet's animation and the loaders run (2 s). */
    private static void settle() {
        // 50 rounds of 40 ms give 2000 ms of looper time, and the 20 ms real sleep per round (1 s
        // in all) gives work on other threads wall-clock time to finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
