/*
 * Converts the link between a product and one of its extras to and from a row. setValues writes
 * only parent_id and extra_id. readCursor also reads _id into the wrapper's id.
 */
package com.ixtafen.mcdonalds.database.model.cursor.product;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.ProductExtraWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class ProductExtraCursorHelper extends BaseCursorHelper<ProductExtraWrapper> {

	@Inject
	public ProductExtraCursorHelper() {
		
	}

	@Override
	public ContentValues setValues(ProductExtraWrapper extra) {
		final ContentValues values = new ContentValues();
		values.put("parent_id", extra.parent_id);
		values.put("extra_id", extra.extra_id);

		return values;
	}

	@Override
	public ProductExtraWrapper readCursor(Cursor cursor) {
		final ProductExtraWrapper extra = new ProductExtraWrapper();
		// setValues never writes _id, so this value is whatever the stored row holds in that
		// column, not something this helper set.
		extra.id = cursor.getInt(cursor.getColumnIndex("_id"));
		extra.extra_id = cursor.getInt(cursor.getColumnIndex("extra_id"));
		extra.parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
		return extra;
	}
}
