/*
 * Decides whether an order line for the same product and configuration option is already stored in
 * "order_product". Plain products need only a matching row, while menus also need each selected
 * menu item to be found by the injected OrderProductSelectionFacade after it is converted to a
 * selection using the first matching row's id. The class is marked singleton, so one instance and
 * its injected facades serve all callers of that injector.
 */
package com.ixtafen.mcdonalds.database.model.facade.order;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.order.OrderProductSelection;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.beans.product.MenuItem;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderProductFacade extends FacadeBase<OrderProduct>{

    @Inject
    public OrderProductSelectionFacade orderProductSelectionFacade;

    @Inject
    public OrderProductExtraFacade orderProductExtraFacade;

    @Inject
    ProductManager productManager;

    @Inject
    OrderProductCursorHelper cursorHelper;

    @Inject
    public OrderProductFacade() {

    }

    @Override
    public BaseCursorHelper<OrderProduct> getCursorHelper() {
        return cursorHelper;
    }

    @Override
    public String getTableName() {
        return "order_product";
    }

    @Override
    public boolean exist(Context context, OrderProduct orderProduct) {
        ProductBase p = orderProduct.getProduct();
        // Both branches use the same filter, e.g. product 42 with option 3 matches rows where
        // idProduct is 42 and option_id is 3; a product that is neither a Product nor a Menu runs
        // no query and gets false.
        String where = "idProduct = ? and option_id = ?";
        String[] args = new String[2];
        args[0] = String.valueOf(orderProduct.idProduct);
        args[1] = String.valueOf(orderProduct.getConfigurationOption().id);
        if (p instanceof Product) {
            List<OrderProduct> list = query(context, where, args, null);
            if (list.size() > 0) {
                return true;
            }
        }
        else if (p instanceof Menu) {
            // A menu only matches when every selected menu item is stored for the first matching order.
            List<OrderProduct> list = query(context, where, args, null);
            if (list.size() > 0) {
                // The map is keyed by menu type string with the chosen MenuItem as value; an empty
                // map skips the loop and returns true as soon as a row exists.
                Iterator it = orderProduct.getSelectedMenuProducts().entrySet().iterator();
                OrderProductSelection orderProductSelection;
                while (it.hasNext()) {
                    // Always the first row, so later rows with the same product and option are
                    // never tried even if one of them holds every selection; with rows 12 and 15,
                    // only selections built from 12 are checked.
                    OrderProduct insideOrderProduct = list.get(0);
                    Map.Entry pairs = (Map.Entry)it.next();
                    String selectedMenuType = (String)pairs.getKey();
                    MenuItem selectedMenuProduct = (MenuItem)pairs.getValue();
                    orderProductSelection = OrderProductSelection.convertMenuItemToProductSelection(insideOrderProduct.id, orderProduct, selectedMenuProduct, selectedMenuType);
                    if (!orderProductSelectionFacade.exist(context, orderProductSelection)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
