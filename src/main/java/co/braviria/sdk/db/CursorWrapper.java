/*
 * Reads typed values from a Cursor by column name, resolving each name through a name-to-index map
 * that the caller supplies.
 */
package co.braviria.sdk.db;

import android.database.Cursor;

import java.util.Map;

public class CursorWrapper {

    private Cursor mCursor;
    private Map<String, Integer> mColumnIndexes;

    public CursorWrapper(Cursor cursor, Map<String, Integer> columnIndexes) {

        mCursor = cursor;
        mColumnIndexes = columnIndexes;
    }

    public String getString(String columnName) {

        // The name must be in the map. A missing key unboxes null and throws NullPointerException,
        // and the same holds for every getter here.
        return mCursor.getString(mColumnIndexes.get(columnName));
    }

    public Integer getInteger(String columnName) {

        int columnIndex = mColumnIndexes.get(columnName);

        // SQL NULL is checked first so that it comes back as Java null rather than a primitive
        // value. The other numeric getters do the same.
        return mCursor.isNull(columnIndex) ? null : mCursor.getInt(columnIndex);
    }

    public Long getLong(String columnName) {

        int columnIndex = mColumnIndexes.get(columnName);

        return mCursor.isNull(columnIndex) ? null : mCursor.getLong(columnIndex);
    }

    public Float getFloat(String columnName) {

        int columnIndex = mColumnIndexes.get(columnName);

        return mCursor.isNull(columnIndex) ? null : mCursor.getFloat(columnIndex);
    }

    public Double getDouble(String columnName) {

        int columnIndex = mColumnIndexes.get(columnName);

        return mCursor.isNull(columnIndex) ? null : mCursor.getDouble(columnIndex);
    }
}
