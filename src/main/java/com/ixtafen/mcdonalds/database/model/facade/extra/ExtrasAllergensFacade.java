/*
 * Reads and writes ExtraAllergenWrapper rows in the "extra_allergens" table, looking them up by
 * the parent_id column rather than by row id. ExtraFacade drives its bulk inserts and deletes. The
 * existence check and getExtraAllergensWrapper both filter on parent_id.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.ExtraAllergenWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasAllergensCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExtrasAllergensFacade extends FacadeBase<ExtraAllergenWrapper>
{

@Inject
ExtrasAllergensCursorHelper cursorHelper;

@Inject
public ExtrasAllergensFacade()
	   {
	   }

@Override
public String getTableName()
	   {
	   return "extra_allergens";
	   }

@Override
public BaseCursorHelper<ExtraAllergenWrapper> getCursorHelper()
	   {
	   return cursorHelper;
	   }

@Override
public boolean exist(Context context, ExtraAllergenWrapper extra)
	   {
	   // Existence is judged by parent only. Any stored allergen row with the same parent_id makes
	   // this wrapper count as existing, even if its other fields differ.
	   String selection = "parent_id = ?";
	   String[] args = {String.valueOf(extra.parent_id)};
	   List<ExtraAllergenWrapper> results = query(context, selection, args, null);
	   return results.size() > 0;
	   }

public List<ExtraAllergenWrapper> getExtraAllergensWrapper(Context context, int itemId)
	   {
	   String selection = "parent_id = ?";
	   // Returns every row whose parent_id equals itemId. The id is bound as a string, so itemId
	   // 12 binds "12".
	   String[] args = {String.valueOf(itemId)};
	   return query(context, selection, args, null);
	   }
}
