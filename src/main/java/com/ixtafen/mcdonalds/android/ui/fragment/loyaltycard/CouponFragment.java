/*
 * Shows one loyalty-card coupon in an inflated LoyaltyCardCouponFragmentView and passes its clicks
 * on to an outer listener. The coupon can arrive before or after the view exists. onViewCreated
 * pushes it into a fresh view, and setCoupon pushes it into a live one. onDestroyView drops the
 * view, so later setCoupon calls only store the value.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view.LoyaltyCardCouponFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view.LoyaltyCardCouponFragmentView.OnClickCouponListener;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardCoupon;

public class CouponFragment extends Fragment implements LoyaltyCardCouponFragmentView.OnClickCouponListener {

    private LoyaltyCardCoupon coupon;

    private LoyaltyCardCouponFragmentView couponView;

    private OnClickCouponListener listener;

    /**
     * Nullary public constructor.
     */
    public CouponFragment() { }

    /**
     * Only stores the coupon, which reaches the view in onViewCreated. It is kept in a field
     * rather than the arguments bundle, so a fragment the framework recreates through the nullary
     * constructor starts with no coupon.
     */
    public CouponFragment(LoyaltyCardCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout root must be a LoyaltyCardCouponFragmentView, or the cast throws
        // ClassCastException. attachToRoot is false because the fragment manager attaches the
        // returned view itself.
        couponView = (LoyaltyCardCouponFragmentView) inflater.inflate(
            R.layout.fragment_loyaltycard_coupon, container, false);

        couponView.setListener(this);

        return couponView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fragment built with the nullary constructor has no coupon here, and its view simply
        // stays unfilled.
        if (couponView != null && coupon != null) {
            couponView.setCoupon(coupon);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference keeps setCoupon from writing into a destroyed view while the
        // fragment instance itself lives on.
        this.couponView = null;

        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Ignore visibility changes while the fragment is not attached to a manager
        if (getFragmentManager() == null) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if (coupon != null) {
                if (couponView != null) {

                }
            }
        }
    }

    public LoyaltyCardCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(LoyaltyCardCoupon coupon) {
        // Compares references, not equals. The same instance is ignored, but an equal copy is
        // stored and pushed to the view again. Null is accepted and passed to a live view.
        if (this.coupon != coupon) {
            this.coupon = coupon;
            if (couponView != null) {
                couponView.setCoupon(coupon);
            }
        }
    }

    public LoyaltyCardCouponFragmentView getCouponView() {
        return couponView;
    }

    public void setListener(OnClickCouponListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClickCouponListener(LoyaltyCardCoupon coupon) {
        // Clicks that arrive before setListener, or after the listener is set to null, are
        // dropped.
        if (listener != null) {
            listener.onClickCouponListener(coupon);
        }
    }
}
