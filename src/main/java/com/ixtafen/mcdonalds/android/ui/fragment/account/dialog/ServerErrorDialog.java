/*
 * Message dialog built from plain strings: a factory stores an optional title, the message and an
 * optional button label in the arguments, and setData reads them back when the view is created.
 * The labelled button reports OK, the close view DISMISS, and a tap on the overlay dismisses
 * without a callback.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.account.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class ServerErrorDialog extends AccountAbstractDialog implements View.OnClickListener {

    private static final String BUNDLE_TITLE = "TITLE";
    private static final String BUNDLE_TEXT = "TEXT";
    private static final String BUNDLE_BUTTON = "BUTTON";
    private TextView titleView;
    private TextView messageView;
    private Button button;

    /**
     * The two-string form takes (title, text) while the three-string form puts the button label
     * first, so argument order differs between overloads.
     */
    public static ServerErrorDialog getInstance(String title, String text) {
        ServerErrorDialog serverErrorDialog = new ServerErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString(BUNDLE_TEXT, text);
        serverErrorDialog.setArguments(bundle);
        return serverErrorDialog;
    }

    public static ServerErrorDialog getInstance(String button, String title, String text) {
        ServerErrorDialog serverErrorDialog = new ServerErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString(BUNDLE_TEXT, text);
        bundle.putString(BUNDLE_BUTTON, button);
        serverErrorDialog.setArguments(bundle);
        return serverErrorDialog;
    }

    /**
     * With no title stored, setData hides the title view.
     */
    public static ServerErrorDialog getInstance(String text) {
        ServerErrorDialog serverErrorDialog = new ServerErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TEXT, text);
        serverErrorDialog.setArguments(bundle);
        return serverErrorDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_dialog;
    }

    @Override
    protected void setListener(ViewGroup container) {
        // All three views must exist in the layout; findViewById returning null here would throw
        // on setOnClickListener.
        container.findViewById(R.id.button_close).setOnClickListener(this);
        container.findViewById(R.id.dialog_overlay).setOnClickListener(this);
        container.findViewById(R.id.button_title).setOnClickListener(this);
    }

    @Override
    protected void findView(ViewGroup container) {
        titleView = (TextView) container.findViewById(R.id.fragment_simpledialog_title);
        messageView = (TextView) container.findViewById(R.id.fragment_simpledialog_message);
        button = (Button) container.findViewById(R.id.button_title);
    }

    @Override
    protected void setData() {
        // Only a null title hides the view; an empty string still shows it, with no text.
        if (getStringArgumentValue(BUNDLE_TITLE) == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(getStringArgumentValue(BUNDLE_TITLE));
            titleView.setVisibility(View.VISIBLE);
        }
        // The message is set even when null, which leaves the view empty.
        messageView.setText(getStringArgumentValue(BUNDLE_TEXT));
        // Without a label the button keeps the text from its layout.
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
        // -1 equals View.NO_ID; every view wired here has a real id, so CANCEL is never reported.
        return -1;
    }

    @Override
    public int getDismissButton() {
        return R.id.button_close;
    }
}
