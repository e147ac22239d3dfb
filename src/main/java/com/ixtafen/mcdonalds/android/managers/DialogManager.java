/*
 * Static helpers that put a dialog fragment on screen in a FragmentActivity, all under the single
 * tag "dialog". Each helper first looks up whatever fragment currently holds that tag and removes
 * it in the same transaction that adds the new one, so a new dialog replaces the previous one. The
 * server error helpers go through displayDialog, which posts the work to a Handler and commits
 * allowing state loss. The others build the transaction at once: some commit directly, and some go
 * through DialogFragment.show with a back stack entry. dismissDialogs removes the tagged fragment
 * without adding anything.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpBase;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverlayDialogFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountDeleteDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.MDSimpleOptionsDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.ServerErrorDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.ServerLoyaltyErrorDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.WifiLoyaltyCardDeleteDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.birthday.dialog.BirthdayGiftShareDialog;

import java.lang.ref.WeakReference;

public class DialogManager {

    /**
     * Shared by every helper, so showing any dialog removes the one shown through any other
     * helper.
     */
    private static final String dialogFragmentTag = "dialog";

    /**
     * This overload takes only the message; the other two add a title, or a button text and a
     * title, and all three display through displayDialog.
     */
    public static void showErrorServer(FragmentActivity mActivity, String message, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener listener) {
        ServerErrorDialog accountErrorDialog = ServerErrorDialog.getInstance(message);
        accountErrorDialog.setListener(listener);

        displayDialog(mActivity, accountErrorDialog);
    }

    public static void showErrorServer(FragmentActivity mActivity, String title, String message, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener listener) {
        ServerErrorDialog accountErrorDialog = ServerErrorDialog.getInstance(title, message);
        accountErrorDialog.setListener(listener);

        displayDialog(mActivity, accountErrorDialog);
    }

    public static void showErrorServer(FragmentActivity mActivity, String buttonText, String title, String message, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener listener) {
        ServerErrorDialog accountErrorDialog = ServerErrorDialog.getInstance(buttonText, title, message);
        accountErrorDialog.setListener(listener);

        displayDialog(mActivity, accountErrorDialog);
    }

    public static void showSimpleOptionsDialog(FragmentActivity activity, @StringRes int title, @StringRes int subtitle, @StringRes int option1, @StringRes int option2, boolean close, boolean image, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener listener) {
        // Runs immediately on the caller's thread instead of being posted, unlike displayDialog.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(dialogFragmentTag);
        if (prev != null)
            ft.remove(prev);

        MDSimpleOptionsDialog accountErrorDialog = MDSimpleOptionsDialog.getInstance(title, subtitle, option1, option2, close, image);
        accountErrorDialog.setListener(listener);
        ft.add(accountErrorDialog, dialogFragmentTag);
        // No back stack entry is added here. Committing with state loss allowed lets this run even
        // after the activity saved its state, but then the dialog does not come back if that state
        // is restored.
        ft.commitAllowingStateLoss();
    }

    public static void showDeleteAccountDialog(FragmentActivity activity, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener listener) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(dialogFragmentTag);
        if (prev != null)
            ft.remove(prev);

        AccountDeleteDialog accountErrorDialog = AccountDeleteDialog.getInstance();
        accountErrorDialog.setListener(listener);
        // With the transaction on the back stack, pressing back pops it, which reverses both the
        // add and the removal of the previous tagged fragment.
        ft.addToBackStack(null);
        // show() adds the dialog under the tag and commits the transaction itself with a plain
        // commit, so calling it after the activity saved its state throws IllegalStateException.
        accountErrorDialog.show(ft, dialogFragmentTag);
    }

    public static void showWifiLoyaltyCardDeleteDialog(FragmentActivity mActivity, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener listener) {
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = mActivity.getSupportFragmentManager().findFragmentByTag(dialogFragmentTag);
        if (prev != null)
            ft.remove(prev);

        // Uses the same remove, back stack and show sequence as showDeleteAccountDialog.
        WifiLoyaltyCardDeleteDialog serverErrorDialog = WifiLoyaltyCardDeleteDialog.getInstance();
        serverErrorDialog.setListener(listener);
        ft.addToBackStack(null);
        serverErrorDialog.show(ft, dialogFragmentTag);
    }

    public static void showErrorLoyaltyServer(FragmentActivity mActivity, String message, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener listener) {
        ServerLoyaltyErrorDialog accountErrorDialog = ServerLoyaltyErrorDialog.getInstance(message);
        accountErrorDialog.setListener(listener);

        displayDialog(mActivity, accountErrorDialog);
    }

    public static void showBirthdayGiftShare(FragmentActivity mActivity, BirthdayGiftShareDialog.OnButtonClickListener listener) {
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = mActivity.getSupportFragmentManager().findFragmentByTag(dialogFragmentTag);
        if (prev != null)
            ft.remove(prev);

        BirthdayGiftShareDialog dialog = BirthdayGiftShareDialog.getInstance();
        dialog.setOnButtonClickListener(listener);
        ft.addToBackStack(null);
        dialog.show(ft, dialogFragmentTag);
    }

    public static void dismissDialogs(FragmentActivity fragment) {
        FragmentTransaction tr = fragment.getSupportFragmentManager().beginTransaction();
        Fragment frag = fragment.getSupportFragmentManager().findFragmentByTag(dialogFragmentTag);
        if (frag != null)
            tr.remove(frag);

        // A plain commit, so unlike the helpers that commit allowing state loss, this throws
        // IllegalStateException if the activity has already saved its state. When no tagged
        // fragment exists, the empty transaction is still committed.
        tr.commit();
    }

    public static void showOverlayDialog(FragmentActivity mActivity, CouponPopUpBase couponPopUp, MDOverlayDialogFragment.MDOverlayDialogListener listener) {
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = mActivity.getSupportFragmentManager().findFragmentByTag(dialogFragmentTag);
        if (prev != null)
            ft.remove(prev);

        MDOverlayDialogFragment mdOverlayDialogFragment = MDOverlayDialogFragment.newInstance(couponPopUp);
        mdOverlayDialogFragment.setListener(listener);
        ft.addToBackStack(null);
        mdOverlayDialogFragment.show(ft, dialogFragmentTag);
    }

    /**
     * Defers the remove-and-add to a later message on the calling thread's Looper, so the dialog
     * appears after the current work finishes. new Handler() needs a Looper on that thread and
     * throws otherwise.
     */
    private static void displayDialog(FragmentActivity fragment, final DialogFragment dialogFragment) {
        // Weak reference so the posted task does not keep the activity alive
        final WeakReference<FragmentActivity> mActivity = new WeakReference<>(fragment);

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                FragmentActivity activity = mActivity.get();
                // If the activity was collected before the message ran, the dialog is dropped
                // silently.
                if (activity != null) {

                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(dialogFragmentTag);
                    if (prev != null)
                        ft.remove(prev);

                    ft.add(dialogFragment, dialogFragmentTag);
                    // Allowing state loss lets the posted task run after the activity saved its
                    // state without throwing.
                    ft.commitAllowingStateLoss();
                }
            }
        });
    }
}
