/*
 * Two read-only fields, each with a getter and no setter.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu, product or extra of the assortment response, with the restaurants that do not sell
 * it.
 */
public class Assortment {

    private int id;
    /**
     * Starts empty, so a new instance returns an empty list rather than null; the getter hands out
     * this same list, not a copy.
     */
    private List<Integer> not_available_in = new ArrayList<>();

    public int getId() {
        return id;
    }

    public List<Integer> getNot_available_in() {
        return not_available_in;
    }
}
