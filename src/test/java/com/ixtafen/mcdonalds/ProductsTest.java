/*
 * Checks the product data and screens under Robolectric. One test launches to home with a
 * simulated location and counts, through the content provider, the rows the startup's sync stored.
 * Another walks from the products tile through a category to a product's detail and its nutrition
 * screen, then checks that screen's layout. Two more build the nutrition views from hand-made data
 * and reopen an upgraded database. productView opens a category row as a user would and returns
 * the product's view.
 */
package com.ixtafen.mcdonalds;

import static com.ixtafen.mcdonalds.RestaurantsTest.next;
import static com.ixtafen.mcdonalds.RestaurantsTest.tap;
import static com.ixtafen.mcdonalds.RestaurantsTest.texts;
import static com.ixtafen.mcdonalds.RestaurantsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.activity.product.MDNutritionActivity;
import com.ixtafen.mcdonalds.android.ui.view.product.NutritionChart;
import com.ixtafen.mcdonalds.android.ui.view.product.NutritionTable;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductListItemView;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;
import com.ixtafen.mcdonalds.database.beans.product.ProductOptionsWrapper;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductOptionsCursorHelper;
import com.ixtafen.mcdonalds.database.model.database.DatabaseHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The menu as a user meets it from home: the data the start's sync jobs store, the categories with
 * their products, a product's detail and its nutrition screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Test
    public void theStartsSyncJobsFillTheirTables() {
        // A GPS fix is set before the launch so the sync can work out a distance for every
        // restaurant.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.09);
        here.setLongitude(5.12);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).simulateLocation(here);
        MDHomeActivity home = Device.launchToHome(screen -> { });

        // the backend's data: 6 restaurants, 8 facilities, 5 categories, 12 products and 3 menus
        // (one table), 6 extras, the allergens and the assortment's exceptions
        assertEquals(6, count(home, "restaurants", null));
        // All 6 rows must meet distance >= 0.
        assertEquals("restaurants with their distance", 6, count(home, "restaurants", "distance >= 0"));
        assertEquals(8, count(home, "facilities", null));
        assertEquals(5, count(home, "categories", null));
        // Products and menus share one table and are told apart by type: 12 rows of type Product
        // and 3 of type Menu.
        assertEquals(12, count(home, "products", "type = 'Product'"));
        assertEquals(3, count(home, "products", "type = 'Menu'"));
        // Tables whose size depends on the backend files are only checked for being non-empty.
        assertTrue("menu items", count(home, "menuitems", null) > 0);
        assertEquals(6, count(home, "extras", null));
        assertTrue("allergens", count(home, "allergens", null) > 0);
        assertTrue("assortment", count(home, "assortment", null) > 0);
    }

    @Test
    public void aCategoryShowsItsProductsAndAProductItsDetailAndNutrition() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        MDProductsActivity products = (MDProductsActivity) tap(home, R.id.home_products);
        ListView categories = (ListView) products.findViewById(android.R.id.list);
        // The list must hold all 5 stored categories before its rows are searched.
        waitFor("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() == 5);
        assertTrue(texts(categories), texts(categories).contains("Burgers en kip"));

        ProductListItemView cheeseburger = productView(categories, "Burgers en kip", "Cheeseburger");
        AdapterView<?> row = (AdapterView<?>) cheeseburger.getParent();
        // The click goes through the row's own AdapterView, with the product's child index as the
        // position and 0 as the id.
        row.performItemClick(cheeseburger, row.indexOfChild(cheeseburger), 0);
        // The detail shows inside the products screen, so its name view is waited for there.
        waitFor("the product's detail", () -> products.findViewById(R.id.module_product_details_name) != null);
        assertEquals("Cheeseburger", ((TextView) products.findViewById(R.id.module_product_details_name)).getText().toString());

        MDNutritionActivity nutrition = (MDNutritionActivity) tap(products, R.id.module_product_details_nutrition_button);
        String chart = texts(nutrition.findViewById(R.id.nutrition_chart));
        // products.json: the cheeseburger's option has 301 kcal and 1262 kJ
        assertTrue("chart: " + chart, chart.contains("301 kcal") && chart.contains("262 kJ"));
        ViewGroup table = (ViewGroup) nutrition.findViewById(R.id.nutrition_table);
        assertTrue("table", texts(table).contains("301"));
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup tableRow = (ViewGroup) table.getChildAt(i);
            View last = tableRow.getChildAt(tableRow.getChildCount() - 1);
            // Each row's last column must end inside the table: the row's left offset plus the
            // column's right edge may not exceed the table width, so a row at 20 with a column
            // ending at 300 fits a table 320 wide.
            assertTrue(texts(tableRow) + "last column inside the table", tableRow.getLeft() + last.getRight() <= table.getWidth());
        }
        ViewGroup bars = (ViewGroup) nutrition.findViewById(R.id.nutrition_chart);
        // Only every second child is taken as a bar, and each must show exactly one of its two
        // labels, since != on the two isShown values is true only when they differ.
        for (int i = 0; i < bars.getChildCount(); i += 2) {
            View bar = bars.getChildAt(i);
            assertTrue(texts(bar) + "one label", bar.findViewById(R.id.nutrition_label).isShown() != bar.findViewById(R.id.nutrition_label_bottom).isShown());
        }
        assertTrue("allergens", texts(nutrition.findViewById(R.id.allergens_list)).contains("Gluten"));
    }

    @Test
    public void aProductWithOnlyItsKcalShowsItsChartAndTable() {
        Context context = RuntimeEnvironment.getApplication();
        // The list holds only two entries, ids 1 and 3, energy in kcal and fat in grams, and both
        // views must build from it.
        List<Nutrition> nutritions = Arrays.asList(nutrition(1, "Energie kcal", "301", "kcal", "2000"), nutrition(3, "Vet", "12", "g", "70"));
        NutritionChart chart = new NutritionChart(context);
        chart.init(nutritions);
        // The chart must show the fat as its portion and unit, 12 g.
        assertTrue("chart: " + texts(chart), texts(chart).contains("12 g"));
        NutritionTable table = new NutritionTable(context);
        table.init(nutritions);
        assertTrue("table: " + texts(table), texts(table).contains("301") && texts(table).contains("12"));
    }

    @Test
    public void anUpgradedInstallStoresTheNutritionsSortOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // a database of version 11 that was upgraded from an older one: no sort column
        SQLiteDatabase old = new DatabaseHelper(context, "upgraded.db", null, 11).getWritableDatabase();
        // Dropping sort makes this database look like one upgraded from an older schema.
        old.execSQL("ALTER TABLE product_nutritions DROP COLUMN sort");
        old.close();
        // Opening with the current version runs the upgrade from 11. Afterwards the insert of an
        // empty option wrapper's values must succeed, because insert returns -1 on failure.
        SQLiteDatabase upgraded = new DatabaseHelper(context, "upgraded.db", null, DataContract.DATABASE_VERSION).getWritableDatabase();
        assertTrue(upgraded.insert(DataContract.ProductOption.TABLE_NAME, null, new ProductOptionsCursorHelper().setValues(new ProductOptionsWrapper())) != -1);
        upgraded.close();
    }

    private static Nutrition nutrition(int id, String name, String portion, String unit, String adh) {
        // The public fields are filled directly, and all other fields keep their defaults.
        Nutrition nutrition = new Nutrition();
        nutrition.id = id;
        nutrition.name = name;
        nutrition.portion = portion;
        nutrition.unit = unit;
        nutrition.adh = adh;
        return nutrition;
    }

    /** The product's view in the category's row of products, the category opened as a user does. */
    static ProductListItemView productView(ListView categories, String category, String product) {
        // Only attached children are searched, so the category must be on screen.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View categoryRow = categories.getChildAt(i);
            if (texts(categoryRow).contains(category)) {
                // Clicking the row opens the category, and its products load into the nested row,
                // which is polled until the product appears.
                categoryRow.findViewById(R.id.view_category_list_item_row).performClick();
                ViewGroup productRow = (ViewGroup) categoryRow.findViewById(R.id.category_item_products);
                waitFor(product + " in " + category, () -> texts(productRow).contains(product));
                for (int j = 0; j < productRow.getChildCount(); j++) {
                    if (texts(productRow.getChildAt(j)).contains(product)) {
                        return (ProductListItemView) productRow.getChildAt(j);
                    }
                }
                // The category matched, but no child of its product row holds the product.
                throw new AssertionError(product);
            }
        }
        throw new AssertionError(category + " not in " + texts(categories));
    }

    private static int count(Context context, String table, String where) {
        // The cursor is closed by try-with-resources, and a null where counts every row.
        try (Cursor rows = context.getContentResolver().query(DataContract.getContentUri(table), null, where, null, null)) {
            return rows.getCount();
        }
    }
}
