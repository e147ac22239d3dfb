/*
 * Keeps one-way boolean flags in the default shared preferences, using two schemes. Most flags
 * have their own key constant and a getter that re-reads the stored value while the field is false
 * and stops once it is true; their setters write true and commit at once. Fields marked with
 * FlagKey are instead loaded together by reflection in the constructor, and saved together
 * whenever one of them is set. profileBadgeShown is static, so a cached true is shared by every
 * instance for the life of the process.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MDFlagsManager {

    private final String FLAGKEY_FIRST_TIME_STARTUP = "FIRST_TIME_STARTUP";
    private final String FLAGKEY_FIRST_TIME_OPEN_TRAY = "FIRST_TIME_STARTUP_OPEN_TRAY";
    private final String FLAGKEY_FAVOURITED_FROM_COUPONS = "FAVOURITED_FROM_COUPONS";
    private final String FLAGKEY_FAVOURITED_FROM_PRODUCTS = "FAVOURITED_FROM_PRODUCTS";
    private final String FLAGKEY_DID_SHOW_FREE_HAMBURGER = "DID_SHOW_FREE_HAMBURGER";
    private final static String FLAGKEY_PROFILE_BADGE_SHOWN = "PROFILE_BADGE_SHOWN";

    private static boolean profileBadgeShown = false;

    private boolean firstTimeStartup = false;
    private boolean firstTimeOpenTray = false;
    private boolean favouritedFromCoupons = false;
    private boolean favouritedFromProducts = false;
    private boolean didShowFreeHamburger = false;
    /**
     * The annotation value is the preference key. The initial false is the default used when
     * nothing is stored, and loadFlags overwrites it during construction.
     */
    @FlagKey("DID_SHOW_DRAG_HINT")
    private boolean didShowDragHint = false;

    private Context context;

    @Inject
    public MDFlagsManager(@ApplicationContext Context context) {
        this.context = context;

        // Must run in the constructor so that didShowDragHint returns the stored value from its
        // first call. A FlagKey on a non-boolean field makes construction fail.
        loadFlags();
    }

    public void setFirstTimeStartup() {
        firstTimeStartup = true;
        storeSharedPreference(FLAGKEY_FIRST_TIME_STARTUP, firstTimeStartup);
    }

    /**
     * Once the field is true the preference is not read again, so clearing the stored value
     * elsewhere does not reset an instance that already holds true.
     */
    public boolean didFirstTimeStartup() {
        if (!firstTimeStartup) {
            firstTimeStartup = readSharedPreference(FLAGKEY_FIRST_TIME_STARTUP);
        }

        return firstTimeStartup;
    }

    /**
     * Unlike the other setters, this stores false. didFirstTimeOpenTray reads with a default of
     * true, so it returns true until this has run and false on every call after, re-reading the
     * preference each time.
     */
    public void setFirstTimeOpenTray() {
        firstTimeOpenTray = false;
        storeSharedPreference(FLAGKEY_FIRST_TIME_OPEN_TRAY, firstTimeOpenTray);
    }

    public boolean didFirstTimeOpenTray() {
        if (!firstTimeOpenTray) {
            firstTimeOpenTray = readSharedPreference(FLAGKEY_FIRST_TIME_OPEN_TRAY, true);
        }

        return firstTimeOpenTray;
    }

    public void setFavouritedFromCouponsFlag() {
        favouritedFromCoupons = true;
        storeSharedPreference(FLAGKEY_FAVOURITED_FROM_COUPONS, favouritedFromCoupons);
    }

    public boolean wasFavouritedFromCoupons() {
        if (!favouritedFromCoupons) {
            favouritedFromCoupons = readSharedPreference(FLAGKEY_FAVOURITED_FROM_COUPONS);
        }

        return favouritedFromCoupons;
    }

    public void setFavouritedFromProductsFlag() {
        favouritedFromProducts = true;
        storeSharedPreference(FLAGKEY_FAVOURITED_FROM_PRODUCTS, favouritedFromProducts);
    }

    public boolean wasFavouritedFromProducts() {
        if (!favouritedFromProducts) {
            favouritedFromProducts = readSharedPreference(FLAGKEY_FAVOURITED_FROM_PRODUCTS);
        }

        return favouritedFromProducts;
    }

    public void setDidShowFreeHamburger() {
        didShowFreeHamburger = true;
        storeSharedPreference(FLAGKEY_DID_SHOW_FREE_HAMBURGER, didShowFreeHamburger);
    }

    public boolean didShowFreeHamburger() {
        if (!didShowFreeHamburger) {
            didShowFreeHamburger = readSharedPreference(FLAGKEY_DID_SHOW_FREE_HAMBURGER);
        }

        return didShowFreeHamburger;
    }

    public boolean isProfileBadgeShown() {
        if (!profileBadgeShown) {
            profileBadgeShown = readSharedPreference(FLAGKEY_PROFILE_BADGE_SHOWN);
        }

        return profileBadgeShown;
    }

    public void setProfileBadgeShown() {
        profileBadgeShown = true;
        storeSharedPreference(FLAGKEY_PROFILE_BADGE_SHOWN, profileBadgeShown);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean success result is
     * ignored.
     */
    private void storeSharedPreference(String key, boolean value) {
        // Store the flag in shared preferences
        SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferenceEditor.putBoolean(key, value);
        preferenceEditor.commit();
    }

    private boolean readSharedPreference(String key) {
        return readSharedPreference(key, false);
    }

    private boolean readSharedPreference(String key, boolean defaultValue) {
        // Read the flag from shared preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Returns the field as loaded or set, without reading preferences, unlike the getters with
     * explicit keys.
     */
    public boolean didShowDragHint() {
        return didShowDragHint;
    }

    public void setDidShowDragHint() {
        didShowDragHint = true;
        // Writes every FlagKey field, not only this one, in a single commit.
        saveFlags();
    }

    /**
     * RUNTIME retention is required because loadFlags and saveFlags find this annotation by
     * reflection, and it must sit on a boolean field.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface FlagKey{
        String value();
    }

    private void loadFlags() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // getDeclaredFields returns every field of this runtime class, private and static ones
        // included; fields without FlagKey are skipped.
        for(Field f: this.getClass().getDeclaredFields()) {
            if(f.isAnnotationPresent(FlagKey.class)) {
                // Get the annotation
                FlagKey fieldNameAnnotation = f.getAnnotation(FlagKey.class);
                // Read the actual flag name (aka key in shared preferences)
                String fieldName = fieldNameAnnotation.value();
                try {
                    // The field's declared initial value serves as the default, so an unset
                    // preference leaves it unchanged.
                    boolean defaultValue = f.getBoolean(this);

                    // Retrieve the boolean value, with the field's current value as default
                    boolean value = preferences.getBoolean(fieldName, defaultValue);
                    // Set the value as read
                    f.set(this, value);
                } catch (Exception e) {
                    // This is quite fatal for this one, as we cannot just load a flag as false - the annotation should be on a boolean, so a throw is called for
                    throw new RuntimeException(e);

                }
            }
        }
    }

    private void saveFlags() {
        SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for(Field f: this.getClass().getDeclaredFields()) {
            if(f.isAnnotationPresent(MDFlagsManager.FlagKey.class)) {
                // Get the annotation
                FlagKey fieldNameAnnotation = f.getAnnotation(FlagKey.class);
                // Read the actual flag name (aka key in shared preferences)
                String fieldName = fieldNameAnnotation.value();
                try {
                    // Read the current value as set
                    boolean actualValue = f.getBoolean(this);
                    preferenceEditor.putBoolean(fieldName, actualValue);
                } catch(Exception e) {
                    // This is too fatal for this one
                    throw new RuntimeException(e);
                }
            }
        }
        preferenceEditor.commit();
    }

}
