/*
 * Contract for typed reading, fallback reading, writing and removing one stored preference.
 */
package com.ixtafen.mcdonalds.dagger.preferences.base;

public interface PrefField<T> {

    T get();

    T get(T fallback);

    void set(T newValue);

    void remove();
}
