/*
 * Holds two fragments: ProductsFragment in the upper container and ProductOrderListFragment below
 * it. The activity implements the listeners of both fragments and of the two product dialogs.
 * Every change to the order goes through orderProductManager, and each path that may change it
 * calls updateCounter afterwards. onPostCreate registers this activity as the drag listener on the
 * order list's drop target, so it must run after the fragments have their views.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantStartMode;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductBaseFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductDetailFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductOrderListFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductConfigurationDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductRestaurantDialog;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import javax.inject.Inject;

/**
 * Product categories above the order list. Products dragged from the categories onto the order
 * list's drop target are added to the order; the counter bar between them shows the number of
 * ordered products and hides or shows the categories.
 */
public class MDProductsActivity extends MDBaseActivity implements ProductBaseFragment.MDProductFragmentListener,
        ProductOrderListFragment.ProductOrderListListener, ProductConfigurationDialog.Callback,
        ProductRestaurantDialog.MDSimpleDialogScreenButtonExtraDelegate, View.OnDragListener {

    /**
     * Boolean extra. When true, the categories start hidden and only the order list shows.
     */
    public static final String EXTRA_OPEN_ORDER_LIST = "MDProductsActivity.OpenOrderList";

    private static final String EXTRA_PRODUCT_NAME = "product_name";

    @Inject
    OrderProductManager orderProductManager;

    @Inject
    ProductManager productManager;

    @Inject
    AssortmentFacade assortmentFacade;

    @Inject
    RestaurantManager restaurantManager;

    /**
     * The upper container. Setting it to GONE removes the categories from the layout until it is
     * made visible again.
     */
    private View productsContainer;
    private TextView counterView;
    private ProductOrderListFragment orderListFragment;

    /**
     * Opens the products and, when productName names a known product, its details.
     */
    public static Intent newInstance(Context context, String productName) {
        Intent intent = new Intent(context, MDProductsActivity.class);
        intent.putExtra(EXTRA_PRODUCT_NAME, productName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before updateCounter below reads orderProductManager.
        getApplicationComponent().inject(this);
        setContentView(R.layout.activity_products);
        setupActionBar(getString(R.string.shortcut_menu_products));

        productsContainer = findViewById(R.id.fragment_container);
        counterView = (TextView) findViewById(R.id.products_orderlist_counter);
        counterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap switches between VISIBLE and GONE, whereas onAddButtonClicked only ever
                // shows the categories.
                productsContainer.setVisibility(productsContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // Only on the first creation. Afterwards the fragment manager restores both fragments and
        // any detail on its back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ProductsFragment.newInstance())
                    .add(R.id.products_orderlist_container, new ProductOrderListFragment())
                    .commit();
            String productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
            // No name, or an unknown name, gives null, and then only the categories are shown.
            ProductBase product = productName != null ? productManager.getProduct(productName) : null;
            if (product != null) {
                // Same as a tap on the product, so Back returns to the categories.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, ProductDetailFragment.getInstance(product), ProductDetailFragment.class.getCanonicalName())
                        .addToBackStack(ProductDetailFragment.class.getCanonicalName())
                        .commit();
            }
            activityTracking.pageImpression(MDActivityTracking.NAVIGATION_PRODUCTS);
        }

        // Checked on every creation, outside the first-creation branch, so after a recreation the
        // categories start hidden again.
        if (getIntent().getBooleanExtra(EXTRA_OPEN_ORDER_LIST, false)) {
            productsContainer.setVisibility(View.GONE);
        }
        // Refreshes the count at creation, because the stored order may already hold products.
        updateCounter();
    }

    /**
     * The order list has its view only once onStart has run.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        orderListFragment = (ProductOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.products_orderlist_container);
        // The fragment is the one added or restored in onCreate. Its drop target view must exist
        // by now for the listener to be set.
        orderListFragment.getDropTarget().setOnDragListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void updateCounter() {
        // The count is read from orderProductManager every time rather than kept here. With 3
        // products in the order, products_orderlist_count is formatted with 3.
        counterView.setText(getString(R.string.products_orderlist_count, orderProductManager.numberOfProducts(this)));
    }

    /**
     * Takes the products that MDDragDropManager drags onto the drop target; the drag's text is the
     * product id (see ProductAdapter).
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // The method returns true for every drag event. That answer to ACTION_DRAG_STARTED is what
        // makes the system deliver the later ACTION_DROP to this view.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // The clip's first item holds the text given to MDDragDropManager.startDragging, so a
            // text of "42" looks up product 42. A text that is not a decimal number throws
            // NumberFormatException.
            ProductBase product = productManager.getProduct(Integer.parseInt(event.getClipData().getItemAt(0).getText().toString()));
            // Products that need a configuration or another restaurant come back through the
            // dialog callbacks below.
            if (orderProductManager.addProduct(this, product, this, this)) {
                // Reached only when addProduct returned true and the product went straight into
                // the order. Otherwise the counter is refreshed later, by the dialog callbacks.
                updateCounter();
            }
        }
        return true;
    }

    @Override
    public void addOrderProductToOrderList(OrderProduct orderProduct) {
        // Called by the order list and by onConfirmConfiguration, so the counter is refreshed on
        // either path.
        orderProductManager.addProduct(this, orderProduct);
        updateCounter();
    }

    @Override
    public void deleteRestaurant() {
        // After the restaurant is removed, the order list shows its restaurant info again and the
        // counter is recounted.
        orderListFragment.showRestauranteInfo(true);
        updateCounter();
    }

    @Override
    public void onAddButtonClicked() {
        // Brings back the categories that the counter bar or EXTRA_OPEN_ORDER_LIST had hidden.
        productsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfirmConfiguration(ProductConfigurationDialog dialog, OrderProduct orderProduct) {
        addOrderProductToOrderList(orderProduct);
        // The configured product is added to the order before the dialog closes.
        dialog.dismiss();
    }

    @Override
    public void onCancelConfiguration(ProductConfigurationDialog dialog) {
        // Cancel adds nothing, so the order and the counter stay as they were.
        dialog.dismiss();
    }

    /**
     * The dropped product is not sold everywhere: a restaurant is chosen for the order list.
     */
    @Override
    public void pressedButtonOfSimpleDialog() {
        // Opens the restaurant list in SelectRestaurant mode. The dropped product is not added to
        // the order here.
        Intent intent = new Intent(this, MDRestaurantsActivity.class);
        intent.putExtra("", (Parcelable) MDRestaurantStartMode.SelectRestaurant);
        startActivity(intent);
        // Slides in from the right, the reverse of the slide-out in finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The dialog's cancel button does nothing here, so the product stays out of the order.
     */
    @Override
    public void pressedCancelButtonOfSimpleDialog() {
    }
}
