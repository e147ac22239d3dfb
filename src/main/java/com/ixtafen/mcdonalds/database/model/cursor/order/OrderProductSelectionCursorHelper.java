/*
 * Converts an order selection to and from a six-column row. The Java field names and column names
 * do not line up one-to-one, so setValues and readCursor must keep the same mapping. Text columns
 * hold type and product_type, and integer columns hold the ids.
 */
package com.ixtafen.mcdonalds.database.model.cursor.order;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.order.OrderProductSelection;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class OrderProductSelectionCursorHelper extends BaseCursorHelper<OrderProductSelection> {

	@Inject
	public OrderProductSelectionCursorHelper() {

	}

	@Override
	public ContentValues setValues(OrderProductSelection orderPlacedExtra) {
		final ContentValues values = new ContentValues();
		// The column parent_id holds the field orderId, while the field parent_id goes to the
		// column menu_id on the next line. readCursor reverses this same swap, so changing it on
		// one side only would mix up the two ids.
		values.put("parent_id", orderPlacedExtra.orderId);
		values.put("menu_id", orderPlacedExtra.parent_id);
		values.put("product_id", orderPlacedExtra.product_id);
		values.put("product_type", orderPlacedExtra.productType);
		values.put("type", orderPlacedExtra.type);
		values.put("product_option_id", orderPlacedExtra.productOptionId);

		return values;
	}

	@Override
	public OrderProductSelection readCursor(Cursor cursor) {
		// Columns are read in a different order from the writes in setValues. The mapping works by
		// column name, so the order of these lines does not matter.
		final OrderProductSelection orderPlacedExtra = new OrderProductSelection();
		orderPlacedExtra.orderId = cursor.getInt(cursor.getColumnIndex("parent_id"));
		orderPlacedExtra.parent_id = cursor.getInt(cursor.getColumnIndex("menu_id"));
		orderPlacedExtra.type = cursor.getString(cursor.getColumnIndex("type"));
		orderPlacedExtra.product_id = cursor.getInt(cursor.getColumnIndex("product_id"));
		orderPlacedExtra.productType = cursor.getString(cursor.getColumnIndex("product_type"));
		orderPlacedExtra.productOptionId = cursor.getInt(cursor.getColumnIndex("product_option_id"));
		return orderPlacedExtra;
	}

}
