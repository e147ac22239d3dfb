/*
 * Converts order line items between OrderProduct objects and database rows. setValues flattens one
 * item into ContentValues, and it copies the name and image from the item's product as well as its
 * own ids, count and description. readCursor rebuilds an item from the current cursor row. The
 * productManager field is filled by injection after construction and is handed to every item that
 * readCursor creates, so readCursor must only run after injection; otherwise each item receives a
 * null manager.
 */
package com.ixtafen.mcdonalds.database.model.cursor.order;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import javax.inject.Inject;

public class OrderProductCursorHelper extends BaseCursorHelper<OrderProduct> {

	@Inject ProductManager productManager;
	
	@Inject
	public OrderProductCursorHelper() {
		
	}

	@Override
	public ContentValues setValues(OrderProduct orderPlaced) {
		final ContentValues values = new ContentValues();
		values.put("idProduct", orderPlaced.idProduct);
		// The option and product getters are dereferenced directly, so an item whose option or
		// product is null throws NullPointerException here and is never written.
		values.put("option_id", orderPlaced.getConfigurationOption().id);
		values.put("count", orderPlaced.getCount());
		values.put("descripcion", orderPlaced.getDescription());
		values.put("name", orderPlaced.getProduct().name);
		values.put("image", orderPlaced.getProduct().image);
		return values;
	}

	@Override
	public OrderProduct readCursor(Cursor cursor) {
		// The row holds only option_id, which is read back as the plain idOption number. The
		// option object that setValues read through getConfigurationOption() is not rebuilt here.
		final OrderProduct orderPlaced = new OrderProduct(productManager);
		orderPlaced.id = cursor.getInt(cursor.getColumnIndex("_id"));
		orderPlaced.idOption = cursor.getInt(cursor.getColumnIndex("option_id"));
		orderPlaced.idProduct = cursor.getInt(cursor.getColumnIndex("idProduct"));
		orderPlaced.count = cursor.getInt(cursor.getColumnIndex("count"));
		orderPlaced.descripcion = cursor.getString(cursor.getColumnIndex("descripcion"));
		orderPlaced.image = cursor.getString(cursor.getColumnIndex("image"));
		orderPlaced.name = cursor.getString(cursor.getColumnIndex("name"));
		return orderPlaced;
	}

}
