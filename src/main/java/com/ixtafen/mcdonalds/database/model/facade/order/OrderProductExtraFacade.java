/*
 * Checks for stored order product extras in the "order_product_extra" table. exist matches one
 * extra by its order id and extra id, while existOrder asks whether an order product has any
 * extras at all; both turn a non-empty query result into true.
 */
package com.ixtafen.mcdonalds.database.model.facade.order;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.order.OrderProductExtra;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductExtraCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;

public class OrderProductExtraFacade extends FacadeBase<OrderProductExtra> {

    @Inject
    OrderProductExtraCursorHelper cursorHelper;

    @Inject
    public OrderProductExtraFacade() {

    }

    @Override
    public BaseCursorHelper<OrderProductExtra> getCursorHelper() {
        return cursorHelper;
    }

    @Override
    public String getTableName() {
        return "order_product_extra";
    }

    @Override
    public boolean exist(Context context, OrderProductExtra orderProduct) {
        // The extra's orderId is compared with parent_id, so extra 3 stored under parent 7 is not
        // found for an extra whose orderId is 8 and extraId is 3.
        String where = "parent_id = ? and extra_id = ?";
        String[] args = new String[2];
        args[0] = String.valueOf(orderProduct.orderId);
        args[1] = String.valueOf(orderProduct.extraId);
        List<OrderProductExtra> result = query(context, where, args, null);
        if (result.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean existOrder(Context context, OrderProduct orderProduct) {
        // Compares parent_id with the order product's own id and ignores extra_id, so one stored
        // extra of any kind is enough to return true.
        String where = "parent_id = ?";
        String[] args = new String[1];
        args[0] = String.valueOf(orderProduct.id);
        List<OrderProductExtra> result = query(context, where, args, null);
        if (result.size() > 0) {
            return true;
        }
        return false;
    }

}
