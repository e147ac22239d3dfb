/*
 * Declares how stored settings are exposed for injection. provideSharedPrefs opens one private
 * preferences file by a fixed name, and each other @Provides method wraps that store in a typed
 * field bound to one key plus a fallback value. The key constants double as the @Named qualifiers,
 * so a qualifier and the storage key it reads always match. Dagger passes the SharedPreferences
 * from provideSharedPrefs into each field method.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.BooleanPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.IntegerPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;

import dagger.Provides;

import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Named;

@dagger.Module
public class PreferenceModule {

    /**
     * Fixed file name; changing it points every field at a different, empty file, so values saved
     * under the old name would no longer be read.
     */
    private static final String PREFERENCES_NAME = "McDonalds_Preferences";

    public static final String DEVICE_CREDENTIALS = "deviceCredentials";
    public static final String NOTIFICATION_DESCRIPTION = "extra_notification_description";
    public static final String NOTIFICATION_LAST_TIME = "extra_notification_last_time";
    public static final String UPDATED_APP_VERSION_PREFERENCES = "updatedAppVersion";
    public static final String UPDATED_CODE_VERSION_PREFERENCES = "updatedCodeVersion";
    public static final String SETTINGS_RESTAURANT_SELECTED = "settings.restaurant";
    public static final String SETTINGS_RESTAURANT_FORCE = "settings.restaurant.force";
    public static final String SETTINGS_RESTAURANT_NAME = "settings.restaurant.name";
    public static final String SEEN_ADS_IDS = "seenAdsIds";
    public static final String REDEMPTION_CODES = "redemptionCodes";

    private final Context context;

    /**
     * The context is kept for the life of the module and used again on every provideSharedPrefs
     * call.
     */
    @Inject
    public PreferenceModule(Context context) {
        this.context = context;
    }

    @Provides
    SharedPreferences provideSharedPrefs() {
        // MODE_PRIVATE limits the file to this app's own user ID.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Named(DEVICE_CREDENTIALS)
    StringPrefField provideDeviceCredentials(SharedPreferences preferences) {
        // The string fields pass null as their third argument, while the long, int and boolean
        // fields below pass 0L, 0 and false.
        return new StringPrefField(preferences, DEVICE_CREDENTIALS, null);
    }

    @Provides
    @Named(NOTIFICATION_DESCRIPTION)
    StringPrefField provideNotificationDescription(SharedPreferences preferences) {
        return new StringPrefField(preferences, NOTIFICATION_DESCRIPTION, null);
    }

    @Provides
    @Named(NOTIFICATION_LAST_TIME)
    LongPrefField provideNotificationLastTime(SharedPreferences preferences) {
        return new LongPrefField(preferences, NOTIFICATION_LAST_TIME, 0L);
    }

    @Provides
    @Named(UPDATED_APP_VERSION_PREFERENCES)
    StringPrefField provideUpdatedAppVersion(SharedPreferences preferences) {
        return new StringPrefField(preferences, UPDATED_APP_VERSION_PREFERENCES, null);
    }

    @Provides
    @Named(UPDATED_CODE_VERSION_PREFERENCES)
    IntegerPrefField provideUpdatedCodeVersion(SharedPreferences preferences) {
        return new IntegerPrefField(preferences, UPDATED_CODE_VERSION_PREFERENCES, 0);
    }

    @Provides
    @Named(SETTINGS_RESTAURANT_SELECTED)
    LongPrefField provideRestaurantSelected(SharedPreferences preferences) {
        return new LongPrefField(preferences, SETTINGS_RESTAURANT_SELECTED, 0L);
    }

    @Provides
    @Named(SETTINGS_RESTAURANT_FORCE)
    BooleanPrefField provideRestaurantForce(SharedPreferences preferences) {
        return new BooleanPrefField(preferences, SETTINGS_RESTAURANT_FORCE, false);
    }

    @Provides
    @Named(SETTINGS_RESTAURANT_NAME)
    StringPrefField provideRestaurantName(SharedPreferences preferences) {
        return new StringPrefField(preferences, SETTINGS_RESTAURANT_NAME, null);
    }

    @Provides
    @Named(SEEN_ADS_IDS)
    StringSetPrefField provideSeenAdsIDs(SharedPreferences preferences) {
        // A new HashSet is built on every call, so no two fields or calls ever share one mutable
        // set object.
        return new StringSetPrefField(preferences, SEEN_ADS_IDS, new HashSet<>());
    }

    @Provides
    @Named(REDEMPTION_CODES)
    StringSetPrefField provideRedemptionCodes(SharedPreferences preferences) {
        return new StringSetPrefField(preferences, REDEMPTION_CODES, new HashSet<>());
    }
}
