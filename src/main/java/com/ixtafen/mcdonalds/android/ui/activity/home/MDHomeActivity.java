/*
 * Home screen activity that connects its coupon sheet, menu and home fragment to the rest of the
 * app. It registers itself with the navigation manager for coupon-shortcut clicks on every resume,
 * and removes that registration on destroy. The shortcut restarts this activity with the coupons
 * deep-link type as its type extra. A request that arrives before the bottom sheet exists waits in
 * needsToExpand and runs in onBottomSheetReady. Fragment callbacks collapse the sheet before
 * moving on to the account check, the settings or a news item.
 */
package com.ixtafen.mcdonalds.android.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDNoCouponView;

/**
 * The home screen every "go home" intent targets. Its fragments call back into it to leave the
 * coupon sheet for the account check, the settings or a news item.
 */
public class MDHomeActivity extends MDHomeNavigationActivity implements MDNoCouponView.Listener, MDNavigationManager.OnCouponsShortcutClicked {

    /**
     * While the coupon sheet shows its placeholder, the menu shows that count instead of the
     * coupon manager's.
     */
    @Override
    protected void reloadMenu() {
        menuAdapter.setNoCouponsCount(couponsFragment.getCountIfNoCoupons());
        super.reloadMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume and removed only in onDestroy, so a paused instance
        // still receives shortcut clicks.
        navigationManager.setCouponsShortcutClicked(this);
        LoyaltyCard loyaltyCard = loyaltyCardManager.getLoyaltyCard();
        // The button is hidden when there is no card. The text is replaced only when the card has
        // a title, so a null title keeps the previous text.
        homeFragment.setLoyaltycardVisible(loyaltyCard != null);
        if (loyaltyCard != null && loyaltyCard.getTitle() != null) {
            homeFragment.setLoyaltycardButtonText(loyaltyCard.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super so shortcut clicks stop reaching this instance once it is being
        // destroyed.
        navigationManager.removeCouponsShortcutClicked();
        super.onDestroy();
    }

    @Override
    protected void onBottomSheetReady() {
        // A coupons deep link that arrived before the sheet was ready is handled now.
        if (needsToExpand) {
            // Cleared before expanding, so the sheet expands only once even if it reports ready
            // again.
            needsToExpand = false;
            expandBottomSheet();
        }
    }

    /**
     * The menu's coupons item brings this screen to the front with the coupon sheet open, also
     * when another screen is on top.
     */
    @Override
    public void couponsShortcutClicked() {
        Intent intent = new Intent(this, MDHomeActivity.class);
        intent.putExtra(EXTRA_TYPE_NAME, MDDeepLinkingManager.DLType.COUPONS.name());
        // CLEAR_TOP finishes any screens above an existing home instance, and SINGLE_TOP hands the
        // intent to that instance instead of creating a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void returnToHomeAndCheckAccount() {
        // Collapsed first so the home content is in view for the account check.
        collapseBottomSheet();
        checkAccount();
    }

    public void goToSettings() {
        collapseBottomSheet();
        navigationManager.startProfileActivity(this);
    }

    @Override
    public void onSettingsButtonClicked() {
        goToSettings();
    }

    public void returnToHomeAndOpenNewsItem(int newsId) {
        // The news id travels under EXTRA_ID in the same bundle as the NEWS deep-link type.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ID, newsId);
        startNoCouponCampaign(MDDeepLinkingManager.DLType.NEWS, bundle);
    }

    public void showConnectionIsDisabled() {
        DialogManager.showErrorServer(this,
                getString(R.string.coupon_dialog_connection_disabled_button),
                getString(R.string.coupon_dialog_connection_disabled_title),
                getString(R.string.coupon_dialog_connection_disabled_message),
                null);
    }
}
