/*
 * Abstract base giving subclasses a parent_id field for their owning record.
 */
package com.ixtafen.mcdonalds.database.beans.product;

public abstract class ExtraWrapper {

    public int parent_id;
}
