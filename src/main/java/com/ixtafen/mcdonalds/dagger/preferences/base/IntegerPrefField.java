/*
 * Reads and writes one int preference under a fixed key. The default and the new value are
 * unboxed, so passing null for either throws NullPointerException.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

import android.content.SharedPreferences;

public class IntegerPrefField extends AbstractPrefField<Integer> {

    public IntegerPrefField(SharedPreferences preferences, String key, Integer defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    protected Integer doGet() {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void set(Integer newValue) {
        apply(preferences.edit()
                         .putInt(key, newValue));
    }
}
