/*
 * Message dialog variant: the factory stores the message and an optional button label, and setData
 * shows the message in the layout's title text view and relabels the button when a label is given.
 * Close reports DISMISS and the overlay dismisses without a callback.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.account.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class ServerLoyaltyErrorDialog extends AccountAbstractDialog implements View.OnClickListener {

    private static final String BUNDLE_TEXT = "TEXT";
    private static final String BUNDLE_BUTTON = "BUTTON";
    private TextView titleView;
    private Button button;

    /**
     * Takes (button, text), unlike ServerErrorDialog's two-string (title, text) overload; swapping
     * them puts the label into the message.
     */
    public static ServerLoyaltyErrorDialog getInstance(String button, String text) {
        ServerLoyaltyErrorDialog serverErrorDialog = new ServerLoyaltyErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TEXT, text);
        bundle.putString(BUNDLE_BUTTON, button);
        serverErrorDialog.setArguments(bundle);
        return serverErrorDialog;
    }

    public static ServerLoyaltyErrorDialog getInstance(String text) {
        ServerLoyaltyErrorDialog serverErrorDialog = new ServerLoyaltyErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TEXT, text);
        serverErrorDialog.setArguments(bundle);
        return serverErrorDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_loyalty_dialog;
    }

    @Override
    protected void setListener(ViewGroup container) {
        // button_title is found and labelled but not wired here, so OK is reported only if that
        // view is given this listener.
        container.findViewById(R.id.button_close).setOnClickListener(this);
        container.findViewById(R.id.dialog_overlay).setOnClickListener(this);
    }

    @Override
    protected void findView(ViewGroup container) {
        titleView = (TextView) container.findViewById(R.id.fragment_simpledialog_title);
        button = (Button) container.findViewById(R.id.button_title);
    }

    @Override
    protected void setData() {

        // The message goes into the title view; this dialog has no separate message view.
        titleView.setText(getStringArgumentValue(BUNDLE_TEXT));
        if (getStringArgumentValue(BUNDLE_BUTTON) != null) {
            button.setText(getStringArgumentValue(BUNDLE_BUTTON));
        }
    }

    @Override
    public int getOKButton() {
        return R.id.button_title;
    }

    @Override
    public int getCancelButton() {
        // -1 is View.NO_ID; no wired view has it, so CANCEL is not reported.
        return -1;
    }

    @Override
    public int getDismissButton() {
        return R.id.button_close;
    }
}
