/*
 * Shows start and cancel buttons for a route whose destination arrives as the "destination" extra.
 * Start builds a route intent through ProductOrderListFragment.getRouteIntent, from the location
 * manager's current location to that destination, launches it and closes. Cancel only closes. Both
 * paths go through the overridden finish, so the screen always leaves with the slide-back
 * animation.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductOrderListFragment;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import javax.inject.Inject;

/**
 * Asks before handing the route to the destination over to the maps app.
 */
public class MDRouteConfirmation extends AppCompatActivity {

    @Inject
    MDActivityTracking activityTracking;

    @Inject
    MDLocationManager locationManager;

    private LatLng destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_route_confirmation);

        // Stored once here and read only when the start button is tapped.
        destination = getIntent().getParcelableExtra("destination");

        findViewById(R.id.route_confirmation_start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRoute();
            }
        });
        findViewById(R.id.route_confirmation_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityTracking.pageImpression(MDActivityTracking.ROUTE_CONFIRMATION);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The current location is taken at tap time, not in onCreate, so it is the position when the
     * user confirms. finish then removes this screen, so going back from the launched app does not
     * return here.
     */
    private void openRoute() {
        startActivity(ProductOrderListFragment.getRouteIntent(locationManager.getCurrentLocation(), destination));
        finish();
    }
}
