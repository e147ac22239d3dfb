/*
 * Runs the restaurant finder, where a map fragment and a search fragment with a sliding results
 * panel are driven by one MDRestaurantState value. onCreate adds both fragments on a fresh start.
 * onPostCreate finds them, collects them into an MDRestaurantComponents object and picks the first
 * state from Play services and location availability. Each user event either switches state
 * through changeState, which lays out the components and then searches, or edits the shared
 * MDRestaurantSearchQuery and searches again. Results come back in completion, which passes them
 * to the list, the map and the current state.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.helpers.MDMapResult;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.models.searchoptions.SearchOption;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantComponents;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantStartMode;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantState;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantMapFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantResultsFragment;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Restaurant finder: a map behind the search fragment, whose sliding panel holds the results list.
 * The screen moves between the MDRestaurantState states; in SelectRestaurant mode a chosen
 * restaurant becomes the order list's restaurant filter instead of opening its details.
 */
public class MDRestaurantsActivity extends MDBaseActivity implements MDRestaurantFragment.MDRestaurantFragmentListener,
        MDRestaurantResultsFragment.MDRestaurantResultsFragmentListener, MDRestaurantMapFragment.RestaurantsMapListener,
        MDCallback.SuccessObject<MDRestaurantSearchResult> {

    /**
     * Intent key for the optional restaurant name that openRestaurantFromExtras looks up.
     */
    private static final String EXTRA_RESTAURANT_NAME = "restaurant_name";

    @Inject
    OrderProductManager orderProductManager;

    @Inject
    RestaurantManager restaurantManager;

    @Inject
    MDLocationManager locationManager;

    /**
     * Decides in openRestaurant whether a chosen restaurant opens its details or ends the activity
     * as the order list's restaurant filter.
     */
    private MDRestaurantStartMode startMode;

    private MDRestaurantFragment restaurantFragment;
    private MDRestaurantMapFragment mapFragment;

    /**
     * Shared holder handed to every MDRestaurantState method. Its fields are filled in
     * onPostCreate, while selectedRestaurant and hasSearchResults change with user actions.
     */
    private MDRestaurantComponents components;
    /**
     * One query object, changed in place by the text, option and region handlers. Every non-hybrid
     * search reads its current contents; the hybrid search does not take it.
     */
    private MDRestaurantSearchQuery searchQuery;
    /**
     * Null until the first changeState in onPostCreate; layout passes it to prepareComponents as
     * the previous state.
     */
    private MDRestaurantState currentState;

    /**
     * State to return to when the search field is cancelled.
     */
    private MDRestaurantState stateBeforeSearch;

    /**
     * Opens the finder and, when restaurantName names a known restaurant, its details.
     */
    public static Intent newInstance(Context context, String restaurantName) {
        // A null restaurantName is stored as is; openRestaurantFromExtras then skips the lookup.
        Intent intent = new Intent(context, MDRestaurantsActivity.class);
        intent.putExtra(EXTRA_RESTAURANT_NAME, restaurantName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().inject(this);
        setContentView(R.layout.activity_restaurants);
        setupActionBar(getString(R.string.shortcut_menu_restaurants));

        // ProductsFragment and ProductOrderListFragment put the start mode under the empty key.
        startMode = getIntent().getParcelableExtra("");
        if (startMode == null) {
            startMode = MDRestaurantStartMode.Normal;
        }

        // The fragments, the page impression and the extras lookup run only on a fresh start.
        // After recreation the fragment manager brings the fragments back, and adding them again
        // would stack duplicates in the containers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.restaurants_map_container, MDRestaurantMapFragment.newInstance())
                    .add(R.id.restaurants_fragment_container, MDRestaurantFragment.newInstance())
                    .commit();
            activityTracking.pageImpression(MDActivityTracking.NAVIGATION_OUR_RESTAURANTS);
            openRestaurantFromExtras();
        }
    }

    /**
     * The fragments have their views only once onStart has run, so the state machine starts here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The fragments are looked up by container id on every creation, recreation included, and
        // the listeners are attached again so that the restored fragments report to this activity
        // instance.
        mapFragment = (MDRestaurantMapFragment) getSupportFragmentManager().findFragmentById(R.id.restaurants_map_container);
        mapFragment.addRestaurantsMapListener(this);
        restaurantFragment = (MDRestaurantFragment) getSupportFragmentManager().findFragmentById(R.id.restaurants_fragment_container);
        restaurantFragment.setFragmentListener(this);

        components = new MDRestaurantComponents();
        components.context = this;
        components.restaurantFragment = restaurantFragment;
        // The results list is the <fragment> nested in the sliding panel of fragment_restaurants.
        for (Fragment fragment : restaurantFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MDRestaurantResultsFragment) {
                components.resultsFragment = (MDRestaurantResultsFragment) fragment;
            }
        }
        components.resultsFragment.setListener(this);
        // Both flags are sampled once here; later changes in Play services or location do not
        // change the chosen start state.
        components.hasGooglePlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        components.hasLocation = locationManager.getCurrentLocation() != null;

        // The starting query comes from restaurantManager; from then on the handlers change it in
        // place rather than replacing it.
        searchQuery = restaurantManager.getDefaultSearchQuery(this);

        // Start state without animation. Without Play services the list is used alone; with a
        // known location the hybrid view is used; otherwise the map. For example, Play services
        // present but no location fix yet gives Map.
        if (!components.hasGooglePlayServices) {
            changeState(MDRestaurantState.List, false);
        } else if (components.hasLocation) {
            changeState(MDRestaurantState.Hybrid, false);
        } else {
            changeState(MDRestaurantState.Map, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the activity is in the foreground; onPause stops them
        // again.
        locationManager.startUpdatingLocations();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.stopUpdatingLocations();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void openRestaurantFromExtras() {
        // A missing name, or a name with no matching restaurant, leaves the finder in its normal
        // start with nothing opened.
        String restaurantName = getIntent().getStringExtra(EXTRA_RESTAURANT_NAME);
        if (restaurantName != null) {
            Restaurant restaurant = restaurantManager.getRestaurant(this, restaurantName);
            if (restaurant != null) {
                openRestaurant(restaurant);
            }
        }
    }

    /**
     * Lays the screen out for newState and searches again, since the hybrid state and the other
     * states use different searches.
     */
    private void changeState(MDRestaurantState newState, boolean animated) {
        // Only the map searches within the visible region.
        if (newState != MDRestaurantState.Map) {
            // The flag is only cleared here. OnRestaurantMapCameraChanged sets it again while Map
            // is the current state.
            searchQuery.setSearchInRegion(false);
        }
        // Layout runs first so that search() sees the new currentState; for Hybrid that is what
        // selects the hybrid search.
        layout(newState, animated);
        search();
    }

    private void layout(MDRestaurantState newState, boolean animated) {
        // stateBeforeSearch is recorded only when Search is entered from another state. For
        // example, going Map to Search and then Search to Search still returns to Map on cancel.
        if (newState == MDRestaurantState.Search && currentState != MDRestaurantState.Search) {
            stateBeforeSearch = currentState;
        }
        // prepareComponents still sees the old state in currentState. Only after it returns does
        // the field move to newState, and layout and the query display then use the new state.
        newState.prepareComponents(components, currentState);
        currentState = newState;
        currentState.layoutComponents(components, animated, null);
        currentState.updateWithSearchQuery(components, searchQuery);
    }

    private void search() {
        // The hybrid search is made without searchQuery, so text, options and region do not affect
        // it.
        if (currentState == MDRestaurantState.Hybrid) {
            restaurantManager.searchHybridRestaurants(this, this);
        } else {
            restaurantManager.searchRestaurants(this, searchQuery, this);
        }
    }

    @Override
    public void completion(boolean success, MDRestaurantSearchResult result) {
        // Results go to the list, then the map, then the state. The success flag is passed in but
        // not read here.
        components.resultsFragment.getResultListAdapter().updateRestaurants(result.getAllRestaurants());
        mapFragment.updateMDRestaurantSearchResult(result, currentState);
        currentState.updateWithSearchResults(components, result);
    }

    /**
     * Shows the restaurant's details or, when selecting a restaurant for the order list, makes it
     * the restaurant filter and returns RESULT_OK.
     */
    private void openRestaurant(Restaurant restaurant) {
        // The restaurant is copied into a FilterRestaurant by id and name only and stored with the
        // order product manager. RESULT_OK then tells the calling screen that a filter was chosen.
        if (startMode == MDRestaurantStartMode.SelectRestaurant) {
            FilterRestaurant filterRestaurant = new FilterRestaurant();
            filterRestaurant.setId(restaurant.getId());
            filterRestaurant.setName(restaurant.getName());
            orderProductManager.setRestaurantFilter(this, filterRestaurant, true);
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, MDRestaurantDetailActivity.class);
            // MDRestaurantDetailActivity reads the restaurant back from this same extra key in its
            // onCreate.
            intent.putExtra("", restaurant);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void restaurantClicked(Restaurant restaurant) {
        openRestaurant(restaurant);
    }

    @Override
    public void restaurantSelectedFromList(Restaurant restaurant) {
        openRestaurant(restaurant);
    }

    @Override
    public void cancelButtonPressed() {
        // The query text and the input field are both cleared first, so the search that
        // changeState runs no longer filters by text.
        searchQuery.setTextSearch("");
        restaurantFragment.getTextEdit().clear();
        changeState(stateBeforeSearch, true);
    }

    @Override
    public void hybridButtonPressed() {
        // The restaurant selected by an earlier marker tap is dropped before the state change.
        components.selectedRestaurant = null;
        changeState(MDRestaurantState.Hybrid, true);
    }

    @Override
    public void searchOptionsChanged(List<SearchOption> options) {
        // The filter bar only reports the new selection; it shows it once it is set back.
        restaurantFragment.getFilterBar().setSelectedOptions(options);
        searchQuery.setSearchOptions(options);
        search();
    }

    @Override
    public void textSearchChanged(String text) {
        searchQuery.setTextSearch(text);
        // Tracks only whether any text is typed. For example, typing "a" sets it true, and
        // deleting back to an empty string sets it false.
        components.hasSearchResults = text.length() > 0;
        // The state shows the new query at once, before the search results arrive, and the current
        // state does not change.
        currentState.updateWithSearchQuery(components, searchQuery);
        search();
    }

    @Override
    public void textSearchPressed() {
        // Tapping the field while already in Search does nothing, so neither stateBeforeSearch nor
        // the layout changes.
        if (currentState != MDRestaurantState.Search) {
            changeState(MDRestaurantState.Search, true);
        }
    }

    @Override
    public void enterPressed() {
        // The search is tracked with the query's text, region and options. The move to List then
        // runs the search itself through changeState.
        mdTracking.trackItemsLocationSearched(searchQuery.getTextSearch(), searchQuery.getSearchRegion(), searchQuery.getSearchOptions());
        changeState(MDRestaurantState.List, true);
    }

    @Override
    public void userTappedDragBar() {
        // The drag bar toggles between List and Map; from any other state, Hybrid for example, a
        // tap goes to List.
        changeState(currentState == MDRestaurantState.List ? MDRestaurantState.Map : MDRestaurantState.List, true);
    }

    @Override
    public void userDraggedPanelToState(MDSlidingPanelLayout.State state) {
        // A panel dragged to Top gives the List state; every other panel state gives Map.
        changeState(state == MDSlidingPanelLayout.State.Top ? MDRestaurantState.List : MDRestaurantState.Map, true);
    }

    @Override
    public void OnRestaurantMarkerClicked(MDMapResult result) {
        // A marker stands either for one restaurant, which is selected and highlighted, or for a
        // group, which the map expands. A result with neither is ignored.
        if (result.hasRestaurant()) {
            // No new search here: it would redraw the markers without the highlight.
            components.selectedRestaurant = result.getRestaurant();
            restaurantFragment.getSelectedItemView().updateContent(result.getRestaurant());
            mapFragment.highLightRestaurant(result.getRestaurant());
            layout(MDRestaurantState.Map, true);
        } else if (result.hasRestaurantGroup()) {
            mapFragment.showGroup(result);
        }
    }

    @Override
    public void OnRestaurantMapClicked() {
        components.selectedRestaurant = null;
        changeState(MDRestaurantState.Map, true);
    }

    @Override
    public void OnRestaurantMapCameraChanged(LatLngBounds region) {
        // Camera moves change the query only in the Map state. There each move stores the visible
        // region and runs a new region search.
        if (currentState == MDRestaurantState.Map) {
            searchQuery.setSearchRegion(region);
            searchQuery.setSearchInRegion(true);
            search();
        }
    }
}
