/*
 * Stores each restaurant's distance from the device's location. onRunJob uses a known location at
 * once, or registers as a listener and waits for the first fix; processLocation then updates every
 * stored restaurant, or, if none are stored yet, watches the restaurants content URI and runs the
 * update once rows appear. Success is returned immediately, so the listener and observer paths
 * finish after onRunJob.
 */
package com.ixtafen.mcdonalds.android.jobs;

import android.database.ContentObserver;
import android.location.Location;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import java.util.List;

import javax.inject.Inject;

public class UpdateRestaurantsDistanceJob extends Job implements MDLocationManager.MDLocationListener{

    public static final String JOB_TAG = "update_restaurants_distance_job";

    RestaurantManager restaurantManager;
    MDLocationManager locationManager;
    /**
     * Set only when no restaurants were stored; deleteRestauranteObserver unregisters this same
     * instance.
     */
    private RestaurantContentProvider observer;
    private Location location;

    @Inject
    public UpdateRestaurantsDistanceJob(RestaurantManager restaurantManager, MDLocationManager locationManager) {
        this.restaurantManager = restaurantManager;
        this.locationManager = locationManager;
    }


    @NonNull
    @Override
    protected Result onRunJob(Params params) {

        Location location = locationManager.getCurrentLocation();
        if (location != null) {
            processLocation(location);
        } else {
            // No fix yet: onLocationChanged takes over the work when a location arrives.
            locationManager.addOnLocationListener(this);
        }

        return Result.SUCCESS;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Unregistering first makes this a one-shot listener, so later location changes do not
        // recompute distances.
        locationManager.removeOnLocationListener(this);
        processLocation(location);
    }

    @Override
    public void onLocationNull() {
    }

    void processLocation(Location location) {
        // Kept in the field because updateRestaurant may run later from the observer, after this
        // call has returned.
        this.location = location;

        List<Restaurant> restaurants = restaurantManager.getRestaurant(getContext());
        if (restaurants.size() != 0) {
            updateRestaurant(restaurants);
        } else {
            setRestauranteObserver();
        }
    }

    void updateRestaurant(List<Restaurant> restaurants) {

        for(Restaurant restaurant: restaurants)  {
            // The restaurant computes the distance against the saved location, and the result is
            // written back for each restaurant.
            int distance = restaurant.calculateCurrentDistance(location);
            restaurantManager.updateCurrentDistanceRestaurant(getContext(), restaurant, distance);
        }
    }

    void setRestauranteObserver() {
        // With a null handler, onChange runs directly on the thread that delivers the
        // notification.
        observer = new RestaurantContentProvider(null);
        // notifyForDescendants is false, so only changes reported for this exact URI trigger
        // onChange.
        getContext().getApplicationContext().getContentResolver().registerContentObserver(DataContract.getContentUri("restaurants"), false, observer);
    }

    void deleteRestauranteObserver() {
        getContext().getApplicationContext().getContentResolver().unregisterContentObserver(observer);
    }

    public static void scheduledJob(){
        JobRequest.Builder jobBuilder = new JobRequest.Builder(JOB_TAG);
        jobBuilder.setUpdateCurrent(true);
        // startNow asks for immediate execution, and setUpdateCurrent replaces any pending request
        // with this tag.
        jobBuilder.startNow();
        jobBuilder.build().schedule();
    }

    class RestaurantContentProvider extends ContentObserver {

            /**
             * Creates a content observer.
             *
             * @param handler The handler to run {@link #onChange} on, or null if none.
             */
            public RestaurantContentProvider(Handler handler) {
                super(handler);
            }

            @Override
            public boolean deliverSelfNotifications() {
                return super.deliverSelfNotifications();
            }


            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                List<Restaurant> restaurants = restaurantManager.getRestaurant(getContext());
                // An empty result leaves the observer registered so a later change can try again;
                // once rows exist, distances are written and the observer removes itself.
                if (restaurants.size() != 0) {
                    restaurantManager.getRestaurant(getContext());
                    updateRestaurant(restaurants);
                    deleteRestauranteObserver();
                }
            }
        }
}
