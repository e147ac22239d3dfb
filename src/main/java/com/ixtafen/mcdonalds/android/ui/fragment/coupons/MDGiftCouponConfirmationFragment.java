/*
 * Shows a gift-coupon confirmation screen whose confirm button closes the host activity. The
 * cancel image shares the same click handler but is hidden as soon as the view is created.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ixtafen.mcdonalds.R;

public class MDGiftCouponConfirmationFragment extends Fragment implements View.OnClickListener {

    private Button mOKButton;
    private ImageView mCancelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_gift_coupon_confirmation, container, false);
        mOKButton = (Button) layout.findViewById(R.id.gift_coupon_confirmation_button);
        mOKButton.setOnClickListener(this);

        mCancelButton = (ImageView) layout.findViewById(R.id.button_cancel);
        mCancelButton.setOnClickListener(this);
        mCancelButton.setVisibility(View.GONE);
        return layout;
    }


    /**
     * Either button finishes the whole host activity instead of removing only this fragment.
     */
    @Override
    public void onClick(View v) {
        getActivity().finish();
    }
}
