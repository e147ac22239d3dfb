/*
 * Shows the product categories from the "categories" content URI in an expandable list, with a
 * restaurant filter panel above it. onActivityCreated injects the managers, binds views and
 * listeners, and builds the adapter chain. It then shows the panel and starts the CursorLoader,
 * whose cursor is swapped into the category adapter. List and adapter state saved in onPause is
 * put back after each load. The panel buttons slide the name panel, clear the filter, or open the
 * restaurant picker, and a product click pushes a detail fragment onto the back stack.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import android.animation.Animator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDDragDropManager;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantStartMode;
import com.ixtafen.mcdonalds.android.ui.adapter.ProductCategoryListAdapter;
import com.ixtafen.mcdonalds.android.ui.view.expandablelistview.SlideExpandableListAdapter;
import com.ixtafen.mcdonalds.android.ui.view.expandablelistview.SlideExpandableListView;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.model.DataContract;

public class ProductsFragment extends ProductBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
		ProductCategoryListAdapter.OnProductClickListener {

	private static final String TAG = "ProductsFragment";
	/**
	 * Loader id in the activity's support LoaderManager, which refreshData checks to choose
	 * between creating and restarting the loader.
	 */
	private static final int CURSOR_LOADER = 23425;
	/**
	 * Request code for the restaurant picker, matched again in onActivityResult.
	 */
	private static final int RESTAURANT_SELECTION_INTENT = 7;

	/**
	 * Wraps productCategoryListAdapter to add slide expand and collapse, and is the adapter the
	 * list view actually receives.
	 */
	private SlideExpandableListAdapter adapter;

	private ProductCategoryListAdapter productCategoryListAdapter;
	private SlideExpandableListView listView;

	private ImageView editButton;
	private ImageView deleteButton;
	private ImageView searchButton;
	private View selectorTextPanel;
	private View selectorPanel;
	/**
	 * Tracks whether the name panel is slid open, and togglePanel reads it to choose direction.
	 * openPanel and closePanel keep it in step with the edit button icon.
	 */
	private boolean panelOpen = false;
	private TextView restaurantNameView;

	private View rootView;

	/**
	 * Set in onPause and reapplied by restoreStateListView after every load. Null means nothing
	 * has been saved yet.
	 */
	private Parcelable parcelable;
	private int position = 0;
	private Parcelable currentPosition = null;

	public static ProductsFragment newInstance() {
		Bundle args = new Bundle();

		ProductsFragment fragment = new ProductsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MDDragDropManager.sharedInstance.init(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_products, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must run before setupViews, because the adapter built there takes the injected managers.
		MDApplication.getApplicationComponent(getActivity()).inject(this);

		// Relies on rootView from onCreateView, and must come before setListeners and setupViews,
		// which use the view fields it fills.
		findViews();
		setListeners();
		setupViews();

		updatePanel();
		refreshData();
	}

	private void findViews() {
		listView = (SlideExpandableListView) rootView.findViewById(android.R.id.list);
		editButton = (ImageView) rootView.findViewById(R.id.restaurant_selector_edit_button);
		deleteButton = (ImageView) rootView.findViewById(R.id.restaurant_selector_delete_button);
		searchButton = (ImageView) rootView.findViewById(R.id.restaurant_selector_search_button);
		restaurantNameView = (TextView) rootView.findViewById(R.id.restaurant_selector_restaurant_name);
		selectorTextPanel = rootView.findViewById(R.id.restaurant_selector_text_panel);
		selectorPanel = rootView.findViewById(R.id.restaurant_selector_panel);
	}

	private void setListeners() {
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePanel();
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteRestaurantSelection();
			}
		});
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchRestaurant();
			}
		});
	}

	private void setupViews() {
		// Starts with no cursor, and rows appear only when onLoadFinished swaps one in.
		productCategoryListAdapter = new ProductCategoryListAdapter(null, getActivity(), orderProductManager, productManager, assortmentManager);
		productCategoryListAdapter.setOnProductClickListener(this);
		// Ids of the clickable category row and the product list it expands, inside each item
		// layout.
		adapter = new SlideExpandableListAdapter(productCategoryListAdapter, R.id.view_category_list_item_row, R.id.view_category_list_item_product_list);
		adapter.setItemExpandCollapseListener(productCategoryListAdapter);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		activityTracking.pageImpression("ProductListView");
		// On first display this follows onActivityCreated, so refreshData runs twice, and this
		// second call restarts the loader that the first created.
		updatePanel();
		refreshData();
	}

	@Override
	public void onProductClick(ProductBase product) {
		// Adds the detail fragment over this one rather than replacing it, so Back pops it and
		// returns here. commitAllowingStateLoss avoids an exception if the click lands after state
		// was saved.
		getActivity().getSupportFragmentManager()
				.beginTransaction().setCustomAnimations(R.anim.fragment_side_enter, R.anim.fragment_side_pop_enter, R.anim.fragment_side_pop_exit, R.anim.fragment_side_exit)
				.add(R.id.fragment_container, ProductDetailFragment.getInstance(product), ProductDetailFragment.class.getCanonicalName())
				.addToBackStack(ProductDetailFragment.class.getCanonicalName()).commitAllowingStateLoss();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Captures the list view state, its vertical scroll, and the adapter's own state so the
		// next load can restore them.
		parcelable = listView.onSaveInstanceState();
		position = listView.getScrollY();
		currentPosition = productCategoryListAdapter.onSaveInstanceState();
	}

	private void togglePanel() {
		if (panelOpen) {
			closePanel();
		} else {
			openPanel();
		}
	}

	private void openPanel() {
		panelOpen = true;
		editButton.setImageResource(R.drawable.orderlist_done_button_image);

		// Converts 110 dp to pixels for the screen density, so at density 2.0 the name panel
		// slides 220 px left.
		int panelOpenOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
		selectorTextPanel.animate().translationX(-panelOpenOffset).start();
	}

	private void closePanel() {
		panelOpen = false;
		editButton.setImageResource(R.drawable.orderlist_button_image);

		selectorTextPanel.animate().translationX(0).start();
	}

	private void deleteRestaurantSelection() {
		closePanel();
		orderProductManager.clearRestaurantFilter(getActivity());

		// The hosting activity is told about the removal only if it implements
		// MDProductFragmentListener.
		if (getActivity() instanceof MDProductFragmentListener) {
			((MDProductFragmentListener) getActivity()).deleteRestaurant();
		}

		// The panel is hidden and the rows redrawn only when the slide back to zero finishes, so
		// the selector disappears after the text is back in place.
		selectorTextPanel.animate().translationX(0).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				updatePanel();
				productCategoryListAdapter.notifyDataSetChanged();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});

		// Reloads at once, without waiting for the animation to end.
		refreshData();
	}

	private void updatePanel() {
		FilterRestaurant filterRestaurant = orderProductManager.getRestaurantFilter(getActivity());
		// The panel shows only for a filter that exists and is forced. Otherwise it is GONE and
		// takes no layout space.
		if (filterRestaurant != null && filterRestaurant.isForce()) {
			selectorPanel.setVisibility(View.VISIBLE);
			restaurantNameView.setText(filterRestaurant.getName().toUpperCase());
		} else {
			selectorPanel.setVisibility(View.GONE);
		}
	}

	private void searchRestaurant() {
		Intent intent = new Intent(getActivity(), MDRestaurantsActivity.class);
		intent.putExtra("", (Parcelable) MDRestaurantStartMode.SelectRestaurant);
		startActivityForResult(intent, RESTAURANT_SELECTION_INTENT);
		// Called right after starting the picker so that its slide animation replaces the default
		// transition.
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		closePanel();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// -1 is Activity.RESULT_OK
		if (requestCode == RESTAURANT_SELECTION_INTENT && resultCode == -1) {
			updatePanel();
		}
	}

	public void refreshData() {
		Loader<Object> loader = getActivity().getSupportLoaderManager().getLoader(CURSOR_LOADER);

		// The first call creates the loader. Later calls restart it, dropping the old cursor and
		// querying again so filter changes show up.
		if(loader == null) {
			getActivity().getSupportLoaderManager().initLoader(CURSOR_LOADER, null, ProductsFragment.this);
		} else {
			getActivity().getSupportLoaderManager().restartLoader(CURSOR_LOADER, null, ProductsFragment.this);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Sorting by _ID ascending fixes the category order, and the null projection and selection
		// return every column and row.
		String order = (BaseColumns._ID + " ASC ");
		return new CursorLoader(getActivity(), DataContract.getContentUri("categories"), null, null, null, order);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// With no adapter or cursor it only logs, but the saved list state is still restored
		// below.
		if (productCategoryListAdapter != null && data != null) {
			productCategoryListAdapter.swapCursor(data);
		} else {
			Log.v(TAG, "OnLoadFinished: mAdapter is null");
		}

		// Runs after the swap so the saved positions apply to rows that now exist. It repeats on
		// every load, reapplying the state saved in the last onPause.
		restoreStateListView();
	}

	private void restoreStateListView() {
		// Any exception while restoring is swallowed, leaving the list as it was just loaded.
		try{
			if(parcelable != null) {
				listView.onRestoreInstanceState(parcelable);
				listView.scrollTo(0, position);
			}
			if(currentPosition != null) {
				productCategoryListAdapter.onRestoreInstance(currentPosition);
			}
		}catch (Exception ignored) {}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {
		if (productCategoryListAdapter != null) {
			// Drops the adapter's reference to the cursor the loader is about to release.
			productCategoryListAdapter.swapCursor(null);
		} else {
			Log.v(TAG, "OnLoadFinished: mAdapter is null");
		}
	}
}
