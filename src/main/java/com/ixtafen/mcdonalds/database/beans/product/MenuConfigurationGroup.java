/*
 * Holds the menu items of one type, such as all drinks of a menu option, and is filled by
 * MenuOption.getGroups.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import java.util.ArrayList;

public class MenuConfigurationGroup {

    private String mType = "";
    private ArrayList<MenuItem> mItems = new ArrayList<>();

    public MenuConfigurationGroup(String type) {
        mType = type;
    }

    @Override
    public boolean equals(Object o) {
        // Groups are equal when their types match ignoring case, so "Drink" equals "drink"
        // whatever items each holds.
        boolean shouldBeEqualInList = false;
        if (o instanceof MenuConfigurationGroup) {
            MenuConfigurationGroup menuConfigurationGroup = (MenuConfigurationGroup) o;
            shouldBeEqualInList = menuConfigurationGroup.getType().equalsIgnoreCase(getType());
        }
        return shouldBeEqualInList;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public ArrayList<MenuItem> getItems() {
        return mItems;
    }

    /**
     * Appends without checking for duplicates.
     */
    public void addItems(MenuItem menuItem) {
        mItems.add(menuItem);
    }

    @Override
    public String toString() {
        return "MenuConfigurationGroup{" + "mType='" + mType + '\'' + ", mItems=" + mItems + '}';
    }
}
