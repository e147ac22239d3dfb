/*
 * Keeps the in-memory list of restaurant search options and runs restaurant lookups against the
 * restaurant and assortment facades. Searches go through searchNearestRestaurants, which copies
 * all stored restaurants on the calling thread, sorts them on a shared single-thread executor and
 * reports back with a main-looper handler; searchRestaurants and searchHybridRestaurants build on
 * it and add filtering. Both of those write a static token, and a search delivers its result only
 * if the token still holds its own value, so the latest search started wins. The executor and
 * handler are static and created lazily by initThreads, which each search method calls first.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.models.searchoptions.BabyChangeSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.CreditcardSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.DynamicOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.EasyOrderKioskSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.KinderfeestjesSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.McDriveSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.McExpressSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.MindervalidenToiletSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.NuOpenSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.PinSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.PlayplaceSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.SearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.WifiSearchOption;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.restaurant.FacilityItem;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.beans.restaurant.Parking;
import com.ixtafen.mcdonalds.database.beans.restaurant.ParkingWrapper;
import com.ixtafen.mcdonalds.database.beans.restaurant.ProductAssortment;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;
import com.ixtafen.mcdonalds.database.model.facade.RestaurantFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages the list of restaurants, restaurant searches and the restaurant search options.
 */
@Singleton
public class RestaurantManager {

    /**
     * Set by field injection after the constructor has run, so these are null inside the
     * constructor; they are package-private so the members injector in this package can assign
     * them.
     */
    @Inject
    RestaurantFacade restaurantFacade;
    @Inject
    AssortmentFacade assortmentFacade;
    @Inject
    MDLocationManager locationManager;

    /**
     * Current filter choices; updateSearchOptions replaces the whole list, and getSearchOptions
     * hands out this live list, so callers share it and can change it.
     */
    private List<SearchOption> searchOptions = new ArrayList<>();

    /**
     * Only fills the option list, because the injected fields are not set yet at this point and no
     * facade can be used here.
     */
    @Inject
    public RestaurantManager() {
        searchOptions.add(new NuOpenSearchOption(1, false, null, null));
        searchOptions.add(new McDriveSearchOption(2, false, null, null));
        searchOptions.add(new WifiSearchOption(3, false, null, null));
        searchOptions.add(new McExpressSearchOption(5, false, null, null));
        searchOptions.add(new KinderfeestjesSearchOption(6, false, null, null));
        searchOptions.add(new PlayplaceSearchOption(7, false, null, null));
        searchOptions.add(new PinSearchOption(8, false, null, null));
        searchOptions.add(new CreditcardSearchOption(9, false, null, null));
        searchOptions.add(new EasyOrderKioskSearchOption(10, false, null, null));
        searchOptions.add(new MindervalidenToiletSearchOption(11, false, null, null));
        searchOptions.add(new BabyChangeSearchOption(12, false, null, null));
    }

    public boolean isAvailableAtRestaurant(FilterRestaurant restaurantFilter, ProductBase droppedOrderProduct) {
        return false;
    }

    public boolean isAvailableAtRestaurant(Restaurant restaurant, ProductBase product) {
        return false;
    }

    public boolean isAvailableAtRestaurant(Restaurant restaurant, OrderProduct product) {
        return false;
    }

    // Token of the latest search; results of older searches are dropped
    static int staticRandomVal;
    /**
     * Shared by every instance and created once by initThreads; with a single thread, queued
     * search tasks run one at a time in the order they were submitted.
     */
    public static ExecutorService processingService;
    /**
     * Handler on the main looper, used for the delayed start of searchRestaurants and for posting
     * results back.
     */
    public static Handler mainThreadHandler;

    public void cancelRestaurantSelection() {
    }

    public List<SearchOption> getSearchOptions() {
        return searchOptions;
    }

    /**
     * Builds a query whose filters are only the NuOpenSearchOption entries of the current list,
     * reusing those same objects and leaving all other options out; updateSearchOptions keeps a
     * NuOpenSearchOption at the head of its list, so the default query still gets one after an
     * update.
     */
    public MDRestaurantSearchQuery getDefaultSearchQuery(Context context) {
        MDRestaurantSearchQuery result = new MDRestaurantSearchQuery(context);
        List<SearchOption> defaultFilters = new ArrayList<>();
        for (SearchOption option : getSearchOptions()) {
            if (option instanceof NuOpenSearchOption)
                defaultFilters.add(option);
        }
        result.setSearchOptions(defaultFilters);
        return result;
    }

    /**
     * Must run before the executor or handler is used, which is why every search method calls it
     * first; later calls keep the instances already created.
     */
    private void initThreads() {
        if (processingService == null) {
            processingService = Executors.newSingleThreadExecutor();
        }

        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Puts restaurants with a known distance first, nearest first, then the rest by name, and cuts
     * the list to maximumResultCount when that is positive; zero or less means no limit. Example:
     * 5 restaurants with a count of 3 give the first 3, while 2 restaurants with a count of 3 give
     * both.
     */
    public void searchNearestRestaurants(Context context, int maximumResultCount,
                                         MDCallback.SuccessObject<List<Restaurant>> completion) {
        initThreads();

        // Copied on the calling thread before the task is queued, so the worker sorts its own list
        // and not the one getAll returned.
        final ArrayList<Restaurant> allRestaurants = new ArrayList<>(restaurantFacade.getAll(context));

        processingService.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Restaurant> sortedRestaurants = new ArrayList<>();

                ArrayList<Restaurant> tmpDistancedRestaurants = new ArrayList<>();
                ArrayList<Restaurant> tmpNoDistanceRestaurants = new ArrayList<>();

                for (Restaurant restaurant : allRestaurants) {
                    if (restaurant.isDistanceAvailable()) {
                        tmpDistancedRestaurants.add(restaurant);
                    } else {
                        tmpNoDistanceRestaurants.add(restaurant);
                    }
                }


                if (tmpDistancedRestaurants.size() > 1) {
                    Collections.sort(tmpDistancedRestaurants, new Comparator<Restaurant>() {
                        @Override
                        public int compare(Restaurant o1, Restaurant o2) {
                            // Ascending distance; Collections.sort is stable, so restaurants with
                            // equal distance keep the order they had from getAll.
                            return o1.getCurrentDistance() - o2.getCurrentDistance();
                        }
                    });
                }

                if (tmpNoDistanceRestaurants.size() > 1) {
                    Collections.sort(tmpNoDistanceRestaurants, new Comparator<Restaurant>() {
                        @Override
                        public int compare(Restaurant o1, Restaurant o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    });
                }

                // Restaurants with a distance always come before those without one, whatever their
                // names.
                sortedRestaurants.addAll(tmpDistancedRestaurants);
                sortedRestaurants.addAll(tmpNoDistanceRestaurants);

                if (maximumResultCount > 0 && sortedRestaurants.size() > 0) {
                    // The sublist is copied so the result is not a view over the longer list.
                    sortedRestaurants = new ArrayList<>(sortedRestaurants.subList(0,
                            Math.min(maximumResultCount, sortedRestaurants.size())));
                }

                MDCallback.handleCallback(mainThreadHandler, completion,
                        sortedRestaurants != null, sortedRestaurants);
            }
        });
    }

    /**
     * Delayed, filtered search: it waits 100 ms on the main handler, moves to the worker, moves
     * back to the main thread, runs searchNearestRestaurants with no limit and keeps only
     * restaurants that query.acceptRestaurant accepts. The token is checked after the delay, on
     * the worker and again before delivery, so any search started within the 100 ms, including
     * searchHybridRestaurants, stops this one from running, and a later call also drops its
     * result. If the nearest search yields null, the completion is never called.
     */
    public void searchRestaurants(final Context context,
                                  final MDRestaurantSearchQuery query,
                                  final MDCallback.SuccessObject<MDRestaurantSearchResult> completion) {
        initThreads();

        // Token for this search; it is stored in the static field so that any newer search
        // overwrites it.
        final int randomVal = (int) (Math.random() * Integer.MAX_VALUE);
        staticRandomVal = randomVal;

        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (staticRandomVal == randomVal) {
                    processingService.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (staticRandomVal == randomVal) {

                                // Because this is posted to the main thread,
                                // searchNearestRestaurants reads all restaurants from the facade
                                // on the main thread.
                                mainThreadHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchNearestRestaurants(context, 0, new MDCallback.SuccessObject<List<Restaurant>>() {
                                            @Override
                                            public void completion(final boolean success, List<Restaurant> resultObject) {
                                                ArrayList<Restaurant> resultRestaurants = new ArrayList<Restaurant>();
                                                if (resultObject != null) {
                                                    for (Restaurant restaurant : resultObject) {
                                                        if (query.acceptRestaurant(restaurant)) {
                                                            resultRestaurants.add(restaurant);
                                                        }
                                                    }

                                                    // The filtered list is used both as the result list
                                                    // and as the full list for this search.
                                                    final MDRestaurantSearchResult mdRestaurantSearchResults =
                                                            new MDRestaurantSearchResult(locationManager, resultRestaurants, false);
                                                    mdRestaurantSearchResults.setAllRestaurants(resultRestaurants);

                                                    final boolean success2 = resultRestaurants == null ? false : true;

                                                    mainThreadHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Last token check on the main thread just before
                                                            // delivery; a newer search started while this one
                                                            // was sorting suppresses this completion.
                                                            if (staticRandomVal == randomVal) {
                                                                if (completion != null) {
                                                                    completion.completion(success2, mdRestaurantSearchResults);
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });

                                    }
                                });

                            }
                        }
                    });
                }
            }
        }, 100);
    }

    /**
     * Quick proximity search: it takes the three nearest restaurants and keeps those closer than a
     * cutoff of 5000, or 1.5 times the nearest restaurant's distance when that is larger. It
     * shares the static token with searchRestaurants, so starting either kind of search cancels
     * delivery of the other. The completion runs on the main thread, always with true, and is
     * skipped when the nearest search yields null.
     */
    public void searchHybridRestaurants(final Context context, final MDCallback.SuccessObject<MDRestaurantSearchResult> completion) {
        initThreads();

        final int randomVal = (int) (Math.random() * Integer.MAX_VALUE);
        RestaurantManager.staticRandomVal = randomVal;

        processingService.execute(new Runnable() {
            boolean changed = false;

            @Override
            public void run() {

                // Called from inside a worker task; it queues its sorting task on the same
                // single-thread executor, where that task runs after this one ends.
                searchNearestRestaurants(context, 3, new MDCallback.SuccessObject<List<Restaurant>>() {
                    @Override
                    public void completion(boolean success, List<Restaurant> resultObject) {

                        if (resultObject != null) {
                            int maxDistance = 5000;
                            if (resultObject.size() > 0) {
                                Restaurant restaurant = resultObject.get(0);
                                // Example: a nearest distance of 4000 gives max(5000, 6000) =
                                // 6000, and 2000 gives max(5000, 3000) = 5000; with no results the
                                // cutoff stays 5000.
                                maxDistance = (int) Math.max(maxDistance, restaurant.getCurrentDistance() * 1.5);
                            }

                            ArrayList<Restaurant> restaurants = new ArrayList<Restaurant>();
                            for (Restaurant restaurant : resultObject) {
                                // Strictly less than the cutoff, so a restaurant exactly at the
                                // cutoff is dropped; no more than three can pass because of the
                                // earlier limit.
                                if (restaurant.getCurrentDistance() < maxDistance) {
                                    restaurants.add(restaurant);
                                }
                            }

                            final MDRestaurantSearchResult mdRestaurantSearchResults =
                                    new MDRestaurantSearchResult(locationManager, restaurants, true);

                            mainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (staticRandomVal == randomVal) {
                                        if (completion != null) {
                                            completion.completion(true, mdRestaurantSearchResults);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the value into the distance column of the stored row with the restaurant's id; only
     * getId is read from the restaurant object passed in.
     */
    public void updateCurrentDistanceRestaurant(Context context, Restaurant restaurant, int currentDistance) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("distance", currentDistance);
        restaurantFacade.updateItem(context, restaurant.getId(), contentValues);
    }

    /**
     * Get the restaurant as object with a name.
     *
     * @param context Application context.
     * @param name    The restaurant's name.
     * @return The restaurant object with details.
     */
    public Restaurant getRestaurant(Context context, String name) {
        return restaurantFacade.getRestaurantByName(context, name);
    }

    /**
     * Get the restaurant as object with an id.
     *
     * @param context Application context.
     * @param id      The restaurant's id.
     * @return The restaurant object with details.
     */
    public Restaurant getRestaurant(Context context, long id) {
        return restaurantFacade.getItem(context, id);
    }

    /**
     * Get all restaurants.
     *
     * @param context Application context.
     * @return A list with restaurant objects.
     */
    public List<Restaurant> getRestaurant(Context context) {
        return restaurantFacade.getAll(context);
    }

    /**
     * Get all restaurants where a product is available.
     *
     * @param context   Application context.
     * @param idProduct The general product id.
     * @return A list with restaurant (id's) where the corresponding product is available.
     */
    public List<Integer> getRestaurantAssortment(Context context, int idProduct) {
        // Selects assortment rows with the given product id and returns their restaurant ids in
        // query order, one per row, so duplicate rows give duplicate ids.
        String clause = "product_id = ? ";
        String[] arg = {String.valueOf(idProduct)};
        List<Integer> restaurantId = new ArrayList<>();
        List<ProductAssortment> productAssortments = assortmentFacade.query(context, clause, arg, null);
        for (ProductAssortment productAssortment : productAssortments) {
            restaurantId.add(productAssortment.idRestaurant);
        }
        return restaurantId;
    }

    /**
     * Rebuilds the option list from facility data: a NuOpenSearchOption first, then one
     * DynamicOption per facility in list order, built from its active image, image and name.
     * Numbering starts at 2 after the first option's 1, so three facilities get 2, 3 and 4. The
     * field is reassigned rather than cleared, so lists already returned by getSearchOptions keep
     * the old options.
     */
    public void updateSearchOptions(Context context, ArrayList<FacilityItem> mArrayList) {
        List<SearchOption> searchOptionsUpdate = new ArrayList<>();
        searchOptionsUpdate.add(new NuOpenSearchOption(1, false, null, null));
        int initialCount = searchOptionsUpdate.size() + 1;
        for (int i = 0; i < mArrayList.size(); i++) {
            searchOptionsUpdate.add(new DynamicOption(i + initialCount, false, mArrayList.get(i).imageFilterActive, mArrayList.get(i).imageFilter, mArrayList.get(i).name));
        }
        searchOptions = searchOptionsUpdate;
    }

    public List<Parking> getParkingInfo(Context context, Restaurant restaurant) {
        // Loads parking rows whose parent_id equals the restaurant's id and lets ParkingWrapper
        // turn them into the returned Parking list.
        String clause = "parent_id = ?";
        String[] arg = {String.valueOf(restaurant.id)};
        List<ParkingWrapper> parkingWrappers = restaurantFacade.parkingFacade.query(context, clause, arg, null);
        return ParkingWrapper.getParkingList(parkingWrappers);
    }
}
