/*
 * Shows the stored order products in a list fed by a cursor loader over the order_product content
 * URI. It lets the user switch into an edit mode, delete every product, or send the list by email,
 * and it shows one restaurant in a collapsible bottom panel. Managers are injected in
 * onActivityCreated, after onViewCreated has wired the views, so the adapter and the first load
 * start there, and onResume reloads again. The shown restaurant comes from the stored restaurant
 * filter, or else from an asynchronous nearest-restaurant search that also needs the GPS provider
 * to be enabled. When that filter is forced, it also narrows the loader query.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantDetailActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantStartMode;
import com.ixtafen.mcdonalds.android.ui.adapter.MDOrderListCursorAdapter;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductDropZone;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.List;

import javax.inject.Inject;

/**
 * ProductOrderListFragment.java shows the order list with all order products
 */
public class ProductOrderListFragment extends ProductBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, ProductBaseFragment.MDProductFragmentListener {

    /**
     * Activity requestCode used for restaurant selection
     */
    private static final int RESTAURANT_SELECTION_INTENT = 1;
    /**
     * Loader id
     */
    private static final int CURSOR_LOADER = 26567;

    /**
     * List listener, usually the activity, will be notified when the add button is clicked
     */
    private ProductOrderListListener mProductOrderListListener;

    /**
     * Drop target for drag&drop
     */
    private ProductDropZone dropTarget;

    /**
     * List view to show order products
     */
    private ListView listView;

    /**
     * Listview adapter to fill the listview
     */
    private MDOrderListCursorAdapter adapter;

    /**
     * Restaurant currently shown in the bottom container
     */
    private Restaurant mRestaurant;

    /**
     * Activity tracking
     */
    @Inject
    MDActivityTracking activityTracking;

    /**
     * Order product manager injection
     */
    @Inject
    OrderProductManager orderProductManager;

    /**
     * Restaurant manager injection
     */
    @Inject
    RestaurantManager restaurantManager;

    /**
     * Tag manager injection
     */
    @Inject
    TagManager tagManager;

    /**
     * Location manager injection
     */
    @Inject
    MDLocationManager locationManager;

    /**
     * Container view
     */
    private View mView;

    /**
     * Container of the restaurant, which will be expanded and collapsed on click
     */
    private View mBottomButtonsContainer;

    /**
     * TRUE while the bottom container is expanded
     */
    private boolean mExpanded = true;

    /**
     * Done edit button
     */
    private ImageView mDoneButton;

    /**
     * Edit button
     */
    private ImageView mEditButton;

    /**
     * Delete order products button
     */
    private Button mDeleteButton;

    /**
     * The activity must implement ProductOrderListListener
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is checked at attach time, so one that does not implement
        // ProductOrderListListener fails here with IllegalStateException rather than later when
        // the add button is tapped.
        if (activity instanceof ProductOrderListListener) {
            mProductOrderListListener = (ProductOrderListListener) activity;
        } else  {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
    }

    /**
     * Runs after onViewCreated, so on first creation adapter is still null when onViewCreated
     * calls setAdapter. It is created and attached here because it needs the injected
     * orderProductManager.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything below, and the loader callbacks that refreshData starts, read injected
        // managers, so injection has to come first.
        MDApplication.getApplicationComponent(getActivity()).inject(this);

        if (listView != null) {
            adapter = new MDOrderListCursorAdapter(null, getActivity(), orderProductManager);
            listView.setAdapter(adapter);
        }

        refreshData();
    }

    /**
     * The root view is kept in mView because later callbacks, including the asynchronous
     * restaurant search, find their views through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.module_orderlist, container, false);
        // The drop zone is handed out through getDropTarget for drag and drop.
        dropTarget = (ProductDropZone) mView.findViewById(R.id.drop_target);

        return mView;
    }

    /**
     * Reloads on every return so that products added or deleted elsewhere show up.
     * showRestauranteInfo gets false because the reload has just been started here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCounter();
        this.activityTracking.pageImpression("OrderListView");
        refreshData();
        showRestauranteInfo(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All list setup is guarded, so a layout without android.R.id.list still gets its buttons
        // wired below.
        listView = (ListView) view.findViewById(android.R.id.list);

        if (listView != null) {
            View empty = view.findViewById(android.R.id.empty);
            // the empty view consumes all touches, it acts only as EmptyView
            empty.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // ListView shows this view in place of itself while its adapter is null or empty,
            // which includes the time before the first load.
            listView.setEmptyView(empty);

            LayoutInflater inflater = getActivity().getLayoutInflater();
            View listviewFooter = inflater.inflate(R.layout.module_orderlist_footer, null);
            // The footer is added before setAdapter, an order that older ListView versions
            // require.
            listView.addFooterView(listviewFooter);
            listView.setAdapter(adapter);
        }

        mEditButton = (ImageView) view.findViewById(R.id.module_orderlist_edit_button);
        mDoneButton = (ImageView) view.findViewById(R.id.module_orderlist_done_button);
        mDeleteButton = (Button) view.findViewById(R.id.module_orderlist_delete_button);

        // Entering edit mode swaps the edit button for done and delete and puts the adapter into
        // mode -1. closeEditMode undoes all three and sets mode 1.
        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoneButton.setVisibility(View.VISIBLE);
                mEditButton.setVisibility(View.GONE);
                mDeleteButton.setVisibility(View.VISIBLE);
                adapter.setMode(-1);
                adapter.notifyDataSetChanged();
            }
        });

        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeEditMode();
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every stored order product through the manager, then sets the adapter
                // back to mode 1.
                orderProductManager.deleteAllOrderProduct(getActivity());

                adapter.setMode(1);
                adapter.notifyDataSetChanged();
            }
        });

        view.findViewById(R.id.module_orderlist_add_products_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add action is passed to the host activity that onAttach checked.
                mProductOrderListListener.onAddButtonClicked();
            }
        });

        view.findViewById(R.id.button_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The HTML body has one block per product. For example, a product with count 2
                // gives "2x ", its name, a line break, its description and two line breaks. The
                // disclaimer follows after two more breaks.
                StringBuilder body = new StringBuilder();
                List<OrderProduct> list = orderProductManager.getAll(getActivity());
                for (OrderProduct item : list) {
                    body.append(item.getCount());
                    body.append("x ");
                    body.append(item.name);
                    body.append("<br/>");
                    body.append(item.descripcion);
                    body.append("<br/><br/>");
                }
                body.append("<br/><br/>");
                body.append(getActivity().getString(R.string.orderlist_email_disclaimer));

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.orderlist_email_subject));
                // Html.fromHtml turns the br tags into line breaks, so the text/plain extra
                // carries styled text instead of raw tags.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body.toString()));

                startActivity(Intent.createChooser(sendIntent, getActivity().getString(R.string.orderlist_email_intentchooser_title)));
            }
        });

        view.findViewById(R.id.button_search_restaurant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the restaurant header collapses or expands the bottom panel.
                toggleContainer();
            }
        });

        mBottomButtonsContainer = view.findViewById(R.id.view_bottom_buttons_subcontainer);
        // mExpanded starts true, so this first toggle collapses the panel and the screen opens
        // with it hidden.
        toggleContainer();
        updateCounter();

        view.findViewById(R.id.button_product_order_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mRestaurant is set only by updateRestaurantInfo, so until a restaurant has been
                // shown the route button does nothing.
                if (mRestaurant != null) {
                    openRoute(mRestaurant.getRestaurantLatLng());
                }
            }
        });

        view.findViewById(R.id.products_order_find_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() returns null once the fragment is detached, so the restaurant list
                // is opened only while a host exists.
                if (getActivity() != null) {
                    Intent restaurantIntent = new Intent(getActivity(), MDRestaurantsActivity.class);
                    restaurantIntent.putExtra("", (Parcelable) MDRestaurantStartMode.Normal);
                    startActivity(restaurantIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    /**
     * A stored restaurant filter wins, and that restaurant is shown with the selected title.
     * Without a filter, the single nearest restaurant is searched asynchronously. It is shown only
     * if the result has an entry with an available distance and the GPS provider is enabled.
     * Otherwise the list item is hidden and the none text is shown. Passing refresh true also
     * reloads the order products.
     */
    public void showRestauranteInfo(boolean refresh) {
        FilterRestaurant filter = orderProductManager.getRestaurantFilter(getActivity());
        if (filter != null) {
            long id = filter.getId();
            Restaurant filterRestaurant = restaurantManager.getRestaurant(getActivity(), id);
            updateRestaurantInfo(filterRestaurant, R.string.products_order_restaurants_selected);
        } else {
            // The callback reaches its views through mView, so it relies on the fragment's view
            // still existing when the search completes.
            restaurantManager.searchNearestRestaurants(getActivity(), 1, new MDCallback.SuccessObject<List<Restaurant>>() {
                @Override
                public void completion(boolean success, List<Restaurant> data) {
                    if (data.size() > 0 && data.get(0).isDistanceAvailable()) {
                        getRestaurantText(data.get(0));
                    } else {
                        mView.findViewById(R.id.view_bottom_buttons_listitem).setVisibility(View.GONE);
                        ((TextView) mView.findViewById(R.id.button_search_restaurant_text)).setText(R.string.products_order_restaurants_none);
                    }
                }
            });
        }

        if (refresh) {
            refreshData();
        }
    }

    /**
     * The nearby restaurant is shown only when the GPS provider is enabled. Otherwise this gives
     * the same hidden item and none text as an empty search result.
     */
    private void getRestaurantText(Restaurant restaurant) {
        if (isGPSProvided()) {
            updateRestaurantInfo(restaurant, R.string.products_order_restaurants_nearby);
        } else {
            mView.findViewById(R.id.view_bottom_buttons_listitem).setVisibility(View.GONE);
            ((TextView) mView.findViewById(R.id.button_search_restaurant_text)).setText(R.string.products_order_restaurants_none);
        }
    }

    /**
     * Reads the provider state once and writes both static tags from it on every call. It reports
     * location sharing through the inherited mdTracking only when the provider is off.
     */
    private boolean isGPSProvided() {
        boolean gpsProviderEnabled = locationManager.gpsProvidedEnabled();
        boolean result = gpsProviderEnabled;

        tagManager.setStaticTag(R.string.appSettingsGPSEnabled, !result);
        tagManager.setStaticTag(R.string.appSettingsGPSDisabled, result);

        if (!result) {
            mdTracking.trackLocationSharing();
        }

        return result;
    }

    /**
     * Returns to the state in place before edit mode: edit visible, done and delete gone, adapter
     * in mode 1.
     */
    public void closeEditMode() {
        mDoneButton.setVisibility(View.GONE);
        mEditButton.setVisibility(View.VISIBLE);
        mDeleteButton.setVisibility(View.GONE);
        adapter.setMode(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * starts activity to show route to given latLng
     * @param destination	latLng of destination
     */
    public void openRoute(LatLng destination) {
        // The current location may be null, and getRouteIntent then leaves out the start address.
        startActivity(getRouteIntent(locationManager.getCurrentLocation(), destination));
    }

    /**
     * The maps intent for a route from the location to the destination. Without a current
     * location only daddr is sent, and the maps app picks the starting point.
     */
    public static Intent getRouteIntent(Location location, LatLng destination) {
        // For a location at 10.0,20.0 and a destination at 11.0,21.0, the query is
        // ?saddr=10.0,20.0&daddr=11.0,21.0. Without a location it is ?daddr=11.0,21.0, so daddr
        // always gets the right separator.
        StringBuilder queryURL = new StringBuilder();
        queryURL.append("http://maps.google.com/maps");
        if (location != null) {
            queryURL.append("?saddr=");
            queryURL.append(location.getLatitude());
            queryURL.append(",");
            queryURL.append(location.getLongitude());
        }
        queryURL.append(location != null ? "&daddr=" : "?daddr=");
        queryURL.append(destination.latitude);
        queryURL.append(",");
        queryURL.append(destination.longitude);

        return new Intent(Intent.ACTION_VIEW, Uri.parse(queryURL.toString()));
    }

    /**
     * Drawable of arrow
     * @param up    UP shows TRUE
     */
    public void toggleArrow(boolean up) {
        // The image is looked up through mView on each call, so this works only after
        // onCreateView.
        ImageView img = (ImageView) mView.findViewById(R.id.order_list_arrow);
        if (up) {
            img.setImageResource(R.drawable.drag_icon_down);
        } else {
            img.setImageResource(R.drawable.drag_icon_up);
        }
    }

    /**
     * Expanding/collapsing
     */
    private void toggleContainer() {
        // mExpanded changes only when an animation reaches its end, so a tap during a running
        // animation still sees the earlier state.
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Expand
     */
    public void expand() {
        // Measures the panel to learn the height it grows towards, and makes it visible before the
        // first frame.
        mBottomButtonsContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomButtonsContainer.setVisibility(View.VISIBLE);
        final int targetHeight = mBottomButtonsContainer.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the height goes back to WRAP_CONTENT instead of the measured number,
                // so later content changes can still resize the panel.
                if (interpolatedTime == 1) {
                    mBottomButtonsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mExpanded = true;
                } else {
                    // The height follows the interpolated time. For example, a target of 200 px
                    // gives 100 px at time 0.5.
                    mBottomButtonsContainer.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }
                mBottomButtonsContainer.requestLayout();
            }

            // Returning true tells the animation system that the view's bounds change on every
            // frame.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expand and collapse both run for 250 ms.
        a.setDuration(250);
        mBottomButtonsContainer.startAnimation(a);
    }

    /**
     * Restaurant information text
     * @param restaurant    restaurant to show, nothing is shown if null
     * @param title_id      text resource for the search restaurant button
     */
    public void updateRestaurantInfo(@Nullable final Restaurant restaurant, int title_id) {

        // Stored even when null, which also turns the route button into a no-op.
        mRestaurant = restaurant;

        // With a null restaurant, the panel views keep whatever they showed before.
        if (restaurant != null) {
            mView.findViewById(R.id.view_bottom_buttons_listitem).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the restaurant opens its detail screen, with the Restaurant passed
                    // as an extra.
                    Intent intent = new Intent(getActivity(), MDRestaurantDetailActivity.class);
                    intent.putExtra("", restaurant);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
            mView.findViewById(R.id.view_bottom_buttons_listitem).setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.button_search_restaurant_text)).setText(title_id);

            TextView distanceTV = (TextView) mBottomButtonsContainer.findViewById(R.id.restaurant_distance);
            int distance = restaurant.getCurrentDistance();

            if (distanceTV != null) {
                // The value is divided by 1000 and shown with one decimal below 10000, and with
                // none at 10000 and above or when negative. For example, 2345 shows 2.3 and 15300
                // shows 15. String.format uses the default locale, so the separator may be a
                // comma.
                if (distance < 0 || distance >= 10000) {
                    distanceTV.setText(String.valueOf(String.format("%.0f", distance / 1000.0F)));
                } else {
                    distanceTV.setText(String.valueOf(String.format("%.1f", distance / 1000.0F)));
                }
            }
            ((TextView) mBottomButtonsContainer.findViewById(R.id.restaurant_name)).setText(restaurant.getName());
            ((TextView) mBottomButtonsContainer.findViewById(R.id.restaurant_location)).setText(restaurant.getStreet() + ", " + restaurant.getZipcode() + " " + restaurant.getCity());
        }
    }

    /**
     * Collapse
     */
    public void collapse() {
        // Shrinks from the height the panel was last measured at.
        final int initialHeight = mBottomButtonsContainer.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The panel ends GONE, and its layout height stays at the last small animated
                    // value until expand sets it again.
                    mBottomButtonsContainer.setVisibility(View.GONE);
                    mExpanded = false;
                } else {
                    // The height falls with the interpolated time. For example, 200 px at the
                    // start is 150 px at time 0.25.
                    mBottomButtonsContainer.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                mBottomButtonsContainer.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(250);
        mBottomButtonsContainer.startAnimation(a);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the restaurant selection request is handled. On RESULT_OK the stored filter is read
        // again and its restaurant is shown with the selected title, and a missing filter leaves
        // the panel unchanged.
        if (requestCode == RESTAURANT_SELECTION_INTENT) {
            if (resultCode == Activity.RESULT_OK) {
                FilterRestaurant filter = orderProductManager.getRestaurantFilter(getActivity());
                if (filter != null) {
                    long id = filter.getId();
                    Restaurant restaurant = restaurantManager.getRestaurant(getActivity(), id);
                    updateRestaurantInfo(restaurant, R.string.products_order_restaurants_selected);
                }
            }
        }
    }

    public ProductDropZone getDropTarget() {
        return dropTarget;
    }

    /**
     * init/restartLoader loading the data from the local db
     */
    public void refreshData() {
        // The loader lives in the activity's loader manager under CURSOR_LOADER. The first call
        // creates it, and later calls restart it so that onCreateLoader runs again and picks up a
        // changed restaurant filter. initLoader would reuse an existing loader with its old query.
        Loader<Cursor> loader = getActivity().getSupportLoaderManager().getLoader(CURSOR_LOADER);

        if (loader == null) {
            getActivity().getSupportLoaderManager().initLoader(CURSOR_LOADER, null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(CURSOR_LOADER, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only a forced filter narrows the query. Otherwise selection and arguments stay null and
        // every order product row is loaded.
        FilterRestaurant filter = orderProductManager.getRestaurantFilter(getActivity());
        String selection = null;
        String[] args2 = null;

        if (filter != null && filter.isForce()) {
            args2 = assortmentManager.getProductAssortment(getActivity(), filter);

            // Builds one placeholder per assortment entry and binds the entries as arguments, so
            // the listed products are left out. For example, three entries give idProduct not in
            // (?,?,?).
            selection = "idProduct not in (";
            for (int i = 0; i < args2.length; i++) {
                if (i != 0) {
                    selection += ",";
                }

                selection += "?";
            }

            selection += ")";
        }

        // Rows come from the order_product content URI, with all columns and no sort order.
        return new CursorLoader(getActivity(), DataContract.getContentUri("order_product"), null, selection, args2, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor is not swapped in, so the adapter keeps its earlier rows.
        if (adapter != null && data != null) {
            adapter.swapCursor(data);
        }

        // The host's counter is updated after every load, but only when the host is
        // MDProductsActivity.
        if (getActivity() instanceof MDProductsActivity) {
            ((MDProductsActivity) getActivity()).updateCounter();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor here stops the adapter from reading it after the loader releases it.
        if (adapter != null) {
            adapter.swapCursor(null);
        }
    }

    /**
     * Implemented by the host activity, which onAttach enforces.
     */
    public interface ProductOrderListListener {

        /**
         * Listener is notified when add button was clicked
         */
        void onAddButtonClicked();
    }
}
