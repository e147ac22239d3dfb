/*
 * Converts product option rows, such as grouped values with a name, portion, unit and percentage,
 * to and from ProductOptionsWrapper objects. Each of the nine fields maps to a column of the same
 * name in both directions. parent_id, group_id and sort are read as integers, and the remaining
 * six are read as text.
 */
package com.ixtafen.mcdonalds.database.model.cursor.product;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.ProductOptionsWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class ProductOptionsCursorHelper extends BaseCursorHelper<ProductOptionsWrapper> {

	@Inject
	public ProductOptionsCursorHelper() {
		
	}

	@Override
	public ContentValues setValues(ProductOptionsWrapper ProductOptionsWrapper) {
		final ContentValues values = new ContentValues();
		values.put("parent_id", ProductOptionsWrapper.parent_id);
		values.put("group_name", ProductOptionsWrapper.group_name);
		values.put("group_id", ProductOptionsWrapper.group_id);
		values.put("name", ProductOptionsWrapper.name);
		// adh, portion, unit and percentage are all read back with getString, so they are kept as
		// text, not numbers. Any arithmetic on them needs parsing by the caller.
		values.put("adh", ProductOptionsWrapper.adh);
		values.put("portion", ProductOptionsWrapper.portion);
		values.put("unit", ProductOptionsWrapper.unit);
		// sort is the only integer besides the two ids, so it can be used for numeric ordering of
		// the options in a group.
		values.put("sort", ProductOptionsWrapper.sort);
		values.put("percentage", ProductOptionsWrapper.percentage);

		return values;
	}

	@Override
	public ProductOptionsWrapper readCursor(Cursor cursor) {
		final ProductOptionsWrapper product = new ProductOptionsWrapper();
		product.parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
		product.group_id = cursor.getInt(cursor.getColumnIndex("group_id"));
		product.group_name = cursor.getString(cursor.getColumnIndex("group_name"));
		product.name = cursor.getString(cursor.getColumnIndex("name"));
		product.adh = cursor.getString(cursor.getColumnIndex("adh"));
		product.portion = cursor.getString(cursor.getColumnIndex("portion"));
		product.unit = cursor.getString(cursor.getColumnIndex("unit"));
		product.sort = cursor.getInt(cursor.getColumnIndex("sort"));
		product.percentage = cursor.getString(cursor.getColumnIndex("percentage"));
		return product;
	}

}
