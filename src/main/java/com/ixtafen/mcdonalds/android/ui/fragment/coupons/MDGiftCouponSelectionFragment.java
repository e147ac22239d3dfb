/*
 * Shows a list of people to gift a coupon to, with loading and error overlays stacked in the same
 * layout. onCreateView finds the three child views and registers this fragment as listener for the
 * list and the error view. onActivityCreated then injects couponManager and resolves the coupon
 * from the ARG_COUPON_ID argument. Pressing next opens MDGiftCouponSelectionDialog with the chosen
 * people, making this fragment its target and delegate. Cancelling closes the hosting activity.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponErrorView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponLoadingView;
import com.ixtafen.mcdonalds.android.ui.view.coupons.MDGiftCouponSelectionView;
import com.ixtafen.mcdonalds.android.utility.model.MDFacebookUserModel;
import com.ixtafen.mcdonalds.android.utility.model.MDReferenceParcelable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MDGiftCouponSelectionFragment extends Fragment implements MDCouponErrorView.Listener, MDGiftCouponSelectionView.MDGiftCouponSelectionViewListener, MDGiftCouponSelectionDialog.IMDGiftCouponSelectionDialog{

	/**
	 * Argument key for an MDReferenceParcelable that couponManager.lookup turns into the coupon.
	 */
	public static final String ARG_COUPON_ID = "arg_coupon_id";

    /**
     * Request code given to setTargetFragment so results coming back from the selection dialog can
     * be matched to this fragment.
     */
    public static final int REQUEST_FRIENDS = 0;
    private MDGiftCouponSelectionView mSelectionView;
    private List<MDFacebookUserModel> mFriendsList;
    private List<String> alreadyGiftedFriendIds;
    private MDCouponLoadingView mLoadingView;
    private MDCouponErrorView mErrorView;
    private boolean facebookLoginNeeded = true;
    @Inject
    MDCouponManager couponManager;
    private MDCoupon coupon;
    private List<MDFacebookUserModel> selectedUsers;

    /**
     * Bundle should hold ARG_COUPON_ID, because onActivityCreated reads the arguments without a
     * null check.
     */
    public static MDGiftCouponSelectionFragment newInstance(Bundle args) {
		MDGiftCouponSelectionFragment fragment = new MDGiftCouponSelectionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public MDGiftCouponSelectionFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
		if (arguments != null) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_gift_coupon_selection, container, false);


		mSelectionView = (MDGiftCouponSelectionView) v.findViewById(R.id.view_gift_coupon_selection);
        mSelectionView.setListener(this);

        mLoadingView = (MDCouponLoadingView) v.findViewById(R.id.view_gift_coupon_loading);
        mErrorView = (MDCouponErrorView) v.findViewById(R.id.view_gift_coupon_error);
        mErrorView.setListener(this);
        return v;
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MDApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);
        MDReferenceParcelable idParcelable = getArguments().getParcelable(ARG_COUPON_ID);
        // A missing id leaves coupon null; the lookup is skipped.
        if (idParcelable != null)
            coupon = couponManager.lookup(idParcelable);
    }

    private void facebookFriendsRecieved() {

    }

    /**
     * Needs mFriendsList and alreadyGiftedFriendIds to be set first; it then swaps the loading
     * overlay for the filled list.
     */
    private void vmobGiftedFriendsRecieved() {
        mSelectionView.setupList(mFriendsList, alreadyGiftedFriendIds);
        mLoadingView.setVisibility(View.GONE);
        mSelectionView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRetryButtonClicked() {
        // Only hides the error view; the list and loading views keep whatever visibility they had.
        this.facebookLoginNeeded = true;
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void nextButtonPressed(ArrayList<MDFacebookUserModel> selection) {
        MDGiftCouponSelectionDialog dialog = MDGiftCouponSelectionDialog.newInstance(selection);
        // FragmentTransaction commits run later, so the delegate assigned just after show() is
        // already set before the dialog is displayed.
        dialog.setTargetFragment(this, REQUEST_FRIENDS);
        dialog.show(getActivity().getSupportFragmentManager(), "dialog_selection");
        dialog.delegate = this;
        selectedUsers = selection;
    }



    @Override
    public void cancelButtonPressed() {
        // overridePendingTransition must come straight after finish() to take effect; 0 means no
        // enter animation for the screen underneath.
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void couponDidCloseWithMessage(String message) {

    }

    @Override
    public void couponDidCancel() {

    }

    @Override
    public void onCancelButtonClicked() {
        // Cancelling from the error view goes back to the list by hiding both overlays.
        mSelectionView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }
}
