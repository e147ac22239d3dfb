/*
 * Refreshes the locally stored restaurants from the remote service and returns how many rows were
 * inserted, which the base job turns into success or a retry. On a successful response it clears
 * parkings and restaurants, inserts the fresh list, and schedules the distance job when at least
 * one row went in.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.facade.RestaurantFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateRestaurantsJob extends BaseInsertionJob {

    public static final String JOB_TAG = "update_restaurants_job";

    McDonaldsService service;
    RestaurantFacade restaurantFacade;

    @Inject
    public UpdateRestaurantsJob(RestaurantFacade restaurantFacade, McDonaldsService service) {
        this.restaurantFacade = restaurantFacade;
        this.service = service;
    }

    @Override
    protected int jobWork() throws IOException {
        int result = 0;
        // Blocking call on the job's worker thread; an IOException here propagates to the base
        // class, which then reschedules.
        Response<List<Restaurant>> response = service.getRestaurants().execute();
        if (response.isSuccessful()) {
            List<Restaurant> restaurants = response.body();
            restaurantFacade.deleteParkings(getContext());
            restaurantFacade.deleteAll(getContext());
            result = restaurantFacade.insertRestaurants(getContext(), restaurants);

            if (result > 0)
                UpdateRestaurantsDistanceJob.scheduledJob();
        }
        // Stays 0 when the response is unsuccessful, so the base job asks to be rescheduled.
        return result;
    }


}
