/*
 * Base for typed preference fields bound to one key of a SharedPreferences file. Subclasses supply
 * doGet for reading, get(fallback) checks that the key exists before reading it, and remove sends
 * its edit through the overridable apply hook.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

import android.content.SharedPreferences;

/**
 * Common part of the typed fields: a key in one SharedPreferences file with a default value.
 * Subclasses read and write the key with the accessor of their type.
 */
public abstract class AbstractPrefField<T> implements PrefField<T> {

    protected final SharedPreferences preferences;
    protected final String key;
    protected final T defaultValue;

    public AbstractPrefField(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    protected abstract T doGet();

    @Override
    public T get() {
        return doGet();
    }

    /**
     * The stored value, or the given fallback instead of the field's default when the key is
     * absent.
     */
    @Override
    public T get(T fallback) {
        // With the key absent, the fallback comes back without doGet running; with it present, the
        // fallback is ignored.
        return preferences.contains(key) ? doGet() : fallback;
    }

    @Override
    public void remove() {
        apply(preferences.edit().remove(key));
    }

    /**
     * Editor.apply() updates memory at once and writes the file asynchronously; override to write
     * otherwise.
     */
    protected void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
