/*
 * Holds one line of an order: a single product or menu, the configuration option chosen for it,
 * the items picked for each menu group, and any added extras. Choosing a product or an option also
 * picks a default item for each menu group, and the allergen, nutrition and description methods
 * read those picks back. For menus they fetch each picked item's product, options and extra data
 * through the ProductManager. Extras are kept separately and are added on top of the product data
 * in every report.
 */
package com.ixtafen.mcdonalds.database.beans.order;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.beans.product.ExtraAllergenWrapper;
import com.ixtafen.mcdonalds.database.beans.product.ExtraNutritionWrapper;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.beans.product.MenuConfigurationGroup;
import com.ixtafen.mcdonalds.database.beans.product.MenuItem;
import com.ixtafen.mcdonalds.database.beans.product.MenuOption;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.product.ProductBaseConfiguration;
import com.ixtafen.mcdonalds.database.beans.product.ProductOption;
import com.ixtafen.mcdonalds.database.beans.product.ProductOptionsWrapper;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class OrderProduct {

    public int idProduct;
    public String image;
    public String name;
    public ProductBase mProduct = null;
    public int count = 0;
    public int id = -1;
    public int idOption = -1;
    public String descripcion = "";
    private ProductBaseConfiguration configurationOption = null;
    private ArrayList<Extra> mSelectedExtras = new ArrayList<>();
    // The key is the type of the menu configuration group
    private HashMap<String, MenuItem> mSelectedMenuProducts = new HashMap<>();

    private ProductManager productManager;

    public OrderProduct(ProductManager productManager) {
        this.productManager = productManager;
    }

    public OrderProduct(ProductManager productManager, ProductBase product) {
        // setProduct runs before productManager is assigned, which works because the code it
        // reaches never reads productManager.
        setProduct(product);
        this.productManager = productManager;
    }

    public int getCount() {
        return count;
    }

    public void setProduct(ProductBase product) {
        this.idProduct = product.id;
        mProduct = product;

        // For a Product the first option becomes the default configuration; with no options the
        // configuration stays null.
        if (mProduct instanceof Product) {
            List<ProductOption> options = ((Product) mProduct).options;
            if (options.size() > 0) {
                configurationOption = options.get(0);
            }
        } else if (mProduct instanceof Menu) {
            List<MenuOption> options = ((Menu) mProduct).options;
            if (options.size() > 0) {
                configurationOption = options.get(0);
            }
            // Only the first option gets its default group items selected
            for (MenuOption menuOption : options) {
                for (MenuConfigurationGroup menuConfigurationGroup : menuOption.getGroups()) {
                    selectMenuGroupItem(menuConfigurationGroup, menuConfigurationGroup.getItems().get(0));
                }
                break;
            }
        }
    }

    public ProductBase getProduct() {
        return mProduct;
    }

    public List<? extends ProductBaseConfiguration> getConfigurations() {
        return mProduct.getConfigurations();
    }

    public List<Extra> getAvailableExtras(Context context) {
        if (mProduct instanceof Product) {
            return mProduct.getAvailableExtras(context);
        } else if (mProduct instanceof Menu &&
                mSelectedMenuProducts.get("sidedish") != null) {
    return productManager.getProduct(mSelectedMenuProducts.get("sidedish").getProduct_id())
                    .getAvailableExtras(context);
        }

        return new ArrayList<>();
    }

    public ProductBaseConfiguration getConfigurationOption() {
        return configurationOption;
    }

    public boolean hasMenuConfigurationGroups() {
        boolean value = false;
        // The result is true only when all of the menu's options together hold more than one
        // group. For example, one option with one group gives false, and two options with one
        // group each give true.
        if (mProduct instanceof Menu) {
            int total = 0;
            for (MenuOption conf : ((Menu) mProduct).options) {
                total += conf.getGroups().size();
            }

            if (total > 1) {
                value = true;
            }
        }
        return value;
    }

    public void setSelectedConfiguration(ProductBaseConfiguration mSelectedConfiguration) {
        configurationOption = mSelectedConfiguration;
        // Old picks belong to the previous option, so they are cleared and each group of the new
        // option gets its first item. For a Menu the argument is cast to MenuOption.
        mSelectedMenuProducts.clear();
        if (mProduct instanceof Menu) {
            for (MenuConfigurationGroup menuConfigurationGroup : ((MenuOption) configurationOption).getGroups()) {
                selectMenuGroupItem(menuConfigurationGroup, menuConfigurationGroup.getItems().get(0));
            }
        }
    }

    public HashMap<String, MenuItem> getSelectedMenuProducts() {
        return mSelectedMenuProducts;
    }

    public MenuItem getSelectedMenuProducts(MenuConfigurationGroup group) {
        MenuItem item = mSelectedMenuProducts.get(group.getType());
        // An unpicked group reports its first item, but that default is not stored in the map.
        if (item == null) {
            item = group.getItems().get(0);
        }
        return item;
    }

    public void selectMenuGroupItem(MenuConfigurationGroup group, MenuItem configurationItem) {
        if (mSelectedMenuProducts.containsKey(group.getType())) {
            mSelectedMenuProducts.remove(group.getType());
        }
        mSelectedMenuProducts.put(group.getType(), configurationItem);
    }

    /**
     * Collects allergens from the product, or from the product of each picked menu item, and then
     * from each selected extra. Repeats are removed by equals, and the first appearance keeps its
     * place.
     */
    public List<Allergen> containsAllergen(Context context) {
        List<Allergen> allergenList = new ArrayList<>();

        if (mProduct instanceof Product) {
            allergenList.addAll(((Product) mProduct).allergens);
        } else if (mProduct instanceof Menu) {
            for (MenuItem item : getSelectedMenuProducts().values()) {
                ProductBase pb = productManager.getProduct(item.getProduct_id());
                // Picked items whose product is not a Product add no allergens.
                if (pb instanceof Product) {
                    allergenList.addAll(((Product) pb).allergens);
                }
            }
        }
        for (Extra extra : getSelectedExtras()) {
            List<ExtraAllergenWrapper> allergens = productManager.getExtraFacade().getExtrasAllergensFacade()
                    .getExtraAllergensWrapper(context, extra.id);
            for (ExtraAllergenWrapper row : allergens) {
                allergenList.add(row.getAllergen());
            }
        }

        List<Allergen> allergenResult = new ArrayList<>();

        for (Allergen allergenAux : allergenList) {
            if (!allergenResult.contains(allergenAux)) {
                allergenResult.add(allergenAux);
            }
        }

        return allergenResult;
    }

    /**
     * Returns every product and extra nutrition entry without merging them, so the same nutrient
     * can appear more than once. The list is sorted by ascending id.
     */
    public List<Nutrition> getNutritionsForInfo(Context context) {
        List<Nutrition> result = new ArrayList<>();
        addProductNutritionsToList(context, result);
        addExtraNutritionsToList(context, result);

        Collections.sort(result, new Comparator<Nutrition>() {
            @Override
            public int compare(final Nutrition object1, final Nutrition object2) {
                return object1.id - (object2.id);
            }
        });

        return result;
    }

    /**
     * Like getNutritionsForInfo, but entries with the same name are merged into one total before
     * the list is sorted by id.
     */
    public List<Nutrition> getNutritions(Context context) {
        List<Nutrition> nutritions = new ArrayList<>();
        addProductNutritionsToList(context, nutritions);
        addExtraNutritionsToList(context, nutritions);

        List<String> nutritionNames = getNutritionNames(nutritions);
        List<Nutrition> nutritionsResult = getNutritiosUnify(nutritions, nutritionNames);

        Collections.sort(nutritionsResult, new Comparator<Nutrition>() {
            @Override
            public int compare(final Nutrition object1, final Nutrition object2) {
                return object1.id - (object2.id);
            }
        });

        return nutritionsResult;
    }

    private void addProductNutritionsToList(Context context, List<Nutrition> nutritions) {
        if (mProduct instanceof Product) {
            // For a single product the nutrition comes from the currently selected ProductOption.
            nutritions.addAll(((ProductOption) configurationOption).nutritions);
        } else if (mProduct instanceof Menu) {
            for (MenuItem item : getSelectedMenuProducts().values()) {

                // Each picked menu item is looked up by its product id and option id, and the
                // getCopy() of each row's nutrition is added.
                List<ProductOptionsWrapper> productOptionsWrappers = productManager.productOptionFacade.getProductOption(context,
                        item.getProduct_id(), item.getOption_id());

                for (ProductOptionsWrapper productOptionsWrapper : productOptionsWrappers) {
                    nutritions.add(productOptionsWrapper.getProductNutrition().getCopy());
                }
            }
        }
    }

    private void addExtraNutritionsToList(Context context, List<Nutrition> nutritions) {
        List<ExtraNutritionWrapper> extra;
        for (Extra extraItem : getSelectedExtras()) {
            extra = productManager.getExtraFacade().extraNutritionFacade
                    .getExtraNutritionWrapper(context, extraItem.id);
            for (ExtraNutritionWrapper nutrition : extra) {
                nutritions.add(nutrition.getNutrition());
            }
        }
    }

    /**
     * For each name it starts from getCopy() of the first matching entry and sums the portions and
     * percentages of all matches, reading a comma as a decimal point. For example, "1,5" and "2"
     * give 3.5 and print as "3.5", while "1" and "2" give 3.0 and print as "3". Percentages are
     * written as float strings, such as "12.0".
     */
    private List<Nutrition> getNutritiosUnify(List<Nutrition> nutritions, List<String> nutritionNames) {
        List<Nutrition> nutritionsResult = new ArrayList<>();

        for (String nutritionName : nutritionNames) {
            List<Nutrition> nutritionList = getNutritions(nutritions, nutritionName);
            Nutrition nutrition = nutritionList.get(0).getCopy();
            float newPortion = 0;
            float newPercentage = 0;
            for (Nutrition nutritionAux : nutritionList) {
                String portion = nutritionAux.portion.replace(",", ".");
                // Float.valueOf throws NumberFormatException if a portion is not numeric.
                newPortion += Float.valueOf(portion);
                newPercentage += nutritionAux.getPercentage();

                if (Math.floor(newPortion) == newPortion) {
                    nutrition.portion = "" + (int) newPortion;
                } else {
                    nutrition.portion = "" + newPortion;
                }
                nutrition.percentage = "" + newPercentage;
            }
            nutritionsResult.add(nutrition);
        }
        return nutritionsResult;
    }

    private List<String> getNutritionNames(List<Nutrition> nutritions) {
        List<String> nutritionNames = new ArrayList<>();
        for (Nutrition nutrition : nutritions) {
            // Names are kept in first-seen order, and the match is case-sensitive.
            if (!nutritionNames.contains(nutrition.name)) {
                nutritionNames.add(nutrition.name);
            }
        }
        return nutritionNames;
    }

    private List<Nutrition> getNutritions(List<Nutrition> nutritions, String name) {
        List<Nutrition> nutritionList = new ArrayList<>();
        for (Nutrition nutrition : nutritions) {
            // This match ignores case, so names that differ only in case are all summed under the
            // name seen first.
            if (nutrition.name.equalsIgnoreCase(name)) {
                nutritionList.add(nutrition);
            }
        }
        return nutritionList;
    }

    //////////////////////////////////////////////////////////////////
    /// Product Selection Methods
    ////////////////////

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtraSelected(Extra extra) {
        // Uses equals, so the same extra is held only once.
        if (!mSelectedExtras.contains(extra)) {
            mSelectedExtras.add(extra);
        }
    }

    public List<Extra> getSelectedExtras() {
        return mSelectedExtras;
    }

    /**
     * Builds text such as " Large, Burger, Fries, Ketchup": the option name appears only when more
     * than one option exists, then menu items, then extras. Each part is separated by a comma and
     * a space.
     */
    public String getDescription() {
        String message = "";

        if (mProduct instanceof Product) {
            if (((Product) mProduct).options.size() > 1) {
                message = " " + getConfigurationOption().name;
            }
        } else if (mProduct instanceof Menu) {
            if (((Menu) mProduct).options.size() > 1) {
                message = " " + getConfigurationOption().name;
            }
        }

        if (mProduct instanceof Menu) {
            // Menu items come from HashMap values, so their order in the text is not fixed.
            for (MenuItem item : getSelectedMenuProducts().values()) {
                ProductBase pb = productManager.getProduct(item.getProduct_id());
                if (message.length() > 0) {
                    message += ",";
                }
                message = message + " " + pb.name;
            }
        }


        for (Extra extra: mSelectedExtras) {
            if (message.length() > 0) {
                message += ",";
            }
            message = message + " " + extra.name;
        }

        return message;
    }

    public void removeExtras() {
        mSelectedExtras.clear();
    }

    public void removeExtrasSelected(Extra extra) {
        // Removes the first entry equal to the given extra, and setExtraSelected keeps at most one
        // such entry.
        if (mSelectedExtras.contains(extra)) {
            mSelectedExtras.remove(extra);
        }
    }
}
