/*
 * Reads and writes one String preference under a fixed key. When the key is absent, doGet returns
 * the stored default, and set hands the edited entry to the inherited apply.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

import android.content.SharedPreferences;

public class StringPrefField extends AbstractPrefField<String> {

    public StringPrefField(SharedPreferences preferences, String key, String defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    protected String doGet() {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void set(String newValue) {
        apply(preferences.edit()
                         .putString(key, newValue));
    }
}
