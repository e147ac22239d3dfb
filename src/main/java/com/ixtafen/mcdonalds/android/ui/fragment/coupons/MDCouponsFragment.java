/*
 * Shows the user's coupons as swipeable pages in a ViewPager, or a single no-coupon page when the
 * list is empty or the cached configuration is disabled. Dependencies are injected in
 * onActivityCreated before the inner adapter is built, because the adapter's constructor reads
 * couponManager. Coupon data arrives through dataChanged while the fragment is resumed. Each
 * change refetches the list, re-attaches the adapter and decides whether the no-coupon page shows.
 * The pager's primary page pushes its terms text up through notifyPagerDisplayTerms. The intro
 * animation callbacks set isAnimation, which stops coupon tracking until the animation finishes.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.coupon.TrackableCoupon;
import com.ixtafen.mcdonalds.android.models.configuration.Configuration;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDNoCouponView;
import com.ixtafen.mcdonalds.android.ui.view.component.MDCirclePageIndicator;
import com.ixtafen.mcdonalds.android.ui.view.coupons.CuoponsViewPagerAnimator;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.events.MDDataDispatch;
import com.ixtafen.mcdonalds.android.utility.events.MDDataDispatchEvent;
import com.ixtafen.mcdonalds.android.utility.model.MDManagedModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MDCouponsFragment extends Fragment implements MDDataDispatch.Listener<List<MDCoupon>>, CuoponsViewPagerAnimator.CouponsViewPagerAnimatorListener, ViewPager.OnPageChangeListener {

    private ScreenSlidePagerAdapter adapter;

    private MDCirclePageIndicator circlePageIndicator;

    private MDNoCouponView mNoCouponsNotification;

    private View couponsBarrier;

    private CuoponsViewPagerAnimator viewPager;

    /**
     * True while the pager's intro animation runs or is waiting to run; trackCurrentCoupon skips
     * tracking while it is set.
     */
    private Boolean isAnimation = false;

    @Inject
    MDCouponManager couponManager;

    /**
     * Null until the cached configuration has been restored; while it is null, only an empty
     * coupon list selects the no-coupon page.
     */
    private Configuration configuration;

    /**
     * Coupon on the last selected page, recorded by onPageSelected. forceAdapterRefresh(true) uses
     * it to return to the same coupon after the list reloads. It is null when the selected page is
     * not a coupon.
     */
    private MDCoupon couponVisible;

    private View mLayout;

    private View refreshCoupons, refreshBtn, refreshSpinner;

    public static MDCouponsFragment newInstance() {
        return new MDCouponsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.fragment_coupons, container, false);
        if (mLayout != null) {
            mNoCouponsNotification = (MDNoCouponView) mLayout.findViewById(R.id.coupons_not_available);
            mNoCouponsNotification.setListener((MDHomeActivity) getActivity());
            couponsBarrier = mLayout.findViewById(R.id.coupons_barrier);
            viewPager = (CuoponsViewPagerAnimator) mLayout.findViewById(R.id.coupon_pager);
            viewPager.setVisibility(View.GONE);
            circlePageIndicator = mLayout.findViewById(R.id.coupon_indicator);
            // Registering even an empty listener makes the root view clickable, so taps on it are
            // consumed here instead of reaching views behind the fragment.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            refreshCoupons = mLayout.findViewById(R.id.coupons_refresh);
            refreshBtn = mLayout.findViewById(R.id.coupons_refresh_btn);
            refreshSpinner = mLayout.findViewById(R.id.coupons_refresh_spinner);
            // The refresh views must be looked up before this call, which starts the control idle:
            // button shown, spinner hidden.
            setRefreshing(false);
            refreshCoupons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRefreshing(true);
                    // Forces a reload. The callback hides the spinner whatever the outcome, so a
                    // failed reload still brings the button back.
                    couponManager.reloadCouponsIfNeeded(true, new MDCallback.SuccessObjectException<List<MDCoupon>>() {
                        @Override
                        public void completion(boolean success, List<MDCoupon> object, Exception exception) {
                            setRefreshing(false);
                        }
                    });
                }
            });
        }

        return mLayout;
    }

    /**
     * Swaps the refresh button and spinner so that exactly one of them is visible.
     */
    private void setRefreshing(boolean isRefreshing) {
        refreshBtn.setVisibility(isRefreshing?View.GONE : View.VISIBLE);
        refreshSpinner.setVisibility(isRefreshing?View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MDApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);
        adapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        // The configuration is usually not restored yet at this point, so this starts the restore;
        // loadCoupons calls it again after queuing its work.
        loadConfiguration();
        loadCoupons();
    }

    private void loadCoupons() {

        final WeakReference<MDCouponsFragment> weakSelf = new WeakReference<>(this);

        viewPager.setLister(this);
        viewPager.addOnPageChangeListener(this);
        // Setting the adapter is posted to the current thread's message queue instead of running
        // now. isAdded guards against the fragment being detached before the runnable runs, since
        // getResources needs an attached fragment.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.coupon_padding));
                    viewPager.setAdapter(adapter);
                    MDCouponsFragment context = weakSelf.get();
                    if (context != null) {
                        context.showOrHideNoCouponText();
                    }
                }
            }
        });
        // Second call: if the first restore has already finished, this applies the configuration
        // to the adapter and rebuilds the pager; otherwise it starts another restore.
        loadConfiguration();
    }

    private void showOrHideNoCouponText() {

        // The pager stays GONE from onCreateView until this method first runs, so it is never seen
        // before its adapter is set.
        viewPager.setVisibility(View.VISIBLE);

        List<MDCoupon> coupons = couponManager.getCoupons();

        // A disabled configuration overrides a non-empty list, and a null configuration counts as
        // enabled. The indicator is hidden only here; the else branch leaves its visibility as it
        // was.
        if (coupons == null || coupons.isEmpty() || (configuration != null && !configuration.isEnabled())) {
            adapter.showNoCouponFragment();
            circlePageIndicator.setVisibility(View.INVISIBLE);
        } else {
            adapter.dismissNoCouponFragment();
        }
    }

    private void loadConfiguration() {
        // Once the configuration is known, its enabled flag is applied to the adapter and the
        // pager is rebuilt; without an adapter nothing happens.
        if (configuration != null) {
            if (adapter != null) {
                if (!configuration.isEnabled()) {
                    adapter.showNoCouponFragment();
                } else {
                    adapter.dismissNoCouponFragment();
                }
                forceAdapterRefresh(false);
            }
        } else {
            // The restored value is read only inside the callback. If the restore reports failure,
            // configuration stays null, so the next call tries again.
            final MDManagedModel<Configuration> config = new MDManagedModel<>(300L, "configuration");

            config.restoreFromRepository(MDApplication.getCacheRepository(), new MDCallback.Success() {
                @Override
                public void completion(boolean success) {
                    if (success) {
                        configuration = config.getModel();
                        if (adapter != null) {
                            // Unlike the first branch, this path only toggles the no-coupon page
                            // and does not call forceAdapterRefresh.
                            if (!configuration.isEnabled()) {
                                adapter.showNoCouponFragment();
                            } else {
                                adapter.dismissNoCouponFragment();
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is held only between onResume and onPause; passing false asks the manager
        // to reload without forcing it.
        couponManager.registerCouponsListener(this);
        couponManager.reloadCouponsIfNeeded(false);
    }

    @Override
    public void onPause() {
        couponManager.unRegisterCouponsListener(this);
        super.onPause();
    }

    @Override
    public void dataChanged(MDDataDispatchEvent event, List<MDCoupon> coupons) {

        // Branches are checked in order. A changed or initialized event keeps the current page
        // index. An exception reports the connection problem only when the host is MDHomeActivity.
        // LoadingFinished returns to the previously visible coupon. With a null adapter, only the
        // exception branch can act.
        if (adapter != null && event.isChangedOrInitialized()) {
            forceAdapterRefresh(false);
            showOrHideNoCouponText();
        } else if (event.state == MDDataDispatchEvent.State.Exception) {
            if (getActivity() instanceof MDHomeActivity) {
                ((MDHomeActivity) getActivity()).showConnectionIsDisabled();
            }
        } else if (adapter != null && event.state == MDDataDispatchEvent.State.LoadingFinished) {
            forceAdapterRefresh(true);
            showOrHideNoCouponText();
        }
    }

    /**
     * Reloads the adapter's list and re-attaches it to the pager with animation switched off
     * around the swap. With false, the current page index is kept. With true, the index is found
     * from the visible coupon's unique id: couponVisible with id B and a new list A, B, C gives
     * index 1.
     */
    public void forceAdapterRefresh(boolean forceRefresh) {
        if (adapter != null) {

            adapter.refetchCouponList();

            if (viewPager != null) {

                viewPager.disableAnimation();

                int visibleCoupon = viewPager.getCurrentItem();

                if (forceRefresh) {
                    // If the coupon is gone or couponVisible is null, this yields POSITION_NONE, a
                    // negative value that ViewPager clamps to the first page.
                    visibleCoupon = adapter.getItemPosition(couponVisible);
                }

                // Setting the adapter again makes the pager drop its current pages and ask getItem
                // for new fragments.
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(visibleCoupon, true);
                viewPager.enableAnimation();
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the terms text for the current page and sets the page indicator to the
     * opposite state. Non-empty terms that replace non-empty text appear at once. Non-empty terms
     * over empty text slide in from the top and stay at their end state through setFillAfter.
     * Empty terms hide the text and bring the indicator back. Null terms, or a layout without the
     * terms view, change nothing.
     */
    public void notifyPagerDisplayTerms(String terms) {

        if (getView() != null) {

            final TextView termsContainer = getView().findViewById(R.id.coupon_terms_and_conditions);
            if (termsContainer != null && terms != null) {

                // Read before setText so the checks below see the old text.
                CharSequence previousText = termsContainer.getText();
                termsContainer.setText(terms);

                if (terms.length() > 0 && previousText != null && previousText.length() > 0) {
                    termsContainer.setVisibility(View.VISIBLE);
                    circlePageIndicator.setVisibility(View.INVISIBLE);
                } else if (terms.length() > 0) {

                    termsContainer.setVisibility(View.VISIBLE);
                    circlePageIndicator.setVisibility(View.INVISIBLE);

                    Animation termsSlideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);

                    if (termsSlideAnimation != null) {
                        termsSlideAnimation.setFillAfter(true);
                        termsContainer.startAnimation(termsSlideAnimation);
                    }
                } else {
                    termsContainer.setVisibility(View.INVISIBLE);
                    circlePageIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //ViewPagerAnimatorLister
    @Override
    public void onStartAnimation() {
        couponsBarrier.setVisibility(View.VISIBLE);
        // Attaching the indicator here ties it to the pager when the intro animation begins.
        circlePageIndicator.setViewPager(viewPager);
        isAnimation = true;
    }

    @Override
    public void onFinishAnimation() {
        // Clearing isAnimation before onPageSelected(0) lets the first coupon be recorded and
        // tracked once the animation ends.
        adapter.hiddeEmptyFragment();
        couponsBarrier.setVisibility(View.GONE);
        isAnimation = false;
        onPageSelected(0);
    }
    //Fin ViewPagerAnimatorLister

    public void animation() {
        viewPager.startAnimationToInit();
    }

    /**
     * Marks the pager as waiting for its intro animation so no coupon is tracked until
     * onFinishAnimation; the pager is null if this runs before onCreateView.
     */
    public void initState() {
        isAnimation = true;
        if (viewPager != null) {
            viewPager.setState(CuoponsViewPagerAnimator.BeginAnimationState.INIT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Null for a no-coupon page or an out-of-range position.
        couponVisible = adapter.getItemAt(position);
        adapter.trackCurrentCoupon(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds one fragment per coupon, or a single no-coupon fragment, from couponList and the
     * display flags. FragmentStatePagerAdapter keeps only the saved state of pages that leave the
     * pager.
     */
    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * When true, getCount reports a single page whatever couponList holds.
         */
        boolean displayNoCouponItem = false;

        private boolean displayInvisibleItem = false;

        /**
         * Starts as a copy of the manager's list at construction; refetchCouponList later replaces
         * it with the list returned by getCoupons.
         */
        private List<MDCoupon> couponList = new ArrayList<>();

        /**
         * Weak references let trackCurrentCoupon find the fragment created for a position without
         * keeping it alive after the pager drops it; a later getItem for the same position
         * overwrites the entry.
         */
        private HashMap<Integer, WeakReference<Fragment>> fragmentReferences = new HashMap<>();

        ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);

            displayInvisibleItem = false;
            couponList.addAll(couponManager.getCoupons());
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The no-coupon page is chosen by the same test as showOrHideNoCouponText, not by
            // displayNoCouponItem.
            if (couponList == null || couponList.isEmpty() || (configuration != null && !configuration.isEnabled())) {
                fragment = new NoCouponFragment();
                ((NoCouponFragment) fragment).bind(configuration);
            } else if (!couponList.isEmpty()) {
                MDCoupon coupon = couponList.get(position);

                // Third-party coupons get MDCouponFlexibleFragment; every other coupon gets
                // MDCouponFragment.
                if (coupon.is3rdParty()) {
                    fragment = new MDCouponFlexibleFragment(coupon);
                } else {
                    fragment = new MDCouponFragment(coupon);
                }
            }

            if (fragment != null) {
                fragment.setRetainInstance(false);
            }

            fragmentReferences.put(position, new WeakReference<>(fragment));

            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // Runs for the page the pager treats as current. Pages that implement CouponContainer
            // decide whether terms show, and passing an empty string hides them.
            if (object instanceof CouponContainer) {
                CouponContainer container1 = (CouponContainer) object;
                if (container1.isTermsVisible()) {
                    MDCoupon coupon = container1.getCoupon();
                    notifyPagerDisplayTerms(coupon.getTermsAndConditions());
                } else {
                    notifyPagerDisplayTerms("");
                }
            }

        }

        @Override
        public int getCount() {
            int result = 0;
            // Example: two coupons with the no-coupon flag set give 1, the same list with the flag
            // cleared gives 2, and a null list gives 0.
            if (displayNoCouponItem) {
                result = 1;
            } else if (couponList != null) {
                result = couponList.size();
            }

            return result;
        }

        private void refetchCouponList() {
            refetchCouponList(null);
        }

        /**
         * A null argument means the manager's current list is used. showOrHideNoCouponText runs
         * before notifying so the no-coupon flag matches the new list. Any RuntimeException from
         * notifyDataSetChanged is caught and ignored, as in the flag setters below.
         */
        private void refetchCouponList(List<MDCoupon> coupons) {
            couponList = coupons == null ? couponManager.getCoupons() : coupons;
            showOrHideNoCouponText();

            if (couponList != null) {
                try {
                    notifyDataSetChanged();
                } catch (RuntimeException e) {

                }
            }
        }

        void showNoCouponFragment() {
            displayNoCouponItem = true;
            try {
                notifyDataSetChanged();
            } catch (RuntimeException e) {

            }
        }

        void dismissNoCouponFragment() {
            displayNoCouponItem = false;
            try {
                notifyDataSetChanged();
            } catch (RuntimeException e) {

            }
        }

        /**
         * Tells the indicator to hide its empty page and raises displayInvisibleItem;
         * hiddeEmptyFragment, called from onFinishAnimation, reverses both.
         */
        public void setAddEmptyFragment() {
            circlePageIndicator.setHiddenEmptyPage(true);
            displayInvisibleItem = true;
            try {
                notifyDataSetChanged();
            } catch (RuntimeException e) {

            }

        }

        void hiddeEmptyFragment() {
            displayInvisibleItem = false;
            circlePageIndicator.setHiddenEmptyPage(false);
            try {
                notifyDataSetChanged();
            } catch (RuntimeException e) {

            }
        }

        /**
         * Takes an MDCoupon, so it is an overload: the pager's own calls with a page object still
         * reach the inherited getItemPosition(Object). Returns the index of the first coupon whose
         * unique id matches, ignoring case, or POSITION_NONE for a null coupon or no match.
         */
        int getItemPosition(MDCoupon mdCoupon) {
            if (mdCoupon != null) {
                int i = 0;
                for (MDCoupon coupon : couponList) {
                    if (coupon.getUniqueId().equalsIgnoreCase(mdCoupon.getUniqueId())) {
                        return i;
                    }
                    i++;
                }
            }
            return POSITION_NONE;
        }

        MDCoupon getItemAt(int position) {
            if (position >= 0 && position < couponList.size() && !displayNoCouponItem) {
                return couponList.get(position);
            } else {
                return null;
            }
        }

        boolean isDisplayNoCouponItem() {
            return displayNoCouponItem;
        }

        public void trackCurrentCoupon(int currentPosition) {
            // Nothing is tracked if no fragment was created for this position, or it has been
            // collected, or it is not a TrackableCoupon, or the intro animation is running.
            WeakReference<Fragment> weakFragmentRef = fragmentReferences.get(currentPosition);

            if (weakFragmentRef != null) {
                Fragment currentFragment = weakFragmentRef.get();
                if (currentFragment != null && currentFragment instanceof TrackableCoupon) {
                    Timber.v("Tracking current coupon with position %d and isAnimating: %b", currentPosition, isAnimation);
                    if(!isAnimation) {
                        ((TrackableCoupon) currentFragment).track();
                    }
                }
            }
        }
    }

    /**
     * Returns the page count, which is 1, while the no-coupon page is shown, and -1 otherwise,
     * including before the adapter exists.
     */
    public int getCountIfNoCoupons(){
        if (adapter != null && adapter.isDisplayNoCouponItem()) {
            return adapter.getCount();
        }

        return -1;
    }
}
