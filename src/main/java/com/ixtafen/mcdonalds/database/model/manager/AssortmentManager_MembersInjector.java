/*
 * Sets the assortmentFacade field of an AssortmentManager from a provider. injectMembers does this
 * for a whole instance and throws NullPointerException for null, while the static helper sets the
 * same field without checking the instance.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssortmentManager_MembersInjector implements MembersInjector<AssortmentManager> {
  private final Provider<AssortmentFacade> assortmentFacadeProvider;

  public AssortmentManager_MembersInjector(Provider<AssortmentFacade> assortmentFacadeProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert assortmentFacadeProvider != null;
    this.assortmentFacadeProvider = assortmentFacadeProvider;
  }

  public static MembersInjector<AssortmentManager> create(Provider<AssortmentFacade> assortmentFacadeProvider) {  
      return new AssortmentManager_MembersInjector(assortmentFacadeProvider);
  }

  @Override
  public void injectMembers(AssortmentManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether managers share one facade depends on
    // its binding.
    instance.assortmentFacade = assortmentFacadeProvider.get();
  }

  public static void injectAssortmentFacade(AssortmentManager instance, Provider<AssortmentFacade> assortmentFacadeProvider) {  
    instance.assortmentFacade = assortmentFacadeProvider.get();
  }
}
