/*
 * Base record whose identity is only its integer id, so two objects with the same id are equal and
 * share a hash code.
 */
package com.ixtafen.mcdonalds.database.beans;

/**
 * Data Object
 */
public class DataObject {

    public int id;


    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof DataObject)) return false;
        DataObject that = (DataObject) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
