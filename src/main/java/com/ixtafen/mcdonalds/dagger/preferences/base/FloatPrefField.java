/*
 * Reads and writes one float preference under a fixed key. The default and the new value are
 * unboxed, so passing null for either throws NullPointerException.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

import android.content.SharedPreferences;

public class FloatPrefField extends AbstractPrefField<Float> {

    public FloatPrefField(SharedPreferences preferences, String key, Float defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    protected Float doGet() {
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public void set(Float newValue) {
        apply(preferences.edit()
                         .putFloat(key, newValue));
    }
}
