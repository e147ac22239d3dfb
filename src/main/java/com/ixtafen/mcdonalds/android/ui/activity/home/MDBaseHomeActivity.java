/*
 * Builds the home screen on top of MDBaseActivity. setContentView places activity_home inside the
 * drawer frame, and a drawer toggle is wired to the home button. On first creation both fragments
 * are added; after a restore, the fragments the fragment manager recreated are found by container
 * ID. The sheet's behaviour is fetched in a posted runnable, and from then on its expanded and
 * collapsed states drive the fragments, the tray tracking and the seen marks on coupons. Back
 * collapses an expanded sheet before the base class handles the key.
 */
package com.ixtafen.mcdonalds.android.ui.activity.home;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.home.MDHomeFragment;

/**
 * Home screen layout: the home fragment with the coupons fragment in a bottom sheet over it. The
 * action bar's home button opens the side menu here instead of going up.
 */
public class MDBaseHomeActivity extends MDBaseActivity {

    /**
     * Null until the sheet has been laid out; see {@link #onBottomSheetReady()}.
     */
    protected BottomSheetBehavior<View> bottomSheetBehavior;

    protected MDHomeFragment homeFragment;

    protected MDCouponsFragment couponsFragment;

    /**
     * Created in onCreate, so onPostCreate and onOptionsItemSelected rely on onCreate having run.
     */
    private ActionBarDrawerToggle drawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the toggle is built, because only the base setContentView sets
        // drawerLayout.
        setContentView(R.layout.activity_home);
        // Turns on the home button, which the toggle then shows as the drawer icon.
        setupActionBar(getString(R.string.app_name));

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.menu_open, R.string.menu_close);
        drawerLayout.addDrawerListener(drawerToggle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adding the fragments again after a restore would put duplicates in the same containers,
        // so the recreated ones are looked up instead.
        if (savedInstanceState == null) {
            homeFragment = MDHomeFragment.newInstance();
            couponsFragment = MDCouponsFragment.newInstance();
            fragmentManager.beginTransaction()
                    .add(R.id.home_content, homeFragment)
                    .add(R.id.home_coupons, couponsFragment)
                    .commit();
        } else {
            homeFragment = (MDHomeFragment) fragmentManager.findFragmentById(R.id.home_content);
            couponsFragment = (MDCouponsFragment) fragmentManager.findFragmentById(R.id.home_coupons);
        }

        // The behaviour reports state changes only once the sheet has a layout, so it is taken
        // from the sheet after the first layout pass.
        final View couponsSheet = findViewById(R.id.home_coupons);
        couponsSheet.post(new Runnable() {
            @Override
            public void run() {
                bottomSheetBehavior = BottomSheetBehavior.from(couponsSheet);
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Dragging and settling states are ignored, so each open or close is
                        // handled once, when the sheet comes to rest.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            onCouponsOpened();
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            onCouponsClosed();
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
                // A sheet restored expanded gets no state change, so it is opened here.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    onCouponsOpened();
                }
                // Runs after the callback is attached and after a restored expanded sheet has been
                // handled.
                onBottomSheetReady();
            }
        });
    }

    /**
     * Called once the bottom sheet behaviour is set.
     */
    protected void onBottomSheetReady() {
    }

    private void onCouponsOpened() {
        // The coupon pager receives its pages with the intro animation.
        couponsFragment.animation();
        // Opening uses both fragment fields, so it depends on onCreate having set them.
        homeFragment.stopCarousel();
        activityTracking.openTray();
        // Opening the tray marks every coupon as seen, not just the ones on screen.
        couponManager.markAllCouponsSeen();
    }

    /**
     * Reverses the open: the coupons fragment returns to its initial state and the carousel
     * restarts at its first item rather than where it stopped.
     */
    private void onCouponsClosed() {
        couponsFragment.initState();
        homeFragment.startCarouselFromFirstItem();
    }

    /**
     * Only valid once onBottomSheetReady has been called; before that, bottomSheetBehavior is
     * null.
     */
    public void expandBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Has the same precondition as expandBottomSheet.
     */
    public void collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle icon into line with the drawer's open or closed state once restoring
        // has finished.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home tap to open or close the drawer, so the base class never
        // finishes the screen on home here; every other item falls through.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before the posted runnable has run. The order is:
        // collapse an expanded sheet, then let the base class close an open drawer, then leave the
        // screen.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet();
        } else {
            super.onBackPressed();
        }
    }
}
