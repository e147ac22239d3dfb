/*
 * Reads and writes one long preference under a fixed key. The default and the new value are
 * unboxed, so passing null for either throws NullPointerException.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

import android.content.SharedPreferences;

public class LongPrefField extends AbstractPrefField<Long> {

    public LongPrefField(SharedPreferences preferences, String key, Long defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    protected Long doGet() {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void set(Long newValue) {
        apply(preferences.edit()
                         .putLong(key, newValue));
    }
}
