/*
 * Hosts one coupon as a stack of child views (active, used, disabled, account row) plus a shadow,
 * and decides which child is visible. After inflation it injects its dependencies, looks up the
 * children, and pushes the current coupon and listener to each child. setCoupon, setState and
 * updateViews recompute visibility from the coupon's redemption state and day-part flag. The
 * account row is placed only after the chosen child has been laid out. Tear callbacks from the
 * activation control hide or restore the shadow when isShadowProblem holds.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponRedemptionState;
import com.ixtafen.mcdonalds.android.utility.ViewUtility;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Registers itself as the active view's tear listener so tear gestures can toggle the shadow.
 */
public class MDCouponFragmentView extends RelativeLayout implements MDCouponViewActivation.OnChangeTearListener {

    private MDCoupon coupon;
    /**
     * Starts at FRONT until setState is called; getState returns whatever was last set.
     */
    private MDCouponViewState state = MDCouponViewState.FRONT;

    private MDCouponViewActive activeView;
    private MDCouponViewUsed usedView;
    private MDCouponViewDisabled disabledView;
    private MDCouponAccountView accountView;
    private View shadowView;

    private MDCouponViewInnerView.CouponListener listener;
    /**
     * Display pixel measure captured in onFinishInflate and compared with 800 by isShadowProblem.
     */
    private int screenHeight;

    @Inject @Named("account_manager")
    AccountManager accountManager;

    @Inject
    ProfileFacade profileFacade;

    public MDCouponFragmentView(Context context) {
        super(context);
        init();
    }

    public MDCouponFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MDCouponFragmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Injection runs before the child lookup, so accountManager and profileFacade are set
        // before any layout callback from updateAccountCoupon reads them.
        MDApplication.getApplicationComponent(getContext()).inject(this);

        activeView = (MDCouponViewActive) findViewById(R.id.coupon_layout_active);
        usedView = (MDCouponViewUsed)findViewById(R.id.coupon_layout_used);
        disabledView = (MDCouponViewDisabled)findViewById(R.id.coupon_layout_disabled);
        accountView = (MDCouponAccountView)findViewById(R.id.coupon_layout_account);
        shadowView = findViewById(R.id.coupon_shadow);


        // A coupon set before inflation was only stored, because the children were still null, so
        // it is handed to each child here; visibility is not recomputed until setCoupon, setState
        // or updateViews runs.
        if(activeView != null) {
            activeView.setCoupon(coupon);
        }

        if(usedView != null) {
            usedView.setCoupon(coupon);
        }

        if(disabledView != null) {
            disabledView.setCoupon(coupon);
        }

        if(accountView != null) {
            accountView.setCoupon(coupon);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.widthPixels;

        // Passes on a listener that setListener stored before the children existed.
        updateListeners();
    }

    private void updateViewState() {
        // True for any non-null coupon that is not Redeemed, so it covers states other than Active
        // as well; a null coupon counts as not active.
        final boolean activeState = coupon != null ? coupon.getRedemptionState() != MDCouponRedemptionState.Redeemed : false;

        // The shadow is hidden only for a coupon in exactly the Active state when isShadowProblem
        // holds; every other case shows it.
        if(coupon != null && coupon.getRedemptionState() == MDCouponRedemptionState.Active && isShadowProblem()) {
            shadowView.setVisibility(GONE);
        }
        else {
            shadowView.setVisibility(VISIBLE);
        }

        if(activeView != null) {
            activeView.setVisibility(activeState ? VISIBLE : GONE);
            activeView.setActive(activeState);

            // Reattached on every refresh so tear callbacks keep reaching this view.
            activeView.setChangeTearListener(this);

            if (activeState) {
                updateAccountCoupon(activeView);
            }
        }

        if(usedView != null) {
            usedView.setVisibility(activeState ? GONE : VISIBLE);
            // Same as setActive(!activeState): the used view is active exactly when the active
            // view is not.
            usedView.setActive(!activeState ? true : false);
        }

        if(disabledView != null) {
            // The disabled view is hidden by default and shown only by the day-part branch below.
            disabledView.setVisibility(GONE);
        }

        // Example: an Active coupon whose day part is not active first shows the active view, then
        // this branch hides both active and used views, shows the disabled view, and moves the
        // account row under it.
        if (activeState && coupon != null && !coupon.isCouponDayPartActive()) {
            if(activeView != null) {
                activeView.setVisibility(GONE);
                activeView.setActive(false);
            }
            if(usedView != null) {
                usedView.setVisibility(GONE);
                usedView.setActive(false);
            }
            if(disabledView != null) {
                disabledView.setVisibility(VISIBLE);
                disabledView.setActive(false);
                updateAccountCoupon(disabledView);
            }
        }
    }

    /**
     * Does nothing without an account row or a coupon; otherwise waits for the given child's next
     * layout before sizing and showing the row.
     */
    private void updateAccountCoupon(final View view) {
        if(accountView == null || coupon == null) {
            return;
        }

        // Each call adds a new listener, and each listener removes itself after its first
        // callback, so it runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Re-measures with the current width fixed and the height unconstrained, so the
                // measured height covers the full content before the account row is positioned
                // against it.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ViewUtility.removeGlobalLayoutListener(view, this);

                if (view instanceof CouponView) {
                    accountView.updateView((CouponView) view);
                    accountView.updateText(profileFacade.isLogin(getContext()));

                    // A complete and verified account always hides the row; otherwise it is shown
                    // only when the coupon requires a full account.
                    if (accountManager.accountIsCompleteAndVerified()) {
                        accountView.setVisibility(GONE);
                    }
                    else {
                        accountView.setVisibility(coupon.requiresFullAccount() ? VISIBLE : GONE);
                    }
                }
            }
        });
    }

    public MDCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(MDCoupon coupon) {
        // Reference comparison: passing the same object again skips the refresh even if its
        // contents changed, so use updateViews for that case.
        if(this.coupon != coupon) {
            this.coupon = coupon;

            if (activeView != null) {
                activeView.setCoupon(coupon);
            }
            if (usedView != null) {
                usedView.setCoupon(coupon);
            }
            if (disabledView != null) {
                disabledView.setCoupon(coupon);
            }
            if (accountView != null) {
                accountView.setCoupon(coupon);
            }
            updateViewState();
            // Child visibility may have changed, so the layout is redone.
            requestLayout();
        }
    }

    public void updateViews() {
        // Recomputes visibility first, then asks the active, used and disabled children to redraw;
        // the account row is refreshed only through the layout callback that updateViewState
        // schedules.
        updateViewState();

        if (activeView != null) {
            activeView.updateView();
        }
        if (usedView != null) {
            usedView.updateView();
        }
        if (disabledView != null) {
            disabledView.updateView();
        }
    }

    public MDCouponViewInnerView.CouponListener getListener() {
        return listener;
    }

    public void setListener(MDCouponViewInnerView.CouponListener listener) {
        this.listener = listener;

        // Forwarded right away when the children exist; before inflation it is only stored and
        // onFinishInflate forwards it.
        updateListeners();
    }

    private void updateListeners() {
        if(activeView != null) {
            activeView.setListener(listener);
        }

        if(usedView != null) {
            usedView.setListener(listener);
        }

        if(disabledView != null) {
            disabledView.setListener(listener);
        }

        if(accountView != null) {
            accountView.setListener(listener);
        }
    }

    public void setState(MDCouponViewState state) {
        this.state = state;

        // In the error state the children do not receive the state: the activation control
        // switches to error mode and the active view folds up.
        if(this.state == MDCouponViewState.UNKNOWN_ERROR) {
            getActivationView().setErrorMode();

            if(activeView != null) {
                activeView.foldUp();
            }
        }
        else {
            if (activeView != null) {
                activeView.setState(state);
            }
            if (usedView != null) {
                usedView.setState(state);
            }
            if (disabledView != null) {
                disabledView.setState(state);
            }
        }

        // Runs for every state, so visibility and the shadow are recomputed after any state
        // change.
        updateViewState();
        requestLayout();
    }

    public MDCouponViewState getState() {
        return state;
    }

    public MDCouponViewActivation getActivationView() {
        // Null when the layout has no active child.
        return activeView != null ? activeView.getActivationView() : null;
    }

    public MDCouponViewActive getActiveView() {
        return activeView;
    }

    private boolean isShadowProblem() {
        // True when the measure captured in onFinishInflate is below 800 pixels.
        return screenHeight < 800;
    }

    @Override
    public void onMoveTear() {
        if(isShadowProblem()) {
            if(shadowView.getVisibility() != GONE) {
                shadowView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onActivateTear() {
        if(isShadowProblem()) {
            if(shadowView.getVisibility() != GONE) {
                shadowView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onCancelTear() {
        if(isShadowProblem()) {
            if(shadowView.getVisibility() != VISIBLE) {
                shadowView.setVisibility(VISIBLE);
            }
        }
    }
}
