/*
 * Loads loyalty-card offers from the content provider through a CursorLoader, turns each row into
 * a LoyaltyCardCoupon and shows them in a paging view with a circle indicator. onCreateView
 * injects the offer facade, builds the pager adapter and starts or restarts the loader.
 * onLoadFinished then reads the cursor through the facade's cursor helper and hands the finished
 * list to the adapter. A coupon selected in the adapter goes to a LoyaltyCardActivity host for
 * redemption, and activeCoupons lets the host enable the coupons.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.braviria.sdk.content.offer.model.Offer;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.activity.loyaltycard.LoyaltyCardActivity;
import com.ixtafen.mcdonalds.android.ui.adapter.LoyaltyCardOfferPagerAdapter;
import com.ixtafen.mcdonalds.android.ui.view.component.MDCirclePageIndicator;
import com.ixtafen.mcdonalds.android.ui.view.coupons.CouponsViewPager;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardCoupon;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardOfferCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardOfferFacade;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoyaltyCardCouponsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
    LoyaltyCardOfferPagerAdapter.OnClickSelectedCuopon {

    /**
     * Loader id shared by refreshCursor, onCreateLoader, onLoadFinished and onDestroy. The
     * callbacks act only on this id.
     */
    private static final int CURSOR_LOADER_LOYALTY_COUPONS = 5434521;

    private static final String TAG = "LoyaltyCardCouponsFragment";

    private View mLayout;

    @Inject
    LoyaltyCardOfferFacade loyaltyCardOfferFacade;

    private LoyaltyCardOfferPagerAdapter adapter;
    private CouponsViewPager viewPager;

    private MDCirclePageIndicator circlePageIndicator;

    /**
     * Fragment lifecycle.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come before refreshCursor, because the load callback reads
        // loyaltyCardOfferFacade.
        MDApplication.getApplicationComponent(getContext()).inject(this);

        mLayout = inflater.inflate(R.layout.fragment_loyaltycard_coupons, container, false);

        if (mLayout != null) {
            findViews();
            setListeners();

            // Passing the child fragment manager ties any fragments the adapter manages to this
            // fragment's lifecycle.
            adapter = new LoyaltyCardOfferPagerAdapter(getChildFragmentManager());
            adapter.setListener(this);

            viewPager.setAdapter(adapter);
            circlePageIndicator.setViewPager(viewPager);

            refreshCursor();
        }

        return mLayout;
    }

    @Override
    public void onDestroy() {
        // The loader lives in the activity's LoaderManager, not the fragment's. It has to be
        // destroyed here, or it stays with the activity and keeps this fragment as its callbacks.
        getActivity().getSupportLoaderManager().destroyLoader(CURSOR_LOADER_LOYALTY_COUPONS);
        super.onDestroy();
    }

    private void findViews() {
        viewPager = (CouponsViewPager) mLayout.findViewById(R.id.coupon_pager);
        circlePageIndicator = (MDCirclePageIndicator) mLayout.findViewById(R.id.coupon_indicator);
    }

    private void setListeners() {

    }

    /**
     * Cursor stuff.
     */

    public void refreshCursor() {
        refreshCursor(CURSOR_LOADER_LOYALTY_COUPONS);
    }

    /**
     * initLoader creates the loader the first time. Later calls use restartLoader, so the query
     * runs again instead of redelivering the previous cursor.
     */
    private void refreshCursor(int cursor) {

        if (getActivity().getSupportLoaderManager().getLoader(cursor) == null) {
            getActivity().getSupportLoaderManager().initLoader(cursor, null, this);

        } else {
            getActivity().getSupportLoaderManager().restartLoader(cursor, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        if (id == CURSOR_LOADER_LOYALTY_COUPONS) {
            // Queries all columns and rows of the loyaltyCardOffer content URI with no selection
            // or sort order, so rows come in the provider's default order.
            return new CursorLoader(getActivity(), DataContract.getContentUri("loyaltyCardOffer"), null, null, null, null);
        }

        // Any other id yields no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case CURSOR_LOADER_LOYALTY_COUPONS:
                couponsLoaderFinished(data);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void couponsLoaderFinished(Cursor data) {
        // A null or empty cursor leaves the adapter's current list untouched, so offers that
        // vanish from the table stay in the pager.
        if (data != null && data.getCount() > 0) {
            // The pixel sizes are read once per load and passed to every coupon, so all coupons
            // use the same image dimensions.
            int widht = getResources().getDimensionPixelSize(R.dimen.loyalty_image_width);
            int height = getResources().getDimensionPixelSize(R.dimen.loyalty_image_height);

            List<LoyaltyCardCoupon> mdCoupons = new ArrayList<>();
            LoyaltyCardOfferCursorHelper loyaltyCardOfferCursorHelper = loyaltyCardOfferFacade.getCursorHelper();

            // Rewinds to before the first row, so every row is read once even on a redelivered
            // cursor.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                Offer offer = loyaltyCardOfferCursorHelper.readCursor(data);
                LoyaltyCardCoupon mdCoupon = new LoyaltyCardCoupon();
                mdCoupon.loadFromOffer(offer, widht, height);
                mdCoupons.add(mdCoupon);
            }

            // The whole list is replaced in one call, only after every row has been read.
            adapter.setCouponList(mdCoupons);
        }
    }

    @Override
    public void onSelectedCoupon(LoyaltyCardCoupon coupon) {

        // A host that is not a LoyaltyCardActivity ignores the selection.
        if (getActivity() instanceof LoyaltyCardActivity) {
            ((LoyaltyCardActivity) getActivity()).redeemedOffer(coupon);
        }
    }

    public void activeCoupons() {
        // Valid only after onCreateView has built the adapter.
        adapter.setEnabledCoupons(true);
    }
}
