/*
 * Shows one coupon in a flip view with a front and a back, plus an account prompt for coupons that
 * need a full account. onCreate injects the dependencies from the application component and then
 * finds the coupon, either from the constructor or by looking up the reference stored in the
 * arguments. onViewCreated binds that coupon to both views through updateState. A tap on the front
 * flips to the back, records the opening, and may activate a 3rd party coupon. That activation
 * reuses a code saved in the redemptionCodes preference, or asks the activation handler for one
 * and saves the result. The fragment receives activation events only between onResume and onPause.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.ActiveCouponListener;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponActivationHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponFavoriteHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.coupon.TrackableCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpBase;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpInfo;
import com.ixtafen.mcdonalds.android.models.coupon.popups.PopUpFirstFav;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverlayDialogFragment;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponAccountView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFlexibleFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewInnerView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewState;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.android.utility.StringUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.model.MDReferenceParcelable;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class MDCouponFlexibleFragment extends Fragment implements MDCouponViewInnerView.CouponListener, ActiveCouponListener, CouponContainer, TrackableCoupon {

    @Inject @Named("account_manager") AccountManager accountManager;
    @Inject MDFlagsManager flagsManager;
    @Inject MDCouponManager couponManager;
    @Inject MDActivityTracking activityTracking;
    @Inject MDTracking mdTracking;
    @Inject TagManager tagManager;
    @Inject ProfileFacade profileFacade;
    /**
     * StringUtility reads this saved string set as a map from a coupon's unique id to its
     * redemption code. on3rdPartyCouponActivation reads it and writes it back.
     */
    @Inject @Named("redemptionCodes") StringSetPrefField redemptionCodes;

    /**
     * Set by the constructor, by setCoupon or by the lookup in onCreate. It stays null if that
     * lookup finds nothing, which is why the lifecycle methods check it before use.
     */
    private MDCoupon coupon;

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive while no view
     * exists test it for null.
     */
    private MDCouponFlexibleFragmentView couponView;
    private MDCouponAccountView accountView;

    /**
     * The system uses this constructor when it recreates the fragment; onCreate then restores the
     * coupon from the arguments.
     */
    public MDCouponFlexibleFragment() {
        super();
    }

    /**
     * The coupon's reference goes into the arguments too, so a fragment recreated by the system
     * through the empty constructor looks its coupon up again.
     */
    @SuppressLint("ValidFragment")
    public MDCouponFlexibleFragment(MDCoupon coupon) {
        this.coupon = coupon;
        Bundle arguments = new Bundle();
        arguments.putParcelable(MDGiftCouponSelectionFragment.ARG_COUPON_ID, coupon.getParcelableReference());
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MDApplication)getActivity().getApplicationContext()).getApplicationComponent().inject(this);
        // Only a fragment built without a coupon looks it up. The lookup needs couponManager, so
        // it must come after the injection above.
        if (coupon == null && getArguments() != null) {
            coupon = couponManager.lookup(getArguments().<MDReferenceParcelable>getParcelable(MDGiftCouponSelectionFragment.ARG_COUPON_ID));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Coupon is null when a recreated fragment finds its coupon no longer listed; then nothing
        // is tracked.
        if (coupon != null) {
            mdTracking.trackEventCouponViewed(coupon.getTitle(), coupon.getCouponId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be an MDCouponFlexibleFragmentView, and the view with id
        // coupon_layout_account, if present, must be an MDCouponAccountView, or the casts throw
        // ClassCastException.
        couponView = (MDCouponFlexibleFragmentView) inflater.inflate(R.layout.fragment_coupon_flexible, container, false);
        accountView = (MDCouponAccountView) couponView.findViewById(R.id.coupon_layout_account);
        return couponView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so both view fields are set when the coupon is bound.
        updateState();
    }

    /**
     * Binds the coupon to the flip view and to the account view and makes this fragment the
     * listener of both. It does nothing without a coupon, and it checks each view on its own
     * because either may be missing.
     */
    private void updateState() {
        if (coupon != null) {
            if (couponView != null) {
                couponView.setCoupon(coupon);
                couponView.setListener(this);
            }
            if (accountView != null) {
                accountView.setCoupon(coupon);
                updateAccount();
            }
        }
    }

    @Override
    public void onDestroyView() {
        couponView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the unregister call in onPause, so that a paused fragment does not
        // keep receiving activation events.
        couponManager.activationHandler.registerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        couponManager.activationHandler.unRegisterListener(this);
    }

    /**
     * Only replaces the field. Views that are already bound keep the old coupon until updateState
     * runs, and only onViewCreated calls it.
     */
    public void setCoupon(MDCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public MDCoupon getCoupon() {
        return coupon;
    }

    //region CouponListener
    @Override
    public void onGiftButtonTapped(MDCoupon coupon) {
        /* stub */
    }

    @Override
    public void onFavouriteTapped(MDCoupon coupon) {
        // Toggles the favourite state. The first time a coupon is favourited from here, the flag
        // is set before the popup opens, so that popup appears only once.
        MDCouponFavoriteHandler couponFavoriteHandler = couponManager.favoriteHandler;
        if (couponFavoriteHandler.isCouponFavorite(coupon)) {
            couponFavoriteHandler.unFavoriteCoupon(getActivity(), coupon);
        } else {
            couponFavoriteHandler.favoriteCoupon(getActivity(), coupon);
            if (!flagsManager.wasFavouritedFromCoupons()) {
                PopUpFirstFav favDialog = new PopUpFirstFav();
                flagsManager.setFavouritedFromCouponsFlag();
                DialogManager.showOverlayDialog(getActivity(), favDialog, null);
            }
        }
        // Redraws so the favourite marker matches the new state.
        couponView.updateView();
    }

    @Override
    public void onCategoryTapped(MDCoupon coupon) {
        // The category popup opens only when the back is not showing; on the back, a category tap
        // is ignored.
        if (couponView.getState() != MDCouponViewState.BACK) {
            // The popup depends on the coupon's info type; info popups get the coupon's own texts
            CouponPopUpBase couponPopUp = coupon.getInfoType().getCouponPopUp();
            // Without flexible data, an info popup is shown with whatever texts it already has.
            if (couponPopUp instanceof CouponPopUpInfo && coupon.getFlexibleData() != null) {
                ((CouponPopUpInfo) couponPopUp).setInfoTitle(coupon.getFlexibleData().getInfoTitle());
                ((CouponPopUpInfo) couponPopUp).setInfoText(coupon.getFlexibleData().getInfoText());
            }
            // The dialog button opens settings only inside MDHomeActivity; in any other activity,
            // pressing it does nothing here.
            DialogManager.showOverlayDialog(getActivity(),
                    couponPopUp,
                    new MDOverlayDialogFragment.MDOverlayDialogListener() {
                        @Override
                        public void pressedButtonDialog() {
                            if (getActivity() instanceof MDHomeActivity) {
                                ((MDHomeActivity) getActivity()).goToSettings();
                            }
                        }
                    });
        }
    }

    //endregion

    //region AccountListener

    @Override
    public void onCouponAccountTapped() {
        // Outside MDHomeActivity the tap has no effect.
        if (getActivity() instanceof MDHomeActivity) {
            ((MDHomeActivity) getActivity()).returnToHomeAndCheckAccount();
        }
    }

    //endregion

    //region CouponActivationListener

    @Override
    public void activeCouponStarted(MDCouponActivationHandler.ActiveCoupon activeCoupon) {
        /* stub */
    }

    @Override
    public void activeCouponUpdated(MDCouponActivationHandler.ActiveCoupon activeCoupon) {
        /* stub */
    }

    @Override
    public void activeCouponFinished(MDCouponActivationHandler.ActiveCoupon activeCoupon) {
        /* stub */
    }

    @Override
    public void onActivationViewProgress(MDCoupon coupon, float openPercentage) {
        /* stub */
    }

    //endregion

    //region UTility

    private void updateAccount() {
        // The prompt shows only when the account is not complete and verified and the coupon
        // requires a full account. For example, a verified account hides it for every coupon, and
        // an unverified account shows it only for coupons where requiresFullAccount is true.
        if (accountManager.accountIsCompleteAndVerified()) {
            accountView.setVisibility(View.GONE);
        } else {
            accountView.setVisibility(coupon.requiresFullAccount() ? View.VISIBLE : View.GONE);
        }
        // The text follows the login state. Taps on the prompt come back to onCouponAccountTapped.
        accountView.updateText(profileFacade.isLogin(getContext()));
        accountView.setListener(this);
    }

    // Activates a 3rd party coupon, reusing a stored redemption code when there is one
    public void on3rdPartyCouponActivation() {
        // Acts only on 3rd party coupons that have no redemption code yet. A coupon that is
        // already activated passes through unchanged, so flipping again does not ask for another
        // code.
        if (coupon != null && coupon.is3rdParty() && TextUtils.isEmpty(coupon.getRedemptionCode())) {


            // Saved codes are keyed by unique id. If this coupon's id has an entry, the coupon
            // activates at once with that code and the activation handler is never called.
            Map<String, String> codes = StringUtility.getRedemptionCodes(redemptionCodes.get());
            if(codes.containsKey(coupon.getUniqueId())) {

                couponView.setLoading(false);
                String code = codes.get(coupon.getUniqueId());
                coupon.activate(code);
                couponView.updateView();
            }
            else {
                // The loading look stays on until the callback clears it.
                couponView.setLoading(true);
                couponManager.activationHandler.activateCoupon(coupon, new MDCallback.SuccessObjectException<MDCouponActivationHandler.ActiveCoupon>() {

                    @Override
                    public void completion(boolean success, MDCouponActivationHandler.ActiveCoupon object, Exception e) {
                        // The callback may arrive after the fragment has left its activity or lost
                        // its view. In that case the result is dropped and no code is saved.
                        if (isAdded() && couponView != null) {
                            couponView.setLoading(false);
                            if (success) {
                                couponView.setCoupon(coupon);
                                // Saves the code that activation put on the coupon under the
                                // coupon's unique id, so the next activation of this coupon takes
                                // the saved-code branch above.
                                redemptionCodes.set(StringUtility.updateRedemptionCodes(redemptionCodes.get(), coupon.getUniqueId(), coupon.getRedemptionCode()));
                            }
                            // Also redraws on failure, so the view leaves its loading look either
                            // way.
                            couponView.updateView();
                        }

                    }
                });
            }

        }
    }
    //endregion

    @Override
    public void onCouponTapped(MDCoupon coupon) {
        // A tap on the back returns to the front with no other effect. A tap on the front starts
        // the activation check, flips to the back and records the opening with three trackers. Any
        // other state is ignored.
        if (couponView != null) {
            if (couponView.getState() == MDCouponViewState.BACK) {
                couponView.setState(MDCouponViewState.FRONT);
            } else if (couponView.getState() == MDCouponViewState.FRONT) {
                // Called on every flip from front to back. It returns at once unless the coupon
                // still needs a 3rd party code.
                on3rdPartyCouponActivation();
                couponView.setState(MDCouponViewState.BACK);
                activityTracking.opensBackCouponView(coupon);
                mdTracking.trackEventCouponOpened(coupon.getTitle(), coupon.getCouponId());
                // Passes the coupon held by the view, whereas the two lines above pass the tapped
                // coupon.
                tagManager.openedCouponBack(couponView.getCoupon());
            }
        }
    }

    @Override
    public boolean isTermsVisible() {
        // The terms count as visible only while a view exists and shows its back.
        return couponView != null && couponView.getState() == MDCouponViewState.BACK;
    }

    @Override
    public void track() {
        // Records a coupon view only while the front is shown, so calls made while the back is
        // open are not counted.
        if (couponView != null && couponView.getState() == MDCouponViewState.FRONT && coupon != null) {
            activityTracking.opensCouponViewWithCoupon(coupon);
        }
    }
}
