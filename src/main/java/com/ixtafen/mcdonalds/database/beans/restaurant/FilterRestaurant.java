/*
 * Plain mutable bean of three fields with matching getters and setters and no logic of its own.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

/**
 * The restaurant the order list is checked against; force means only its assortment counts.
 */
public class FilterRestaurant {

    /**
     * A long, unlike the int ids of the other beans here.
     */
    private long id;
    private boolean force;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
