/*
 * Confirmation dialog with a fixed layout: confirm reports OK, cancel reports CANCEL and close
 * reports DISMISS through the base click handling, and nothing is filled in at runtime.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.account.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;

public class AccountDeleteDialog extends AccountAbstractDialog implements View.OnClickListener {

    /**
     * Sets an empty arguments bundle; no values are read from it in this dialog.
     */
    public static AccountDeleteDialog getInstance() {
        AccountDeleteDialog accountErrorDialog = new AccountDeleteDialog();
        Bundle bundle = new Bundle();
        accountErrorDialog.setArguments(bundle);
        return accountErrorDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_delete_dialog;
    }

    @Override
    protected void setListener(ViewGroup container) {
        // button_close is also wired by the base onCreateView; setting the same listener twice has
        // no extra effect.
        container.findViewById(R.id.button_close).setOnClickListener(this);
        container.findViewById(R.id.button_cancel).setOnClickListener(this);
        container.findViewById(R.id.button_confirm).setOnClickListener(this);
    }

    @Override
    protected void findView(ViewGroup container) {

    }

    @Override
    protected void setData() {

    }

    @Override
    public int getOKButton() {
        return R.id.button_confirm;
    }

    @Override
    public int getCancelButton() {
        return R.id.button_cancel;
    }

    @Override
    public int getDismissButton() {
        return R.id.button_close;
    }
}
