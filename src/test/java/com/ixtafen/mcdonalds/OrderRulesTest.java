/*
 * Checks the order rules below the screens. It launches the products screen and reads its private
 * ProductManager and OrderProductManager by reflection, then calls them directly with the activity
 * as context. One test covers how per-restaurant assortment exceptions decide whether a product
 * counts as restricted. The other covers how order lines with equal configurations merge and count
 * up, while another size or an extra gets a line of its own. Both tests depend on the data the
 * launch stored.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules the order list rests on, over the data the start synced from the backend
 * (assortment.json: the apple pie is not sold in Rotterdam (3), the dessert 11 not in Groningen (6)).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    private MDProductsActivity products;
    private ProductManager productManager;
    private OrderProductManager orderProductManager;

    @Before
    public void launch() {
        products = (MDProductsActivity) RestaurantsTest.tap(Device.launchToHome(screen -> { }), R.id.home_products);
        // getField looks the private fields up by name at run time, so renaming them breaks these
        // tests only when they run, not when they compile.
        productManager = ReflectionHelpers.getField(products, "productManager");
        orderProductManager = ReflectionHelpers.getField(products, "orderProductManager");
    }

    @Test
    public void theAssortmentFilterKeepsOutWhatTheRestaurantLacks() {
        AssortmentManager assortment = ReflectionHelpers.getField(orderProductManager, "assortmentManager");
        ProductBase applePie = productManager.getProduct("Appeltaartje");
        ProductBase cheeseburger = productManager.getProduct("Cheeseburger");

        // The ids excluded for restaurant 3 must include "12" and "6". They must not include "11",
        // whose exception belongs to restaurant 6 only.
        List<String> notInRotterdam = Arrays.asList(assortment.getProductAssortment(products, restaurant(3)));
        assertTrue(notInRotterdam.toString(), notInRotterdam.contains("12") && notInRotterdam.contains("6"));
        assertFalse(notInRotterdam.contains("11"));
        // The same lookup with a product answers whether that restaurant has an exception for it:
        // yes for the apple pie in restaurant 3, no in restaurant 6.
        assertTrue(assortment.getProductAssortment(products, restaurant(3), applePie));
        assertFalse(assortment.getProductAssortment(products, restaurant(6), applePie));

        // without a restaurant any exception counts; with one only that restaurant's
        assertTrue(orderProductManager.isAssortmentProduct(products, applePie));
        assertFalse(orderProductManager.isAssortmentProduct(products, cheeseburger));
        // Restaurant 6 has no exception for the apple pie, so with this filter the pie no longer
        // counts as restricted.
        orderProductManager.setRestaurantFilter(products, restaurant(6), true);
        assertFalse(orderProductManager.isAssortmentProduct(products, applePie));
        orderProductManager.setRestaurantFilter(products, restaurant(3), true);
        assertTrue(orderProductManager.isAssortmentProduct(products, applePie));
    }

    @Test
    public void equalConfigurationsMergeIntoOneLineAndOthersDoNot() {
        Product fries = (Product) productManager.getProduct("Friet");
        // Counting against the starting size keeps the expected numbers right whatever lines were
        // already stored.
        int lines = orderProductManager.getAll(products).size();

        orderProductManager.addProduct(products, new OrderProduct(productManager, fries));
        orderProductManager.addProduct(products, new OrderProduct(productManager, fries));
        OrderProduct otherSize = new OrderProduct(productManager, fries);
        // Requires the fries to have at least two configurations. Index 1 picks a size other than
        // the default.
        otherSize.setSelectedConfiguration(fries.getConfigurations().get(1));
        orderProductManager.addProduct(products, otherSize);
        OrderProduct withExtra = new OrderProduct(productManager, fries);
        // Requires at least one available extra for the fries.
        withExtra.setExtraSelected(withExtra.getAvailableExtras(products).get(0));
        orderProductManager.addProduct(products, withExtra);

        List<OrderProduct> all = orderProductManager.getAll(products);
        // Four additions give three new lines: the two equal fries merge into one, and the other
        // size and the extra each add one.
        assertEquals("one line for the two equal fries, one each for the other size and the extra", lines + 3, all.size());
        // The lookup is done with a fresh, equal OrderProduct, so lines are found by their
        // configuration and not by the instance that was added.
        assertEquals(2, orderProductManager.getOrderProduct(products, new OrderProduct(productManager, fries)).getCount());
        assertEquals(1, orderProductManager.getOrderProduct(products, withExtra).getCount());
    }

    /**
     * Builds a filter restaurant with only an id and a name taken from it, so restaurant(3) is
     * named "restaurant 3".
     */
    private static FilterRestaurant restaurant(long id) {
        FilterRestaurant restaurant = new FilterRestaurant();
        restaurant.setId(id);
        restaurant.setName("restaurant " + id);
        return restaurant;
    }
}
