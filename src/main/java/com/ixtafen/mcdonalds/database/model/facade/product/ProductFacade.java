/*
 * Manages the "products" table, whose rows are told apart by a type column, and coordinates the
 * child tables for options, allergens, extras and menu options. insertProducts writes the base
 * rows first and then routes each item's child lists to the matching facade by its runtime class.
 * Deletion is split: deleteProducts and deleteMenus remove base rows by type, while the sub-table
 * methods clear the child tables completely, so a full refresh needs both kinds of call. Rows are
 * read through a cursor helper built here from the coupon and product managers.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductsBaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;
import com.ixtafen.mcdonalds.database.model.facade.menu.MenuOptionFacade;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ProductFacade extends FacadeBase<ProductBase>{

    /**
     * Values of the type column that tell products and menus apart
     */
    private static final String TYPE_PRODUCT = "Product";
    private static final String TYPE_MENU = "Menu";

    /**
     * Public so callers can reach the child facades directly; insertProducts and the delete
     * methods depend on all four being non-null.
     */
    public MenuOptionFacade menuOptionFacade;
    public ProductAllergenFacade productAllergenFacade;
    public ProductExtraFacade productExtraFacade;
    public ProductOptionFacade productOptionFacade;

    private MDCouponManager couponManager;

    private ProductManager productManager;

    /**
     * Built in the constructor rather than injected, so it always uses the same coupon and product
     * managers as this facade.
     */
    private final ProductsBaseCursorHelper cursorHelper;

    public ProductFacade(MDCouponManager couponManager, ProductManager productManager, MenuOptionFacade menuOptionFacade, ProductAllergenFacade productAllergenFacade, ProductExtraFacade productExtraFacade, ProductOptionFacade productOptionFacade) {
        this.couponManager = couponManager;
        this.productManager = productManager;
        this.menuOptionFacade = menuOptionFacade;
        this.productAllergenFacade = productAllergenFacade;
        this.productExtraFacade = productExtraFacade;
        this.productOptionFacade = productOptionFacade;
        cursorHelper = new ProductsBaseCursorHelper(couponManager, productManager);
    }

    @Override
    public boolean exist(Context context, ProductBase productBase) {
        // Unlike the child facades, this check matches the row's own _id, so it tells whether this
        // exact product or menu is stored.
        String clause = "_id = ?";
        String[] arg = new String[]{String.valueOf(productBase.id)};
        List<ProductBase> productBases = query(context, clause, arg, null);
        return productBases.size() > 0;
    }

    @Nullable
    public ProductBase getProductByName(Context context, String name) {
        // SQLite NOCASE folds only ASCII letters, so "big mac" matches "Big Mac" but accented
        // letters must match exactly.
        String clause = "name COLLATE NOCASE = ? ";
        String[] args = new String[]{name};
        List<ProductBase> products = query(context, clause, args, null);
        // Returns the first match when several rows share the name, or null when none do.
        return (products != null && !products.isEmpty()) ? products.get(0) : null;
    }

    public int insertProducts(Context context, List<? extends ProductBase> productList) {
        // Base rows are inserted before the child lists; the raw List cast lets a list of
        // ProductBase subtypes reach insertListItem.
        Integer result = this.insertListItem(context, (List) productList);
        for(ProductBase product:productList){
            if(product instanceof Product){
                // Options get their parent_id set from the product id inside ProductOptionFacade,
                // for example id "12" gives parent_id 12.
                productOptionFacade.insertListItem(context, ((Product) product).getListOptionsWrappers(), Integer.valueOf(product.id));
                // The allergen and extra wrappers are passed through without setting parent_id
                // here, so they are stored with whatever parent_id they already hold.
                productAllergenFacade.insertListItem(context, ((Product) product).getListProductAllergenWrappers());
                productExtraFacade.insertListItem(context, ((Product) product).getListProductExtraWrappers());
            } else if(product instanceof Menu){
                // Items that are neither Product nor Menu get only their base row and no child
                // rows.
                menuOptionFacade.insertMenuItems(context, ((Menu) product).getListMenuOptionWrappers(), product.id);
            }
        }
        // The value insertListItem returned for the base rows; the child inserts do not change it.
        return result;
    }

    /**
     * Clears the option, allergen and extra tables completely, whatever the parent, leaving the
     * products table as it is.
     */
    public void deleteProductSubTable(Context context) {
        productOptionFacade.deleteAll(context);
        productAllergenFacade.deleteAll(context);
        productExtraFacade.deleteAll(context);
    }

    public void deleteMenuSubTable(Context context) {
        menuOptionFacade.deleteAll(context);
    }

    /**
     * Removes only base rows whose type is "Menu"; their menu options stay until
     * deleteMenuSubTable is called.
     */
    public void deleteMenus(Context context) {
        String clause = "type = ?";
        String[] arg= new String[]{String.valueOf(TYPE_MENU)};
        deleteItem(context, clause, arg);
    }

    /**
     * Removes only base rows whose type is "Product"; their options, allergens and extras stay
     * until deleteProductSubTable is called.
     */
    public void deleteProducts(Context context) {
        String clause = "type = ?";
        String[] arg= new String[]{String.valueOf(TYPE_PRODUCT)};
        deleteItem(context, clause, arg);
    }

    @Override
    public String getTableName(){
        return "products";
    }

    @Override
    public BaseCursorHelper<ProductBase> getCursorHelper() {
        return cursorHelper;
    }
}
