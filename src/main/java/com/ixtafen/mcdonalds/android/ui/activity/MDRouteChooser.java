/*
 * Shows a parking's name and address with two buttons. Either button opens MDRouteConfirmation
 * with a destination: the restaurant coordinates from the launching intent, or the parking's own
 * latitude and longitude. Both extras are read once in onCreate and kept in fields that onClick
 * reads later. The activity is the click listener for both buttons.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.beans.restaurant.Parking;

import javax.inject.Inject;

/**
 * Lets the user route either to the restaurant or to its parking, then confirms the route.
 */
public class MDRouteChooser extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the application component's inject call in onCreate, which runs before onStart uses
     * it.
     */
    @Inject
    MDActivityTracking activityTracking;

    private Parking parking;
    private LatLng restaurantLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_route_chooser);

        // The caller must put a Parking under "parking" and a LatLng under "restaurant_latlng".
        // The address text below and every click both depend on them.
        parking = getIntent().getParcelableExtra("parking");
        restaurantLatLng = getIntent().getParcelableExtra("restaurant_latlng");

        ((TextView) findViewById(R.id.route_chooser_parking_address)).setText(parking.getName() + "\n"
                + parking.getStreet() + ", " + parking.getZipcode() + " " + parking.getCity());
        findViewById(R.id.route_chooser_restaurant_button).setOnClickListener(this);
        findViewById(R.id.route_chooser_parking_button).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityTracking.pageImpression(MDActivityTracking.ROUTE_CHOOSER);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that leaving slides the opposite way from the forward
        // transition in onClick.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Any click other than the parking button, here the restaurant button, keeps the
        // restaurant coordinates as the destination.
        LatLng destination = restaurantLatLng;
        if (view.getId() == R.id.route_chooser_parking_button) {
            destination = new LatLng(parking.getLatitude(), parking.getLongitude());
        }
        Intent intent = new Intent(this, MDRouteConfirmation.class);
        intent.putExtra("destination", destination);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
