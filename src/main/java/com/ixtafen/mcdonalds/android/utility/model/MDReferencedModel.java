package com.ixtafen.mcdonalds.android.utility.model;

/**
 * Interface to describe a referenced model
 */
public interface MDReferencedModel<T> {
    /*
    * MDReferencedModel - Can compare with its parcelable reference. This is used mostly at the adapter level
    * */
    public MDReferenceParcelable getParcelableReference();
    /**
     * Returns whether this model is the one the given reference points to.
     */
    public boolean compareParcelableReference(MDReferenceParcelable referenceParcelable);
}
