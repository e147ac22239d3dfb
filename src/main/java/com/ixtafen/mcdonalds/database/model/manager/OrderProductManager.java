/*
 * Keeps the order list in the local database. Adding a product first looks for a stored row with
 * the same product, option, extras and menu selections and raises its count; otherwise it inserts
 * a new row and then the child selection and extra rows under the new id. minusProduct lowers a
 * row's count and deletes the row when the count would reach zero. The chosen restaurant filter
 * lives in three preference fields, written by setRestaurantFilter and read back by
 * getRestaurantFilter. isAssortmentProduct, numberOfProducts and clearRestaurantFilter consult
 * that filter against the assortment table. Every field is set by injection, so the methods work
 * only on an injected instance.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductConfigurationDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductRestaurantDialog;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.dagger.preferences.base.BooleanPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.order.OrderProductExtra;
import com.ixtafen.mcdonalds.database.beans.order.OrderProductSelection;
import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.beans.product.MenuItem;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.beans.restaurant.ProductAssortment;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductFacade;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Estos menejadores van a ser singleton.
 *
 */
@Singleton
public class OrderProductManager  {

    @ApplicationContext
    @Inject
    Context context;

    @Inject
    OrderProductFacade orderProductFacade;

    @Inject
    ProductManager productManager;

    @Inject
    AssortmentManager assortmentManager;


    /**
     * Id of the selected restaurant; getRestaurantFilter treats a value of zero or less as no
     * filter.
     */
    @Inject
    @Named("settings.restaurant")
    LongPrefField restaurantFilterSelected;

    /**
     * Only a forced filter narrows the rows counted by numberOfProducts.
     */
    @Inject
    @Named("settings.restaurant.force")
    BooleanPrefField restaurantFilterForce;

    @Inject
    @Named("settings.restaurant.name")
    StringPrefField restaurantFilterName;

    @Inject
    MDTracking mdTracking;

    @Inject
    public OrderProductManager(){
    }

    public OrderProduct getProduct(Cursor cursor){
        return orderProductFacade.readCursor(cursor);
    }

    /**
     * Candidates are the stored rows with the same product id and option id. A Product matches
     * when its extras match exactly. A Menu must also have every selected menu item stored as a
     * selection row of the candidate. The first match is returned with the in-memory product
     * attached, plus the configuration for menus. The result is null when nothing matches or when
     * the base is neither Product nor Menu.
     */
    public OrderProduct getOrderProduct(Context contextFrgment , OrderProduct productOrder){
        OrderProduct result = null;
        ProductBase productBase = productOrder.getProduct();

        String condition = "idProduct = ? and option_id = ?";
        // getConfigurationOption() must not be null here, or building the arguments throws
        // NullPointerException.
        String[] arg = {String.valueOf(productOrder.idProduct), String.valueOf(productOrder.getConfigurationOption().id) };
        List<OrderProduct> list = orderProductFacade.query(contextFrgment, condition, arg, null);

        if(productBase instanceof Product){

            for (OrderProduct productOrderDB : list) {
                if(existOrderExtras(contextFrgment, productOrder.getSelectedExtras(), productOrderDB)){
                    result = productOrderDB;
                    result.setProduct(productOrder.getProduct());
                    break;
                }
            }

        }else if(productBase instanceof Menu){

            for (OrderProduct productOrderDB : list) {
                // Every map entry is checked even after one fails; a single missing selection
                // rejects the candidate.
                boolean exist = true;
                Iterator it = productOrder.getSelectedMenuProducts().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String,MenuItem> pairs = (Map.Entry) it.next();
                    String type = pairs.getKey();
                    MenuItem menuItem = pairs.getValue();

                    // The selection is built with the candidate's id as parent, so the check is
                    // specific to that stored row.
                    OrderProductSelection productSelection = OrderProductSelection.convertMenuItemToProductSelection(productOrderDB.id, productOrder, menuItem, type);
                    if( ! orderProductFacade.orderProductSelectionFacade.exist(contextFrgment, productSelection)){
                        exist = false;
                    }
                }

                if( ! existOrderExtras(contextFrgment, productOrder.getSelectedExtras(), productOrderDB)){
                    exist = false;
                }

                if(exist) {
                    result = productOrderDB;
                    result.setProduct(productOrder.getProduct());
                    result.setSelectedConfiguration(productOrder.getConfigurationOption());
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns true only when the number of extra rows stored under productDB equals the number of
     * extras, and each extra, converted with productDB's id, is contained in those rows. Two
     * stored rows and two matching extras pass. An empty selection matches only a row with no
     * extras.
     */
    private boolean existOrderExtras(Context contextFrgment, List<Extra> extras, OrderProduct productDB) {

        boolean exist = true;
        String conditionExtra = "parent_id = ?";
        String[] argExtra = {String.valueOf(productDB.id) };
        List<OrderProductExtra> productsExtrasDB = orderProductFacade.orderProductExtraFacade.query(contextFrgment, conditionExtra, argExtra, null);

        if(productsExtrasDB.size() == extras.size()) {
            for (Extra extra : extras) {
                if(! productsExtrasDB.contains(extra.getOrderProductExtra(productDB.id))) {
                    exist = false;
                }
            }
        }else
            exist = false;

        return exist;
    }

    /**
     * If a matching row exists, its count is raised by one. Otherwise a row is inserted with count
     * 1, followed by one selection row per menu entry for a Menu and one extra row per selected
     * extra. When insert returns null, no child rows are written.
     */
    public void addProduct(Context contextFragment , OrderProduct orderProduct) {

        OrderProduct productDB = getOrderProduct(contextFragment,orderProduct);
        if(productDB != null){
            plusProduct(contextFragment,productDB);
        }else{

            orderProduct.setCount(1);
            Uri uri = orderProductFacade.insert(contextFragment, orderProduct);
            if(uri == null){
                return;
            }

            // The new row id is read from the second path segment of the returned URI, so a path
            // of /order_product/42 gives 42. A non-numeric segment throws NumberFormatException.
            int id = Integer.parseInt(uri.getPathSegments().get(1));

            ProductBase productBase = orderProduct.getProduct();
            if( productBase instanceof Menu){
                Iterator it = orderProduct.getSelectedMenuProducts().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String,MenuItem> pairs = (Map.Entry) it.next();
                    String type = pairs.getKey();
                    MenuItem menuItem = pairs.getValue();
                    OrderProductSelection productSelection = OrderProductSelection.convertMenuItemToProductSelection(id, orderProduct,menuItem,type);
                    orderProductFacade.orderProductSelectionFacade.insert(contextFragment, productSelection);
                }
            }

            for (Extra extra : orderProduct.getSelectedExtras()) {
                orderProductFacade.orderProductExtraFacade.insert(contextFragment,extra.getOrderProductExtra(id));
            }
        }
    }

    /**
     * Records the tracking event before anything else, then takes one of three paths. It returns
     * true only when the product was written to the order directly; the dialog paths leave the
     * outcome to the given callbacks.
     */
    public boolean addProduct(FragmentActivity contextFragment, ProductBase productBase, ProductConfigurationDialog.Callback callback, ProductRestaurantDialog.MDSimpleDialogScreenButtonExtraDelegate dialogcallback){

        mdTracking.trackItemsAddedToOrderList(productBase.name);

        boolean isOrderFinishable = false;
        //Error de restaurante
        if(isAssortmentProduct(contextFragment, productBase)){
            handleRestaurantMissing(contextFragment, dialogcallback);
        }else{
            // A configurable product is not saved here; what gets added is up to the configuration
            // dialog's callback.
            if(productBase.isProductConfigurable(contextFragment)){
                handleProductConfigurationPopup(contextFragment, productBase, callback); // Call back
            }else{
                OrderProduct orderProduct = new OrderProduct(productManager, productBase);
                addProduct(contextFragment, orderProduct);
                isOrderFinishable = true;
            }
        }
        return isOrderFinishable;
    }

    /**
     * Returns true when at least one assortment row exists for this product id and type, which is
     * MENU for a Menu and PRODUCT otherwise. With a stored filter the row must also belong to that
     * restaurant; without one, any restaurant counts.
     */
    public boolean isAssortmentProduct(Context contextFragment, ProductBase productBase){
        boolean existAssortment = true;
        FilterRestaurant filterRestaurant = getRestaurantFilter(contextFragment);

        String condition = "product_id = ? and type = ?";
        ProductAssortment.TypeProduct type = productBase instanceof Menu ? ProductAssortment.TypeProduct.MENU : ProductAssortment.TypeProduct.PRODUCT;
        String[] arg;
        if(filterRestaurant != null) {
            condition += " and restaurant_id = ?";
            arg = new String[]{String.valueOf(productBase.id), type.name(), String.valueOf(filterRestaurant.getId())};
        }else{
            arg = new String[]{String.valueOf(productBase.id),type.name()};
        }
        List<ProductAssortment> list = assortmentManager.assortmentFacade.query(contextFragment, condition, arg, null);
        existAssortment = (list.size() > 0);
        return existAssortment;
    }

    /**
     * Removes any fragment tagged "dialog" and shows the new dialog in the same transaction on the
     * back stack, so the previous dialog with that tag is replaced.
     */
    private static void handleRestaurantMissing(FragmentActivity contextFragment, ProductRestaurantDialog.MDSimpleDialogScreenButtonExtraDelegate delegate){
        FragmentTransaction ft = contextFragment.getSupportFragmentManager().beginTransaction();
        Fragment prev = contextFragment.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        ProductRestaurantDialog dialog = new ProductRestaurantDialog();
        dialog.setDelegate(delegate);
        ft.addToBackStack(null);
        dialog.show(ft, "dialog");
    }

    /**
     * Uses the same replace-then-show sequence, here with the configuration dialog for
     * productBase.
     */
    private static void handleProductConfigurationPopup(FragmentActivity contextFragment, ProductBase productBase, ProductConfigurationDialog.Callback callback){
        FragmentTransaction ft = contextFragment.getSupportFragmentManager().beginTransaction();
        Fragment prev = contextFragment.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        ProductConfigurationDialog dialog = new ProductConfigurationDialog(productBase);
        dialog.setCallBack(callback);

        ft.addToBackStack(null);
        dialog.show(ft, "dialog");
    }

    /**
     * Works from the count held in productBase, so a count of 3 is stored as 2. A count of 1
     * deletes the row and tracks the removal.
     */
    public void minusProduct(Context contextFragment ,OrderProduct productBase) {
        String condition = "_id = ?";
        String [] arg = {String.valueOf(productBase.id)};

        if((productBase.getCount()-1) != 0){
            updateCountProduct(contextFragment, productBase, productBase.getCount()-1);
        }else{
            orderProductFacade.deleteItem(contextFragment, condition, arg);
            mdTracking.trackItemRemovedToOrderList(productBase.name);
        }
    }

    /**
     * The new count is derived from productDB's in-memory count and written as an absolute value,
     * so a stale count overwrites the stored one.
     */
    public void plusProduct(Context contextFragment ,OrderProduct productDB) {
        updateCountProduct(contextFragment, productDB, productDB.getCount()+1);
    }

    private void updateCountProduct(Context contextFragment ,OrderProduct productDB, int count) {
        String condition = "_id = ? ";
        String [] arg = {String.valueOf(productDB.id)};
        ContentValues contentValues = new ContentValues();
        contentValues.put("count", count);
        orderProductFacade.updateItem(contextFragment, contentValues, condition, arg);
    }

    public void deleteAllOrderProduct(Context contextFragment) {
        orderProductFacade.deleteAll(contextFragment);
        orderProductFacade.orderProductSelectionFacade.deleteAll(contextFragment);
    }

    /**
     * Sets force on the passed filter object itself, then stores its id, force flag and name.
     */
    public void setRestaurantFilter(Context contextFragment, FilterRestaurant filterRestaurant, boolean force){
        filterRestaurant.setForce(force);

        restaurantFilterSelected.set(filterRestaurant.getId());
        restaurantFilterForce.set(filterRestaurant.isForce());
        restaurantFilterName.set(filterRestaurant.getName());

    }

    /**
     * Returns null unless the stored id is greater than zero. Otherwise it returns a new filter
     * rebuilt from the three stored values.
     */
    public FilterRestaurant getRestaurantFilter(Context contextFragment){
        FilterRestaurant filterRestaurant = null;

        if(restaurantFilterSelected.get()  > 0) {
            filterRestaurant = new FilterRestaurant();
            filterRestaurant.setId(restaurantFilterSelected.get());
            filterRestaurant.setForce(restaurantFilterForce.get());
            filterRestaurant.setName(restaurantFilterName.get());
        }

        return filterRestaurant;
    }

    /**
     * Sums the count of each order row, so rows with counts 2 and 3 give 5, and a null cursor
     * gives 0. Under a forced filter, rows whose product id appears in that restaurant's
     * assortment are left out.
     */
    public int numberOfProducts(Context contextFragment) {

        FilterRestaurant filterRestaurant = getRestaurantFilter(contextFragment);

        String condition = null;
        String [] arg = null;
        if(filterRestaurant != null && filterRestaurant.isForce()){

            arg = assortmentManager.getProductAssortment(contextFragment, filterRestaurant);

            // Uses one placeholder per assortment id, keeping the values out of the SQL text;
            // three ids build "idProduct not in (?,?,?)".
            condition = "idProduct not in (";
            for(int i = 0; i < arg.length; i++){
                if(i != 0) condition +=  ",";
                condition += "?";
            }
            condition += ")";
        }

        // Queries the content provider directly and reads each row with the facade's cursor
        // helper.
        Uri uri = DataContract.getContentUri("order_product");
        Cursor cursor = contextFragment.getContentResolver().query(uri, null, condition, arg, null);
        int total = 0;
        if (cursor == null) {
            total = 0;
        }else {
            BaseCursorHelper<OrderProduct> cursorHelper = orderProductFacade.getCursorHelper();

            while (cursor.moveToNext()) {
                OrderProduct orderProduct = cursorHelper.readCursor(cursor);
                total += orderProduct.getCount();
            }

            cursor.close();
            // Free the memory used by the cursor
        }

        return total;
    }

    /**
     * The stored filter is removed first, so isAssortmentProduct below matches against every
     * restaurant. Each order row whose product has any assortment entry is then deleted.
     */
    public void clearRestaurantFilter(Context contextFragment) {

        restaurantFilterSelected.remove();
        restaurantFilterForce.remove();
        restaurantFilterName.remove();

        List<OrderProduct> orderProUndDeletes = orderProductFacade.getAll(contextFragment);

        for (OrderProduct orderProduct : orderProUndDeletes ) {
            ProductBase productBase = productManager.productFacade.getItem(contextFragment, orderProduct.idProduct);
            if(isAssortmentProduct(contextFragment, productBase)) {
                orderProductFacade.deleteItem(contextFragment, orderProduct.id );
            }
        }

    }


    public List<OrderProduct> getAll(Context contextFragment) {
        return orderProductFacade.getAll(contextFragment);
    }
}
