/*
 * Dagger Factory that builds ProductManager from nine providers. The constructor stores the
 * providers, and each get() asks them for values and passes those to a new ProductManager. The
 * option facade provider is asked twice per get(): once for the productOptionFacade parameter and
 * once for the productOption parameter. create() is a static shortcut to the constructor.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.CategoriesFacade;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraFacade;
import com.ixtafen.mcdonalds.database.model.facade.menu.MenuOptionFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductAllergenFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductExtraFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductOptionFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductManager_Factory implements Factory<ProductManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<CategoriesFacade> categoriesFacadeProvider;

  private final Provider<ExtraFacade> extraFacadeProvider;

  private final Provider<TagManager> tagManagerProvider;

  /**
   * One provider feeds both ProductManager constructor parameters of type ProductOptionFacade, so
   * it is held only once.
   */
  private final Provider<ProductOptionFacade> productOptionAndProductOptionFacadeProvider;

  private final Provider<MenuOptionFacade> menuOptionFacadeProvider;

  private final Provider<ProductAllergenFacade> productAllergenFacadeProvider;

  private final Provider<ProductExtraFacade> productExtraFacadeProvider;

  public ProductManager_Factory(
      Provider<Context> contextProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<CategoriesFacade> categoriesFacadeProvider,
      Provider<ExtraFacade> extraFacadeProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<ProductOptionFacade> productOptionAndProductOptionFacadeProvider,
      Provider<MenuOptionFacade> menuOptionFacadeProvider,
      Provider<ProductAllergenFacade> productAllergenFacadeProvider,
      Provider<ProductExtraFacade> productExtraFacadeProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and throws a NullPointerException later, when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert categoriesFacadeProvider != null;
    this.categoriesFacadeProvider = categoriesFacadeProvider;
    assert extraFacadeProvider != null;
    this.extraFacadeProvider = extraFacadeProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert productOptionAndProductOptionFacadeProvider != null;
    this.productOptionAndProductOptionFacadeProvider = productOptionAndProductOptionFacadeProvider;
    assert menuOptionFacadeProvider != null;
    this.menuOptionFacadeProvider = menuOptionFacadeProvider;
    assert productAllergenFacadeProvider != null;
    this.productAllergenFacadeProvider = productAllergenFacadeProvider;
    assert productExtraFacadeProvider != null;
    this.productExtraFacadeProvider = productExtraFacadeProvider;
  }

  /**
   * Builds a new ProductManager on every call. Whether the injected values are shared between
   * calls depends on how each provider is scoped.
   */
  @Override
  public ProductManager get() {
    // The argument order must match the ProductManager constructor exactly: context, coupon
    // manager, categories, extra, tag manager, option, menu option, allergen, extra link, then
    // option again.
    return new ProductManager(
        contextProvider.get(),
        couponManagerProvider.get(),
        categoriesFacadeProvider.get(),
        extraFacadeProvider.get(),
        tagManagerProvider.get(),
        productOptionAndProductOptionFacadeProvider.get(),
        menuOptionFacadeProvider.get(),
        productAllergenFacadeProvider.get(),
        productExtraFacadeProvider.get(),
        productOptionAndProductOptionFacadeProvider.get());
  }

  /**
   * Same result as calling the constructor with the same nine providers, typed as the Factory
   * interface.
   */
  public static Factory<ProductManager> create(
      Provider<Context> contextProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<CategoriesFacade> categoriesFacadeProvider,
      Provider<ExtraFacade> extraFacadeProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<ProductOptionFacade> productOptionAndProductOptionFacadeProvider,
      Provider<MenuOptionFacade> menuOptionFacadeProvider,
      Provider<ProductAllergenFacade> productAllergenFacadeProvider,
      Provider<ProductExtraFacade> productExtraFacadeProvider) {
    return new ProductManager_Factory(
        contextProvider,
        couponManagerProvider,
        categoriesFacadeProvider,
        extraFacadeProvider,
        tagManagerProvider,
        productOptionAndProductOptionFacadeProvider,
        menuOptionFacadeProvider,
        productAllergenFacadeProvider,
        productExtraFacadeProvider);
  }
}
