/*
 * Provides shared flow for loyalty-card screens, choosing on each resume between the active card,
 * a retry after login, and the start screen. startLoyaltyCard needs a logged-in user with a
 * complete, verified account; otherwise goToLogin sets onWaitLogin and runs the account check, and
 * the next onResume retries once. A card start goes through the loyalty-card manager behind a
 * loading dialog, and the callback maps success and server errors to navigation or dialogs.
 * Subclasses supply the two destinations, goToLoyaltyCard and goToStartLoyaltyCard.
 */
package com.ixtafen.mcdonalds.android.ui.activity.loyaltycard;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.network.error.ServerError;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.adapter.LoyaltyCardOfferPagerAdapter;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs.ProgressDialogFragment;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

public abstract class LoyaltyCardAbstractActivity extends MDBaseActivity {

    /**
     * Set only by goToLogin and cleared by the first onResume that reaches its branch, so the
     * retry after login is tried once even if login did not happen.
     */
    private boolean onWaitLogin = false;

    public void startLoyaltyCard() {
        if (profileFacade.isLogin(this) && accountManager.accountIsCompleteAndVerified()) {
            ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
            final LoyaltyCard loyaltyCard = loyaltyCardManager.getLoyaltyCard();

            // With no card from the manager, the activity finishes instead of starting anything.
            if (loyaltyCard != null) {
                loyaltyCardManager.startLoyaltyCard(loyaltyCard, new MDCallback.SuccessException() {
                    @Override
                    public void completion(boolean succsess, Exception exception) {
                        // Dismissed before any branch so no outcome leaves the loader on screen.
                        ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());
                        if (succsess) {
                            // The flag is static, so it changes every offer pager adapter, and it
                            // is switched off only on a real success.
                            LoyaltyCardOfferPagerAdapter.enabled = false;
                            goToLoyaltyCard();
                        } else if (exception instanceof ServerApiException) {
                            // Only CONFLICT errors are checked by message: the two known texts
                            // show a dialog whose button finishes the activity, and any other
                            // conflict message navigates to the card as on success.
                            if (((ServerApiException) exception).getError() == ServerError.CONFLICT) {
                                String message = ((ServerApiException) exception).getMessage();
                                if (message.equalsIgnoreCase("No instances available")) {
                                    DialogManager.showErrorServer(LoyaltyCardAbstractActivity.this, getString(R.string.no_network_error_button), getString(R.string.no_network_error_title), getString(R.string.loyalty_no_instance), new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
                                        @Override
                                        public void pressedButtonDialog(AccountAbstractDialog abstractDialog, int index) {
                                            abstractDialog.dismiss();
                                            LoyaltyCardAbstractActivity.this.finish();
                                        }
                                    });
                                } else if (message.equalsIgnoreCase("Maximum offers already activated")) {
                                    DialogManager.showErrorServer(LoyaltyCardAbstractActivity.this, getString(R.string.no_network_error_button), getString(R.string.loyaltycard_max_offer_activated_title), getString(R.string.loyaltycard_max_offer_activated_message), new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
                                        @Override
                                        public void pressedButtonDialog(AccountAbstractDialog abstractDialog, int i) {
                                            abstractDialog.dismiss();
                                            LoyaltyCardAbstractActivity.this.finish();
                                        }
                                    });
                                } else {
                                    goToLoyaltyCard();
                                }
                            } else {
                                // Server errors other than CONFLICT get the general loyalty
                                // dialog, which has no listener, so the activity stays open.
                                DialogManager.showErrorLoyaltyServer(LoyaltyCardAbstractActivity.this, getString(R.string.vmob_general_loyalty_error_message), null);
                            }
                        } else {
                            // Non-server exceptions, including a null exception, fail the
                            // instanceof check and also end here.
                            DialogManager.showErrorLoyaltyServer(LoyaltyCardAbstractActivity.this, getString(R.string.vmob_general_loyalty_error_message), null);

                        }
                    }
                });
            } else {
                finish();
            }
        } else {
            // Reached when either login or the complete, verified account is missing.
            goToLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An active card with a verified account takes priority over a pending login retry.
        if (loyaltyCardManager.isLoyaltyCardActive() && accountManager.accountIsCompleteAndVerified()) {
            goToLoyaltyCard();
        } else if (onWaitLogin) {
            onWaitLogin = false;

            // Both conditions are checked again; if they still fail, this resume neither starts
            // the card nor shows the start screen.
            if (profileFacade.isLogin(this) && accountManager.accountIsCompleteAndVerified()) {
                startLoyaltyCard();
            }
        } else {
            // Default path when no card is active and no login is pending.
            goToStartLoyaltyCard();
        }
    }


    protected void goToLogin() {
        // Set before checkAccount so the onResume that follows the account flow knows to retry the
        // start.
        onWaitLogin = true;
        checkAccount();
    }

    /**
     * Called after a successful start, for an already active card, and for unrecognised CONFLICT
     * messages.
     */
    protected abstract void goToLoyaltyCard();

    /**
     * Called by onResume when no card is active and no login retry is pending.
     */
    protected abstract void goToStartLoyaltyCard();

}
