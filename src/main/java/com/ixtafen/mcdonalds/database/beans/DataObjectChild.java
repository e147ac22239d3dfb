package com.ixtafen.mcdonalds.database.beans;

/**
 * Data Object Child
 */
public abstract class DataObjectChild  {

    /**
     * Holds the id of the owning DataObject; nothing here checks that such a parent exists.
     */
    public int parent_id;

    /**
     * @return parent id DataObject
     */
    public int getParent_id() {
        return parent_id;
    }

    /**
     * @param parent_id set parent id DataObject
     */
    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

}
