/*
 * Shows one restaurant's details: a carousel of its photo and a static map, its name and address,
 * open or closed texts for in-store and drive service, a grid of facility images, and buttons for
 * opening times, website and route. The Restaurant comes from the constructor or, after
 * recreation, from the saved-state bundle, and onViewCreated requires it to be non-null.
 * Opening-times taps go to the hosting activity, which onAttach requires to implement
 * OpenOpeningTimesListener, while website and route taps start activities. Facility images come
 * from a cursor loader over the facilities table, matched by title against the restaurant's
 * facility names, and a new grid adapter is set each time loading finishes.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.restaurants;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteChooser;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteConfirmation;
import com.ixtafen.mcdonalds.android.ui.adapter.CarouselAssetAdapter;
import com.ixtafen.mcdonalds.android.ui.adapter.FacilityButtonDynamicAdapter;
import com.ixtafen.mcdonalds.android.ui.view.component.ExpandableHeightGridView;
import com.ixtafen.mcdonalds.android.ui.view.component.MDCirclePageIndicator;
import com.ixtafen.mcdonalds.android.ui.view.home.ICarouselInterface;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.RestaurantCarouselViewPager;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Parking;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to represent a module that shows a View to give detailed information about a restaurant.
 *
 */
public class MDRestaurantDetailFragment extends Fragment implements ICarouselInterface, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Implemented by the host activity; showMcDriveText is false for the restaurant opening-times
     * button and true for the drive one.
     */
    public interface OpenOpeningTimesListener {
        public void onOpeningTimesOpened( Restaurant restaurant, boolean showMcDriveText );
        public void onOpeningTimesClosed();
    }

    /**
     * Bundle key under which onSaveInstanceState stores the Restaurant and onCreate reads it back.
     */
    private static final String RESTAURANT_REFERENCE = "reference";

    /**
     * Id looked up in the activity's loader manager, so it is shared with any other loader that
     * activity keeps under the same id.
     */
    private static final int CURSOR_LOADER = 22211;

    private Restaurant mRestaurant = null;

    private ImageView marker;

    private ExpandableHeightGridView gridView;

    /**
     * Null until onLoadFinished creates it; onViewCreated hands the grid whatever it holds at that
     * moment.
     */
    private FacilityButtonDynamicAdapter facilityButtonAdapter;

    private OpenOpeningTimesListener mListener;

    public MDRestaurantDetailFragment() {

    }

    /**
     * The restaurant is not put in the fragment arguments; it survives recreation only through
     * onSaveInstanceState.
     */
    public MDRestaurantDetailFragment(Restaurant restaurant) {
        super();
        mRestaurant = restaurant;
    }

    /**
     * Leaves mRestaurant null, so a restaurant must arrive through saved state before
     * onViewCreated reads it.
     */
    public static MDRestaurantDetailFragment newInstance() {
        return new MDRestaurantDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null on first creation; on recreation this restores the restaurant saved under
        // RESTAURANT_REFERENCE, or null if none was saved.
        if (savedInstanceState != null) {
            mRestaurant = (Restaurant) savedInstanceState.getParcelable(RESTAURANT_REFERENCE);
        }
    }

    @Inject
    RestaurantManager restaurantManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here, after onCreateView and onViewCreated, so restaurantManager is set
        // only for later calls such as openRoute.
        MDApplication.getApplicationComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant_detail, null);
        RestaurantCarouselViewPager pager = (RestaurantCarouselViewPager) view.findViewById(R.id.module_restaurant_details_view_pager);
        CarouselAssetAdapter carouselAssetAdapter = new CarouselAssetAdapter(view.getContext());
        carouselAssetAdapter.setImages(initList());
        pager.setAdapter(carouselAssetAdapter);
        carouselAssetAdapter.notifyDataSetChanged();
        // Starts or restarts the facilities loader; its results arrive in onLoadFinished.
        refreshData();

        return inflater.inflate(R.layout.fragment_restaurant_detail, null);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a non-null restaurant is stored; otherwise the key is absent and onCreate restores
        // null.
        if (mRestaurant != null) {
            outState.putParcelable(RESTAURANT_REFERENCE, mRestaurant);
        }
    }

    private int numberOfPages;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // One URL per carousel page: the restaurant image if there is one, then the static map, as
        // built by initList.
        ArrayList<String> initList = initList();

        RestaurantCarouselViewPager viewPager = (RestaurantCarouselViewPager) view.findViewById(R.id.module_restaurant_details_view_pager);
        viewPager.setCarouselDelegate(this);
        viewPager.setImageStrings(initList);
        // Kept for viewPagerDidScrollToPage, which treats a single page as a special case.
        numberOfPages = initList.size();

        marker = (ImageView) view.findViewById(R.id.module_restaurant_details_marker);
        MDCirclePageIndicator pageIndicator = (MDCirclePageIndicator) view.findViewById(R.id.module_restaurant_indicator);

        // With one page, the indicator is hidden and the marker stays visible; with more, the
        // marker starts invisible because page 0 is the restaurant image, and the indicator is
        // colored and bound to the pager.
        if( numberOfPages == 1) {
            marker.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setDefaultFillColor(ContextCompat.getColor(getActivity(), R.color.restaurant_detail_label_font));
            pageIndicator.setDefaultPageColorColor(ContextCompat.getColor(getActivity(), R.color.border_gray));
            viewPager.setIndicator(pageIndicator);
            marker.setVisibility(View.INVISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.notifyDataSetChanged();
        }

        // View fields
        TextView viewField = (TextView) view.findViewById(R.id.module_restaurant_details_name);
        viewField.setText(mRestaurant.getName());

        viewField = (TextView) view.findViewById(R.id.module_restaurant_details_address);
        viewField.setText(mRestaurant.getStreet() + ", " + mRestaurant.getZipcode() + " " + mRestaurant.getCity());

        // This first pass on the drive container compares the type with the localized filter
        // string; the literal checks further down override it for the types mcdrive and instore.
        if( mRestaurant.getType().equalsIgnoreCase( getResources().getString(R.string.filter_mcdrive) ) ) {
            view.findViewById(R.id.mcdrive_container).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.mcdrive_container).setVisibility(View.GONE);
        }

        // Each of these touch listeners returns true for every event, so it consumes the whole
        // gesture and acts once, on ACTION_UP; mListener is set in onAttach.
        view.findViewById(R.id.module_restaurant_details_restaurant_open_button).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mListener.onOpeningTimesOpened(mRestaurant, false);
                }
                return true;
            }
        });

        view.findViewById(R.id.module_restaurant_details_mdrive_open_button).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mListener.onOpeningTimesOpened(mRestaurant, true);
                }
                return true;
            }
        });

        view.findViewById(R.id.module_restaurant_details_link_button).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openWebpage(mRestaurant.getWebsite_absolute_url());
                }
                return true;
            }
        });

        view.findViewById(R.id.module_restaurant_details_route_button).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openRoute();
                }

                return true;
            }
        });

		/* Setup gridView */
        gridView = (ExpandableHeightGridView) view.findViewById(R.id.gridview);
        gridView.setAdapter(facilityButtonAdapter);
        gridView.setExpanded(true);
        // Every scroll callback from the grid pulls the enclosing bottom ScrollView back to its
        // top.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ScrollView scroll = (ScrollView) view.findViewById(R.id.bottom_view);
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        gridView.scrollTo(0, 0);

        // Set the opening times text based on type.
        if (mRestaurant.isOpen("instore")) {
            ((TextView) view.findViewById(R.id.module_restaurant_details_restaurant_open_text)).setText(R.string.restaurant_details_open);
        } else {
            ((TextView) view.findViewById(R.id.module_restaurant_details_restaurant_open_text)).setText(R.string.restaurant_details_close);
        }

        // Set the opening times text based on type.
        String type = mRestaurant.getType();

        // For mcdrive, the container is shown and its text set from isOpen("mcdrive"); instore
        // hides it; any other type keeps the visibility chosen from the filter string.
        if (type.equalsIgnoreCase("mcdrive")) {
            view.findViewById(R.id.mcdrive_container).setVisibility(View.VISIBLE);

            if (mRestaurant.isOpen("mcdrive")) {
                ((TextView) view.findViewById(R.id.module_restaurant_details_mcdrive_open_text)).setText(R.string.restaurant_details_open);
            } else {
                ((TextView) view.findViewById(R.id.module_restaurant_details_mcdrive_open_text)).setText(R.string.restaurant_details_close);
            }
        } else {
            if (type.equalsIgnoreCase("instore")) {
                view.findViewById(R.id.mcdrive_container).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mRestaurant != null) {
            String tag = "RestaurantDetailView_" + Long.toString(mRestaurant.getId());
        }
    }

    /**
     * Returns the carousel URLs: the restaurant image, formatted by MediaUtility, when it is set
     * and not the text null, followed by a static map URL; with no restaurant the list is empty.
     */
    private ArrayList<String> initList() {
        ArrayList<String> list = new ArrayList<String>();

        for (int i = 0; i < 1; ++i) {
            // Add restaurant image.
            if (mRestaurant != null) {
                // The case-insensitive compare means stored values such as NULL or null both count
                // as no image.
                if (mRestaurant.getImage() != null && !mRestaurant.getImage().equalsIgnoreCase("null")) {
                    list.add( MediaUtility.formattedMediaUrl( mRestaurant.getImage() ) );
                }
            }
        }

        if (mRestaurant != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // The map is as wide as the screen, and its height is that width times 0.484375,
            // truncated: 1080 px gives 523.125, so size=1080x523.
            int height = (int) (metrics.widthPixels * 0.484375f);

            StringBuilder url = new StringBuilder();
            url.append("http://maps.googleapis.com/maps/api/staticmap");

            LatLng restaurantLatLng = mRestaurant.getRestaurantLatLng();
            if (restaurantLatLng != null) {
                url.append("?center=").append(restaurantLatLng.latitude).append(",").append(restaurantLatLng.longitude);
            }

            url.append("&zoom=17");

            url.append("&size=").append(width).append("x").append(height);

            url.append("&maptype=roadmap");

            url.append("&sensor=false");

            list.add(url.toString());
        }

        return list;
    }

    /**
     * Uri.parse leaves the text as given, and the system picks an activity that handles
     * ACTION_VIEW for it.
     */
    public void openWebpage(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    public void openRoute() {

        // Relies on restaurantManager, which onActivityCreated injects.
        List<Parking> listOfParkings = restaurantManager.getParkingInfo(getContext(), mRestaurant);

        Intent routeScreenIntent = null;

        // With at least one parking entry, only the first goes to the chooser along with the
        // restaurant position; with none, the confirmation screen gets the restaurant position as
        // its destination.
        if (listOfParkings.size() > 0) {

            routeScreenIntent = new Intent(getActivity(), MDRouteChooser.class);

            Parking parkingInfoObject = listOfParkings.get(0);
            routeScreenIntent.putExtra("parking", parkingInfoObject);
            routeScreenIntent.putExtra("restaurant_latlng", mRestaurant.getRestaurantLatLng());
        } else {
            routeScreenIntent = new Intent(getActivity(), MDRouteConfirmation.class);
            routeScreenIntent.putExtra("destination", mRestaurant.getRestaurantLatLng());
        }

        startActivity(routeScreenIntent);
        // Called right after startActivity so the new screen slides in from the right and this one
        // slides out to the left.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host cannot receive the opening-times callbacks sent by the
        // touch listeners.
        if (!(activity instanceof OpenOpeningTimesListener)) {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
        mListener = (OpenOpeningTimesListener) activity;
    }

    /**
     * The marker shows with a single page or on any page after the first, and is hidden on page 0
     * of several. Example: image plus map gives two pages, so it is hidden on 0 (the image) and
     * shown on 1 (the map).
     */
    @Override
    public void viewPagerDidScrollToPage(int page) {
        if( numberOfPages == 1) {
            marker.setVisibility(View.VISIBLE);
        } else if( page > 0 ) {
            marker.setVisibility(View.VISIBLE);
        } else {
            marker.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void viewPagerDidSelectPageNumber(int page) {
    }

    public void refreshData() {

        // The loader belongs to the activity's loader manager: the first call creates it, and
        // later calls restart it so the cursor is queried again.
        Loader<Cursor> cursorLoader = getActivity().getSupportLoaderManager().getLoader(CURSOR_LOADER);

        if (cursorLoader == null) {
            getActivity().getSupportLoaderManager().initLoader(CURSOR_LOADER, null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(CURSOR_LOADER, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries all rows and columns of the facilities content URI, with no selection and no
        // sort order.
        CursorLoader cursorLoader = new CursorLoader(getActivity(),
                DataContract.getContentUri("facilities"), null, null, null, null);

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {

            ArrayList<String> mArrayList = new ArrayList<>();
            String imgUrl = null;

            // For each of the restaurant's facilities in order, the whole cursor is scanned, and
            // the img_detail of every row whose title matches the name case-insensitively is
            // added. Example: Wifi and Playground with one matching row each give two URLs, Wifi's
            // first; a facility with no match adds nothing, and one with two matching rows adds
            // two.
            ArrayList<Facility> facilities = mRestaurant.getFacilities();

            for (int i = 0; i < facilities.size(); i++) {

                // moveToFirst rewinds the cursor for each facility and returns false on an empty
                // cursor, which then adds nothing.
                if (data.moveToFirst()) {
                    do {

                        String title = data.getString(data.getColumnIndex("title"));
                        if (facilities.get(i).getName().equalsIgnoreCase(title)) {

                            imgUrl = data.getString(data.getColumnIndex("img_detail"));

                            mArrayList.add(imgUrl);

                        }

                    } while (data.moveToNext());
                }
            }
            // A new adapter replaces the old one on each load; gridView must already have been set
            // by onViewCreated.
            facilityButtonAdapter = new FacilityButtonDynamicAdapter(getActivity(), mArrayList);
            facilityButtonAdapter.setActivity(getActivity());
            gridView.setAdapter(facilityButtonAdapter);
            facilityButtonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
