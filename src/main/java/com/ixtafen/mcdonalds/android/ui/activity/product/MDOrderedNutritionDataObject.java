/*
 * Holds a serializable snapshot of one ordered product, carried to the nutrition screen in an
 * intent bundle. The constructor reads the name, category id, nutrition list and allergen list
 * once from the OrderProduct, and wraps each item in a per-item data object. getNutritions and
 * getAllergens unwrap those items into new lists on each call. Serialization fails at runtime if
 * any field reachable from here is not serializable.
 */
package com.ixtafen.mcdonalds.android.ui.activity.product;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MDOrderedNutritionDataObject implements Serializable {

	public MDOrderedNutritionDataObject(OrderProduct orderProduct, Context context){

		// The context is used only within this constructor and is not stored, which matters
		// because Context is not serializable.
		List<Nutrition>nutritions = orderProduct.getNutritions(context);
		List<Allergen>allergens = orderProduct.containsAllergen(context);

		this.productName = orderProduct.getProduct().name;
		this.categoryId = orderProduct.getProduct().category_id;

		// Items are wrapped in list order, so getNutritions returns them in the order OrderProduct
		// supplied.
		for(Nutrition nutrition : nutritions)
			nutritionsDataModels.add(new MDNutritionDataObject(nutrition));

		for(Allergen allergen : allergens)
			allergensDataModels.add(new MDNutritionsAllergenDataObject(allergen));
	}

	/**
	 * Builds a new list on every call, so adding to or removing from the result leaves the stored
	 * wrappers unchanged.
	 */
	public List<Allergen> getAllergens(){
		ArrayList<Allergen> allergens = new ArrayList<>();

		for(MDNutritionsAllergenDataObject obj : allergensDataModels)
			allergens.add(obj.getAllergen());
		return allergens;
	}

	public List<Nutrition> getNutritions() {
		ArrayList<Nutrition> nutritions = new ArrayList<>();
		for(MDNutritionDataObject obj : nutritionsDataModels)
			nutritions.add(obj.getNutrition());
		return nutritions;
	}

	/**
	 * Field initializers run before the constructor body, so this list and allergensDataModels
	 * already exist when the constructor adds to them, even though both are declared below it.
	 */
	private ArrayList<MDNutritionDataObject> nutritionsDataModels = new ArrayList<>();

	/**
	 * Returns the stored list itself, so a caller that changes it changes the snapshot.
	 */
	public ArrayList<MDNutritionsAllergenDataObject> getAllergensDataModels() {
		return allergensDataModels;
	}

	public void setAllergensDataModels(ArrayList<MDNutritionsAllergenDataObject> allergensDataModels) {
		this.allergensDataModels = allergensDataModels;
	}

	public ArrayList<MDNutritionDataObject> getNutritionsDataModels() {
		return nutritionsDataModels;
	}

	public void setNutritionsDataModels(ArrayList<MDNutritionDataObject> nutritionsDataModels) {
		this.nutritionsDataModels = nutritionsDataModels;
	}

	private ArrayList<MDNutritionsAllergenDataObject> allergensDataModels = new ArrayList<>();

	private String productName;
	/**
	 * onCreate passes this value straight to the category lookup.
	 */
	private Integer categoryId;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
