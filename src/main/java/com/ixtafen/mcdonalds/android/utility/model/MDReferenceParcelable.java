package com.ixtafen.mcdonalds.android.utility.model;

import android.os.Parcelable;

/**
 * Abstract class used to implement the Reference pattern
 * This allows you to retrieve an object from an intermediate object
 * (middle man) that can be marked "Parcelable" on the multi objects
 *
 * Example:
 *
 * You want to pass a lot of objects between activities, you can now pass only the container object
 * that contains the objects and the reference that the object you need has has a parcelable reference.
 *
 * Then you can look up the reference from the container!
 */
public abstract class MDReferenceParcelable implements Parcelable {
}
