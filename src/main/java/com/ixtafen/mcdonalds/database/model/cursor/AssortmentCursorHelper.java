/*
 * Maps a ProductAssortment to and from a row keyed by restaurant_id and product_id, with the
 * product type stored as text. No _id column is written or read.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.restaurant.ProductAssortment;

import javax.inject.Inject;

public class AssortmentCursorHelper extends BaseCursorHelper<ProductAssortment> {
    @Inject
    public AssortmentCursorHelper() {
    }

    @Override
    public ContentValues setValues(ProductAssortment item) {
        ContentValues values = new ContentValues();
        values.put("restaurant_id", item.idRestaurant);
        values.put("product_id", item.idProduct);
        // The enum is stored by name() and read back with valueOf, so the stored text must match a
        // TypeProduct constant exactly. Renaming a constant makes older rows throw
        // IllegalArgumentException when read, and a null typeProduct throws NullPointerException
        // here.
        values.put("type", item.typeProduct.name());
        return values;
    }

    @Override
    public ProductAssortment readCursor(Cursor cursor) {
        ProductAssortment assorment = new ProductAssortment();
        assorment.idProduct = cursor.getInt(cursor.getColumnIndex("product_id"));
        assorment.idRestaurant = cursor.getInt(cursor.getColumnIndex("restaurant_id"));
        assorment.typeProduct = ProductAssortment.TypeProduct.valueOf(cursor.getString(cursor.getColumnIndex("type")));
        return assorment;
    }
}
