/*
 * Shows restaurant search results in a list with a drag bar and empty-state texts, and leaves
 * control of them to the host. onCreateView builds the adapter and the list and sends item clicks
 * to the optional listener set through setListener. The getters expose the adapter and views, so
 * the host can fill the list, toggle the texts and update the drag bar. Views are null until
 * onCreateView and onViewCreated have run.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.restaurants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.adapter.RestaurantListAdapter;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class MDRestaurantResultsFragment extends Fragment {

    private static String TAG = MDRestaurantResultsFragment.class.getName();

    private TextView noSearchText;
    private TextView noResultsText;
    private TextView dragBarText;
    private ImageView dragBarImage;

    private View dragBar;

    private RestaurantListAdapter resultListAdapter;
    private ListView resultListView;

    private MDRestaurantResultsFragmentListener listener;

    public interface MDRestaurantDetailHandler {
        void openRestaurantDetail(Restaurant restaurant);
    }


    public MDRestaurantResultsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, no layout params from a container are generated for the root view.
        View rootView = inflater.inflate(R.layout.fragment_restaurant_results, null);

        resultListAdapter = new RestaurantListAdapter(getActivity());

        resultListView = (ListView) rootView.findViewById(R.id.restaurants_result_list);
        resultListView.setAdapter(resultListAdapter);

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's restaurant is taken from the adapter by position; with no
                // listener set, the click is only logged.
                Restaurant selectedRestaurant = resultListAdapter.getRestaurant(position);
                Log.i(TAG, "you clicked " + position + " " + selectedRestaurant.getName());
                if (listener != null)
                    listener.restaurantSelectedFromList(selectedRestaurant);
            }
        });

        dragBar = rootView.findViewById(R.id.restaurant_result_drag);
        dragBarText = (TextView) rootView.findViewById(R.id.drag_handle_text);
        dragBarImage = (ImageView) rootView.findViewById(R.id.home_drag_image);
        return rootView;
    }

    /**
     * May be called before or after the view exists, because the click handler reads the field
     * when a click happens.
     */
    public void setListener(MDRestaurantResultsFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two texts are looked up here rather than in onCreateView, so their getters return
        // null until this runs.
        noResultsText = (TextView) view.findViewById(R.id.restaurants_no_results);
        noSearchText = (TextView) view.findViewById(R.id.restaurants_no_search);
    }

    public RestaurantListAdapter getResultListAdapter() {
        return resultListAdapter;
    }

    public ListView getResultListView() {
        return resultListView;
    }

    public TextView getNoSearchText() {
        return noSearchText;
    }

    public TextView getNoResultsText() {
        return noResultsText;
    }

    public TextView getDragBarText() {
        return dragBarText;
    }

    public ImageView getDragBarImage() {
        return dragBarImage;
    }

    public View getDragBar() {
        return dragBar;
    }

    /**
     * Shows the up icon when isUp is true and the down icon otherwise; onCreateView must already
     * have run.
     */
    public void setDragbarImageUp(boolean isUp) {
        if(isUp)
            dragBarImage.setImageResource(R.drawable.drag_icon_up);
        else
            dragBarImage.setImageResource(R.drawable.drag_icon_down);
    }

    /**
     * Host callback that receives the restaurant tapped in the list.
     */
    public interface MDRestaurantResultsFragmentListener {
        public void restaurantSelectedFromList(Restaurant restaurant);
    }
}
