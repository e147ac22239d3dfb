/*
 * Shows the restaurant search screen, with a search field, a filter bar, a results sliding panel
 * and a bottom strip for one selected restaurant, and forwards user actions to a single
 * MDRestaurantFragmentListener. Views are bound in onViewCreated; onActivityCreated then injects
 * dependencies, starts the facilities loader and adds the selected-item strip. Each loader result
 * becomes a FacilityItem list that is handed to RestaurantManager as search options before the
 * filter bar is told to update. Callers reach the views through the getters to animate or
 * reconfigure them.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.restaurants;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.models.searchoptions.SearchOption;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.listeners.MDPanelSlideListener;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.MDRestaurantFilterScrollView;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.RestaurantCustomEditText;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.RestaurantListItemView;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.beans.restaurant.FacilityItem;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacilityFacade;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MDRestaurantFragment extends Fragment implements RestaurantCustomEditText.CustomEditTextUpdatedListener, RestaurantCustomEditText.CustomEditTextUpdatedExtendedListener, MDRestaurantFilterScrollView.ChangedListener, MDPanelSlideListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The three injected fields stay null until onActivityCreated runs the component's inject, so
     * nothing in onViewCreated may use them.
     */
    @Inject
    RestaurantManager restaurantManager;

    @Inject
    FacilityFacade facilityFacade;

    @Inject
    MDTracking mdTracking;

    private FrameLayout overviewLayout;
    private MDSlidingPanelLayout slidingPanel;
    private MDSlidingPanelLayout resultsPanel;
    private MDRestaurantFilterScrollView filterBar;
    private View searchBarWrapper;

    private Button hybridButton;
    private Button cancelButton;

    private View hybridButtonWrapper;
    private View cancelButtonWrapper;

    private RestaurantCustomEditText textEdit;

    private MDRestaurantFragmentListener fragmentListener;

    private RestaurantListItemView selectedItemView;

    /**
     * Loader id on the activity's shared LoaderManager, so it must not clash with the ids of other
     * loaders in the same activity.
     */
    private static final int CURSOR_LOADER = 266411;

    public static MDRestaurantFragment newInstance() {
        return new MDRestaurantFragment();
    }

    /**
     * Each resume re-queries facilities through refreshData, which restarts the loader when one
     * already exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onDestroyView() {
        // The loader lives on the activity's manager, so it is released with this fragment's views;
        // onActivityCreated creates it again if the views are rebuilt.
        getActivity().getSupportLoaderManager().destroyLoader(CURSOR_LOADER);
        super.onDestroyView();
    }

    public MDRestaurantFragment() {}

    public void focusKeyboard() {
        textEdit.focus();
    }

    public void unFocusKeyboard() {
        textEdit.unfocus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come before refreshData because onLoadFinished reads facilityFacade and
        // restaurantManager.
        MDApplication.getApplicationComponent(getActivity()).inject(this);
        refreshData();
        //init detail view
        selectedItemView = new RestaurantListItemView(getActivity());
        selectedItemView.setBackgroundColor(Color.WHITE);
        selectedItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentListener != null) {
                    fragmentListener.restaurantClicked(selectedItemView.getRestaurant());
                }
            }
        });
        // Converts 60 density-independent pixels to pixels for the strip height, for example 120
        // px on a screen with density 2.0.
        int dp60 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp60);
        lp.gravity = Gravity.BOTTOM;
        // Index 0 makes the strip the first child of the FrameLayout, so siblings from the layout
        // draw on top of it; the gravity pins it to the bottom edge.
        overviewLayout.addView(selectedItemView, 0, lp);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // overviewLayout must be bound here, since onActivityCreated adds the selected-item strip
        // to it after this method returns.
        overviewLayout = (FrameLayout) view.findViewById(R.id.restaurant_overview);
        filterBar = (MDRestaurantFilterScrollView) view.findViewById(R.id.restaurant_filter_bar);
        resultsPanel = (MDSlidingPanelLayout) view.findViewById(R.id.restaurant_sliding_drawer);
        resultsPanel.setDragView(view.findViewById(R.id.restaurant_result_drag));
        hybridButton = (Button) view.findViewById(R.id.button_hybrid);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        cancelButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.museo_slab900));
        hybridButtonWrapper = view.findViewById(R.id.button_hybrid_wrapper);
        cancelButtonWrapper = view.findViewById(R.id.button_cancel_wrapper);
        searchBarWrapper = view.findViewById(R.id.search_bar_wrapper);
        textEdit = (RestaurantCustomEditText) view.findViewById(R.id.restaurant_search_textedit);
        textEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Looked up with the same id as resultsPanel, so both fields point to one view and the
        // slide listener below is set on the results panel.
        slidingPanel = (MDSlidingPanelLayout) view.findViewById(R.id.restaurant_sliding_drawer);

        // Each listener call in this class is null-checked, so events that arrive before
        // setFragmentListener are dropped.
        hybridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentListener != null) {
                    fragmentListener.hybridButtonPressed();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentListener != null) {
                    fragmentListener.cancelButtonPressed();
                }
            }
        });
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentListener != null) {
                    fragmentListener.textSearchPressed();
                }
            }
        });
        // Returning false leaves touches unconsumed, so the wrapper's own onTouchEvent still
        // handles them.
        searchBarWrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Registering these callbacks last means no event reaches this fragment before all view
        // fields above are set.
        slidingPanel.setPanelSlideListener(this);
        textEdit.addCustomEditTextUpdatedListener(this);
        filterBar.setChangedListener(this);
    }

    public void setFragmentListener(MDRestaurantFragmentListener listener) {
        this.fragmentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurants, null);
    }

    /**
     * These getters return the views bound in onViewCreated, or null before it runs.
     */
    public MDSlidingPanelLayout getResultsPanel() {
        return resultsPanel;
    }

    public MDRestaurantFilterScrollView getFilterBar() {
        return filterBar;
    }

    public Button getHybridButton() {
        return hybridButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public View getHybridButtonWrapper() {
        return hybridButtonWrapper;
    }

    public View getCancelButtonWrapper() {
        return cancelButtonWrapper;
    }

    public View getSearchBarWrapper() {
        return searchBarWrapper;
    }

    public RestaurantCustomEditText getTextEdit() {
        return textEdit;
    }

    /**
     * Null until onActivityCreated has built the strip.
     */
    public RestaurantListItemView getSelectedItemView() {
        return selectedItemView;
    }

    @Override
    public void onCustomEditTextChanged(String text) {
        if (fragmentListener != null) {
            fragmentListener.textSearchChanged(text);
        }
    }

    @Override
    public void onCustomEditTextPressedEnter() {
        if (fragmentListener != null) {
            fragmentListener.enterPressed();
        }
    }

    @Override
    public void selectedFiltersChanged(List<SearchOption> selectedOptions) {
        if (fragmentListener != null) {
            fragmentListener.searchOptionsChanged(selectedOptions);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    /**
     * Only drags by the user are forwarded; state changes reported with isDragged false are
     * ignored.
     */
    @Override
    public void onPanelChangedToState(View panel, boolean isDragged, MDSlidingPanelLayout.State state) {
        if (isDragged && fragmentListener != null) {
            fragmentListener.userDraggedPanelToState(state);
        }
    }

    @Override
    public void onPanelClicked(MDSlidingPanelLayout panel) {
        if (fragmentListener != null) {
            fragmentListener.userTappedDragBar();
        }
    }

    /**
     * Clearing resets the options to an empty list before the text is cleared; the text is cleared
     * even when no listener is set.
     */
    @Override
    public void onCustomEditClearButtonPressed() {
        if (fragmentListener != null) {
            fragmentListener.searchOptionsChanged(new ArrayList<SearchOption>());
        }
        textEdit.clear();
    }

    public void onPanelTouch(int x, int y) {

    }

    /**
     * Creates the facilities loader on the first call and restarts it afterwards, discarding the
     * previous cursor and querying again; getLoader returns null when no loader with this id
     * exists, such as after onDestroyView destroyed it.
     */
    public void refreshData() {
        final Loader<Cursor> loader = getActivity().getSupportLoaderManager().getLoader(CURSOR_LOADER);
        if (loader == null) {
            getActivity().getSupportLoaderManager().initLoader(CURSOR_LOADER, null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(CURSOR_LOADER, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every column and row of the facilities content URI, with no selection or sort
        // order.
        final Uri CONTENT_URI = DataContract.getContentUri("facilities");
        return new CursorLoader(getActivity(), CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the current search options untouched.
        if (data != null) {
            ArrayList<FacilityItem> mArrayList = new ArrayList<>();
            final BaseCursorHelper<FacilityItem> facilityHelper = facilityFacade.getCursorHelper();

            // moveToFirst is false for an empty cursor, so an empty list is still passed on.
            if (data.moveToFirst()) {
                do {
                    // The cursor helper maps the current row to one FacilityItem; the list keeps
                    // the cursor's row order.
                    FacilityItem facilityItem = facilityHelper.readCursor(data);
                    mArrayList.add(facilityItem);
                } while (data.moveToNext());
            }

            // The manager receives the full list first, and only then is the filter bar asked to
            // update.
            restaurantManager.updateSearchOptions(getActivity(), mArrayList);
            filterBar.update();
        }
    }

    /**
     * Nothing to release here: the rows are copied into FacilityItem objects in onLoadFinished and
     * no reference to the cursor is kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Receiver of the fragment's user events, registered with setFragmentListener; one is held at
     * a time and setting another replaces it.
     */
    public interface MDRestaurantFragmentListener {

        void restaurantClicked(Restaurant restaurant);

        void cancelButtonPressed();

        void hybridButtonPressed();

        void searchOptionsChanged(List<SearchOption> options);

        void textSearchChanged(String text);

        void textSearchPressed();

        void enterPressed();

        void userTappedDragBar();

        /**
         * Called only for panel state changes caused by the user's drag.
         */
        void userDraggedPanelToState(MDSlidingPanelLayout.State state);

    }
}
