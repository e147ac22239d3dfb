/*
 * A menu option holding its selectable items, which getGroups splits by type.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import java.util.ArrayList;
import java.util.List;

public class MenuOption extends ProductBaseConfiguration {

    public List<MenuItem> items = new ArrayList<>();

    /**
     * Groups appear in first-seen order and items keep their order within a group; with the sample
     * data, nine items give drink (5), salad (2) and side (2).
     */
    public List<MenuConfigurationGroup> getGroups() {
        List<MenuConfigurationGroup> menuConfigurationGroupList = new ArrayList<>();

        for (MenuItem menuItem : items) {
            MenuConfigurationGroup menuConfigurationGroup = getMenuConfigurationGroup(menuConfigurationGroupList, menuItem.getType());

            if (menuConfigurationGroup == null) {
                menuConfigurationGroup = new MenuConfigurationGroup(menuItem.getType());
                menuConfigurationGroupList.add(menuConfigurationGroup);
            }

            menuConfigurationGroup.addItems(menuItem);
        }

        return menuConfigurationGroupList;

    }

    /**
     * Linear search matching type ignoring case, so the first spelling seen names the group;
     * returns null when none matches.
     */
    private static MenuConfigurationGroup getMenuConfigurationGroup(List<MenuConfigurationGroup> menuConfigurationGroups, String type) {
        for (MenuConfigurationGroup menuConfigurationGroup : menuConfigurationGroups) {
            if (menuConfigurationGroup.getType().equalsIgnoreCase(type)) {
                return menuConfigurationGroup;
            }
        }

        return null;
    }

}
