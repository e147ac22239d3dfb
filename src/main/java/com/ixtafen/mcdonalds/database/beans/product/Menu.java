/*
 * A combo menu product whose configuration is its list of MenuOption choices; it flattens those
 * choices into one storage row per menu item and reports itself as always configurable.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;

import java.util.ArrayList;
import java.util.List;

public class Menu extends ProductBase {


    /**
     * Read by getType while ProductBase initialises its fields, so it has to be static data rather
     * than instance state.
     */
    public static String TYPE = "Menu";

    /**
     * options for the menu
     */
    public List<MenuOption> options = new ArrayList<>();

    /**
     * Emits one wrapper per item and repeats the option's id and name on each; an option with id 2
     * and three items gives three rows with id 2, which MenuOptionWrapper.getMenuOptions regroups
     * because they stay adjacent.
     */
    public List<MenuOptionWrapper> getListMenuOptionWrappers() {
        List<MenuOptionWrapper> menuOptionWrappers = new ArrayList<>();

        for (MenuOption menuOption : options) {
            for (MenuItem menuItem : menuOption.items) {
                MenuOptionWrapper menuOptionWrapper = new MenuOptionWrapper();
                menuOptionWrapper.id = menuOption.id;
                menuOptionWrapper.parent_id = this.id;
                menuOptionWrapper.name = menuOption.name;
                menuOptionWrapper.option_id = menuItem.getOption_id();
                menuOptionWrapper.product_id = menuItem.getProduct_id();
                menuOptionWrapper.type = menuItem.getType();

                menuOptionWrappers.add(menuOptionWrapper);
            }
        }

        return menuOptionWrappers;
    }

    public Menu(MDCouponManager couponManager) {
        super(couponManager);
    }

    @Override protected String getType() {
        return TYPE;
    }

    @Override
    public boolean isProductConfigurable(Context context) {
        return true;
    }

    @Override
    public List<MenuOption> getConfigurations() {
        // Returns the live list, so changes made by callers alter this menu.
        return options;
    }

    @Override
    public List<Extra> getAvailableExtras(Context context) {
        //fake extras for menu
        List<Extra> extraList = new ArrayList<>();
        Extra extra = new Extra();
        extra.id = 30;
        extra.name = "text";
        extra.image = "new Extra()";

        extraList.add(extra);
        extraList.add(extra);
        extraList.add(extra);

        return extraList;
    }
}
