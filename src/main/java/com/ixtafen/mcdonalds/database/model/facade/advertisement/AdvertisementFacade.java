/*
 * Maps Advertisement objects to the "Advertisement" table using the query support inherited from
 * FacadeBase. The injected cursor helper is exposed through getCursorHelper. The existence check
 * looks rows up by primary key.
 */
package com.ixtafen.mcdonalds.database.model.facade.advertisement;

import android.content.Context;
import android.provider.BaseColumns;

import co.braviria.sdk.content.advertisement.model.Advertisement;

import com.ixtafen.mcdonalds.database.model.cursor.advertisement.AdvertisementCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.FacadeBase;

import java.util.List;

import javax.inject.Inject;

public class AdvertisementFacade extends FacadeBase<Advertisement>
{
@Inject
AdvertisementCursorHelper cursorHelper;

@Inject
public AdvertisementFacade()
	   {
	   }

@Override
public String getTableName()
	   {
	   return "Advertisement";
	   }

@Override
public AdvertisementCursorHelper getCursorHelper()
	   {
	   return cursorHelper;
	   }

@Override
public boolean exist(Context context, Advertisement advertisement)
	   {
	   String selection = BaseColumns._ID + " = ?";
	   String[] args = {String.valueOf(advertisement.getId())};
	   // Any non-empty result counts as existing, so an id matched by several rows still yields
	   // true.
	   List<Advertisement> results = query(context, selection, args, null);
	   return results.size() > 0;
	   }
}
