/*
 * Reads and writes ExtraNutritionWrapper rows in the "extra_nutritions" table, looking them up by
 * the parent_id column rather than by row id. ExtraFacade drives its bulk inserts and deletes. The
 * existence check and getExtraNutritionWrapper both filter on parent_id.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.product.ExtraNutritionWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasNutritionCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExtraNutritionFacade extends FacadeBase<ExtraNutritionWrapper>
{


@Inject
ExtrasNutritionCursorHelper cursorHelper;


@Inject
public ExtraNutritionFacade()
	   {

	   }

@Override
public String getTableName()
	   {
	   return "extra_nutritions";
	   }

public
@Override
BaseCursorHelper<ExtraNutritionWrapper> getCursorHelper()
	   {
	   return cursorHelper;
	   }

@Override
public boolean exist(Context context, ExtraNutritionWrapper extra)
	   {
	   // Existence is judged by parent only. Any stored nutrition row with the same parent_id
	   // makes this wrapper count as existing, even if its other fields differ.
	   String selection = "parent_id = ?";
	   String[] args = {String.valueOf(extra.parent_id)};
	   List<ExtraNutritionWrapper> results = query(context, selection, args, null);
	   return results.size() > 0;
	   }

public List<ExtraNutritionWrapper> getExtraNutritionWrapper(Context context, int itemId)
	   {
	   String selection = "parent_id = ?";
	   // Returns every row whose parent_id equals itemId. The id is bound as a string, so itemId 7
	   // binds "7".
	   String[] args = {String.valueOf(itemId)};
	   return query(context, selection, args, null);
	   }
}
