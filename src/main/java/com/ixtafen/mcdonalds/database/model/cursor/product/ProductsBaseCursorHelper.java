/*
 * Converts catalogue rows to and from ProductBase objects. readCursor reads the type column first
 * and uses it to decide whether to build a Product or a Menu, then fills the shared fields. Both
 * managers are passed to the constructor, not injected, and are handed to every object built. A
 * Product gets both managers and a Menu gets only the coupon manager. setValues writes the same
 * ten columns that readCursor reads back.
 */
package com.ixtafen.mcdonalds.database.model.cursor.product;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

public class ProductsBaseCursorHelper extends BaseCursorHelper<ProductBase> {

	/**
	 * These are shared by all objects this helper creates. They are set once in the constructor
	 * and never replaced.
	 */
	private MDCouponManager couponManager;
	private ProductManager productManager;

	public ProductsBaseCursorHelper(MDCouponManager couponManager, ProductManager productManager) {
		super();
		this.couponManager = couponManager;
		this.productManager = productManager;
	}

	@Override
	public ContentValues setValues(ProductBase product) {
		final ContentValues values = new ContentValues();
		// Unlike the order helpers, this writes _id explicitly, so a product keeps the same id
		// when it is stored and read back.
		values.put("_id", product.id);
		values.put("name", product.name);
		values.put("descripcion", product.description);
		values.put("image", product.image);
		values.put("standalone_available", product.standalone_available);
		values.put("category_id", product.category_id);
		values.put("category", product.category);
		values.put("type", product.type);
		values.put("favorite", product.favorite);
		// The order field is stored under the column weighting, and readCursor reads it back from
		// that column.
		values.put("weighting", product.order);
		return values;
	}

	@Override
	public ProductBase readCursor(Cursor cursor) {
		// The type is read before any other column because it decides which subclass to create.
		final String type = cursor.getString(cursor.getColumnIndex("type"));
		final ProductBase productBase;
		// For example, a type equal to Product.TYPE in any letter case builds a Product. Any other
		// value builds a Menu, and so does a null type, because equalsIgnoreCase returns false for
		// null.
		if(Product.TYPE.equalsIgnoreCase(type)){
			productBase = new Product(couponManager, productManager); 
		} else {
			productBase = new Menu(couponManager); 
		}
		productBase.id = cursor.getInt(cursor.getColumnIndex("_id"));
		productBase.name = cursor.getString(cursor.getColumnIndex("name"));
		productBase.description = cursor.getString(cursor.getColumnIndex("descripcion"));
		productBase.image = cursor.getString(cursor.getColumnIndex("image"));
		// Only the exact value 1 counts as a favourite. For example, 0 or 2 both give false.
		productBase.favorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1;
		String standaloneAvailable = cursor.getString(cursor.getColumnIndex("standalone_available"));
		// A missing value counts as available
		if(standaloneAvailable == null || standaloneAvailable.equalsIgnoreCase(String.valueOf(1))) {
		    productBase.standalone_available = true;
		} else {
			productBase.standalone_available = false;
		}
		productBase.category_id = cursor.getInt(cursor.getColumnIndex("category_id"));
		productBase.category = cursor.getString(cursor.getColumnIndex("category"));
		// The type is read again here to store it on the object, so the object keeps the original
		// text from the row.
		productBase.type = cursor.getString(cursor.getColumnIndex("type"));
		productBase.order = cursor.getInt(cursor.getColumnIndex("weighting"));
		return productBase;
	}

}
