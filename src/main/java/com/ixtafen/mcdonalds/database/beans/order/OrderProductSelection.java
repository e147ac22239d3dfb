/*
 * Stores one picked menu item as a row tied to an order and to the menu's product id, and can
 * rebuild that item.
 */
package com.ixtafen.mcdonalds.database.beans.order;

import com.ixtafen.mcdonalds.database.beans.DataObjectChild;
import com.ixtafen.mcdonalds.database.beans.product.MenuItem;

public class OrderProductSelection extends DataObjectChild {

    public int orderId;

    public String productType;

    public int product_id;

    public int productOptionId;

    public String type;

    public int group;

    /**
     * The menu's idProduct becomes parent_id, while the item's own type, product id and option id
     * are copied in. The caller's type is stored separately, and group also receives the option
     * id.
     */
    public static OrderProductSelection convertMenuItemToProductSelection(int orderId, OrderProduct
            orderProduct, MenuItem menuItem, String type) {
        OrderProductSelection menuItemSelection = new OrderProductSelection();

        menuItemSelection.parent_id = orderProduct.idProduct;
        menuItemSelection.orderId = orderId;
        menuItemSelection.productType = menuItem.getType();
        menuItemSelection.productOptionId = menuItem.getOption_id();
        menuItemSelection.product_id = menuItem.getProduct_id();
        menuItemSelection.type = type;
        menuItemSelection.group = menuItem.getOption_id();

        return menuItemSelection;
    }

    /**
     * Only type, product id and option id are restored, which are the fields that
     * convertMenuItemToProductSelection read from the item.
     */
    public MenuItem getItem() {
        MenuItem menuItem = new MenuItem();
        menuItem.setType(productType);
        menuItem.setProduct_id(product_id);
        menuItem.setOption_id(productOptionId);
        return menuItem;
    }
}
