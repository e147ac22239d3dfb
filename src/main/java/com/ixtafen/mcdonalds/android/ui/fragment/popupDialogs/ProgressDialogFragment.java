/*
 * Shows and hides a non-cancelable, title-less progress dialog on a transparent window, found
 * again through a fixed fragment tag. Show and dismiss both run their transactions at once and
 * allow state loss, so each one sees the other's result straight away in the tag lookup.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Blocking spinner shown while a request runs. At most one is shown per fragment manager; both
 * calls may come from request callbacks after the state has been saved.
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * Both static methods find the dialog by this tag alone, so any fragment already added under
     * it blocks a new show.
     */
    private static final String TAG = "progressDialog";

    public static void showLoadingProgress(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            // Back presses and outside taps leave it open, so only a dismiss call removes it.
            dialog.setCancelable(false);
            // Added at once, so a dismiss that follows right away finds it.
            fragmentManager.beginTransaction().add(dialog, TAG).commitNowAllowingStateLoss();
        }
    }

    public static void dismissLoadingProgress(FragmentManager fragmentManager) {
        ProgressDialogFragment dialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            // Run the removal now, so a show that follows right away adds a new one.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog whose entire content is the spinner.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        // The transparent window background leaves only the spinner visible, with no dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
