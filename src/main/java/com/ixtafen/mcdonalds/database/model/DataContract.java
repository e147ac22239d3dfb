/*
 * Holds the database schema and content-provider contract: each nested class names a SQLite table,
 * its URI paths and a Columns class of column names, all as string constants. The static methods
 * turn a path into a content URI and build MIME types under one authority, so a provider and its
 * callers address the same data only if both go through these helpers and constants. Many child
 * tables store their foreign key as "parent_id", so the Java constant name, not the stored string,
 * tells which parent a column refers to. Nothing here creates tables; it only supplies names.
 */
package com.ixtafen.mcdonalds.database.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class DataContract {
	
	/**
	 * Schema version; SQLiteOpenHelper, when given this number, compares it with the version
	 * stored in the database file and runs its upgrade path when this one is higher.
	 */
	public static final int DATABASE_VERSION = 12;
	/**
	 * Database file name; opening a different name reaches a different file, so data under the old
	 * name is not carried over.
	 */
	public static final String DATABASE_NAME = "mcdonald.db";
	
	/**
	 * Scheme prefix for content URIs; being private, it is used only by getContentUri here.
	 */
	private static final String CONTENT = "content://"; 
	/**
	 * MIME prefix for results of any number of rows, following Android's content-provider
	 * convention; getContentType appends the authority.
	 */
	public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.";
	/**
	 * MIME prefix for a single-row result, the counterpart of CONTENT_TYPE_DIR in getContentType.
	 */
	public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.";
	
	/**
	 * Authority shared by every URI and MIME type built here; it has to match the authority the
	 * provider is registered under, or these URIs resolve to no provider.
	 */
	public static String getAuthority() {
		return "com.x2theworld.mcdonalds.model.content";
	}
	
	public static Uri getContentUri(String path) {
		Uri uri = Uri.parse(CONTENT+getAuthority());
		return Uri.withAppendedPath(uri, path);
	}
	
	/**
	 * With authority A, getContentType(true) returns "vnd.android.cursor.dir/vnd." + A and false
	 * returns the item form; the suffix is the same for every table, so the type does not tell
	 * tables apart.
	 */
	public static String getContentType(boolean dir) {
		return dir ? CONTENT_TYPE_DIR+getAuthority() : CONTENT_TYPE_ITEM+getAuthority();
	}
	
	public static final class LoyaltyCardTrack {
		public static final String TABLE_NAME = "loyaltycard_track";
		/**
		 * PATH_DIR addresses the whole table; PATH_ITEM appends "/#", which in UriMatcher patterns
		 * matches one numeric segment, e.g. loyaltycard_track/7. Every table class below repeats
		 * this pair.
		 */
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		/**
		 * Extending BaseColumns adds _ID and _COUNT, so each table here also has an _id key
		 * alongside the columns listed.
		 */
		public static final class Columns implements BaseColumns {
			/**
			 * Same stored string as LoyaltyCardInstance.LOYALTY_CARD_ID, while LoyaltyCardOffer
			 * names its card column "loyaltyID".
			 */
			public static final String LOYALTY_CARD_ID = "loyaltyCardId";
			public static final String DATE = "date";
			public static final String POINTS = "points";
		}
	}
	
	/**
	 * Declares only columns, with no table name or paths; the names "name" and "type" match the
	 * name and type fields of the tag bean.
	 */
	public static final class Tag {
		public static final class Columns implements BaseColumns  {
			public static final String NAME = "name";
			public static final String TYPE = "type";
		}
	}

	public static final class OrderProduct {
		public static final String TABLE_NAME = "order_product";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String ID_PRODUCT = "idProduct";
			public static final String NAME = "name";
			/**
			 * Stored as "descripcion", the same string Products and Menu use for their description
			 * column, while Extras and Advertisement use "description".
			 */
			public static final String DESCRIPTION = "descripcion";
			public static final String IMAGE = "image";
			public static final String COUNT = "count"; 
			public static final String OPTION_ID = "option_id";
		}
	}
	
	public static final class OrderProductExtra {
		public static final String TABLE_NAME = "order_product_extra";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String EXTRA_ID = "extra_id";
			/**
			 * Stored as the generic "parent_id"; OrderProductSelection uses the same string for
			 * its order reference.
			 */
			public static final String ORDER_ID = "parent_id";
		}
	}
	
	public static final class OrderProductSelection {
		public static final String TABLE_NAME = "order_product_selection";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String ORDER_ID = "parent_id";
			public static final String PRODUCT_ID = "product_id";
			public static final String PRODUCT_TYPE = "product_type";
			/**
			 * Stored as "menu_id", unlike MenuItem.Columns.MENU_ID, which is "parent_id", so joins
			 * need each class's own constant rather than an assumed shared name.
			 */
			public static final String MENU_ID = "menu_id";
			public static final String PRODUCT_OPTION_ID = "product_option_id";
			public static final String TYPE = "type";
		}
	}
	
	public static final class News {
		public static final String TABLE_NAME = "news";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String TITLE = "title";
			public static final String MESSAGE = "message";
			public static final String IMAGE = "image";
			public static final String CATEGORY = "category";
			public static final String CATEGORY_ID = "category_id";
			public static final String URL = "url";
			/**
			 * The stored string "show_in_carrousel" is spelled differently from the constant, so
			 * queries need the constant rather than a name typed by hand.
			 */
			public static final String SHOW_IN_CARRUSEL = "show_in_carrousel";
			public static final String SORT_ORDER = "sort_order";
		}
	}
	
	public static final class Products {
		public static final String TABLE_NAME = "products";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String STANDALONE_AVAILABLE = "standalone_available";
			public static final String NAME = "name";
			public static final String DESCRIPCION = "descripcion";
			public static final String IMAGE = "image";
			public static final String CATEGORY = "category";
			public static final String CATEGORY_ID = "category_id";
			public static final String TYPE = "type";
			/**
			 * The column is stored as "weighting", so sorting on ORDER sorts on weighting;
			 * LoyaltyCard and LoyaltyCardOffer have weighting columns of the same name.
			 */
			public static final String ORDER = "weighting";
			public static final String FAVORITE = "favorite";
		}
	}
	
	public static final class ProductOption {
		/**
		 * The table behind ProductOption is product_nutritions; its columns match ExtraNutritions
		 * except that the extra table has no GROUP_NAME or SORT.
		 */
		public static final String TABLE_NAME = "product_nutritions";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * Stored as "parent_id", as are the parent keys of ProductAllergens, ExtraAllergens,
			 * ExtraNutritions, ProductExtras, MenuItem, Parking, OrderProductExtra and
			 * OrderProductSelection.
			 */
			public static final String PRODUCT_ID = "parent_id";
			public static final String NAME = "name";
			public static final String PORTION = "portion";
			public static final String UNIT = "unit";
			public static final String ADH = "adh";
			public static final String PERCENTAGE = "percentage";
			public static final String GROUP_NAME = "group_name";
			public static final String GROUP_ID = "group_id";
			public static final String SORT = "sort";
		}
	}
	
	public static final class ProductAllergens {
		public static final String TABLE_NAME = "product_allergens";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String PRODUCT_ID = "parent_id";
			public static final String ALLERGENS_ID = "allergens_id";
			public static final String TITLE = "title";
			public static final String TYPE = "type";
			/**
			 * Stored in upper case while the other tables use "image"; SQLite matches column names
			 * regardless of case in SQL, but Java code comparing names as strings sees them as
			 * different.
			 */
			public static final String IMAGE = "IMAGE";
		}
	}
	
	public static final class ExtraAllergens {
		public static final String TABLE_NAME = "extra_allergens";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * ExtraAllergens and ProductAllergens both keep their parent in "parent_id", so which
			 * table a row lives in decides whether that id means an extra or a product.
			 */
			public static final String EXTRA_ID = "parent_id";
			public static final String ALLERGENS_ID = "allergens_id";
			public static final String TITLE = "title";
			public static final String TYPE = "type";
		}
	}
	
	public static final class ExtraNutritions {
		public static final String TABLE_NAME = "extra_nutritions";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String PRODUCT_ID = "parent_id";
			public static final String NAME = "name";
			public static final String PORTION = "portion";
			public static final String UNIT = "unit";
			public static final String ADH = "adh";
			public static final String PERCENTAGE = "percentage";
			/**
			 * No GROUP_NAME or SORT here, so ordering and grouping by name as in ProductOption are
			 * not available for extra nutrition rows.
			 */
			public static final String GROUP_ID = "group_id";
		}
	}
	

	
	public static final class Extras {
		public static final String TABLE_NAME = "extras";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String NAME = "name";
			/**
			 * Spelled "description", not the "descripcion" used by Products and Menu, so code
			 * reading both needs the two separate constants.
			 */
			public static final String DESCRIPTION = "description";
			public static final String IMAGE = "image";
		}
	}
	
	
	public static final class ProductExtras {
		public static final String TABLE_NAME = "product_extras";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * Each row pairs a parent_id with an extra_id; a product with three extras therefore
			 * has three rows here.
			 */
			public static final String PRODUCT_ID = "parent_id";
			public static final String EXTRA_ID = "extra_id";
		}
	}
	
	public static final class Categories {
		public static final String TABLE_NAME = "categories";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String IMAGE = "image";
			public static final String NAME = "name";
			public static final String ADDITIONAL_INFO = "additional_info";
			public static final String READ_MORE_ADDITIONAL_INFO_LINK = "read_more_additional_info_link";
			/**
			 * A category row carries both _ID from BaseColumns and this category_id; News,
			 * Products and Menu also have category_id columns, so a join has to pick which
			 * category key it matches.
			 */
			public static final String CATEGORY_ID = "category_id";
		}
	}
	
	public static final class Facilities {
		public static final String TABLE_NAME = "facilities";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * Two filter image columns are kept per facility, one plain and one for the active
			 * state, alongside a separate detail image.
			 */
			public static final String IMG_FILTER = "img_filter";
			public static final String IMG_FILTER_ACTIVE = "img_filter_active";
			public static final String IMG_DETAIL = "img_detail";
			public static final String TITLE = "title";
		}
	}
	
	public static final class Assortment {
		public static final String TABLE_NAME = "assortment";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String TYPE = "type";
			/**
			 * Uses "restaurant_id", matching Restaurant.Columns.RESTAURANT_ID, while Parking
			 * points at its restaurant through "parent_id".
			 */
			public static final String RESTAURANT_ID = "restaurant_id";
			public static final String PRODUCT_ID = "product_id";
		}
	}
	
	public static final class Allergens {
		public static final String TABLE_NAME = "allergens";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";

		public static final class Columns implements BaseColumns {
			public static final String NAME = "name";
			public static final String TYPE = "type";
			public static final String IMAGE = "image";
		}
	}
	
	public static final class Menu {
		public static final String TABLE_NAME = "menus";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String NAME = "name";
			public static final String IMAGE = "image";
			/**
			 * Same "descripcion" string as Products.Columns.DESCRIPCION.
			 */
			public static final String DESCRIPCION = "descripcion";
			public static final String CATEGORY = "category";
			public static final String CATEGORY_ID = "category_id";
		}
	}
	
	public static final class MenuItem {
		public static final String TABLE_NAME = "menuitems";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String TYPE = "type";
			public static final String NAME = "name";
			/**
			 * Stored as "parent_id", not "menu_id", which OrderProductSelection uses for its own
			 * menu column.
			 */
			public static final String MENU_ID = "parent_id";
			public static final String PRODUCT_ID = "product_id";
			public static final String GROUP_ID = "group_id";
			/**
			 * Same "option_id" string as OrderProduct.Columns.OPTION_ID.
			 */
			public static final String OPTION_ID = "option_id";
		}
	}
	
	public static final class Restaurant {
		public static final String TABLE_NAME = "restaurants";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * A restaurant row has both _ID from BaseColumns and this restaurant_id; Assortment
			 * refers to restaurants through the restaurant_id string.
			 */
			public static final String RESTAURANT_ID = "restaurant_id";
			public static final String NAME = "name";
			public static final String LATITUDE = "latitude";
			public static final String LONGITUDE = "longitude";
			public static final String STREET = "street";
			public static final String DISTANCE = "distance"; 
			public static final String CITY = "city";
			public static final String PHONE = "phone";
			public static final String EMAIL = "email";
			public static final String ZIPCODE = "zipcode";
			public static final String IMAGE = "image";
			public static final String WEBSITE = "website";
			public static final String TYPE = "type";
			public static final String KIND = "kind";
			
			/**
			 * Opening hours use four columns per weekday, from and till for the restaurant plus
			 * drive from and drive till, giving 28 columns named like "wed_drive_till"; nothing
			 * here fixes the format of their values.
			 */
			public static final String MON_FROM = "mon_from";
			public static final String MON_TILL = "mon_till";
			public static final String MON_DRIVE_FROM = "mon_drive_from";
			public static final String MON_DRIVE_TILL = "mon_drive_till";
			
			public static final String TUE_FROM = "tue_from";
			public static final String TUE_TILL = "tue_till";
			public static final String TUE_DRIVE_FROM = "tue_drive_from";
			public static final String TUE_DRIVE_TILL = "tue_drive_till";
			
			public static final String WED_FROM = "wed_from";
			public static final String WED_TILL = "wed_till";
			public static final String WED_DRIVE_FROM = "wed_drive_from";
			public static final String WED_DRIVE_TILL = "wed_drive_till";
			
			public static final String THU_FROM = "thu_from";
			public static final String THU_TILL = "thu_till";
			public static final String THU_DRIVE_FROM = "thu_drive_from";
			public static final String THU_DRIVE_TILL = "thu_drive_till";
			
			public static final String FRI_FROM = "fri_from";
			public static final String FRI_TILL = "fri_till";
			public static final String FRI_DRIVE_FROM = "fri_drive_from";
			public static final String FRI_DRIVE_TILL = "fri_drive_till";
			
			public static final String SAT_FROM = "sat_from";
			public static final String SAT_TILL = "sat_till";
			public static final String SAT_DRIVE_FROM = "sat_drive_from";
			public static final String SAT_DRIVE_TILL = "sat_drive_till";
			
			public static final String SUN_FROM = "sun_from";
			public static final String SUN_TILL = "sun_till";
			public static final String SUN_DRIVE_FROM = "sun_drive_from";
			public static final String SUN_DRIVE_TILL = "sun_drive_till";
			
			public static final String COMMENTS = "comments";
			/**
			 * The stored string is "fascilities", spelled as in the constant; the Facilities table
			 * itself is named "facilities".
			 */
			public static final String FASCILITIES = "fascilities";
			public static final String WEBSITE_ABSOLUTE_URL = "website_absolute_url";
		}
	}
	
	public static final class Parking {
		public static final String TABLE_NAME = "parking";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * Stored as "parent_id", so matching parking to a restaurant uses this column rather
			 * than a restaurant_id column.
			 */
			public static final String RESTAURANT_ID = "parent_id";
			public static final String PARKING_ID = "parking_id";
			public static final String LATITUDE = "latitude";
			public static final String LONGITUDE = "longitude";
			public static final String NAME = "name";
			public static final String CITY = "city";
			public static final String STREET = "street";
			public static final String ZIPCODE = "zipcode";
		}
	}

	public static final class Profile {
		public static final String TABLE_NAME = "profile";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String TOKEN = "token";
			public static final String NAME = "name";
			public static final String SURNAME = "surname";
			public static final String EMAIL = "email";
			public static final String ZIPCODE = "zipcode";
			/**
			 * The constant says URL but the stored column is "photo".
			 */
			public static final String PHOTO_URL = "photo";
			public static final String GENDER = "gender";
			public static final String BIRTHDAY = "birthday";
			public static final String TYPE_ACCOUNT = "type_account";
			/**
			 * One of the few camelCase columns outside the loyalty and advertisement tables, where
			 * camelCase is the rule.
			 */
			public static final String ADVERTISEMENT_ID = "advertisementId";
		}
	}
	
	public static final class Advertisement {
		/**
		 * The table name is capitalised; SQL treats table names regardless of case, but the URI
		 * paths built from it keep "Advertisement", and UriMatcher compares path segments exactly.
		 */
		public static final String TABLE_NAME = "Advertisement";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String TITLE = "title";
			public static final String DESCRIPTION = "description";
			public static final String START_DATE = "startDate";
			public static final String END_DATE = "endDate";
			public static final String EVENT_START_DATE = "eventStartDateTime";
			public static final String CLICK_THROUGH_URL = "clickThroughUrl";
			public static final String AD_IMAGE = "adImage";
			public static final String IS_AVAILABLE_STORES = "isAvailableAllStores";
			public static final String IS_ACTIVE = "isActive";
		}
	}
	
	public static final class LoyaltyCard {
		public static final String TABLE_NAME = "loyaltyCard";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String TITLE = "title";
			public static final String MAX_POINTS_REQUESTS_PER_DAY = "maxPointsRequestsPerDay";
			public static final String MAX_POINTS_PER_DAY = "maxPointsPerDay";
			public static final String TERMS_AND_CONDITIONS = "termsAndConditions";
			public static final String ASSETS_PATH = "assetsPath";
			public static final String SUBTITLE = "subtitle";
			public static final String POINTS_REQUIRED = "pointsRequired";
			public static final String CARD_IMAGE = "cardImage";
			public static final String DESCRIPTION = "description";
			public static final String MAX_INSTANCES = "maxInstances";
			public static final String INSTRUCTIONS = "instructions";
			/**
			 * Same "weighting" column name as Products.Columns.ORDER and LoyaltyCardOffer.
			 */
			public static final String WEIGHTING = "weighting";
			public static final String START_DATE = "startDate";
			public static final String DAILY_START_TIME = "dailyStartTime";
			public static final String END_DATE = "endDate";
			public static final String EXTENDED_DATA = "extendedData";
			public static final String INSTANCES_AVAILABLE = "instancesAvailable";
			public static final String DAILY_END_TIME = "dailyEndTime";
		}
	}
	
	public static final class LoyaltyCardInstance {
		public static final String TABLE_NAME = "loyaltyCardInstance";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			public static final String LOYALTY_CARD_ID = "loyaltyCardId";
			public static final String POINTS_BALANCE = "pointsBalance";
			public static final String ACTIVE = "active";
			/**
			 * A separate instance id column alongside _ID from BaseColumns.
			 */
			public static final String INSTANCE_ID = "instanceId";
			public static final String REDEEMED_OFFER_ID = "redeemedOfferId";
		}
	}
	
	public static final class LoyaltyCardOffer {
		public static final String TABLE_NAME = "loyaltyCardOffer";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * Stored as "loyaltyID", unlike the "loyaltyCardId" used by LoyaltyCardInstance and
			 * LoyaltyCardTrack, so a join across them pairs the two different strings.
			 */
			public static final String LOYALTYCARD_ID = "loyaltyID";
			public static final String TITLE = "title";
			public static final String GIFT_ID = "giftId";
			public static final String CATEGORY_ID = "categoryId";
			public static final String REDEMPTION_COUNT = "redemptionCount";
			public static final String SORT_ORDER = "sortOrder";
			public static final String TERMS_AND_CONDITIONS = "termsAndConditions";
			public static final String BURNT_COUNT = "burntCount";
			public static final String PAYMENT_TAX_RATE = "paymentTaxRate";
			public static final String WEIGHTING = "weighting";
			public static final String DAILY_START_TIME = "dailyStartTime";
			public static final String START_DATE = "startDate";
			public static final String IS_ACTIVE = "isActive";
			public static final String IS_MERCHANT_FAVOURITE = "isMerchantFavourite";
			public static final String IMAGE = "image";
			public static final String DESCRIPTION = "description";
			public static final String EXTENDED_DATA = "extendedData";
			public static final String PAYMENT_AMOUNT = "paymentAmount";
			public static final String DAILY_END_TIME = "dailyEndTime";
			public static final String MERCHANT_ID = "merchantId";
			public static final String END_DATE = "endDate";
			public static final String IS_REWARD = "isReward";
			public static final String OFFER_INSTANCE_UNIQUE_ID = "offerInstanceUniqueId";
			public static final String LAST_UPDATED_AT = "lastUpdatedAt";
			public static final String CODE_TYPE = "codeType";
			public static final String CATEGORY_NAME = "categoryName";
			public static final String IS_GIFTABLE = "isGiftable";
			public static final String IS_PREMIUM_PLACEMENT = "isPremiumPlacement";
			public static final String PAYMENT_TYPE = "paymentType";
			public static final String IMAGE_THUMB = "imageThumb";
			public static final String GIFT_BATCH_ID = "giftBatchId";
			public static final String IS_AGIFT="isAGift";
			public static final String GIFTED_ON_DATE="giftedOnDate";
			public static final String SUB_CATEGORY_NAME="subCategoryName";
			public static final String GIFTED_BY_CONSUMER_ID="giftedByConsumerId";
			public static final String SUB_CATEGORY_ID="subCategoryId";
			public static final String GIFTED_BY="giftedBy";
			public static final String GIFTED_COPY="giftedCopy";
		}
	}

	public static final class XMLLoyaltyFile {
		public static final String TABLE_NAME = "XMLLoyalty";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME+"/#";
		
		public static final class Columns implements BaseColumns {
			/**
			 * Column strings carry the table name as a prefix, e.g. NAME is "XMLLoyalty_Name"; ID
			 * is "XMLLoyalty_ID", a column distinct from _ID, which is "_id".
			 */
			public static final String NAME = TABLE_NAME + "_Name";
            public static final String ID = TABLE_NAME + "_ID";
			public static final String DATA = TABLE_NAME + "_Data";
			public static final String WRITE_DATE = TABLE_NAME + "_Date";
		}		
	}

	/**
	 * Declares a table name and paths but no Columns class; Tag above is the class that declares
	 * name and type columns.
	 */
	public static final class LocalTag {
		public static final String TABLE_NAME = "LocalTag";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME + "/#";
	}

	/**
	 * Like LocalTag, only a table name and paths are declared here.
	 */
	public static final class RemoteTag {
		public static final String TABLE_NAME = "RemoteTag";
		public static final String PATH_DIR = TABLE_NAME;
		public static final String PATH_ITEM = TABLE_NAME + "/#";
	}

}
