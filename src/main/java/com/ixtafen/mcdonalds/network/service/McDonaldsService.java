/*
 * Retrofit interface for the catalogue endpoints. Each method maps to a GET on a path relative to
 * the Retrofit base URL and returns an unexecuted Call, which the caller runs with execute or
 * enqueue. Most return lists of database beans. Configuration and assortment return wrapper
 * objects, and actions returns a raw String, so the configured converters must handle each of
 * these types.
 */
package com.ixtafen.mcdonalds.network.service;

import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.beans.product.Categories;
import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.beans.restaurant.FacilityItem;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.network.response.AssortmentResponse;
import com.ixtafen.mcdonalds.network.response.ConfigurationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface McDonaldsService {

    @GET("restaurants")
    Call<List<Restaurant>> getRestaurants();

    @GET("facilitiesv2")
    Call<List<FacilityItem>> getFacilities();

    @GET("allergens")
    Call<List<Allergen>> getAllergens();

    @GET("configuration")
    Call<ConfigurationResponse> getConfiguration();

    @GET("categories")
    Call<List<Categories>> getCategories();

    @GET("assortment")
    Call<AssortmentResponse> getAssortment();

    @GET("menus")
    Call<List<Menu>> getMenus();

    @GET("products")
    Call<List<Product>> getProducts();

    @GET("extras")
    Call<List<Extra>> getExtras();

    /**
     * Decoding into a plain String depends on a converter registered for that type.
     */
    @GET("actions")
    Call<String> getActions();

    @GET("news")
    Call<List<NewsItem>> getNews();

}
