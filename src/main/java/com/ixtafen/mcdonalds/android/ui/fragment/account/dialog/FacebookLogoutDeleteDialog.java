/*
 * Dialog with a fixed layout where OK reports OK and close reports DISMISS through the base click
 * handling.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.account.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;

public class FacebookLogoutDeleteDialog extends AccountAbstractDialog implements View.OnClickListener {

    public static FacebookLogoutDeleteDialog getInstance() {
        FacebookLogoutDeleteDialog accountErrorDialog = new FacebookLogoutDeleteDialog();
        Bundle bundle = new Bundle();
        accountErrorDialog.setArguments(bundle);
        return accountErrorDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_facebook_logout_dialog;
    }

    @Override
    protected void setListener(ViewGroup container) {
        // Only close and OK get listeners here, so the cancel id mapped below yields CANCEL only
        // if that view is given this listener.
        container.findViewById(R.id.button_close).setOnClickListener(this);
        container.findViewById(R.id.button_ok).setOnClickListener(this);
    }

    @Override
    protected void findView(ViewGroup container) {

    }

    @Override
    protected void setData() {

    }

    @Override
    public int getOKButton() {
        return R.id.button_ok;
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
