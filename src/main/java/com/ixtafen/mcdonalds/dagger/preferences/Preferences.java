/*
 * Declares the singleton Dagger component whose implementation is generated from PreferenceModule
 * and exposes each stored preference as a typed field. Several accessors return the same type,
 * such as StringPrefField or LongPrefField, so only the @Named qualifier tells Dagger which module
 * binding to use. The qualifier strings must therefore match the names on the module's provider
 * methods exactly.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.BooleanPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.IntegerPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = PreferenceModule.class)
public interface Preferences {

    @Named("redemptionCodes")
    StringSetPrefField provideRedemptionCodes();

    @Named("seenAdsIds")
    StringSetPrefField provideSeenAdsIDs();

    @Named("deviceCredentials")
    StringPrefField provideDeviceCredentials();

    @Named("updatedAppVersion")
    StringPrefField provideUpdatedAppVersion();

    @Named("updatedCodeVersion")
    IntegerPrefField provideUpdatedCodeVersion();

    @Named("extra_notification_description")
    StringPrefField provideNotificationDescription();

    @Named("extra_notification_last_time")
    LongPrefField provideNotificationLastTime();

    @Named("settings.restaurant")
    LongPrefField provideRestaurantSelected();

    @Named("settings.restaurant.name")
    StringPrefField provideRestaurantName();

    @Named("settings.restaurant.force")
    BooleanPrefField provideRestaurantForce();

    /**
     * Exposes the underlying SharedPreferences store from the same graph, for code that needs it
     * directly.
     */
    SharedPreferences getSharedPreferences();
}
