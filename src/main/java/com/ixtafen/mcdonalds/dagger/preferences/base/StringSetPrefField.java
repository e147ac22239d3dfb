/*
 * Reads and writes a string-set preference, and add appends one element by rewriting the whole
 * set.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class StringSetPrefField extends AbstractPrefField<Set<String>> {

    public StringSetPrefField(SharedPreferences preferences, String key, Set<String> defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    protected Set<String> doGet() {
        return preferences.getStringSet(key, defaultValue);
    }

    @Override
    public void set(Set<String> newValue) {
        apply(preferences.edit()
                         .putStringSet(key, newValue));
    }

    public void add(String newValue) {
        // Copies into a new HashSet so the set returned by get() is not changed in place. Adding a
        // string already present still writes the set back.
        Set<String> newSet = new HashSet<>(get());
        newSet.add(newValue);

        set(newSet);
    }
}
