/*
 * Builds a no-title dialog that names the chosen friends, takes a gift message and reports the
 * outcome through the IMDGiftCouponSelectionDialog delegate. newInstance stores the friend list in
 * the arguments bundle, onCreate reads it back, and onCreateDialog uses it to build the
 * description line. Cancel dismisses and then notifies the delegate; send does the same only under
 * the condition noted at its listener.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.model.MDFacebookUserModel;

import java.util.ArrayList;

public class MDGiftCouponSelectionDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String ARG_FRIENDS_LIST = "arg_friend_list";
    private EditText mMessageET;
    private ArrayList<MDFacebookUserModel> users;

    /**
     * Callbacks set by the caller through the public delegate field; each call is skipped when
     * delegate is null.
     */
    public interface IMDGiftCouponSelectionDialog {

        void couponDidCloseWithMessage(String message);
        void couponDidCancel();
    }

    public IMDGiftCouponSelectionDialog delegate;



    /**
     * Read from the arguments in onCreate, so the list is available again when the fragment is
     * recreated from its arguments.
     */
    private ArrayList<MDFacebookUserModel> mFriendList;

    public static MDGiftCouponSelectionDialog newInstance(ArrayList<MDFacebookUserModel> users) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FRIENDS_LIST, users);
        MDGiftCouponSelectionDialog fragment = new MDGiftCouponSelectionDialog();
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        fragment.users = users;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateDialog calls mFriendList.size(), so the list must be in the arguments before the
        // dialog is built.
        if (getArguments().containsKey(ARG_FRIENDS_LIST)) {
            mFriendList = getArguments().getParcelableArrayList(ARG_FRIENDS_LIST);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.view_gift_coupon_message, null);
        // Set description
        TextView descriptionTV = (TextView) layout.findViewById(R.id.gift_coupon_message_description);
        StringBuilder stringBuilder = new StringBuilder();
        int size = mFriendList.size();
        // Names are joined by count. One gives A. Two give A , B, with a space on both sides of
        // the comma. Three give A, B en, then the other-friends string formatted with 1. Four or
        // more use a different string resource formatted with size - 2, so 5 friends give 3.
        switch (size) {
            case 1: {
                stringBuilder.append(mFriendList.get(0).getFirstname());
                break;
            }
            case 2: {
                stringBuilder.append(mFriendList.get(0).getFirstname());
                stringBuilder.append(" , ");
                stringBuilder.append(mFriendList.get(1).getFirstname());
                break;
            }
            case 3: {
                stringBuilder.append(mFriendList.get(0).getFirstname());
                stringBuilder.append(", ");
                stringBuilder.append(mFriendList.get(1).getFirstname());
                stringBuilder.append(" en ");
                stringBuilder.append(String.format(getActivity().getString(R.string.gift_coupon_messageview_other_friends), size - 2));
                break;
            }
            default: {
                stringBuilder.append(mFriendList.get(0).getFirstname());
                stringBuilder.append(", ");
                stringBuilder.append(mFriendList.get(1).getFirstname());
                stringBuilder.append(" en ");
                stringBuilder.append(String.format(getActivity().getString(R.string.gift_messagedialog_otherfriends), size - 2));
                break;
            }
        }
        // The text is parsed as HTML, so markup in names or in the string resources is interpreted
        // rather than shown literally.
        descriptionTV.setText(Html.fromHtml(stringBuilder.toString()));

        // Message
        mMessageET = (EditText) layout.findViewById(R.id.gift_coupon_message);

        mMessageET.setTypeface(ResourcesCompat.getFont(getContext(), R.font.museo_slab700));
        // Buttons
        RelativeLayout cancelButton = (RelativeLayout) layout.findViewById(R.id.button_cancel_container);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // dismiss runs first, so the delegate is called with the dialog already closing.
                if(delegate!= null)
                    delegate.couponDidCancel();
            }
        });
        RelativeLayout sendButton = (RelativeLayout) layout.findViewById(R.id.button_send_container);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send only dismisses and reports the message when a target fragment or a delegate
                // is set. Without either, the tap does nothing.
                if (getTargetFragment() != null || delegate != null) {
                    dismiss();
                    // Only the delegate receives the message; a target fragment alone leads to a
                    // dismiss with no callback.
                    if(mMessageET.getText() != null) {
                        if (delegate != null)
                            delegate.couponDidCloseWithMessage(mMessageET.getText().toString());
                    }

                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);

        return builder.create();
    }

    /**
     * Reports RESULT_OK with an empty Intent to the target fragment's onActivityResult under the
     * stored request code.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
