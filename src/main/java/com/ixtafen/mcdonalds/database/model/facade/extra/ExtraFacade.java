/*
 * Stores Extra rows in the "extras" table and coordinates two child facades that hold each extra's
 * nutrition and allergen wrappers. A bulk insert writes the extras first and then each extra's
 * child lists. A bulk delete clears both child tables before the parent table. The class is marked
 * @Singleton, and its child facades and cursor helper arrive by field injection.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import android.content.Context;
import android.provider.BaseColumns;

import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExtraFacade extends FacadeBase<Extra>
{

@Inject
ExtrasAllergensFacade extrasAllergensFacade;

public ExtrasAllergensFacade getExtrasAllergensFacade()
	   {
	   return extrasAllergensFacade;
	   }

@Inject
public ExtraNutritionFacade extraNutritionFacade;

@Inject
ExtrasCursorHelper extrasCursorHelper;

@Inject
public ExtraFacade()
	   {
	   }

@Override
public String getTableName()
	   {
	   return "extras";
	   }

@Override
public BaseCursorHelper<Extra> getCursorHelper()
	   {
	   return extrasCursorHelper;
	   }

@Override
public boolean exist(Context context, Extra extra)
	   {
	   String selection = BaseColumns._ID + " = ?";
	   // Matches on the extra's id field against the _ID column, bound as a string argument.
	   String[] args = {String.valueOf(extra.id)};
	   List<Extra> results = query(context, selection, args, null);
	   return results.size() > 0;
	   }

@Override
public int deleteAll(Context context)
	   {
	   // Child tables are emptied before the extras table. The returned count comes only from the
	   // extras table, so deleted child rows are not counted.
	   extraNutritionFacade.deleteAll(context);
	   extrasAllergensFacade.deleteAll(context);
	   return super.deleteAll(context);
	   }

public int insertExtras(Context context, List<Extra> menuList)
	   {
	   // The returned value is the base insert result for the extras alone. Child rows inserted in
	   // the loop below do not change it.
	   Integer stored = insertListItem(context, menuList);
	   for (Extra item : menuList)
		  {
		  extraNutritionFacade.insertListItem(context, item.getListNutritionWrapper());
		  extrasAllergensFacade.insertListItem(context, item.getListExtraAllergenWrapper());
		  }
	   return stored;
	   }
}
