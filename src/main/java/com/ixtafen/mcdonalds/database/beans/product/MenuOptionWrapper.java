/*
 * One flattened row per menu item that carries its option's id and name; getMenuOptions rebuilds
 * MenuOption lists from such rows.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.database.beans.DataObjectChild;

import java.util.ArrayList;
import java.util.List;

public class MenuOptionWrapper extends DataObjectChild {
    public int id;
    public String name;
    public int option_id;
    public int product_id;
    public String type;

    private MenuItem getMenuOption() {
        MenuItem menuOption = new MenuItem();
        menuOption.setOption_id(option_id);
        menuOption.setProduct_id(product_id);
        menuOption.setType(type);

        return menuOption;
    }

    public static List<MenuOption> getMenuOptions(List<MenuOptionWrapper> menuOptionWrappers) {
        List<MenuOption> menuOptions = new ArrayList<>();

        // placeholder to exclude first if statement
        MenuOption menuOption = new MenuOption();

        for (MenuOptionWrapper menuOptionWrapper : menuOptionWrappers) {
            // The starting MenuOption has id -1 from ProductBaseConfiguration and is never added,
            // so a first row with any other id opens a new option, and each later change of id
            // opens another. Rows must be ordered by option id: ids 1,1,2,1 yield three options,
            // not two.
            if (menuOption.id != menuOptionWrapper.id) {
                menuOption = new MenuOption();
                menuOptions.add(menuOption);
                menuOption.id = menuOptionWrapper.id;
                menuOption.name = menuOptionWrapper.name;
            }

            menuOption.items.add(menuOptionWrapper.getMenuOption());
        }

        return menuOptions;
    }
}
