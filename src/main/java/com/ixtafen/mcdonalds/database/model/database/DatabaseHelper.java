/*
 * Builds and migrates the app's local SQLite schema through the platform's SQLiteOpenHelper. On a
 * fresh install, onCreate runs a chain of private builders, each assembling one CREATE TABLE
 * statement in a StringBuilder and running it with execSQL. On an existing database whose stored
 * version is lower, onUpgrade applies numbered steps that create tables or add columns. Those
 * steps are independent if blocks rather than else-if, so one old database passes through every
 * later step in ascending order. The Context kept by the constructors is used only by the version
 * 8 step, which writes a shared preference.
 */
package com.ixtafen.mcdonalds.database.model.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtafen.mcdonalds.database.model.DataContract;

/**
 * The helper only defines the schema; the platform decides whether onCreate or onUpgrade runs by
 * comparing the version stored in the database file with the version given to the constructor.
 * None of the tables declare foreign keys, so the links between them (parent_id, loyaltyCardId,
 * category_id and the like) hold only by convention in the code that reads and writes them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Needed only in onUpgrade to reach SharedPreferences. It is never read in onCreate or in the
     * table builders.
     */
    private Context context;

    /**
     * Uses the database name and version from DataContract. Raising DataContract.DATABASE_VERSION
     * is what makes existing installs go through onUpgrade on their next open.
     */
    public DatabaseHelper(Context context) {
        super(context, DataContract.DATABASE_NAME, null, DataContract.DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Lets the caller pick the file name, cursor factory and version, which makes it possible to
     * open a separate database or to force a given schema version.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * Runs when no database file exists yet and builds the full, current schema in one pass, so a
     * fresh install never goes through onUpgrade. A table added here must also get an upgrade
     * step, or databases from older versions will not have it. No statement declares a foreign
     * key, so the call order carries no dependency between tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createNewsTable(db);
        createRestaurantTable(db);
        createParkingTable(db);
        createFactilitiesTable(db);
        createAssortment(db);
        createCategoriesTable(db);
        createProductTable(db);
        createProductAllergensTable(db);
        createProductNutrition(db);
        createProductAllergens(db);
        createProductExtras(db);
        createExtras(db);
        createExtrasAllergens(db);
        createExtrasNutrition(db);
        createMenuTable(db);
        createMenuItemTable(db);
        createOrderProductTable(db);
        createOrderProductTableSelection(db);
        createOrderProductTableExtra(db);
        createProfile(db);
        createLoyaltyCard(db);
        createOfferLoyaltyCard(db);
        createInstanceLoyaltyCard(db);
        createLocalTagTable(db);
        createRemoteTagTable(db);
        createLoyaltyCardPointTrack(db);
        createAdvertisement(db);
    }

    /**
     * Point history per loyalty card. It is joined only through loyaltyCardId and has no
     * constraint. On upgrade it is created for databases older than version 3.
     */
    private void createLoyaltyCardPointTrack(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("loyaltycard_track").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("loyaltyCardId").append(" INT, ");
        // SQLite maps the declared type LONG to NUMERIC affinity, because it contains none of INT,
        // CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB. An integer such as a millisecond timestamp
        // is still stored as an integer.
        builder.append("date").append(" LONG, ");
        builder.append("points").append(" INT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Rows point back to loyaltyCard through loyaltyCardId. With AUTOINCREMENT, SQLite never
     * reuses the _id of a deleted row.
     */
    private void createInstanceLoyaltyCard(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("loyaltyCardInstance").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("loyaltyCardId").append(" INT, ");
        builder.append("instanceId").append(" TEXT, ");
        builder.append("active").append(" BOOL, ");
        builder.append("pointsBalance").append(" INT, ");
        builder.append("redeemedOfferId").append(" INT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Offer rows keep their own _id key. Unlike the AUTOINCREMENT tables, the id is meant to be
     * supplied on insert; if it is left out, SQLite picks one greater than the current largest.
     */
    private void createOfferLoyaltyCard(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("loyaltyCardOffer").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY NOT NULL,");
        builder.append("loyaltyID").append(" INT, ");
        builder.append("title").append(" TEXT, ");
        builder.append("description").append(" TEXT, ");
        // In this table start and end dates are integers, while loyaltyCard and Advertisement
        // store their dates as TEXT. Code moving dates between these tables has to convert them.
        builder.append("startDate").append(" INT, ");
        builder.append("endDate").append(" INT, ");
        builder.append("merchantId").append(" INT, ");
        builder.append("image").append(" TEXT, ");
        builder.append("imageThumb").append(" TEXT, ");
        // BOOL is not a native SQLite type; it gets NUMERIC affinity, so values are stored as 0
        // and 1 and read back as integers.
        builder.append("isMerchantFavourite").append(" BOOL, ");
        builder.append("subCategoryId").append(" INT, ");
        builder.append("subCategoryName").append(" TEXT, ");
        builder.append("lastUpdatedAt").append(" INT, ");
        builder.append("redemptionCount").append(" INT, ");
        builder.append("categoryId").append(" INT, ");
        builder.append("categoryName").append(" TEXT, ");
        builder.append("sortOrder").append(" INT, ");
        builder.append("isPremiumPlacement").append(" BOOL, ");
        builder.append("paymentType").append(" INT, ");
        // NUMERIC affinity keeps a value such as 2.5 as a real number and a value such as 3 as an
        // integer, so readers should not assume a single storage class.
        builder.append("paymentAmount").append(" NUMERIC, ");
        builder.append("paymentTaxRate").append(" NUMERIC, ");
        builder.append("codeType").append(" INT, ");
        builder.append("extendedData").append(" TEXT, ");
        builder.append("weighting").append(" INT, ");
        builder.append("dailyStartTime").append(" INT, ");
        builder.append("dailyEndTime").append(" INT, ");
        builder.append("isAGift").append(" BOOL, ");
        builder.append("giftedBy").append(" TEXT, ");
        builder.append("giftedCopy").append(" TEXT, ");
        builder.append("giftId").append(" TEXT, ");
        builder.append("giftBatchId").append(" TEXT, ");
        builder.append("giftedByConsumerId").append(" TEXT, ");
        builder.append("giftedOnDate").append(" INT, ");
        builder.append("offerInstanceUniqueId").append(" TEXT, ");
        builder.append("isGiftable").append(" BOOL, ");
        builder.append("isActive").append(" BOOL, ");
        builder.append("termsAndConditions").append(" TEXT, ");
        builder.append("isReward").append(" BOOL, ");
        builder.append("burntCount").append(" INT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * The card definitions; loyaltyCardInstance, loyaltyCardOffer and loyaltycard_track refer to
     * them through loyaltyCardId or loyaltyID. Databases created before version 9 had fewer
     * columns in the profile table. This table's columns are set only here.
     */
    private void createLoyaltyCard(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("loyaltyCard").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY NOT NULL,");
        builder.append("dailyStartTime").append(" INT, ");
        builder.append("dailyEndTime").append(" INT, ");
        builder.append("maxInstances").append(" INT, ");
        builder.append("startDate").append(" TEXT, ");
        builder.append("endDate").append(" TEXT, ");
        builder.append("extendedData").append(" TEXT, ");
        builder.append("title").append(" TEXT, ");
        builder.append("subtitle").append(" TEXT, ");
        builder.append("description").append(" TEXT, ");
        builder.append("instructions").append(" TEXT, ");
        builder.append("termsAndConditions").append(" TEXT, ");
        builder.append("pointsRequired").append(" INT, ");
        builder.append("weighting").append(" INT, ");
        builder.append("cardImage").append(" TEXT, ");
        builder.append("assetsPath").append(" TEXT, ");
        builder.append("instancesAvailable").append(" INT, ");
        builder.append("maxPointsPerDay").append(" NUMERIC, ");
        builder.append("maxPointsRequestsPerDay").append(" NUMERIC ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * One table for the user profile. surname, zipcode, gender and advertisementId are appended in
     * the version 9 step, so a column added here also needs an ALTER TABLE step for existing
     * installs.
     */
    private void createProfile(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("profile").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("token").append(" TEXT, ");
        builder.append("birthday").append(" TEXT, ");
        builder.append("email").append(" TEXT, ");
        builder.append("photo").append(" TEXT, ");
        builder.append("type_account").append(" TEXT, ");
        builder.append("name").append(" TEXT, ");
        builder.append("surname").append(" TEXT, ");
        builder.append("zipcode").append(" TEXT, ");
        builder.append("gender").append(" TEXT, ");
        builder.append("advertisementId").append(" TEXT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Child rows of order_product joined through parent_id. extra_id is declared TEXT here while
     * the matching ids are INT in extras and product_extras, so a comparison in a join depends on
     * SQLite's affinity conversion.
     */
    private void createOrderProductTableExtra(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("order_product_extra").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("parent_id").append(" INT, ");
        builder.append("extra_id").append(" TEXT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Each row records one choice made for an order_product row, joined through parent_id, naming
     * a menu, a product and an option.
     */
    private void createOrderProductTableSelection(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("order_product_selection").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("parent_id").append(" INT, ");
        builder.append("type").append(" TEXT, ");
        builder.append("menu_id").append(" INT, ");
        builder.append("product_id").append(" INT, ");
        builder.append("product_type").append(" TEXT, ");
        builder.append("product_option_id").append(" INT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Lines of the current order. count holds the quantity of each line; order_product_selection
     * and order_product_extra hang off its _id.
     */
    private void createOrderProductTable(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("order_product").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("idProduct").append(" INT, ");
        builder.append("option_id").append(" INT, ");
        builder.append("name").append(" TEXT, ");
        builder.append("descripcion").append(" TEXT, ");
        builder.append("image").append(" TEXT, ");
        builder.append("count").append(" INT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }


    /**
     * The type column is appended in the version 10 step for older databases. It is also created
     * here.
     */
    private void createExtrasAllergens(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("extra_allergens").append(" (");
        // The doubled space inside the constraint text has no effect on how SQLite parses it.
        builder.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL,");
        builder.append("allergens_id").append(" INT, ");
        builder.append("parent_id").append(" INT, ");
        builder.append("type").append(" TEXT, ");
        builder.append("title").append(" TEXT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Same layout as product_nutritions without group_name and sort. Its percentage column is also
     * added in the version 6 step.
     */
    private void createExtrasNutrition(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("extra_nutritions").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL,");
        builder.append("parent_id").append(" INT, ");
        builder.append("group_id").append(" INT, ");
        builder.append("name").append(" TEXT, ");
        builder.append("adh").append(" TEXT, ");
        builder.append("portion").append(" TEXT, ");
        builder.append("percentage").append(" TEXT, ");
        builder.append("unit").append(" TEXT ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * A link table between products and extras: each row pairs an extra_id with the parent product
     * in parent_id.
     */
    private void createProductExtras(SQLiteDatabase db) {
        final StringBuilder builderProductExtras = new StringBuilder();
        builderProductExtras.append("CREATE TABLE ").append("product_extras").append(" (");
        builderProductExtras.append("_id").append(" INTEGER PRIMARY KEY NOT NULL,");
        builderProductExtras.append("extra_id").append(" INT, ");
        builderProductExtras.append("parent_id").append(" INT ");
        builderProductExtras.append(");");
        db.execSQL(builderProductExtras.toString());
    }

    /**
     * The percentage column was added in the version 6 step, the sort column in the version 12
     * step.
     */
    private void createProductNutrition(SQLiteDatabase db) {
        final StringBuilder builderProductNutrition = new StringBuilder();
        builderProductNutrition.append("CREATE TABLE ").append("product_nutritions").append(" (");
        builderProductNutrition.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL,");
        builderProductNutrition.append("parent_id").append(" INT, ");
        builderProductNutrition.append("group_id").append(" INT, ");
        builderProductNutrition.append("group_name").append(" TEXT, ");
        builderProductNutrition.append("name").append(" TEXT, ");
        builderProductNutrition.append("adh").append(" TEXT, ");
        builderProductNutrition.append("portion").append(" TEXT, ");
        builderProductNutrition.append("unit").append(" TEXT, ");
        builderProductNutrition.append("percentage").append(" TEXT, ");
        builderProductNutrition.append("sort").append(" INT ");
        builderProductNutrition.append(");");
        db.execSQL(builderProductNutrition.toString());
    }

    /**
     * extras keeps the ids it is given, so the extra_id values in product_extras and
     * extra_nutritions can match them.
     */
    private void createExtras(SQLiteDatabase db) {
        StringBuilder builderExtras = new StringBuilder();
        builderExtras.append("CREATE TABLE ").append("extras").append(" (");
        builderExtras.append("_id").append(" INTEGER PRIMARY KEY  NOT NULL,");
        builderExtras.append("name").append(" TEXT, ");
        builderExtras.append("description").append(" TEXT, ");
        builderExtras.append("image").append(" TEXT ");
        builderExtras.append(");");
        db.execSQL(builderExtras.toString());
    }

    /**
     * The type and IMAGE columns are also added in the version 4 step, which is why the same names
     * appear in both places.
     */
    private void createProductAllergens(SQLiteDatabase db) {
        final StringBuilder builderProductAllergens = new StringBuilder();
        builderProductAllergens.append("CREATE TABLE ").append("product_allergens").append(" (");
        builderProductAllergens.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL,");
        builderProductAllergens.append("allergens_id").append(" INT, ");
        builderProductAllergens.append("parent_id").append(" INT, ");
        builderProductAllergens.append("title").append(" TEXT, ");
        builderProductAllergens.append("type").append(" TEXT, ");
        // SQLite compares column names without regard to case, so queries may use image or IMAGE
        // for this column.
        builderProductAllergens.append("IMAGE").append(" TEXT ");

        builderProductAllergens.append(");");
        db.execSQL(builderProductAllergens.toString());
    }

    /**
     * _id is the product id itself, without AUTOINCREMENT, so the ids referenced from menuitems,
     * assortment and product_extras can be used as keys directly.
     */
    private void createProductTable(SQLiteDatabase db) {
        final StringBuilder builderProducts = new StringBuilder();
        builderProducts.append("CREATE TABLE ").append("products").append(" (");
        builderProducts.append("_id").append(" INTEGER PRIMARY KEY NOT NULL,");
        builderProducts.append("name").append(" TEXT, ");
        builderProducts.append("descripcion").append(" TEXT, ");
        builderProducts.append("image").append(" TEXT, ");
        builderProducts.append("standalone_available").append(" TEXT, ");
        builderProducts.append("category_id").append(" INT, ");
        builderProducts.append("type").append(" TEXT, ");
        // favorite has NUMERIC affinity, so it holds 0 or 1 and is read as an integer.
        builderProducts.append("favorite").append(" BOOL, ");
        builderProducts.append("category").append(" TEXT ,");
        builderProducts.append("weighting").append(" INT ");

        builderProducts.append(");");
        db.execSQL(builderProducts.toString());
    }

    /**
     * Menus keep the ids they are given as _id; the menu's components are stored in menuitems with
     * parent_id pointing at this key.
     */
    private void createMenuTable(SQLiteDatabase db) {
        final StringBuilder builderMenu = new StringBuilder();
        builderMenu.append("CREATE TABLE ").append("menus").append(" (");
        builderMenu.append("_id").append(" INTEGER PRIMARY KEY NOT NULL,");
        builderMenu.append("name").append(" TEXT, ");
        builderMenu.append("descripcion").append(" TEXT, ");
        builderMenu.append("image").append(" TEXT, ");
        builderMenu.append("category_id").append(" INT, ");
        builderMenu.append("category").append(" TEXT ");
        builderMenu.append(");");
        db.execSQL(builderMenu.toString());
    }

    /**
     * One row per item of a menu. parent_id is the menu, product_id and option_id the chosen
     * product. group_id is TEXT here but INT in the nutrition tables.
     */
    private void createMenuItemTable(SQLiteDatabase db) {

        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("menuitems").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("group_id").append(" TEXT, ");
        builder.append("parent_id").append(" INT, ");
        builder.append("name").append(" TEXT, ");
        builder.append("option_id").append(" INT, ");
        builder.append("product_id").append(" INT, ");
        builder.append("type").append(" TEXT ");
        builder.append(");");

        db.execSQL(builder.toString());
    }

    /**
     * The image and type columns are also added in the version 4 step for older databases.
     */
    private void createProductAllergensTable(SQLiteDatabase db) {
        final StringBuilder builderAllergens = new StringBuilder();
        builderAllergens.append("CREATE TABLE ").append("allergens").append(" (");
        builderAllergens.append("_id").append(" INTEGER PRIMARY KEY NOT NULL,");
        builderAllergens.append("name").append(" TEXT, ");
        builderAllergens.append("image").append(" TEXT, ");
        builderAllergens.append("type").append(" TEXT ");
        builderAllergens.append(");");
        db.execSQL(builderAllergens.toString());
    }

    private void createCategoriesTable(SQLiteDatabase db) {
        final StringBuilder builderCategories = new StringBuilder();
        builderCategories.append("CREATE TABLE ").append("categories").append(" (");
        // _id is generated locally, so the category's own id lives in category_id, the value
        // products and menus match on.
        builderCategories.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builderCategories.append("category_id").append(" INT, ");
        builderCategories.append("name").append(" TEXT, ");
        builderCategories.append("additional_info").append(" TEXT, ");
        builderCategories.append("image").append(" TEXT, ");
        builderCategories.append("read_more_additional_info_link").append(" TEXT ");
        builderCategories.append(");");
        db.execSQL(builderCategories.toString());
    }

    /**
     * The three image columns are also added in the version 5 step for databases created before
     * it.
     */
    public void createFactilitiesTable(SQLiteDatabase db) {
        final StringBuilder builderFactilities = new StringBuilder();
        builderFactilities.append("CREATE TABLE ").append("facilities").append(" (");
        builderFactilities.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builderFactilities.append("title").append(" TEXT, ");
        builderFactilities.append("img_detail").append(" TEXT, ");
        builderFactilities.append("img_filter").append(" TEXT, ");
        builderFactilities.append("img_filter_active").append(" TEXT ");
        builderFactilities.append(");");
        db.execSQL(builderFactilities.toString());
    }


    /**
     * Pairs product ids with restaurant ids. _id is local and AUTOINCREMENT, so the same pair can
     * be stored more than once.
     */
    public void createAssortment(SQLiteDatabase db) {
        final StringBuilder builderAssortment = new StringBuilder();
        builderAssortment.append("CREATE TABLE ").append("assortment").append(" (");
        builderAssortment.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builderAssortment.append("product_id").append(" INT, ");
        builderAssortment.append("restaurant_id").append(" INT, ");
        builderAssortment.append("type").append(" TEXT ");
        builderAssortment.append(");");
        db.execSQL(builderAssortment.toString());
    }

    /**
     * Fresh databases get sort_order as NOT NULL with no default, so each insert must give a
     * value. Databases upgraded through version 7 instead fall back to 1.
     */
    public void createNewsTable(SQLiteDatabase db) {
        final StringBuilder builderNews = new StringBuilder();
        builderNews.append("CREATE TABLE ").append("news").append(" (");
        builderNews.append("_id").append(" INTEGER PRIMARY KEY NOT NULL, ");
        builderNews.append("category").append(" TEXT, ");
        builderNews.append("category_id").append(" INT, ");
        builderNews.append("image").append(" TEXT, ");
        builderNews.append("url").append(" TEXT, ");
        builderNews.append("message").append(" TEXT, ");
        builderNews.append("show_in_carrousel").append(" BOOL, ");
        builderNews.append("title").append(" TEXT, ");
        builderNews.append("sort_order").append(" INTEGER NOT NULL ");

        builderNews.append(");");
        db.execSQL(builderNews.toString());
    }

    /**
     * The restaurant's own id is both the _id key and the restaurant_id column. Opening hours are
     * 28 TEXT columns: a from and till pair per weekday, for the restaurant and for the
     * drive-through.
     */
    public void createRestaurantTable(SQLiteDatabase db) {
        final StringBuilder builderRestaurants = new StringBuilder();
        builderRestaurants.append("CREATE TABLE ").append("restaurants").append(" (");
        builderRestaurants.append("_id").append(" INTEGER PRIMARY KEY NOT NULL, ");
        builderRestaurants.append("name").append(" TEXT, ");
        builderRestaurants.append("street").append(" TEXT, ");
        builderRestaurants.append("zipcode").append(" TEXT, ");
        builderRestaurants.append("city").append(" TEXT, ");
        builderRestaurants.append("phone").append(" TEXT, ");
        builderRestaurants.append("email").append(" TEXT, ");
        builderRestaurants.append("image").append(" TEXT, ");
        builderRestaurants.append("type").append(" TEXT, ");
        builderRestaurants.append("kind").append(" TEXT, ");
        builderRestaurants.append("website").append(" TEXT, ");
        // DOUBLE contains DOUB, which gives REAL affinity, so coordinates are stored as
        // floating-point values.
        builderRestaurants.append("latitude").append(" DOUBLE, ");
        builderRestaurants.append("longitude").append(" DOUBLE, ");
        builderRestaurants.append("website_absolute_url").append(" TEXT, ");
        builderRestaurants.append("fascilities").append(" TEXT, ");
        builderRestaurants.append("restaurant_id").append(" INT, ");
        builderRestaurants.append("mon_from").append(" TEXT, ");
        builderRestaurants.append("mon_till").append(" TEXT, ");
        builderRestaurants.append("mon_drive_from").append(" TEXT, ");
        builderRestaurants.append("mon_drive_till").append(" TEXT, ");
        builderRestaurants.append("tue_from").append(" TEXT, ");
        builderRestaurants.append("tue_till").append(" TEXT, ");
        builderRestaurants.append("tue_drive_from").append(" TEXT, ");
        builderRestaurants.append("tue_drive_till").append(" TEXT, ");
        builderRestaurants.append("wed_from").append(" TEXT, ");
        builderRestaurants.append("wed_till").append(" TEXT, ");
        builderRestaurants.append("wed_drive_from").append(" TEXT, ");
        builderRestaurants.append("wed_drive_till").append(" TEXT, ");
        builderRestaurants.append("thu_from").append(" TEXT, ");
        builderRestaurants.append("thu_till").append(" TEXT, ");
        builderRestaurants.append("thu_drive_from").append(" TEXT, ");
        builderRestaurants.append("thu_drive_till").append(" TEXT, ");
        builderRestaurants.append("fri_from").append(" TEXT, ");
        builderRestaurants.append("fri_till").append(" TEXT, ");
        builderRestaurants.append("fri_drive_from").append(" TEXT, ");
        builderRestaurants.append("fri_drive_till").append(" TEXT, ");
        builderRestaurants.append("sat_from").append(" TEXT, ");
        builderRestaurants.append("sat_till").append(" TEXT, ");
        builderRestaurants.append("sat_drive_from").append(" TEXT, ");
        builderRestaurants.append("sat_drive_till").append(" TEXT, ");
        builderRestaurants.append("sun_from").append(" TEXT, ");
        builderRestaurants.append("sun_till").append(" TEXT, ");
        builderRestaurants.append("sun_drive_from").append(" TEXT, ");
        builderRestaurants.append("sun_drive_till").append(" TEXT, ");
        builderRestaurants.append("distance").append(" TEXT, ");
        builderRestaurants.append("comments").append(" TEXT ");
        builderRestaurants.append(");");
        db.execSQL(builderRestaurants.toString());
    }

    /**
     * Databases from before version 8 get this table through the upgrade step. parent_id links a
     * parking row to its restaurant.
     */
    public void createParkingTable(SQLiteDatabase db) {
        final StringBuilder builderParkings = new StringBuilder();
        builderParkings.append("CREATE TABLE ").append("parking").append(" (");
        builderParkings.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
        builderParkings.append("parking_id").append(" INT, ");
        builderParkings.append("parent_id").append(" INT, ");
        builderParkings.append("name").append(" TEXT, ");
        builderParkings.append("street").append(" TEXT, ");
        builderParkings.append("city").append(" TEXT, ");
        builderParkings.append("zipcode").append(" TEXT, ");
        builderParkings.append("latitude").append(" DOUBLE, ");
        builderParkings.append("longitude").append(" DOUBLE ");

        builderParkings.append(");");
        db.execSQL(builderParkings.toString());
    }

    /**
     * The table-level UNIQUE ... ON CONFLICT REPLACE deletes any existing row with the same name
     * before inserting. For example, inserting ("a", "x") gives _id 1; inserting ("a", "y") later
     * removes row 1 and adds row 2, so ids of tags are not stable.
     */
    public void createLocalTagTable(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("LocalTag").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("name").append(" TEXT, ");
        builder.append("type").append(" TEXT, ");
        builder.append("UNIQUE (").append("name").append(") ON CONFLICT REPLACE ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Same shape and replace-on-duplicate-name rule as LocalTag, kept as a separate table.
     */
    public void createRemoteTagTable(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("RemoteTag").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,");
        builder.append("name").append(" TEXT, ");
        builder.append("type").append(" TEXT, ");
        builder.append("UNIQUE (").append("name").append(") ON CONFLICT REPLACE ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Ads keep their supplied ids as _id. Databases from before version 11 get this table in the
     * upgrade step.
     */
    private void createAdvertisement(SQLiteDatabase db) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("Advertisement").append(" (");
        builder.append("_id").append(" INTEGER PRIMARY KEY NOT NULL,");
        builder.append("title").append(" TEXT, ");
        builder.append("description").append(" TEXT, ");
        builder.append("startDate").append(" TEXT, ");
        builder.append("endDate").append(" TEXT, ");
        builder.append("eventStartDateTime").append(" TEXT, ");
        builder.append("clickThroughUrl").append(" TEXT, ");
        builder.append("adImage").append(" TEXT, ");
        builder.append("isActive").append(" BOOL, ");
        builder.append("isAvailableAllStores").append(" BOOL");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    /**
     * Each block handles one step. A database at version 2 runs every block from 3 to 12 in order;
     * one at version 9 runs 10, 11 and 12. newVersion is not read, so the target is set only by
     * the constructor. The ALTER TABLE ADD COLUMN statements have no guard against an existing
     * column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Databases older than version 3 get this table here.
        if (oldVersion < 3) {
            createLoyaltyCardPointTrack(db);
        }

        // SQLite's ADD COLUMN appends the column at the end of the table, so column order in
        // upgraded databases can differ from onCreate. Reads should go by column name, not by
        // position.
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE product_allergens ADD COLUMN type TEXT");
            db.execSQL("ALTER TABLE product_allergens ADD COLUMN IMAGE TEXT");

            db.execSQL("ALTER TABLE allergens ADD COLUMN image TEXT");
            db.execSQL("ALTER TABLE allergens ADD COLUMN type TEXT");
        }


        if (oldVersion < 5) {

            // Existing facility rows get NULL in the three new image columns until they are
            // written again.
            db.execSQL("ALTER TABLE facilities ADD COLUMN img_detail TEXT");
            db.execSQL("ALTER TABLE facilities ADD COLUMN img_filter TEXT");
            db.execSQL("ALTER TABLE facilities ADD COLUMN img_filter_active TEXT");

        }

        if (oldVersion < 6) {

            // Both nutrition tables get the column in the same step so they keep the same layout.
            db.execSQL("ALTER TABLE product_nutritions ADD COLUMN percentage TEXT");
            db.execSQL("ALTER TABLE extra_nutritions ADD COLUMN percentage TEXT");

        }

        if (oldVersion < 7) {

            // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, so
            // DEFAULT 1 is required here, and every existing news row gets sort_order 1.
            db.execSQL("ALTER TABLE news ADD COLUMN sort_order INTEGER NOT NULL DEFAULT 1");

        }


        if (oldVersion < 8) {
            // New table only; no restaurant rows change in this step.
            createParkingTable(db);
            // Force the restaurant data to be refreshed on next sync
            SharedPreferences.Editor prefs = context.getSharedPreferences("lasttimeTask", 0).edit();
            // The flag written here is what the sync logic reads; changing this key or the file
            // name would stop the forced refresh from happening.
            prefs.putLong("UpdateRestaurant", -1L);
            // commit writes synchronously inside the upgrade and returns a boolean that is ignored
            // here.
            prefs.commit();

        }

        if (oldVersion < 9) {

            // Existing profile rows get NULL in the four new columns.
            db.execSQL("ALTER TABLE profile ADD COLUMN surname TEXT");
            db.execSQL("ALTER TABLE profile ADD COLUMN zipcode TEXT");
            db.execSQL("ALTER TABLE profile ADD COLUMN gender TEXT");
            db.execSQL("ALTER TABLE profile ADD COLUMN advertisementId TEXT");
        }
        if (oldVersion < 10) {
            // Only extra_allergens is changed; product_allergens gained its type column in the
            // version 4 step.
            db.execSQL("ALTER TABLE extra_allergens ADD COLUMN type TEXT");
        }

        // Builds the table with the current full layout from createAdvertisement.
        if (oldVersion < 11) {
            createAdvertisement(db);
        }

        // The sort column came to onCreate without a step of its own, so only databases upgraded
        // before version 12 lack it; a fresh install of version 11 has it already.
        if (oldVersion < 12) {
            // LIMIT 0 returns no rows, but the cursor still carries every column name of the
            // table, which is enough to test for one column without reading data.
            Cursor nutritions = db.rawQuery("SELECT * FROM product_nutritions LIMIT 0", null);
            // getColumnIndex returns -1 when no column has that name, so hasSort is false only for
            // tables built without it.
            boolean hasSort = nutritions.getColumnIndex("sort") != -1;
            // The cursor is closed before the ALTER TABLE so no open read is left on the table
            // being changed.
            nutritions.close();
            // The check makes this step safe to repeat: a table that already has sort is left
            // alone, while the other steps would fail on a column that already exists.
            if (!hasSort) {
                db.execSQL("ALTER TABLE product_nutritions ADD COLUMN sort INT");
            }
        }
    }
}
