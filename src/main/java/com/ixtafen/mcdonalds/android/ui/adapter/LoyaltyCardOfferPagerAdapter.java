/*
 * Pages through loyalty-card coupons with one CouponFragment per coupon. When displayInvisibleItem
 * is true, a plain Fragment follows them as an extra page. setCouponList should be called before
 * the pager asks for pages, since getItem and instantiateItem read the list directly. Coupon
 * clicks reported by each fragment arrive at onClickCouponListener and are passed on to the
 * listener set with setListener.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.CouponFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view.LoyaltyCardCouponFragmentView;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardCoupon;

import java.util.List;

public class LoyaltyCardOfferPagerAdapter extends FragmentStatePagerAdapter implements LoyaltyCardCouponFragmentView.OnClickCouponListener {

    private List<LoyaltyCardCoupon> couponList;
    private boolean displayInvisibleItem = false;
    /**
     * Static, so setEnabledCoupons on any instance changes the value seen by every instance.
     */
    public static boolean enabled = false;

    public LoyaltyCardOfferPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private static final String TAG = LoyaltyCardOfferPagerAdapter.class.getSimpleName();

    public void setCouponList(List<LoyaltyCardCoupon> couponList) {
        this.couponList = couponList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        // Returning POSITION_NONE for every page makes notifyDataSetChanged recreate all pages. A
        // new coupon list or enabled state therefore shows at once.
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment result = null;
        // The extra page sits at index couponList.size(). For example, with 3 coupons and the
        // extra page, position 3 yields a plain Fragment.
        if (displayInvisibleItem && position >= couponList.size()) {
            result = new Fragment();
        } else if (couponList.size() > 0) {
            result = new CouponFragment(couponList.get(position));
            ((CouponFragment) result).setListener(this);
        }
        result.setRetainInstance(false);
        return result;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the superclass returns a fragment that already exists, this rebinds it to the
        // coupon now at that position. The bounds check skips the extra page.
        Object result = super.instantiateItem(container, position);
        if (result instanceof MDCouponFragment && position >= 0 && position < couponList.size()) {
            ((CouponFragment) result).setCoupon(couponList.get(position));
        }
        return result;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Exceptions of either of these two types from the superclass are ignored, and the page
        // removal ends there.
        try {
            super.destroyItem(container, position, object);
        } catch (IndexOutOfBoundsException e) {
            // do nothing
        } catch (IllegalStateException ise) {
            // do nothing
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }


    @Override
    public int getCount() {
        // The count is the number of coupons (0 when the list is null), plus one for the extra
        // page. For example, 3 coupons with the extra page give 4.
        int result = 0;
        if (couponList != null) {
            result = couponList.size();
        }
        if (displayInvisibleItem) {
            result++;
        }
        return result;
    }

    public OnClickSelectedCuopon listener;

    public void setListener(OnClickSelectedCuopon listener) {
        this.listener = listener;
    }

    public interface OnClickSelectedCuopon {
        public void onSelectedCoupon(LoyaltyCardCoupon coupon);
    }


    @Override
    public void onClickCouponListener(LoyaltyCardCoupon coupon) {
        if (listener != null) {
            listener.onSelectedCoupon(coupon);
        }
    }

    public void setEnabledCoupons(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }
}
