/*
 * Builds an alert dialog about a missing internet connection, with a single OK button whose null
 * listener simply closes it; the dialog is returned unshown.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixtafen.mcdonalds.R;

public class MDAlertDialogFactory {

    public static AlertDialog alertDialogForNoWifi(final Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setMessage(R.string.alert_dialog_internet_title)
                .setTitle(R.string.alert_dialog_internet)
                .setNeutralButton(R.string.coupon_details_ok, null);

        return dialogBuilder.create();
    }

}
