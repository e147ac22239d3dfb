package com.ixtafen.mcdonalds.android.utility.model;

/**
 * Interface to describe a Container of some referenced models
 */
public interface MDReferencedModelContainer<T> {
    /**
     * Resolves a parcelled reference to the model it points to inside this container.
     */
    public T lookup(MDReferenceParcelable parcelable);
}
