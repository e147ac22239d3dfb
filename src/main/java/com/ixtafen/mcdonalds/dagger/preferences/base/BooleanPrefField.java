/*
 * Reads and writes one boolean preference under a fixed key. The default and the new value are
 * unboxed, so passing null for either throws NullPointerException.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

import android.content.SharedPreferences;

public class BooleanPrefField extends AbstractPrefField<Boolean> {

    public BooleanPrefField(SharedPreferences preferences, String key, Boolean defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    protected Boolean doGet() {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void set(Boolean newValue) {
        apply(preferences.edit()
                         .putBoolean(key, newValue));
    }
}
