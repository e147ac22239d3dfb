/*
 * Registers the path handlers served under one authority and lazily opens the one writable
 * database they share. recruitMinions passes each SimpleMinionContentProvider and
 * SimpleItemMinionContentProvider to addMinion, which is inherited from DespicableContentProvider,
 * so routing a request to a handler happens in that base class. getDb is the only place the
 * database is created: the first call opens it through DatabaseHelper, and every later call
 * returns the same object. Adding a new table means adding its pair of registrations here.
 */
package com.ixtafen.mcdonalds.database.model.content;

import android.database.sqlite.SQLiteDatabase;

import com.ixtafen.mcdonalds.database.model.base.DespicableContentProvider;
import com.ixtafen.mcdonalds.database.model.base.SimpleItemMinionContentProvider;
import com.ixtafen.mcdonalds.database.model.base.SimpleMinionContentProvider;
import com.ixtafen.mcdonalds.database.model.database.DatabaseHelper;

// This is the staging area
// You can create new minions and exclude existing ones here
public class McDonaldContentProvider extends DespicableContentProvider {

	/**
	 * Static, so one database handle is shared by every instance of this class in the process. It
	 * stays open after the first getDb call, and nothing in this class closes or resets it.
	 */
	private static SQLiteDatabase db;

	/**
	 * Builds the handler list with one addMinion call per handler. Each resource name is
	 * registered twice: once as a plain path through SimpleMinionContentProvider, and once with a
	 * trailing "/#" segment through SimpleItemMinionContentProvider. A new table therefore
	 * normally gets both lines.
	 */
	@Override
	public void recruitMinions() {

		addMinion(new SimpleMinionContentProvider("news", "news", "news"));
		addMinion(new SimpleItemMinionContentProvider("news/#", "news", "news"));

		addMinion(new SimpleMinionContentProvider("categories", "categories", "categories"));
		addMinion(new SimpleItemMinionContentProvider("categories/#", "categories", "categories"));

		addMinion(new SimpleMinionContentProvider("allergens", "allergens", "allergens"));
		addMinion(new SimpleItemMinionContentProvider("allergens/#", "allergens", "allergens"));

		addMinion(new SimpleMinionContentProvider("restaurants", "restaurants", "restaurants"));
		addMinion(new SimpleItemMinionContentProvider("restaurants/#", "restaurants", "restaurants"));

		addMinion(new SimpleMinionContentProvider("parking", "parking", "parking"));
		addMinion(new SimpleItemMinionContentProvider("parking/#", "parking", "parking"));

		addMinion(new SimpleMinionContentProvider("facilities", "facilities", "facilities"));
		addMinion(new SimpleItemMinionContentProvider("facilities/#", "facilities", "facilities"));

		addMinion(new SimpleMinionContentProvider("menus", "menus", "menus"));
		addMinion(new SimpleItemMinionContentProvider("menus/#", "menus", "menus"));

		addMinion(new SimpleMinionContentProvider("products", "products", "products"));
		addMinion(new SimpleItemMinionContentProvider("products/#", "products", "products"));

		addMinion(new SimpleMinionContentProvider("product_nutritions", "product_nutritions", "product_nutritions"));
		addMinion(new SimpleItemMinionContentProvider("product_nutritions/#", "product_nutritions", "product_nutritions"));

		addMinion(new SimpleMinionContentProvider("product_extras", "product_extras", "product_nutritions"));
		addMinion(new SimpleItemMinionContentProvider("product_extras/#", "product_extras", "product_nutritions"));

		addMinion(new SimpleMinionContentProvider("product_allergens", "product_allergens", "product_allergens"));
		addMinion(new SimpleItemMinionContentProvider("product_allergens/#", "product_allergens", "product_allergens"));

		addMinion(new SimpleMinionContentProvider("menuitems", "menuitems", "menuitems"));
		addMinion(new SimpleItemMinionContentProvider("menuitems/#", "menuitems", "menuitems"));

		addMinion(new SimpleMinionContentProvider("extras", "extras", "extras"));
		addMinion(new SimpleItemMinionContentProvider("extras/#", "extras", "extras"));

		addMinion(new SimpleMinionContentProvider("extra_allergens", "extra_allergens", "extra_allergens"));
		addMinion(new SimpleItemMinionContentProvider("extra_allergens/#", "extra_allergens", "extra_allergens"));

		addMinion(new SimpleMinionContentProvider("extra_nutritions", "extra_nutritions", "extra_nutritions"));
		addMinion(new SimpleItemMinionContentProvider("extra_nutritions/#", "extra_nutritions", "extra_nutritions"));

		addMinion(new SimpleMinionContentProvider("assortment", "assortment", "assortment"));
		addMinion(new SimpleItemMinionContentProvider("assortment/#", "assortment", "assortment"));

		addMinion(new SimpleMinionContentProvider("order_product", "order_product", "order_product"));
		addMinion(new SimpleItemMinionContentProvider("order_product/#", "order_product", "order_product"));

		addMinion(new SimpleMinionContentProvider("order_product_selection", "order_product_selection", "order_product_selection"));
		addMinion(new SimpleItemMinionContentProvider("order_product_selection/#", "order_product_selection", "order_product_selection"));

		addMinion(new SimpleMinionContentProvider("order_product_extra", "order_product_extra", "order_product_extra"));
		addMinion(new SimpleItemMinionContentProvider("order_product_extra/#", "order_product_extra", "order_product_extra"));

		addMinion(new SimpleMinionContentProvider("profile", "profile", "profile"));
		addMinion(new SimpleItemMinionContentProvider("profile/#", "profile", "profile"));

		addMinion(new SimpleMinionContentProvider("loyaltyCard", "loyaltyCard", "loyaltyCard"));
		addMinion(new SimpleItemMinionContentProvider("loyaltyCard/#", "loyaltyCard", "loyaltyCard"));

		addMinion(new SimpleMinionContentProvider("loyaltyCardOffer", "loyaltyCardOffer", "loyaltyCardOffer"));
		addMinion(new SimpleItemMinionContentProvider("loyaltyCardOffer/#", "loyaltyCardOffer", "loyaltyCardOffer"));

		addMinion(new SimpleMinionContentProvider("loyaltyCardInstance", "loyaltyCardInstance", "loyaltyCardInstance"));
		addMinion(new SimpleItemMinionContentProvider("loyaltyCardInstance/#", "loyaltyCardInstance", "loyaltyCardInstance"));

		addMinion(new SimpleMinionContentProvider("LocalTag", "LocalTag", "LocalTag"));
		addMinion(new SimpleItemMinionContentProvider("LocalTag/#", "LocalTag", "LocalTag"));

		addMinion(new SimpleMinionContentProvider("RemoteTag", "RemoteTag", "LocalTag"));
		addMinion(new SimpleItemMinionContentProvider("RemoteTag/#", "RemoteTag", "RemoteTag"));

		addMinion(new SimpleMinionContentProvider("loyaltycard_track", "loyaltycard_track", "loyaltycard_track"));
		addMinion(new SimpleItemMinionContentProvider("loyaltycard_track/#", "loyaltycard_track", "loyaltycard_track"));

		addMinion(new SimpleMinionContentProvider("Advertisement", "Advertisement", "Advertisement"));
		addMinion(new SimpleItemMinionContentProvider("Advertisement/#", "Advertisement", "Advertisement"));



	}

	/**
	 * The authority is a fixed literal that does not follow this class's package name, so renaming
	 * the package leaves it unchanged.
	 */
	@Override
	public String getAuthority() {
		return "com.x2theworld.mcdonalds.model.content";
	}


	/**
	 * Opening is deferred to the first call, so constructing this class needs no Context.
	 * getContext() must return a usable Context by that first call, because DatabaseHelper is
	 * built from it. Because the field is static, a second instance reuses the handle opened
	 * through the first instance's Context.
	 */
	@Override
	public SQLiteDatabase getDb() {
		if (db == null) {
			// A DatabaseHelper is built only on this path, and only the database it returns is
			// kept; the helper itself is not stored.
			db = new DatabaseHelper(getContext()).getWritableDatabase();
		}
		return db;
	}
}
