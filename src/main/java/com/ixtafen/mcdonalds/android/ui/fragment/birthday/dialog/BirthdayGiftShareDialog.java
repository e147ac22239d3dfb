/*
 * A dialog with two share buttons and a close button. All three buttons send their clicks to
 * onClick. onClick passes an email or social-share choice to an optional listener that the caller
 * sets, then dismisses the dialog on every click, including close.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.birthday.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;

public class BirthdayGiftShareDialog extends AccountAbstractDialog implements View.OnClickListener {

    /**
     * Optional callback. While it is null, every button just dismisses the dialog.
     */
    OnButtonClickListener onButtonClickListener;

    /**
     * Builds the dialog with an empty arguments Bundle. No data goes in, so the caller attaches
     * the callback with setOnButtonClickListener after creating the dialog.
     */
    public static BirthdayGiftShareDialog getInstance() {
        BirthdayGiftShareDialog accountErrorDialog = new BirthdayGiftShareDialog();
        Bundle arguments = new Bundle();
        accountErrorDialog.setArguments(arguments);
        return accountErrorDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_birthday_gift_share_dialog;
    }

    @Override
    protected void setListener(ViewGroup viewGroup) {
        // All three buttons share this class as their listener, so onClick tells them apart by
        // view id.
        viewGroup.findViewById(R.id.button_share_email).setOnClickListener(this);
        viewGroup.findViewById(R.id.button_share_facebook).setOnClickListener(this);
        viewGroup.findViewById(R.id.button_close).setOnClickListener(this);
    }

    @Override
    protected void findView(ViewGroup view) {

    }

    @Override
    public int getOKButton() {
        return 0;
    }

    @Override
    public int getCancelButton() {
        return 0;
    }

    @Override
    public int getDismissButton() {
        return 0;
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View view) {
        if (onButtonClickListener != null) {
            if (view.getId() == R.id.button_share_email) {
                onButtonClickListener.onEmailClick();
            } else if (view.getId() == R.id.button_share_facebook) {
                onButtonClickListener.onFacebookClick();
            }
        }
        // Runs whichever button was pressed, so the close button needs no branch of its own. The
        // dialog also closes when no listener is set.
        dismiss();
    }

    /**
     * Implemented by the screen that shows the dialog. onClick calls the matching method just
     * before the dialog dismisses.
     */
    public interface OnButtonClickListener {
        void onEmailClick();

        void onFacebookClick();
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
