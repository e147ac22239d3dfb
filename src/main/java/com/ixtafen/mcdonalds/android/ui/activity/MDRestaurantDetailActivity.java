/*
 * Shows one restaurant's details and lets the user open and close an opening-times overlay above
 * them. onCreate reads the Restaurant from the launching intent, titles the screen with its name
 * and adds the detail fragment on a fresh start. The fragment reports back through
 * OpenOpeningTimesListener: opening pushes an overlay fragment onto the back stack, and closing
 * pops it. The restaurant field is read again in onStart, so onCreate must have set it before
 * then.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantDetailFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantOpeningsTimesFragment;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import javax.inject.Inject;

/**
 * Details of the restaurant passed under the empty extra key, with the opening times shown as an
 * overlay on top of them.
 */
public class MDRestaurantDetailActivity extends AppCompatActivity implements MDRestaurantDetailFragment.OpenOpeningTimesListener {

    /**
     * Filled by the application component's inject call in onCreate; both onStart and
     * onOpeningTimesOpened use it, and both run after that call.
     */
    @Inject
    MDActivityTracking activityTracking;

    private Restaurant restaurant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_restaurant_detail);

        restaurant = getIntent().getParcelableExtra("");
        setTitle(restaurant.getName());

        // After recreation the fragment manager restores the detail fragment with its restaurant.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new MDRestaurantDetailFragment(restaurant))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen from another activity records another
        // impression under the same restaurant id.
        activityTracking.pageImpression("RestaurantDetailView_" + restaurant.getId());
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() so this slide animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onOpeningTimesOpened(Restaurant restaurant, boolean showMcDriveText) {
        activityTracking.pageImpression("OpeningsTimesView_" + restaurant.getId());
        // Adding to the back stack lets both the back button and onOpeningTimesClosed remove the
        // overlay with a single pop, leaving the detail fragment in place.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.restaurant_detail_overlay_container, MDRestaurantOpeningsTimesFragment.newInstance(restaurant, showMcDriveText))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onOpeningTimesClosed() {
        // Removes the most recent back-stack entry, which is the overlay as long as nothing else
        // was pushed after it.
        getSupportFragmentManager().popBackStack();
    }
}
