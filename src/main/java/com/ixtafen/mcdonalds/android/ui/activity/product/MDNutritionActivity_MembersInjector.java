/*
 * Fills the three injected fields of MDNutritionActivity from providers. The constructor, or
 * create, stores one provider per field. injectMembers then pulls a value from each provider and
 * assigns all three fields, while each static inject method sets a single field. It writes the
 * activity's package-private fields directly, which works because both classes share a package.
 */
package com.ixtafen.mcdonalds.android.ui.activity.product;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDNutritionActivity_MembersInjector implements
    MembersInjector<MDNutritionActivity> {
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<AllergensFacade> allergensFacadeProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;

  public MDNutritionActivity_MembersInjector(
      Provider<ProductManager> productManagerProvider,
      Provider<AllergensFacade> allergensFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert allergensFacadeProvider != null;
    this.allergensFacadeProvider = allergensFacadeProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
  }

  public static MembersInjector<MDNutritionActivity> create(
      Provider<ProductManager> productManagerProvider,
      Provider<AllergensFacade> allergensFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    return new MDNutritionActivity_MembersInjector(
        productManagerProvider, allergensFacadeProvider, activityTrackingProvider);
  }

  @Override
  public void injectMembers(MDNutritionActivity instance) {
    // A null instance is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call asks its provider again; whether it hands back a shared or a fresh object
    // depends on how that provider was bound.
    instance.productManager = productManagerProvider.get();
    instance.allergensFacade = allergensFacadeProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectProductManager(
      MDNutritionActivity instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }

  public static void injectAllergensFacade(
      MDNutritionActivity instance, Provider<AllergensFacade> allergensFacadeProvider) {
    instance.allergensFacade = allergensFacadeProvider.get();
  }

  public static void injectActivityTracking(
      MDNutritionActivity instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }
}
