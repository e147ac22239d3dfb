/*
 * Looks up menu selections of an order product in "order_product_selection"; exist treats any row
 * with the same parent order id and product id as a match, and OrderProductFacade relies on this
 * when checking stored menus.
 */
package com.ixtafen.mcdonalds.database.model.facade.order;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.order.OrderProductSelection;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductSelectionCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;

public class OrderProductSelectionFacade extends FacadeBase<OrderProductSelection> {

    @Inject
    OrderProductSelectionCursorHelper cursorHelper;

    @Inject
    public OrderProductSelectionFacade() {

    }

    @Override
    public String getTableName() {
        return "order_product_selection";
    }

    @Override
    public BaseCursorHelper<OrderProductSelection> getCursorHelper() {
        return cursorHelper;
    }

    @Override
    public boolean exist(Context context, OrderProductSelection orderProduct) {
        // Both columns must match, so the same product chosen under two order products, e.g.
        // product 9 under parents 12 and 15, is matched separately for each parent.
        String where = "parent_id = ? and product_id = ?";
        String[] args = new String[2];
        args[0] = String.valueOf(orderProduct.orderId);
        args[1] = String.valueOf(orderProduct.product_id);
        List<OrderProductSelection> result = query(context, where, args, null);
        if (result.size() > 0) {
            return true;
        }
        return false;
    }
}
