/*
 * Shows a fixed message with one part coloured: setData builds a Spannable from the full string
 * resource and colours the first occurrence of a second string resource inside it. Only the close
 * view is wired, reporting DISMISS.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.account.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class WifiLoyaltyCardDeleteDialog extends AccountAbstractDialog implements View.OnClickListener {

    private TextView message;

    public static WifiLoyaltyCardDeleteDialog getInstance() {
        WifiLoyaltyCardDeleteDialog accountErrorDialog = new WifiLoyaltyCardDeleteDialog();
        Bundle bundle = new Bundle();
        accountErrorDialog.setArguments(bundle);
        return accountErrorDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_wifi_loyalty_card_dialog;
    }

    @Override
    protected void setListener(ViewGroup container) {

        container.findViewById(R.id.button_close).setOnClickListener(this);
    }

    @Override
    protected void findView(ViewGroup container) {

        message = (TextView) container.findViewById(R.id.fragment_simpledialog_message);
    }

    @Override
    protected void setData() {
        Spannable wordtoSpan = new SpannableString(getString(R.string.loyaltycard_wifi_disabled));

        // Example: for the message "Turn on XYZ now" and the part "XYZ", index is 8 and
        // indexFinish 11, so characters 8 to 10 get the colour; if the part is not found, indexOf
        // gives -1 and the text stays uncoloured.
        int index = wordtoSpan.toString().indexOf(getString(R.string.loyaltycard_wifi_disabled_text_green));
        if (index != -1) {
            int indexFinish = index + getString(R.string.loyaltycard_wifi_disabled_text_green).length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // end; getContext() is non-null here because the view is being created.
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.mcdonalds_background)), index, indexFinish, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.setText(wordtoSpan);
    }

    @Override
    public int getOKButton() {
        // The base class maps clicks on these ids, but only button_close receives a listener in
        // this dialog.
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
