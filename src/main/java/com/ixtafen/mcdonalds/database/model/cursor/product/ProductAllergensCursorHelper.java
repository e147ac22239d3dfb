/*
 * Converts product allergen entries to and from rows holding a parent id, an allergen id, a title
 * and a type. The AllergenType enum is stored as its toString text, and a missing type is written
 * as NONE. readCursor turns the text back into an enum through AllergenType.fromType, so the
 * stored text and fromType must stay in step.
 */
package com.ixtafen.mcdonalds.database.model.cursor.product;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.AllergenType;
import com.ixtafen.mcdonalds.database.beans.product.ProductAllergenWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class ProductAllergensCursorHelper extends BaseCursorHelper<ProductAllergenWrapper> {

	@Inject
	public ProductAllergensCursorHelper() {
		
	}

	@Override
	public ContentValues setValues(ProductAllergenWrapper ProductAllergenWrapper) {
		final ContentValues values = new ContentValues();
		values.put("parent_id", ProductAllergenWrapper.parent_id);
		values.put("allergens_id", ProductAllergenWrapper.allergens_id);
		values.put("title", ProductAllergenWrapper.title);

		// A null type is written as NONE's text, so the type column is never left null by this
		// method. A later read gets whatever fromType returns for that text.
		if(ProductAllergenWrapper.type!= null) {
			values.put("type", ProductAllergenWrapper.type.toString());
		} else {
			values.put("type", AllergenType.NONE.toString());
		}

		return values;
	}

	@Override
	public ProductAllergenWrapper readCursor(Cursor cursor) {
		final ProductAllergenWrapper productAllergen = new ProductAllergenWrapper();
		productAllergen.allergens_id = cursor.getInt(cursor.getColumnIndex("allergens_id"));
		productAllergen.parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
		productAllergen.title = cursor.getString(cursor.getColumnIndex("title"));
		// This passes the raw column text to fromType. Any text fromType does not accept is
		// handled only by that method.
		productAllergen.type = AllergenType.fromType(cursor.getString(cursor.getColumnIndex("type")));

		return productAllergen;
	}
}
