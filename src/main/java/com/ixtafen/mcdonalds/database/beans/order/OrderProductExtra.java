/*
 * Links one selected extra to an order by id, and two links are equal when both ids match.
 */
package com.ixtafen.mcdonalds.database.beans.order;

import com.ixtafen.mcdonalds.database.beans.product.Extra;

public class OrderProductExtra {

    public int orderId;

    public int extraId;

    /**
     * Only the extra's id is kept, not the Extra object.
     */
    public static OrderProductExtra convertMenuItemToProductSelection(int orderId, Extra extra) {
        OrderProductExtra menuItemSelection = new OrderProductExtra();

        menuItemSelection.orderId = orderId;
        menuItemSelection.extraId = extra.id;

        return menuItemSelection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderProductExtra)) return false;

        OrderProductExtra that = (OrderProductExtra) o;

        if (extraId != that.extraId) return false;
        if (orderId != that.orderId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines both ids in the standard 31-multiplier way. For example, orderId 2 and extraId
        // 5 give 31 * 2 + 5 = 67.
        int result = orderId;
        result = 31 * result + extraId;
        return result;
    }
}
