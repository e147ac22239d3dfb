/*
 * Builds the side menu and turns a tapped item's id into navigation. getMenuItems fills one shared
 * list with the coupons entry, an optional loyalty card entry, the campaign entries and fixed
 * sections. performMenuAction maps each id back to an action, mostly starting an Activity through
 * the startActivityForClass overloads. Three pieces of state sit between calls: the injected
 * context and loyaltyCardManager, which must be set before any menu is built; the coupon listener
 * from setCouponsShortcutClicked; and the campaign list from setCampaignItems, which only shows up
 * on the next getMenuItems call.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.models.MenuCampaignItemView;
import com.ixtafen.mcdonalds.android.models.MenuItemView;
import com.ixtafen.mcdonalds.android.ui.activity.MDAboutActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDCampaignActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDCookieActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDPersonalDataActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDPrivacyActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileTagsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.loyaltycard.LoyaltyCardActivity;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MDNavigationManager {
    /**
     * String resource ids, not text; an id becomes a label only when passed to context.getText.
     */
    private static final int general = R.string.shortcut_menu_general;
    private static final int news = R.string.shortcut_menu_news;
    private static final int campaigns = R.string.shortcut_menu_campaigns;
    private static final int restaurants = R.string.shortcut_menu_restaurants;
    private static final int coupon = R.string.shortcut_menu_coupon;
    private static final int loyaltycard = R.string.shortcut_menu_loyalty;
    private static final int products = R.string.shortcut_menu_products;
    private static final int orderList = R.string.shortcut_menu_order_list;
    private static final int account = R.string.shortcut_menu_account;
    private static final int privacy = R.string.shortcut_menu_privacy;
    private static final int cookie = R.string.shortcut_menu_cookie_statement;
    private static final int about = R.string.shortcut_menu_about;

    /**
     * Set by field injection after construction, so it is null until the members injector has run,
     * and getMenuItems would throw before then.
     */
    @ApplicationContext
    @Inject
    Context context;

    /**
     * Asked in getMenuItems whether a loyalty card exists, and for its title.
     */
    @Inject
    LoyaltyCardManager loyaltyCardManager;

    /**
     * A single listener, or null when none is registered; a new registration replaces the old one.
     */
    OnCouponsShortcutClicked couponsShortcutClicked;

    /**
     * Callback for the coupons item (id 0), which starts no Activity and instead lets the screen
     * that registered it react.
     */
    public interface OnCouponsShortcutClicked {
        public void couponsShortcutClicked();
    }

    /**
     * One list reused across calls: every getMenuItems call clears and refills this same instance,
     * so a list handed out earlier changes under its holder.
     */
    ArrayList<MenuItemView> MENU_ITEMS = new ArrayList<>();

    /**
     * Stays null until setCampaignItems is first called; the null check in getMenuItems skips the
     * campaign entries in that case.
     */
    private ArrayList<NewsItem> campaignItems;

    @Inject
    MDNavigationManager() {
    }

    // Item ids are the values handled in performMenuAction
    public List<MenuItemView> getMenuItems() {
        // Without the clear, each call would append a second copy of every entry to the reused
        // list.
        MENU_ITEMS.clear();

        // First coupons
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(coupon).toString(), MenuItemView.CounterType.Coupon, 0));

        // Second loyaltycard
        if (loyaltyCardManager.existsLoyaltycard()) {
            // The null check means an existing-card answer with no card object adds no loyalty
            // entry at all.
            LoyaltyCard card = loyaltyCardManager.getLoyaltyCard();
            if (card != null) {
                // A card without a title gets an empty label. A title such as "gold-card" is
                // upper-cased and its dashes become spaces, giving "GOLD CARD".
                String menuName = "";
                if (card.getTitle() != null) {
                    menuName = card.getTitle().toUpperCase().replace("-", " ");
                }
                // Id 1 is routed to startLoyaltyCardActivity.
                MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, menuName, 1));
            }
        }

        // Third campaigns
        if (campaignItems != null)
            for (NewsItem item : campaignItems) {
                // Entries are filtered on isCampagn here as well, and each one is wrapped in a
                // MenuCampaignItemView.
                if (item.isCampagn()) {
                    MENU_ITEMS.add(new MenuCampaignItemView(item));
                }
            }

        // McDonalds section
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_HEADING, context.getText(R.string.shortcut_section_mcdonalds).toString(), 2));

        // The heading ids 2, 6, 10 and 12 have no case in performMenuAction, so selecting a
        // heading does nothing.
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_restaurants).toString(), 3));

        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_products).toString(), 4));

        // Id 5 opens the same products screen as id 4, but with the order-list flag set; this
        // entry also uses the Product counter type.
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_order_list).toString(), MenuItemView.CounterType.Product, 5));

        // About section
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_HEADING, context.getText(R.string.shortcut_section_about).toString(), 6));

        // Ids 7, 8 and 9 all open MDOverMcDonaldsActivity, differing only in the tab index 0, 1 or
        // 2 they pass.
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_campaigns).toString(), 7));
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_news).toString(), 8));
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_general).toString(), 9));

        // Profile section
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_HEADING, context.getText(R.string.shortcut_section_profile).toString(), 10));

        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_account).toString(), 11));

        // About app section
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_HEADING, context.getText(R.string.shortcut_section_about_app).toString(), 12));

        // Ids 13 to 15 open their screens with a slide-in and no exit animation, through the
        // second transition call in their start methods.
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_cookie_statement).toString(), 13));
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_privacy).toString(), 14));
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_my_personal_data).toString(), 15));
        MENU_ITEMS.add(new MenuItemView(MenuItemView.ItemType.ITEM_CONTENT, context.getText(R.string.shortcut_menu_about).toString(), 16));

        // Returns the shared field itself, not a copy.
        return MENU_ITEMS;
    }

    /**
     * Any id without a case, such as a heading or an unknown value, falls through the switch and
     * nothing happens. The order of the cases has no effect.
     */
    public void performMenuAction(Activity activity, int id) {
        switch (id) {
            // Nothing opens here. If no screen has registered a listener, the tap is ignored.
            case 0:
                // Check if on couponsscreen there is listening
                if (couponsShortcutClicked != null) {
                    couponsShortcutClicked.couponsShortcutClicked();
                }
                break;
            case 1:
                startLoyaltyCardActivity(activity);
                break;
            case 7:
                startCampaignsActivity(activity);
                break;
            case 8:
                startNewsActivity(activity);
                break;
            case 9:
                startGeneralActivity(activity);
                break;
            case 3:
                startRestaurantsActivity(activity);
                break;
            case 4:
                startProductsActivity(activity);
                break;
            case 5:
                openOrderList(activity);
                break;
            case 999:
                NewsItem item = NewsItem.campaignMock();
                item.setUrl("https://campaign-preview.example/");
                startCampaignActivity(activity, item);
                break;
            case 11:
                startProfileActivity(activity);
                break;
            case 16:
                startAboutActivity(activity);
                break;
            case 13:
                startCookieActivity(activity);
                break;
            case 14:
                startPrivacyActivity(activity);
                break;
            case 15:
                startPersonalDataActivity(activity);
                break;
        }
    }

    /**
     * The item travels as a Parcelable extra under MDCampaignActivity's own key, and the screen
     * opens with the slide animation.
     */
    public void startCampaignActivity(Activity activity, NewsItem item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MDCampaignActivity.kCampaignActivityItem, item);
        startActivityForClass(activity, MDCampaignActivity.class, true, bundle);
    }

    /**
     * Opens tab 0 through the int overload, which sends the tab as the "arg_tab" extra.
     */
    private void startCampaignsActivity(Activity activity) {
        startActivityForClass(activity, MDOverMcDonaldsActivity.class, true, 0);
    }

    private void startNewsActivity(Activity activity) {
        startActivityForClass(activity, MDOverMcDonaldsActivity.class, true, 1);
    }

    private void startGeneralActivity(Activity activity) {
        startActivityForClass(activity, MDOverMcDonaldsActivity.class, true, 2);
    }

    public void startRestaurantsActivity(Activity activity) {
        startActivityForClass(activity, MDRestaurantsActivity.class, true);
    }

    public void startLoyaltyCardActivity(Activity activity) {
        startActivityForClass(activity, LoyaltyCardActivity.class, true);
    }

    public void startProductsActivity(Activity activity) {
        startActivityForClass(activity, MDProductsActivity.class, true);
    }

    /**
     * The receiving screen has to read this exact boolean key to open straight into the order
     * list.
     */
    private void openOrderList(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("MDProductsActivity.OpenOrderList", true);
        startActivityForClass(activity, MDProductsActivity.class, true, bundle);
    }

    public void startProfileActivity(Activity activity) {
        startActivityForClass(activity, ProfileTagsActivity.class, true);
    }

    private void startAboutActivity(Activity activity) {
        startActivityForClass(activity, MDAboutActivity.class, true);
    }

    private void startCookieActivity(Activity activity) {
        startActivityForClass(activity, MDCookieActivity.class, true);
        // This second call comes after the one inside startActivityForClass and replaces it, so
        // the current screen uses R.anim.nothing instead of sliding out left.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
    }

    private void startPrivacyActivity(Activity activity) {
        startActivityForClass(activity, MDPrivacyActivity.class, true);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
    }

    private void startPersonalDataActivity(Activity activity) {
        startActivityForClass(activity, MDPersonalDataActivity.class, true);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
    }

    /**
     * Extras are copied only when a bundle is given. overridePendingTransition is called right
     * after startActivity, because it applies to the transition that was just started.
     */
    private void startActivityForClass(Activity activity, Class aClass, boolean animation, Bundle bundle) {
        Intent intent = new Intent(activity, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (animation) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Passes a null bundle, so the intent carries no extras.
     */
    private void startActivityForClass(Activity activity, Class aClass, boolean animation) {
        startActivityForClass(activity, aClass, animation, null);
    }

    /**
     * Always adds the "arg_tab" extra and never any bundle; the animation is handled the same way
     * as in the bundle overload.
     */
    private void startActivityForClass(Activity activity, Class aClass, boolean animation, int argTab) {
        Intent intent = new Intent(activity, aClass);
        intent.putExtra("arg_tab", argTab);
        activity.startActivity(intent);
        if (animation) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * The manager is a singleton, so the listener stays referenced until it is replaced or
     * removed.
     */
    public void setCouponsShortcutClicked(OnCouponsShortcutClicked couponsShortcutClicked) {
        this.couponsShortcutClicked = couponsShortcutClicked;
    }

    /**
     * After this, id 0 taps are ignored until a new listener is set.
     */
    public void removeCouponsShortcutClicked() {
        this.couponsShortcutClicked = null;
    }

    /**
     * Replaces the list with a new filtered copy. An empty input gives an empty list rather than
     * null, and a null input throws in the for-each. The menu reflects the change only on the next
     * getMenuItems call.
     */
    public void setCampaignItems(List<NewsItem> newsItems) {
        campaignItems = new ArrayList<>();
        for (NewsItem item : newsItems) {
            if (item.isCampagn()) {
                campaignItems.add(item);
            }
        }
    }
}
