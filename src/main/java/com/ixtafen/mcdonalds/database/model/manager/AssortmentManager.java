/*
 * Answers restaurant assortment questions by querying the assortment facade with a restaurant_id
 * condition, plus product_id in the second overload. The first overload lists the product ids a
 * restaurant stocks as strings. The second tells whether one product is stocked there and returns
 * false for a null product without querying.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.beans.restaurant.ProductAssortment;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssortmentManager {

    @Inject
    AssortmentFacade assortmentFacade;

    @Inject
    public AssortmentManager(){
    }

    /**
     * Returns one string per matching row, in query order, so the result can be used directly as
     * selection arguments. Rows for products 5 and 9 give {"5","9"}, and no rows give an empty
     * array.
     */
    public String[] getProductAssortment(Context context, FilterRestaurant restaurantFilter){
        String condition = "restaurant_id = ?";
        String [] arg = {String.valueOf(restaurantFilter.getId())};
        List<ProductAssortment> list = assortmentFacade.query(context,condition,arg,null);
        String [] array = new String[list.size()];
        int i = 0;
        for (ProductAssortment productAssortment: list) {
            array[i++] = String.valueOf(productAssortment.idProduct);
        }
        return  array;
    }

    public boolean getProductAssortment(Context contextFragment, FilterRestaurant restaurantFilter, ProductBase productBase) {
        boolean exist = false;
        if(productBase != null) {
            String condition = "restaurant_id = ? and product_id = ? ";
            String[] arg = {String.valueOf(restaurantFilter.getId()),String.valueOf(productBase.id)};
            List<ProductAssortment> list = assortmentFacade.query(contextFragment, condition, arg, null);
            exist = (list.size() > 0);
        }
        return  exist;
    }
}
