/*
 * Drives the products screen under Robolectric and checks the order list as a user meets it. The
 * tall h1200dp screen lets all five category rows be laid out at once. Each test starts in
 * openProducts, which goes from home to the products screen and waits for the category list. The
 * helpers orderTwice and drop then add a product, either through its detail's order button or
 * through a simulated drag onto the drop target. Both helpers read the products and categories
 * fields, so they only work after openProducts has run.
 */
package com.ixtafen.mcdonalds;

import static com.ixtafen.mcdonalds.ProductsTest.productView;
import static com.ixtafen.mcdonalds.RestaurantsTest.next;
import static com.ixtafen.mcdonalds.RestaurantsTest.tap;
import static com.ixtafen.mcdonalds.RestaurantsTest.texts;
import static com.ixtafen.mcdonalds.RestaurantsTest.top;
import static com.ixtafen.mcdonalds.RestaurantsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductConfigurationDialog;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

/**
 * The order list below the menu: products added from their detail or dragged onto it, the counter,
 * the restaurant it is for, and the list sent by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class OrderListTest {

    /**
     * Set in openProducts and shared by every test and helper in this class.
     */
    private MDProductsActivity products;
    /**
     * The category list; productView and productRow only search its laid-out children, not every
     * adapter position.
     */
    private ListView categories;

    @Before
    public void openProducts() {
        products = (MDProductsActivity) tap(Device.launchToHome(screen -> { }), R.id.home_products);
        categories = (ListView) products.findViewById(android.R.id.list);
        // getChildCount counts only rows laid out on screen, so the wait for 5 rows relies on the
        // tall screen from the Config qualifier.
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getChildCount() == 5);
    }

    @Test
    public void aProductOrderedTwiceIsCountedTwiceInOneRow() {
        TextView counter = (TextView) products.findViewById(R.id.products_orderlist_counter);
        // Strips every non-digit so a counter reading "Bestellijst (3)" gives 3. The test then
        // waits for "Bestellijst (5)", which keeps it correct whatever lines were already stored.
        int before = Integer.parseInt(counter.getText().toString().replaceAll("\\D", ""));
        orderTwice("Burgers en kip", "Cheeseburger");

        waitFor("the counter", () -> counter.getText().toString().equals("Bestellijst (" + (before + 2) + ")"));
        // the counter opens the order list in the place of the menu
        counter.performClick();
        // The order list's ListView is searched inside its container, because android.R.id.list
        // also names the category list on this screen.
        ListView orderList = (ListView) products.findViewById(R.id.products_orderlist_container).findViewById(android.R.id.list);
        waitFor("the order list", () -> texts(orderList).contains("Cheeseburger"));
        // Takes the first row as the cheeseburger's, so the test assumes no earlier line comes
        // before it in the list.
        View row = orderList.getChildAt(0);
        assertEquals("Cheeseburger", ((TextView) row.findViewById(R.id.view_order_list_item_producttitle)).getText().toString());
        // An amount of 2 in a single row shows that the two orders were merged and not listed
        // twice.
        assertEquals("2", ((TextView) row.findViewById(R.id.view_order_list_item_amount)).getText().toString());
    }

    @Test
    public void theOrderListIsSentByEmail() {
        orderTwice("Bijgerechten", "Friet");

        products.findViewById(R.id.button_email).performClick();
        // The e-mail button starts a chooser, and the send intent it offers is carried inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(products).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Mijn bestellijst", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body lists each line as its count, an x, then the name, so two fries read "2x
        // Friet".
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("2x Friet"));
    }

    @Test
    public void aProductNotSoldEverywhereAsksForTheRestaurantWhichThenHidesIt() {
        drop(productView(categories, "Desserts", "Appeltaartje"));
        // The dialog is found by its fragment tag; drop idles the main looper first so the
        // committed transaction is visible here.
        DialogFragment dialog = (DialogFragment) products.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("the user is asked for a restaurant", dialog);
        dialog.getView().findViewById(R.id.button_title).performClick();

        MDRestaurantsActivity restaurants = (MDRestaurantsActivity) next(products);
        ListView list = (ListView) restaurants.findViewById(R.id.restaurants_result_list);
        restaurants.findViewById(R.id.button_filter_all).performClick();
        waitFor("the restaurants", () -> texts(list).contains("ROTTERDAM COOLSINGEL"));
        // No break: every laid-out row that mentions the restaurant is clicked. Using child index
        // i as the position only matches the adapter while the list starts at position 0.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("ROTTERDAM COOLSINGEL")) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
            }
        }
        // Choosing a restaurant must finish the restaurants screen.
        assertTrue("the restaurant is chosen", restaurants.isFinishing());

        // the user is back on the menu: the desserts for Rotterdam lack the apple pie
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(products);
        // The restaurants screen finishing does not resume the products screen here by itself, so
        // pause and resume are driven by hand before the restaurant panel is read.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(products);
        waitFor("the chosen restaurant", () -> texts(products.findViewById(R.id.restaurant_selector_panel)).contains("ROTTERDAM COOLSINGEL"));
        // The category list's text is the failure message, so a failure shows what was on screen.
        assertFalse(texts(categories), productRow("Desserts").contains("Appeltaartje"));
        assertFalse("not ordered", texts(products.findViewById(R.id.products_orderlist_container)).contains("Appeltaartje"));

        // a link to the apple pie, on a phone's screen: its detail says at once it is not sold there
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        // Started after the qualifier change, so this second products screen is laid out for the
        // phone-sized configuration.
        MDProductsActivity linked = Device.open(MDProductsActivity.newInstance(products, "Appeltaartje"));
        // Checks for null first, because the notice view may not exist until the detail has
        // loaded.
        waitFor("the notice", () -> linked.findViewById(R.id.not_available_wrapper) != null && linked.findViewById(R.id.not_available_wrapper).isShown());
        View notice = linked.findViewById(R.id.not_available_wrapper);
        View container = linked.findViewById(R.id.fragment_container);
        // Compares bottom edges: top() plus height for the notice must not exceed the same sum for
        // the fragment container.
        assertTrue("the notice is above the order list", top(notice) + notice.getHeight() <= top(container) + container.getHeight());
    }

    @Test
    public void theScreenTurnsWhileAProductIsBeingConfigured() {
        // Dropping the fries must open a ProductConfigurationDialog, unlike the apple pie, which
        // asks for a restaurant.
        drop(productView(categories, "Bijgerechten", "Friet"));
        assertTrue(products.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ProductConfigurationDialog);
        products.recreate();
        // recreate posts its work to the main looper, so idling it runs the rebuild before the old
        // instance is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen was built anew", products.isDestroyed());
    }

    private void orderTwice(String category, String product) {
        ProductListItemView item = productView(categories, category, product);
        // The product view sits in an AdapterView, so a click is simulated there using its child
        // index as the position and 0 as the id.
        AdapterView<?> row = (AdapterView<?>) item.getParent();
        row.performItemClick(item, row.indexOfChild(item), 0);
        // the order button takes orders once the detail has bound its product (name and buttons)
        waitFor("the product's detail", () -> products.findViewById(R.id.module_product_details_name) != null
                && ((TextView) products.findViewById(R.id.module_product_details_name)).getText().toString().equals(product));
        products.findViewById(R.id.module_product_details_order_button).performClick();
        // Two clicks place two orders of the same product with its default choice, which the first
        // test expects to merge into one row.
        products.findViewById(R.id.module_product_details_order_button).performClick();
    }

    /** Drops the product on the order list, as the system ends the drag the product started. */
    private void drop(ProductListItemView product) {
        // The product id is both the clip's label and its text, and it is all the drop carries.
        String id = String.valueOf(product.getProduct().id);
        View target = products.findViewById(R.id.drop_target);
        // The drop is sent after a started event, as in a real drag, where a listener that turns
        // down the start receives no later events.
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipData(ClipData.newPlainText(id, id)).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String productRow(String category) {
        // Returns the products text of the first laid-out category row that mentions the name, and
        // fails with the category name if none does.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (texts(categories.getChildAt(i)).contains(category)) {
                return texts(categories.getChildAt(i).findViewById(R.id.category_item_products));
            }
        }
        throw new AssertionError(category);
    }
}
