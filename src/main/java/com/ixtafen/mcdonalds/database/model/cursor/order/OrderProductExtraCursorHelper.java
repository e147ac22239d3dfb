/*
 * Converts the link between an order item and one of its extras to and from a two-column row.
 * orderId is stored under parent_id and extraId under extra_id. readCursor reads back only those
 * two columns into a new OrderProductExtra.
 */
package com.ixtafen.mcdonalds.database.model.cursor.order;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.order.OrderProductExtra;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class OrderProductExtraCursorHelper extends BaseCursorHelper<OrderProductExtra> {

	@Inject
	public OrderProductExtraCursorHelper() {
		
	}

	@Override
	public ContentValues setValues(OrderProductExtra orderPlacedExtra) {
		final ContentValues values = new ContentValues();
		// The order id goes into a column named parent_id, not order_id, and readCursor must use
		// the same name to read it back.
		values.put("parent_id", orderPlacedExtra.orderId);
		values.put("extra_id", orderPlacedExtra.extraId);
		return values;
	}

	@Override
	public OrderProductExtra readCursor(Cursor cursor) {
		final OrderProductExtra orderPlacedExtra = new OrderProductExtra();
		orderPlacedExtra.orderId = cursor.getInt(cursor.getColumnIndex("parent_id"));
		orderPlacedExtra.extraId = cursor.getInt(cursor.getColumnIndex("extra_id"));
		return orderPlacedExtra;
	}

}
