/*
 * Builds the Preferences component. A Builder collects the single PreferenceModule, build()
 * refuses to go on without it, and initialize() wires one factory per stored value into the
 * Provider fields. One SharedPreferences provider feeds every pref-field factory, so all fields
 * work over the same store the module opens. No provider caches anything, so every accessor call
 * runs its factory again and returns a new wrapper over SharedPreferences fetched anew from the
 * module.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.BooleanPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.IntegerPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferences implements Preferences {
  /**
   * Shared by every other provider below; each of their get() calls goes through it before
   * building a field.
   */
  private Provider<SharedPreferences> provideSharedPrefsProvider;

  private Provider<StringPrefField> provideDeviceCredentialsProvider;

  private Provider<StringPrefField> provideNotificationDescriptionProvider;

  private Provider<LongPrefField> provideNotificationLastTimeProvider;

  private Provider<StringPrefField> provideUpdatedAppVersionProvider;

  private Provider<IntegerPrefField> provideUpdatedCodeVersionProvider;

  private Provider<LongPrefField> provideRestaurantSelectedProvider;

  private Provider<BooleanPrefField> provideRestaurantForceProvider;

  private Provider<StringPrefField> provideRestaurantNameProvider;

  private Provider<StringSetPrefField> provideSeenAdsIDsProvider;

  private Provider<StringSetPrefField> provideRedemptionCodesProvider;

  private DaggerPreferences(Builder builder) {
    assert builder != null;
    // Reached only through Builder.build(), which has already checked that the module is set.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned first: each later create() call copies the current value of this field, so
    // moving this lower would hand those factories null, tripping their assert or failing at the
    // first get().
    this.provideSharedPrefsProvider =
        PreferenceModule_ProvideSharedPrefsFactory.create(builder.preferenceModule);

    this.provideDeviceCredentialsProvider =
        PreferenceModule_ProvideDeviceCredentialsFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideNotificationDescriptionProvider =
        PreferenceModule_ProvideNotificationDescriptionFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideNotificationLastTimeProvider =
        PreferenceModule_ProvideNotificationLastTimeFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideUpdatedAppVersionProvider =
        PreferenceModule_ProvideUpdatedAppVersionFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideUpdatedCodeVersionProvider =
        PreferenceModule_ProvideUpdatedCodeVersionFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideRestaurantSelectedProvider =
        PreferenceModule_ProvideRestaurantSelectedFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideRestaurantForceProvider =
        PreferenceModule_ProvideRestaurantForceFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideRestaurantNameProvider =
        PreferenceModule_ProvideRestaurantNameFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideSeenAdsIDsProvider =
        PreferenceModule_ProvideSeenAdsIDsFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);

    this.provideRedemptionCodesProvider =
        PreferenceModule_ProvideRedemptionCodesFactory.create(
            builder.preferenceModule, provideSharedPrefsProvider);
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // Calls the module's provideSharedPrefs() on every call rather than returning a stored
    // instance.
    return provideSharedPrefsProvider.get();
  }

  @Override
  public StringPrefField provideDeviceCredentials() {
    // Returns a new StringPrefField on each call; two calls give different wrapper objects bound
    // to the same key.
    return provideDeviceCredentialsProvider.get();
  }

  @Override
  public StringPrefField provideNotificationDescription() {
    return provideNotificationDescriptionProvider.get();
  }

  @Override
  public LongPrefField provideNotificationLastTime() {
    return provideNotificationLastTimeProvider.get();
  }

  @Override
  public StringPrefField provideUpdatedAppVersion() {
    return provideUpdatedAppVersionProvider.get();
  }

  @Override
  public IntegerPrefField provideUpdatedCodeVersion() {
    return provideUpdatedCodeVersionProvider.get();
  }

  @Override
  public LongPrefField provideRestaurantSelected() {
    return provideRestaurantSelectedProvider.get();
  }

  @Override
  public BooleanPrefField provideRestaurantForce() {
    return provideRestaurantForceProvider.get();
  }

  @Override
  public StringPrefField provideRestaurantName() {
    return provideRestaurantNameProvider.get();
  }

  @Override
  public StringSetPrefField provideSeenAdsIDs() {
    return provideSeenAdsIDsProvider.get();
  }

  @Override
  public StringSetPrefField provideRedemptionCodes() {
    return provideRedemptionCodesProvider.get();
  }

  /**
   * Holds the module until build(). The same Builder can be built more than once, each time giving
   * an independent component over the same module.
   */
  public static final class Builder {
    private PreferenceModule preferenceModule;

    private Builder() {}

    public Preferences build() {
      // A missing module is reported here as IllegalStateException instead of surfacing later as a
      // null inside a factory.
      if (preferenceModule == null) {
    	    throw new IllegalStateException(PreferenceModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreferences(this);
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {
      // Passing null throws NullPointerException at once, so the module field is either unset or
      // non-null.
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }
  }
}
