/*
 * Shows a restaurant's opening times as a side panel over a dimmed underlay, with slide and fade
 * animations. newInstance stores the restaurant and McDrive flag as arguments, onCreate reads them
 * back and onViewCreated hands them to the side view. onResume slides the panel in and fades the
 * underlay. A click on the underlay starts the reverse animations, and when the slide-out ends the
 * host activity is told through onOpeningTimesClosed.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.restaurants;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.component.MenuUnderlayView;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.MDRestaurantOpeningsTimesView;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class MDRestaurantOpeningsTimesFragment extends Fragment implements View.OnClickListener {

    private static final String RESTAURANT = "restaurant";
    private static final String MCDRIVE = "mcdrive";

    /**
     * The host activity, cast in onAttach; attaching to an activity that does not implement this
     * interface throws IllegalStateException.
     */
    private MDRestaurantDetailFragment.OpenOpeningTimesListener mListener;

    private Restaurant mRestaurant;
    private boolean mMcDrive;
    private RelativeLayout mLayout;
    /**
     * True only between the end of the slide-in and the end of the slide-out; false while either
     * animation runs.
     */
    private boolean mExpanded;

    private MenuUnderlayView mBlackUnderlay;
    private MDRestaurantOpeningsTimesView mSideModuleContainer;


    public MDRestaurantOpeningsTimesFragment(){
        //NOOP
    }

    public static MDRestaurantOpeningsTimesFragment newInstance(Restaurant restaurant, boolean isMcDrive) {

        Bundle args = new Bundle();
        args.putParcelable(RESTAURANT, restaurant);
        args.putBoolean(MCDRIVE, isMcDrive);
        MDRestaurantOpeningsTimesFragment fragment = new MDRestaurantOpeningsTimesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof MDRestaurantDetailFragment.OpenOpeningTimesListener)) {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }

        this.mListener = (MDRestaurantDetailFragment.OpenOpeningTimesListener) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are set only when both keys exist, which newInstance ensures; otherwise
        // mRestaurant stays null and mMcDrive stays false.
        if (this.getArguments().containsKey(RESTAURANT) && this.getArguments().containsKey(MCDRIVE)) {
            this.mRestaurant = this.getArguments().getParcelable(RESTAURANT);
            this.mMcDrive = this.getArguments().getBoolean(MCDRIVE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_restaurant_openings_times, container, false);

        this.mBlackUnderlay = (MenuUnderlayView) mLayout.findViewById(R.id.view_restaurant_opening_times_underlay);
        // The underlay starts at half opacity; fadeOut raises it to full when its animation ends.
        this.mBlackUnderlay.changeOpacity(0.5f);

        this.mSideModuleContainer = (MDRestaurantOpeningsTimesView) mLayout.findViewById(R.id.view_restaurant_opening_times_side);

        return mLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mRestaurant != null) {
            String identifier = "OpeningsTimesView_";
            identifier += Long.toString(mRestaurant.getId());
        }

        // Both animations run on every resume, so returning to the fragment replays the opening.
        expandOut();
        fadeOut();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.mSideModuleContainer.updateContent(this.mRestaurant, this.mMcDrive);
    }

    /**
     * Slides the panel out over 750 ms and keeps its final position through setFillAfter. The end
     * of the animation clears mExpanded and then notifies the host, so onOpeningTimesClosed
     * arrives only after the panel is gone.
     */
    public void collapseIn() {
        Animation slide_out_left = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_slide_out_left);
        slide_out_left.setDuration(750);
        slide_out_left.setFillAfter(true);

        slide_out_left.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mExpanded = false;
                mListener.onOpeningTimesClosed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.mSideModuleContainer.startAnimation(slide_out_left);
    }

    /**
     * Plays the fade_out_left animation on the underlay over 750 ms while the panel closes;
     * fillAfter keeps its end state.
     */
    public void fadeIn() {
        //fade out the blackunderlay
        Animation menuFadeInLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_fade_out_left);
        menuFadeInLeft.setDuration(750);
        menuFadeInLeft.setFillAfter(true);
        this.mBlackUnderlay.startAnimation(menuFadeInLeft);
    }

    /**
     * Slides the panel in over 750 ms; mExpanded becomes true only when this animation ends.
     */
    public void expandOut() {
        Animation slide_in_right = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_slide_in_right);
        slide_in_right.setDuration(750);
        slide_in_right.setFillAfter(true);

        slide_in_right.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mExpanded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.mSideModuleContainer.startAnimation(slide_in_right);
    }

    /**
     * Makes the underlay the close trigger, then plays the fade_in_right animation on it and sets
     * its opacity to 1 when that animation ends.
     */
    public void fadeOut() {
        //now fade in the blackunderlay
        mBlackUnderlay.setOnClickListener(this);
        Animation menuFadeOutLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_fade_in_right);
        menuFadeOutLeft.setDuration(750);
        menuFadeOutLeft.setFillAfter(true);

        menuFadeOutLeft.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBlackUnderlay.changeOpacity(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.mBlackUnderlay.startAnimation(menuFadeOutLeft);
    }

    public void onClick(View v) {
        // The click listener is removed first, so further taps during the closing animations
        // cannot start them again or notify the host twice.
        mBlackUnderlay.setOnClickListener(null);
        collapseIn();
        fadeIn();
    }

    //return true if view is fully expanded
    public boolean isExpanded() {
        return mExpanded ? true : false;
    }

}
