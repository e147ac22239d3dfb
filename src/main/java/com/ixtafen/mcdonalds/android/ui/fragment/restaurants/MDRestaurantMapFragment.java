/*
 * Shows restaurant search results as markers on a Google Map and forwards map interaction to
 * registered listeners. onViewCreated checks Google Play services and asks for the map
 * asynchronously. onMapReady stores the map, configures its UI and registers this fragment for
 * marker, map and camera events. Callers push data through updateMDRestaurantSearchResult,
 * showGroup or highLightRestaurant, which fill mapResults, redraw every marker through populateMap
 * and may move the camera through zoomToRegion. Each marker's snippet holds its index into
 * mapResults, so a click finds the right result only while that list matches the last redraw.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.restaurants;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.helpers.MDMapResult;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantState;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MDRestaurantMapFragment extends SupportMapFragment implements GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    private static final String TAG = "com.ixtafen.mcdonalds.android.ui.fragment.restaurants.RestaurantMapFragment";

    /**
     * Screen density, static and so shared by all instances, set in onCreate and used to scale the
     * count text; a density of 3 gives 12 * 3 = 36 px text.
     */
    private static float gScale;
    /**
     * Null until onMapReady runs; populateMap and zoomToRegion do nothing while it is null.
     */
    public GoogleMap mGoogleMap = null;
    /**
     * Marker icons decoded once in onCreate; the selected dot marks the first Hybrid result or the
     * highlighted restaurant.
     */
    Bitmap locationDotUnselectedBitmap = null;
    Bitmap locationDotSelected = null;
    Bitmap locationCount = null;
    /**
     * Observers told about marker clicks, map clicks and camera moves; a listener already present
     * is refused on add.
     */
    private ArrayList<RestaurantsMapListener> restaurantsMapListeners = new ArrayList<RestaurantsMapListener>();
    /**
     * Results currently drawn; the snippet of each marker is its position in this list.
     */
    private ArrayList<MDMapResult> mapResults = new ArrayList<MDMapResult>();
    private boolean googlePlayServicesAvailable = false;

    public MDRestaurantMapFragment() {
    }

    public static MDRestaurantMapFragment newInstance() {
        MDRestaurantMapFragment fragment = new MDRestaurantMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density is read here so createMarker can scale its text later.
        gScale = getResources().getDisplayMetrics().density;
        locationDotUnselectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_dot_unselected);
        locationDotSelected = BitmapFactory.decodeResource(getResources(), R.drawable.location_dot_selected);
        locationCount = BitmapFactory.decodeResource(getResources(), R.drawable.location_count);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, the map is requested again if Play services are available
        // and no map has been received yet.
        addAndCheckGooglePlayServices();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the app's own request code is handled, and only the first permission and result are
        // checked, which matches the single permission requested in onMapReady.
        switch (requestCode) {
            case AppDefinitions.PERMISSION_REQUEST_CODE:
                if (permissions.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mGoogleMap.setMyLocationEnabled(true);
                }
                break;
        }
    }

    /**
     * Returns whether Google Play services reports SUCCESS; in that case it requests the map
     * unless one is already held, and onMapReady receives it later.
     */
    public boolean addAndCheckGooglePlayServices() {
        // check google play services
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        googlePlayServicesAvailable = (resultCode == ConnectionResult.SUCCESS);

        if (resultCode != ConnectionResult.SUCCESS) {
            googlePlayServicesAvailable = false;
        } else {
            if (mGoogleMap == null) {
                // Obtain the MapFragment and get notified when the map is ready to use.
                getMapAsync(this);
            }
            googlePlayServicesAvailable = true;
        }

        return googlePlayServicesAvailable;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on, populateMap and zoomToRegion stop being no-ops.
        mGoogleMap = googleMap;

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        } else {
            //Fallback if permission isn't granted yet, will be activated by onRequestPermissionResult
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, AppDefinitions.PERMISSION_REQUEST_CODE);
        }
        // The built-in location button, zoom controls, compass and rotation gestures are turned
        // off; other gestures keep their defaults.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        // This fragment receives marker, map and camera events and passes them on to
        // restaurantsMapListeners.
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setOnMapClickListener(this);
        mGoogleMap.setOnCameraChangeListener(this);
    }

    /**
     * Clears the map and redraws one marker per entry in mapResults. Later rules override earlier
     * ones when choosing the icon: the unselected dot by default, the selected dot for index 0 in
     * Hybrid state, the selected dot for a restaurant whose name equals highLigth's ignoring case,
     * and a count bitmap for a group.
     */
    private void populateMap(MDRestaurantState restaurantState, Restaurant highLigth) {
        if (mGoogleMap != null) {

            // clear all icons
            mGoogleMap.clear();

            MarkerOptions options;

            for (int i = 0; i < mapResults.size(); i++) {
                MDMapResult mapResult = mapResults.get(i);
                LatLng position = null;
                options = new MarkerOptions();

                if (restaurantState != null && i == 0 && restaurantState == MDRestaurantState.Hybrid)
                    options.icon(BitmapDescriptorFactory.fromBitmap(locationDotSelected));
                else
                    options.icon(BitmapDescriptorFactory.fromBitmap(locationDotUnselectedBitmap));

                if (mapResult.hasRestaurant()) {
                    position = new LatLng(mapResult.getRestaurant().getLatitude(), mapResult.getRestaurant().getLongitude());
                    if (highLigth != null && highLigth.getName().equalsIgnoreCase(mapResult.getRestaurant().getName()))
                        options.icon(BitmapDescriptorFactory.fromBitmap(locationDotSelected));
                }

                // A group uses its own position and replaces any icon chosen earlier with a bitmap
                // showing how many restaurants it holds.
                if (mapResult.hasRestaurantGroup()) {
                    position = mapResult.getRestaurantGroup().getRestaurantGroupLatLng();
                    options.icon(BitmapDescriptorFactory.fromBitmap(createMarker(mapResult.getRestaurantGroup().getCount())));
                }
                options.position(position);
                // The index is stored as text so onMarkerClick can parse it back and look up the
                // same result.
                options.snippet("" + i);

                if (options.getIcon() != null) {
                    // A NullPointerException from addMarker is logged, and the loop goes on with
                    // the next result.
                    try {
                        mGoogleMap.addMarker(options);
                    } catch (NullPointerException npe) {
                        Log.e("GOOGLE MAPS", "NULL POINTER CRASH MAP");
                    }
                }
            }
        }
    }

    /**
     * Moves the camera to fit region, with hybridOffset pixels of padding capped at 50 dp. At
     * density 2 the cap is 100 px, so the Hybrid offset of 150 dp (300 px) becomes 100 px. The
     * move waits for the map-loaded callback and then animates over 1 ms.
     */
    public void zoomToRegion(LatLngBounds region, int hybridOffset) {
        if (mGoogleMap != null) {
            int maxOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            hybridOffset = Math.min(maxOffset, hybridOffset);
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(region, hybridOffset);

            final WeakReference<MDRestaurantMapFragment> weakSelf = new WeakReference<MDRestaurantMapFragment>(this);

            // The camera listener is detached so this programmatic move does not reach
            // restaurantsMapListeners; it is reattached 500 ms after the animation finishes or is
            // cancelled.
            mGoogleMap.setOnCameraChangeListener(null);
            mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    MDRestaurantMapFragment.this.mGoogleMap.animateCamera(cameraUpdate, 1, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            // Camera events raised within 500 ms after the animation ends still go
                            // unreported, because the listener is reattached only then.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (weakSelf.get() != null)
                                        MDRestaurantMapFragment.this.mGoogleMap.setOnCameraChangeListener(weakSelf.get());
                                }
                            }, 500);
                        }

                        @Override
                        public void onCancel() {
                            // A cancelled animation, for example one interrupted by another camera
                            // move, reattaches the listener the same way a finished one does.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (weakSelf.get() != null)
                                        MDRestaurantMapFragment.this.mGoogleMap.setOnCameraChangeListener(weakSelf.get());
                                }
                            }, 500);
                        }
                    });
                }
            });
        }
    }

    /**
     * Replaces the results with one entry per restaurant in the group, so the group is drawn as
     * separate dots with none selected, then zooms to the group's bounds with no padding. The list
     * is cleared in place here, while updateMDRestaurantSearchResult swaps in a new list.
     */
    public void showGroup(MDMapResult result) {
        mapResults.clear();
        for (Restaurant r : result.getRestaurantGroup().getRestaurants()) {
            mapResults.add(new MDMapResult(r));
        }
        populateMap(null, null);
        zoomToRegion(result.getRestaurantGroup().getRestaurantGroupLatLngBounds(), 0);
    }

    /**
     * Copies the result's list, so later changes to that list do not shift the marker indices, and
     * then redraws. Outside Map state it also zooms to the result region, using 150 dp of padding
     * in Hybrid state when the fragment is attached (getResources needs that) and zero padding
     * otherwise.
     */
    public void updateMDRestaurantSearchResult(MDRestaurantSearchResult result, MDRestaurantState restaurantState) {

        mapResults = new ArrayList<MDMapResult>(result.getMapResults());
        populateMap(restaurantState, null);

        // In Map state the camera is left unchanged.
        if (restaurantState != MDRestaurantState.Map) {
            int hybridOffset = 0;
            if (restaurantState == MDRestaurantState.Hybrid && isAdded())
                hybridOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
            zoomToRegion(result.getRegion(), hybridOffset);
        }
    }

    /**
     * Builds the icon for a restaurant group: the count drawn centred in yellow on a fresh copy of
     * the count drawable. Returns null when the fragment is not attached, since its resources are
     * then unavailable.
     */
    private Bitmap createMarker(int count) {

        Bitmap bitmap = null;
        final String gCountString = "" + count;
        if (isAdded()) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_count);

            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas c = new Canvas(bitmap);

            final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The size follows the screen density; at density 2.0 this is 24 px.
            gPaint.setTextSize((int) (12 * gScale));
            gPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            gPaint.setStrokeWidth(2);
            gPaint.setColor(Color.rgb(244, 197, 0));
            gPaint.setTextAlign(Paint.Align.CENTER);
            // Align.CENTER makes x the horizontal centre; y is the text baseline, so the digits
            // sit just above the vertical middle.
            c.drawText(gCountString, bitmap.getWidth() / 2, bitmap.getHeight() / 2, gPaint);
        }
        return bitmap;
    }

    @Override
    public boolean onMarkerClick(Marker snippet) {
        if (snippet != null) {
            int index = Integer.parseInt(snippet.getSnippet());
            MDMapResult mapResult = mapResults.get(index);
            updateOnRestaurantMarkerClickedListeners(mapResult);
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng arg0) {
        updateOnMapClickListeners();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        updateOnRestaurantMapCameraChangedListeners();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Redraws with r selected by name; the null state means the Hybrid highlight of the first
     * result is not applied.
     */
    public void highLightRestaurant(Restaurant r) {
        populateMap(null, r);
    }

    public void addRestaurantsMapListener(RestaurantsMapListener newListener) {
        // indexOf compares with equals, so a listener already registered is not added twice.
        if (restaurantsMapListeners.indexOf(newListener) < 0)
            restaurantsMapListeners.add(newListener);
    }

    public void removeRestaurantsUpdatedListener(RestaurantsMapListener listener) {
        int index = restaurantsMapListeners.indexOf(listener);
        if (index >= 0)
            restaurantsMapListeners.remove(index);
    }

    /**
     * Null entries in the list are skipped during every dispatch.
     */
    public void updateOnMapClickListeners() {
        for (RestaurantsMapListener l : restaurantsMapListeners) {
            if (l != null)
                l.OnRestaurantMapClicked();
        }
    }

    public void updateOnRestaurantMapCameraChangedListeners() {
        // The visible bounds are read once, after the move, and the same value is passed to every
        // listener.
        LatLngBounds bounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
        for (RestaurantsMapListener l : restaurantsMapListeners) {
            if (l != null)
                l.OnRestaurantMapCameraChanged(bounds);
        }
    }

    public void updateOnRestaurantMarkerClickedListeners(MDMapResult result) {
        for (RestaurantsMapListener l : restaurantsMapListeners) {
            if (l != null)
                l.OnRestaurantMarkerClicked(result);
        }
    }

    /**
     * Implemented by hosts that react to marker clicks, map clicks and camera moves; the camera
     * callback receives the visible region.
     */
    public interface RestaurantsMapListener {
        void OnRestaurantMarkerClicked(MDMapResult result);

        void OnRestaurantMapClicked();

        void OnRestaurantMapCameraChanged(LatLngBounds region);
    }

}
