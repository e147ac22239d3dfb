/*
 * Base class for the coupon face views: after inflation it injects its dependencies, wires the
 * favourite and category icons to a CouponListener, and redraws them from the current coupon.
 * updateView runs on setActive(true), a new coupon or a new state, but only while the view is
 * active, so an inactive view keeps stale content until it is activated. Listener callbacks are
 * dropped while the state is ANIMATING. Subclasses supply inject and extend updateView.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpGeneral;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpInfo;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import javax.inject.Inject;

public abstract class MDCouponViewInnerView extends FrameLayout {

	@Inject
	ProfileFacade profileFacade;

	@Inject
	protected MDCouponManager couponManager;

	protected MDCoupon coupon;
	/**
	 * Starts as FRONT; here only ANIMATING changes behaviour, by silencing listener callbacks.
	 */
	protected MDCouponViewState state = MDCouponViewState.FRONT;
	protected CouponListener listener;
	protected ImageView favouriteView;
	protected ImageView categoryView;
	/**
	 * False by default, so no updateView runs until setActive(true) is called.
	 */
	private boolean active;

	public MDCouponViewInnerView(Context context) {
		super(context);
	}

	public MDCouponViewInnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MDCouponViewInnerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Injection comes first because updateView reads couponManager.
		inject(MDApplication.getApplicationComponent(getContext()));

		this.favouriteView = (ImageView) findViewById(R.id.coupon_favourite);
		this.categoryView = (ImageView) findViewById(R.id.coupon_category);

		if (this.favouriteView != null) {
			this.favouriteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					notifyFavouriteTapped();
				}
			});
		}

		if (this.categoryView != null) {
			this.categoryView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					notifyCategoryTapped();
				}
			});
		}

		// Covers a coupon or activation set before inflation finished, when the icon views did not
		// exist yet.
		if (active) {
			updateView();
		}
	}

	/**
	 * Disabled views do not deliver clicks, so this mutes both icons without removing their
	 * listeners.
	 */
	public void enableClickListeners(boolean enable) {
		if (favouriteView != null) {
			favouriteView.setEnabled(enable);
		}

		if (categoryView != null) {
			categoryView.setEnabled(enable);
		}
	}

	protected abstract void inject(AppComponent appComponent);

	public MDCoupon getCoupon() {
		return coupon;
	}

	public void setCoupon(MDCoupon coupon) {
		// Update view with the coupon
		if (this.coupon != coupon) {
			this.coupon = coupon;

			if (active) {
				updateView();
			}
		}
	}

	public void updateView() {
		// Update the coupon data
		if (coupon != null) {
			if (favouriteView != null) {
				int imgRes;
				// Reached only after onFinishInflate found the icon, by which point couponManager
				// has been injected.
				if (!couponManager.favoriteHandler.isCouponFavorite(coupon)) {
					imgRes = R.drawable.like_icon;
				} else {
					imgRes = R.drawable.like_icon_active;
				}
				favouriteView.setImageResource(imgRes);
			}
			if (categoryView != null) {
				// Checks run in priority order. A Christmas coupon hides the icon even if it is
				// also a gift. An info popup shows the icon without changing its image, a general
				// popup hides it, and any other popup supplies its own icon. Every branch after
				// the gift check needs getInfoType() to be non-null.
				if (coupon.isChristmas()) {
					categoryView.setVisibility(GONE);
				} else if (coupon.isAGift()) {
					categoryView.setImageResource(R.drawable.ic_coupon_category_gift);
					categoryView.setVisibility(VISIBLE);
				} else if (coupon.getInfoType().getCouponPopUp() instanceof CouponPopUpInfo) {
					categoryView.setVisibility(VISIBLE);
				} else if (coupon.getInfoType().getCouponPopUp() instanceof CouponPopUpGeneral) {
					categoryView.setVisibility(GONE);
				} else {
					categoryView.setImageResource(coupon.getInfoType().getCouponPopUp().getIconRes());
					categoryView.setVisibility(VISIBLE);
				}
			}
		}
	}

	public CouponListener getListener() {
		return listener;
	}

	public void setListener(CouponListener listener) {
		this.listener = listener;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		if (active) {
			updateView();
		}
	}

	public MDCouponViewState getState() {
		return state;
	}

	public void setState(MDCouponViewState state) {
		this.state = state;
		if (active) {
			updateView();
		}
	}

	protected void notifyFavouriteTapped() {
		// Each notify method uses the same guard: calls during ANIMATING, or without a listener or
		// coupon, are dropped.
		if (listener != null && coupon != null && state != MDCouponViewState.ANIMATING) {
			listener.onFavouriteTapped(coupon);
		}
	}

	protected void notifyCategoryTapped() {
		if (listener != null && coupon != null && state != MDCouponViewState.ANIMATING) {
			listener.onCategoryTapped(coupon);
		}
	}

	/**
	 * Checks the coupon passed in rather than the field, so callers may report on a coupon other
	 * than the current one.
	 */
	protected void notifyActivationViewProgress(MDCoupon coupon, float openPercentage) {
		if (listener != null && coupon != null && state != MDCouponViewState.ANIMATING) {
			listener.onActivationViewProgress(coupon, openPercentage);
		}
	}

	protected void notifyCouponTapped(MDCoupon coupon) {
		if (listener != null && coupon != null && state != MDCouponViewState.ANIMATING) {
			listener.onCouponTapped(coupon);
		}
	}

	public interface CouponListener {
		public void onFavouriteTapped(MDCoupon coupon);

		public void onCategoryTapped(MDCoupon coupon);

		public void onActivationViewProgress(MDCoupon coupon, float openPercentage);

		public void onCouponTapped(MDCoupon coupon);

		public void onCouponAccountTapped();
		public void onGiftButtonTapped(MDCoupon coupon);
	}
}
