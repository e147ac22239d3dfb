/*
 * Shows one coupon as a card that flips between a front and a back face and, once the back's
 * activation control is fully opened, asks the coupon manager's activation handler to activate the
 * coupon, then reflects the result in the view's state. Dependencies are injected in
 * onActivityCreated. After that, a fragment recreated without its coupon looks it up from the
 * reference stored in its arguments. onCreateView inflates the view, onViewCreated gives it the
 * coupon and this fragment as its listener, and onDestroyView drops it, so callbacks that can run
 * without a view check couponView for null. Between onResume and onPause the fragment is
 * registered with the activation handler and ignores updates that belong to other coupons.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.braviria.sdk.network.error.ServerApiException;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.Exception.CouponAlreadyRedeemedException;
import com.ixtafen.mcdonalds.android.Exception.NetworkException;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.coupon.ActiveCouponListener;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponActivationHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponFavoriteHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.coupon.TrackableCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpBase;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpGift;
import com.ixtafen.mcdonalds.android.models.coupon.popups.PopUpFirstFav;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverlayDialogFragment;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActivation;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewInnerView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewState;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.model.MDReferenceParcelable;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import javax.inject.Inject;

/**
 * View states move as follows: a tap toggles FRONT and BACK, and a full opening on BACK goes to
 * ACTIVATING and then to ACTIVE, ERROR, USED or UNKNOWN_ERROR. The error dialogs' button returns
 * the view to FRONT, and a finished activation sets USED.
 */
public class MDCouponFragment extends Fragment implements MDCouponViewInnerView.CouponListener, ActiveCouponListener, CouponContainer, TrackableCoupon {

	/**
	 * These injected fields stay null until onActivityCreated runs inject(this), so only code that
	 * runs after that point may use them.
	 */
	@Inject MDCouponManager couponManager;
	@Inject MDActivityTracking activityTracking;
	@Inject MDTracking mdTracking;
	@Inject TagManager tagManager;
	@Inject MDFlagsManager flagsManager;

    /**
     * Set by the constructor, by setCoupon or by the lookup in onActivityCreated, and it can still
     * be null after all three.
     */
    private MDCoupon coupon;

    @Override
    public MDCoupon getCoupon() {
        return coupon;
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private MDCouponFragmentView couponView;

	/**
	 * Used when the system recreates the fragment, in which case the coupon is resolved from the
	 * arguments in onActivityCreated.
	 */
	public MDCouponFragment() {}

	/**
	 * The coupon's reference goes into the arguments too, so a fragment the system recreates
	 * through the empty constructor looks its coupon up again.
	 */
	public MDCouponFragment(MDCoupon coupon) {
		this.coupon = coupon;
		Bundle arguments = new Bundle();
		arguments.putParcelable(MDGiftCouponSelectionFragment.ARG_COUPON_ID, coupon.getParcelableReference());
		setArguments(arguments);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((MDApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);
		// The lookup is skipped when the constructor already supplied the coupon. Calling
		// setCoupon here, before the view exists, only stores the coupon, and onViewCreated later
		// hands it to the view.
		if (coupon == null && getArguments() != null) {
			setCoupon(couponManager.lookup(getArguments().<MDReferenceParcelable>getParcelable(MDGiftCouponSelectionFragment.ARG_COUPON_ID)));
		}
        if(coupon != null) {
            mdTracking.trackEventCouponViewed(coupon.getTitle(), coupon.getCouponId());
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root of the coupon layout must be an MDCouponFragmentView, or this cast throws
		// ClassCastException.
		couponView = (MDCouponFragmentView)inflater.inflate(R.layout.fragment_coupon, container, false);
		return couponView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(couponView != null) {
            if (coupon != null) {
                couponView.setCoupon(coupon);
            }
			couponView.setListener(this);
		}
	}

	@Override
	public void onDestroyView() {
		// Clearing the field makes later dialog buttons and handler updates skip a view that is
		// gone.
		couponView = null;
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This registration is paired with the unregister call in onPause, so updates arrive only
		// while the fragment is resumed. updateViews then catches up on anything that changed
		// while it was paused.
		couponManager.activationHandler.registerListener(this);
		if(couponView != null) {
			couponView.updateViews();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		couponManager.activationHandler.unRegisterListener(this);
	}

	public void setCoupon(MDCoupon coupon) {
		// Compares references, so passing the instance already held does not rebind the view.
		if (this.coupon != coupon) {
			this.coupon = coupon;
            if(couponView != null) {
                couponView.setCoupon(coupon);
            }
		}
	}

	public MDCouponFragmentView getCouponView() {
		return couponView;
	}

	@Override
	public void onFavouriteTapped(MDCoupon coupon) {
        MDCouponFavoriteHandler faveManager = couponManager.favoriteHandler;
		if (faveManager.isCouponFavorite(coupon)) {
            faveManager.unFavoriteCoupon(getActivity(), coupon);
		} else {
            faveManager.favoriteCoupon(getActivity(), coupon);

			if( ! flagsManager.wasFavouritedFromCoupons()){
				flagsManager.setFavouritedFromCouponsFlag();
				DialogManager.showOverlayDialog(getActivity(), new PopUpFirstFav(), null);
			}
		}
		couponView.updateViews();
	}

	@Override
	public void onCategoryTapped(MDCoupon coupon) {
		// Info popups open only while the front is showing. Gift coupons get the gift popup, and
		// other coupons get the popup their info type supplies. In both cases the dialog button
		// opens settings when the host is the home activity.
		if(couponView.getState() != MDCouponViewState.BACK) {
            if (coupon.isAGift()) {
                DialogManager.showOverlayDialog(getActivity(), new CouponPopUpGift(), new MDOverlayDialogFragment.MDOverlayDialogListener() {
                    @Override
                    public void pressedButtonDialog() {
                        if (getActivity() instanceof MDHomeActivity) {
                            ((MDHomeActivity) getActivity()).goToSettings();
                        }
                    }
                });
            } else {
                CouponPopUpBase popup = coupon.getInfoType().getCouponPopUp();
                DialogManager.showOverlayDialog(getActivity(), popup, new MDOverlayDialogFragment.MDOverlayDialogListener() {
                    @Override
                    public void pressedButtonDialog() {
                        if (getActivity() instanceof MDHomeActivity) {
                            ((MDHomeActivity) getActivity()).goToSettings();
                        }
                    }
                });
            }
		}
	}

	@Override
	public void onGiftButtonTapped(MDCoupon coupon) {
		
	}

	@Override
	public void onActivationViewProgress(final MDCoupon coupon, float openPercentage) {
		final MDCouponFragmentView couponFragmentView = couponView;
        if (openPercentage >= 1.0f) {
			if (couponFragmentView.getState() == MDCouponViewState.BACK) {
				couponFragmentView.setState(MDCouponViewState.ACTIVATING);

                mdTracking.trackEventCouponActivated(coupon);
                tagManager.activatedCoupon(coupon);

                // Activates the fragment's own coupon from getCoupon(), not the callback's
                // parameter.
                couponManager.activationHandler.activateCoupon(getCoupon(), new MDCallback.SuccessObjectException<MDCouponActivationHandler.ActiveCoupon>() {
                    @Override
                    public void completion(boolean success, MDCouponActivationHandler.ActiveCoupon activeCoupon, Exception e) {
                        if(success) {

                            MDCouponViewActivation activationView = couponFragmentView.getActivationView();
                            couponFragmentView.setState(MDCouponViewState.ACTIVE);
                            activationView.updateActive(activeCoupon);

                            // Reloads coupons after success, using the same call that follows a
                            // finished activation.
                            couponManager.couponsEndLoading(true, null);

                        } else if (e instanceof ServerApiException) {
                            // Server and network failures show a dialog and set ERROR, and the
                            // dialog button returns the view to FRONT. An already-redeemed coupon
                            // goes straight to USED without a dialog.
                            displayConflictError();
                            couponFragmentView.setState(MDCouponViewState.ERROR);
                        } else if (e instanceof NetworkException) {
                            displayNetworkError();
                            couponFragmentView.setState(MDCouponViewState.ERROR);
                        } else if (e instanceof CouponAlreadyRedeemedException) {
                            couponFragmentView.setState(MDCouponViewState.USED);
                        } else {
                            couponFragmentView.setState(MDCouponViewState.UNKNOWN_ERROR);
                        }
                    }
                });
			}
		}
	}

	@Override
	public void onCouponTapped(MDCoupon coupon) {
		if (couponView != null) {
			// Only FRONT and BACK respond to taps, so a coupon that is activating, active or used
			// cannot flip. Tracking fires only when the back is opened.
			if (couponView.getState() == MDCouponViewState.FRONT) {
				couponView.setState(MDCouponViewState.BACK);

                activityTracking.opensBackCouponView(coupon);
                mdTracking.trackEventCouponOpened(coupon.getTitle(), coupon.getCouponId());
                tagManager.openedCouponBack(couponView.getCoupon());

            } else if (couponView.getState() == MDCouponViewState.BACK) {
				couponView.setState(MDCouponViewState.FRONT);
			}
		}
	}

	@Override
	public void onCouponAccountTapped() {
		// Does nothing when the host is not the home activity.
		if (getActivity() instanceof MDHomeActivity) {
			((MDHomeActivity) getActivity()).returnToHomeAndCheckAccount();
		}
	}

	@Override
	public void activeCouponStarted(MDCouponActivationHandler.ActiveCoupon activeCoupon){
		
	}

	@Override
	public void activeCouponUpdated(MDCouponActivationHandler.ActiveCoupon activeCoupon) {
		// The handler reports every active coupon, so isHandlerForCoupon limits updates to this
		// fragment's coupon.
		if(activeCoupon.isHandlerForCoupon(coupon) && couponView != null) {
			couponView.getActivationView().updateActive(activeCoupon);
		}
	}

	@Override
	public void activeCouponFinished(MDCouponActivationHandler.ActiveCoupon activeCoupon) {
		//only touch the UI when the finished activation belongs to this fragment's coupon.
		if(activeCoupon.isHandlerForCoupon(coupon) && couponView != null) {
			couponView.setState(MDCouponViewState.USED);

            //refresh offers since one just expired.
            couponManager.couponsEndLoading(true, null);
		}
	}

	/**
	 * Any exception while building or showing the dialog is dropped, for example getString
	 * throwing IllegalStateException on a detached fragment. In that case the view stays in ERROR
	 * with no dialog.
	 */
	private void displayNetworkError() {
		try {
			DialogManager.showErrorServer(getActivity(), getString(R.string.coupon_details_ok), getString(R.string.alert_dialog_internet_title),
					getString(R.string.alert_dialog_internet), new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
						@Override
						public void pressedButtonDialog(AccountAbstractDialog dialog, int whichButton) {
                            if(couponView != null) { couponView.setState(MDCouponViewState.FRONT); }
						}
					});
		} catch (Exception e) {
		}
	}

	private void displayConflictError() {
        try {
            // Same flow as the network dialog, but with an empty title and the redeemed-conflict
            // message.
            DialogManager.showErrorServer(getActivity(), getString(R.string.coupon_details_ok), "", getString(R.string.redeemed_conflict), new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
                        @Override
                        public void pressedButtonDialog(AccountAbstractDialog dialog, int whichButton) {
                            if(couponView != null) { couponView.setState(MDCouponViewState.FRONT); }
                        }
                    });
        } catch (Exception e) {
        }
	}

	@Override
	public boolean isTermsVisible() {
		// Terms count as visible exactly when the back face is showing, and always false without a
		// view.
		return couponView != null ? couponView.getState() == MDCouponViewState.BACK : false;
	}


	@Override
	public void track() {
		// Tracks a view only when the front face is showing with both a view and a coupon present.
		if(couponView != null && couponView.getState() == MDCouponViewState.FRONT && coupon != null) {
            activityTracking.opensCouponViewWithCoupon(coupon);
		}
	}
}
