/*
 * Loads products and menus from the local database through a set of facades, fills in their sub
 * items, and records favorites as tags. The public lookups by id, name or cursor first fetch the
 * base row through the product facade. They then pass it to the private
 * getProductBase(ProductBase), which runs one parent_id query for each kind of sub item. Category
 * listings build a SQL selection with an optional exclusion list, keep only standalone items and
 * reload each one by id so it comes back complete. The application context is held once and passed
 * to the facade queries.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.beans.product.Categories;
import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.beans.product.MenuOption;
import com.ixtafen.mcdonalds.database.beans.product.MenuOptionWrapper;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.product.ProductAllergenWrapper;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.product.ProductExtraWrapper;
import com.ixtafen.mcdonalds.database.beans.product.ProductOption;
import com.ixtafen.mcdonalds.database.beans.product.ProductOptionsWrapper;
import com.ixtafen.mcdonalds.database.beans.tag.Tag;
import com.ixtafen.mcdonalds.database.model.facade.CategoriesFacade;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraFacade;
import com.ixtafen.mcdonalds.database.model.facade.menu.MenuOptionFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductAllergenFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductExtraFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductOptionFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class ProductManager {

    /**
     * Built in the constructor rather than injected; the private loaders reach the extra,
     * allergen, option and menu option facades through this object.
     */
    public ProductFacade productFacade;

    public ProductOptionFacade productOptionFacade;

    /**
     * Used only by getProductExtra to turn linked extra ids into Extra objects.
     */
    ExtraFacade extraFacade;

    public ExtraFacade getExtraFacade() {

        return extraFacade;
    }

    public CategoriesFacade getCategoriesFacade() {
        return categoriesFacade;
    }

    private CategoriesFacade categoriesFacade;

    /**
     * Favorites are kept as tags built from a product id, so favorite state lives in the tag store
     * and not in product rows.
     */
    private TagManager tagManager;
    private final Context context;


    /**
     * Receives the application context. The coupon manager and the menu option, allergen and extra
     * link facades are not kept in fields here; they only go into the ProductFacade built below.
     */
    @Inject
    public ProductManager(@ApplicationContext Context context,
                          @Named("coupon_manager") MDCouponManager couponManager,
                          CategoriesFacade categoriesFacade,
                          ExtraFacade extraFacade,
                          TagManager tagManager,
                          ProductOptionFacade productOptionFacade,
                          MenuOptionFacade menuOptionFacade,
                          ProductAllergenFacade productAllergenFacade,
                          ProductExtraFacade productExtraFacade,
                          ProductOptionFacade productOption

    ) {
        this.context = context;
        this.categoriesFacade = categoriesFacade;
        this.extraFacade = extraFacade;
        this.tagManager = tagManager;
        // The facade gets this manager and the last parameter, productOption, as its option
        // facade, not the productOptionFacade parameter stored on the next line.
        productFacade = new ProductFacade(couponManager,this,menuOptionFacade,productAllergenFacade,productExtraFacade,productOption);
        this.productOptionFacade = productOptionFacade;
    }

    /**
     * Looks the row up by primary id, then fills in its sub items on that same instance.
     */
    public ProductBase getProduct(int idProduct) {
        ProductBase productBase = getProductBase(idProduct);
        return getProductBase(productBase);
    }

    /**
     * A null row from the name lookup passes straight through the sub item loader, so callers must
     * handle null.
     */
    @Nullable
    public ProductBase getProduct(String productName){

        ProductBase productBase = getProductBase(productName);

        return getProductBase(productBase);
    }

    /**
     * Only the first row is read: the cursor is moved to its first position whatever its current
     * position was.
     */
    public ProductBase getProduct(Cursor cursor) {
        cursor.moveToFirst();
        ProductBase productBase = productFacade.readCursor(cursor);
        return getProductBase(productBase);
    }

    /**
     * @param productBase product or menu whose sub items are loaded.
     * @return the same product, with its options, extras and allergens filled in.
     */
    private ProductBase getProductBase(ProductBase productBase) {

        if (productBase != null) {
            // Menu is tested before Product, so a Menu only gets its options loaded. Any other
            // subtype is returned unchanged.
            if (productBase instanceof Menu) {
                ((Menu) productBase).options = getMenuOptions((Menu) productBase);
            } else if (productBase instanceof Product) {
                ((Product) productBase).extras = getProductExtras((Product) productBase);
                ((Product) productBase).allergens = getProductAllergens((Product) productBase);
                ((Product) productBase).options = getProductOptions((Product) productBase);
            }
        }

        return productBase;

    }


    /**
     * @return List extra ids for specified product.
     */
    private List<Integer> getProductExtras(Product product) {

        // Link rows point to the product through parent_id, bound as an argument rather than
        // inlined. The null sort order leaves the row order to the database.
        String clause = "parent_id = ?";
        String[] arg = {String.valueOf(product.id)};

        List<ProductExtraWrapper> productExtraWrappers = productFacade.productExtraFacade.query(context, clause, arg, null);
        List<Integer> productExtrasId = new ArrayList<>();

        // Only the ids are kept here; getProductExtra resolves them to Extra objects when full
        // objects are needed.
        for (ProductExtraWrapper productExtraWrapper : productExtraWrappers) {
            productExtrasId.add(productExtraWrapper.extra_id);
        }
        return productExtrasId;
    }

    /**
     * @return List Allergen for specified product.
     */
    private List<Allergen> getProductAllergens(Product product) {

        String clause = "parent_id = ?";
        String[] arg = {String.valueOf(product.id)};

        List<ProductAllergenWrapper> productAllergenWrappers = productFacade.productAllergenFacade.query(context, clause, arg, null);
        List<Allergen> allergens = new ArrayList<>();

        for (ProductAllergenWrapper productExtraWrapper : productAllergenWrappers) {
            allergens.add(productExtraWrapper.getAllergen());
        }
        return allergens;
    }


    /**
     * @return List ProductOption for specified product.
     */
    private List<ProductOption> getProductOptions(Product product) {

        String clause = "parent_id = ?";
        String[] arg = {String.valueOf(product.id)};

        // Wrapper rows are turned into options by ProductOptionsWrapper.
        List<ProductOptionsWrapper> productOptionsWrappers = productFacade.productOptionFacade.query(context, clause, arg, null);

        return ProductOptionsWrapper.getProductOptions(productOptionsWrappers);

    }

    /**
     * Menu counterpart of getProductOptions, reading the menu option link rows with the same
     * parent_id rule.
     */
    private List<MenuOption> getMenuOptions(Menu menu) {
        String clause = "parent_id = ?";
        String[] arg = {String.valueOf(menu.id)};

        List<MenuOptionWrapper> menuOptionWrappers = productFacade.menuOptionFacade.query(context, clause, arg, null);
        return MenuOptionWrapper.getMenuOptions(menuOptionWrappers);
    }


    private ProductBase getProductBase(int idProduct) {
        return productFacade.getItem(context, idProduct);
    }

    private ProductBase getProductBase(String name){

        return productFacade.getProductByName(context, name);
    }


    /**
     * Runs one extra lookup per linked id, in the order the link rows came back, so the result has
     * exactly one entry per id.
     */
    public List<Extra> getProductExtra(Product productBase) {
        List<Extra> resultado = new ArrayList<>();
        List<Integer> productExtrasId = getProductExtras(productBase);
        for (Integer extraIntege : productExtrasId) {

            Extra extra = extraFacade.getItem(context, extraIntege);
            resultado.add(extra);
        }
        return resultado;
    }

    public boolean isProductFavorite(ProductBase product) {
        Tag productTag = Tag.createFromProductIdentifier(product.id);
        return tagManager.tagExists(productTag);
    }

    /**
     * When b is true the product's tag is added; when it is false the tag is deleted.
     */
    public void favoriteProduct(ProductBase product, boolean b) {

        Tag productTag = Tag.createFromProductIdentifier(product.id);
        if (b) {
            tagManager.addTag(productTag);
        } else {
            tagManager.deleteTag(productTag);
        }
    }

    /**
     * Returns the first row matching the category id, or null when none match.
     */
    public Categories getCategoryProduct(Integer category_id) {
        String clause = "category_id = ?";
        String[] arg = {String.valueOf(category_id)};
        List<Categories> categorieses = categoriesFacade.query(context, clause, arg, null);

        return categorieses.size() > 0 ? categorieses.get(0) : null;
    }

    public List<ProductBase> getProducts(int idCategory, String[] arg) {
        String clause ;
        String[] argSub;
        // With arg {"3","7"} and idCategory 5, the clause becomes "_id not in (?,?) and
        // category_id = ?" with arguments {"3","7","5"}. Null or empty arg falls back to the
        // category filter alone.
        if (arg != null && arg.length > 0) {
            clause = "_id not in (";
            for (int i = 0; i < arg.length; i++) {
                if (i != 0) {
                    clause = clause + ",";
                }
                clause = clause + "?";
            }
            clause = clause + ") and category_id = ?";
            // The category id goes last to match the order of the placeholders. append copies the
            // array, so the caller's arg is left unchanged.
            argSub = append(arg, idCategory+"");
        } else {
            clause = "category_id = ?";
            argSub = new String[]{idCategory + ""};
        }
        // Lower weighting comes first, and that order is kept in the filtered result.
        String sortOrder = "weighting ASC ";
        List<ProductBase> productBases = productFacade.query(context, clause, argSub, sortOrder);
        List<ProductBase> productBasesResult = new ArrayList<>();
        // Rows not available standalone are dropped. Each kept row is reloaded by id so its sub
        // items are filled, which costs one lookup plus its sub item queries per product.
        for (ProductBase productBase: productBases) {
            if(productBase.standalone_available) {
                productBasesResult.add(getProduct(productBase.id));
            }
        }
        return productBasesResult;
    }

    /**
     * Maps each category id to its listing, and every category gets the same exclusion ids. If
     * there is no categories facade, the map comes back empty.
     */
    public Map<Integer,List<ProductBase>> getAllProducts(String[] arg) {
        Map<Integer,List<ProductBase>> items = new HashMap<>();

        if (categoriesFacade != null) {
            for (Categories cat : categoriesFacade.getAll(context)) {
                items.put(cat.getId(), getProducts(cat.getId(), arg));
            }
        }

        return items;
    }


    /**
     * Copies into a new array one slot longer and puts the element in the last slot: {"3","7"}
     * plus "5" gives {"3","7","5"}.
     */
    static <T> T[] append(T[] arr, T element) {
        final int N = arr.length;
        arr = Arrays.copyOf(arr, N + 1);
        arr[N] = element;
        return arr;
    }

    /**
     * Loads every product and runs one tag check each. The products returned are the raw rows,
     * without extras, allergens or options loaded.
     */
    public List<ProductBase> getFavoriteProduct() {
        List<ProductBase> resultProduct = new ArrayList<>();
        List<ProductBase> productBases = productFacade.getAll(context);
        for (ProductBase productBase : productBases){
            if(isProductFavorite(productBase)){
                resultProduct.add(productBase);
            }
        }
        return resultProduct;
    }



}
