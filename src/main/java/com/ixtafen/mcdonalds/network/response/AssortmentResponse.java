/*
 * Holds per-restaurant unavailability data for menus, products and extras, each as a list of lists
 * of Assortment entries, and flattens it into ProductAssortment rows. getProductsAssortment walks
 * the three groups in that order. It emits one row for each restaurant id in an entry's
 * not-available list, tagged with that group's type. Setters replace whole lists. The fields start
 * as empty lists, so a group that is never set yields no rows.
 */
package com.ixtafen.mcdonalds.network.response;

import com.ixtafen.mcdonalds.database.beans.product.Assortment;
import com.ixtafen.mcdonalds.database.beans.restaurant.ProductAssortment;

import java.util.ArrayList;
import java.util.List;

/*
 * Assortment lists per product type
 * {
 *   "menus": [[],[],[]],
 *   "products":[[],[],[]],
 *   "extras":[[],[],[]]
 * }
 */
public class AssortmentResponse {

    /**
     * The outer grouping is not used by getProductsAssortment, which simply walks the inner lists
     * one after another.
     */
    private List<List<Assortment>> menus = new ArrayList<>();
    private List<List<Assortment>> products = new ArrayList<>();
    private List<List<Assortment>> extras = new ArrayList<>();

    public List<List<Assortment>> getMenus() {
        return menus;
    }

    public void setMenus(List<List<Assortment>> menus) {
        this.menus = menus;
    }

    public List<List<Assortment>> getProducts() {
        return products;
    }

    public void setProducts(List<List<Assortment>> products) {
        this.products = products;
    }

    public List<List<Assortment>> getExtras() {
        return extras;
    }

    public void setExtras(List<List<Assortment>> extras) {
        this.extras = extras;
    }

    /**
     * Example: a menus entry with id 5 and not_available_in [2, 7] yields two rows, (restaurant 2,
     * product 5, MENU) and (restaurant 7, product 5, MENU). Rows come out menus first, then
     * products, then extras. An entry with an empty list adds nothing, and a null list or null
     * entry throws NullPointerException.
     */
    public List<ProductAssortment> getProductsAssortment() {
        List<ProductAssortment> productAssortments = new ArrayList<>();

        for (List<Assortment> assortmentsMenu : menus) {
            for (Assortment assortment : assortmentsMenu) {
                // A restaurant id listed twice gives two identical rows; nothing removes
                // duplicates.
                for (Integer idRestaurant : assortment.getNot_available_in()) {
                    ProductAssortment productAssortment = new ProductAssortment();
                    productAssortment.idRestaurant = idRestaurant;
                    productAssortment.idProduct = assortment.getId();
                    productAssortment.typeProduct = ProductAssortment.TypeProduct.MENU;
                    productAssortments.add(productAssortment);
                }
            }
        }

        for (List<Assortment> assortmentsMenu : products) {
            for (Assortment assortment : assortmentsMenu) {
                for (Integer idRestaurant : assortment.getNot_available_in()) {
                    ProductAssortment productAssortment = new ProductAssortment();
                    productAssortment.idRestaurant = idRestaurant;
                    productAssortment.idProduct = assortment.getId();
                    productAssortment.typeProduct = ProductAssortment.TypeProduct.PRODUCT;
                    productAssortments.add(productAssortment);
                }
            }
        }

        for (List<Assortment> assortmentsMenu : extras) {
            for (Assortment assortment : assortmentsMenu) {
                for (Integer idRestaurant : assortment.getNot_available_in()) {
                    ProductAssortment productAssortment = new ProductAssortment();
                    productAssortment.idRestaurant = idRestaurant;
                    productAssortment.idProduct = assortment.getId();
                    productAssortment.typeProduct = ProductAssortment.TypeProduct.EXTRA;
                    productAssortments.add(productAssortment);
                }
            }
        }

        return productAssortments;
    }
}
