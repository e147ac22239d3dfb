/*
 * Fills the six @Inject fields of a LoyaltyCardManager from Dagger Providers. The constructor
 * stores one provider per dependency. injectMembers later calls get on each provider and assigns
 * the result to the matching field, so whether a field receives a shared or a new object depends
 * on the provider passed in. The static inject helpers each set a single field from a given
 * provider. The assignments touch the manager's package-private fields, so this class has to stay
 * in the manager's package.
 */
package com.ixtafen.mcdonalds.android.managers.loyaltycard;

import android.content.Context;

import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardInstanceFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardOfferFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardPointTrackFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardManager_MembersInjector
    implements MembersInjector<LoyaltyCardManager> {
  /**
   * There is one provider per injected field of LoyaltyCardManager, and each is held until
   * injectMembers uses it.
   */
  private final Provider<Context> contextProvider;
  private final Provider<LoyaltyCardFacade> loyaltyCardFacadeProvider;
  private final Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider;
  private final Provider<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeProvider;
  private final Provider<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeProvider;
  private final Provider<TagManager> tagManagerProvider;

  public LoyaltyCardManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<LoyaltyCardFacade> loyaltyCardFacadeProvider,
      Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider,
      Provider<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeProvider,
      Provider<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeProvider,
      Provider<TagManager> tagManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider
    // shows up only at injection time, as a NullPointerException from calling get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loyaltyCardFacadeProvider != null;
    this.loyaltyCardFacadeProvider = loyaltyCardFacadeProvider;
    assert loyaltyCardOfferFacadeProvider != null;
    this.loyaltyCardOfferFacadeProvider = loyaltyCardOfferFacadeProvider;
    assert loyaltyCardInstanceFacadeProvider != null;
    this.loyaltyCardInstanceFacadeProvider = loyaltyCardInstanceFacadeProvider;
    assert loyaltyCardPointTrackFacadeProvider != null;
    this.loyaltyCardPointTrackFacadeProvider = loyaltyCardPointTrackFacadeProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
  }

  /**
   * Static entry point that forwards its six providers to the constructor in the same order.
   */
  public static MembersInjector<LoyaltyCardManager> create(
      Provider<Context> contextProvider,
      Provider<LoyaltyCardFacade> loyaltyCardFacadeProvider,
      Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider,
      Provider<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeProvider,
      Provider<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeProvider,
      Provider<TagManager> tagManagerProvider) {
    return new LoyaltyCardManager_MembersInjector(
        contextProvider,
        loyaltyCardFacadeProvider,
        loyaltyCardOfferFacadeProvider,
        loyaltyCardInstanceFacadeProvider,
        loyaltyCardPointTrackFacadeProvider,
        tagManagerProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardManager instance) {
    // A null target is rejected with a clear message before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is resolved here by calling its provider's get, once per injectMembers call, not
    // when the injector is built.
    instance.context = contextProvider.get();
    instance.loyaltyCardFacade = loyaltyCardFacadeProvider.get();
    instance.loyaltyCardOfferFacade = loyaltyCardOfferFacadeProvider.get();
    instance.loyaltyCardInstanceFacade = loyaltyCardInstanceFacadeProvider.get();
    instance.loyaltyCardPointTrackFacade = loyaltyCardPointTrackFacadeProvider.get();
    instance.tagManager = tagManagerProvider.get();
  }

  /**
   * Sets only context and leaves the other fields untouched, so on a new manager this alone leaves
   * every facade null.
   */
  public static void injectContext(
      LoyaltyCardManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectLoyaltyCardFacade(
      LoyaltyCardManager instance, Provider<LoyaltyCardFacade> loyaltyCardFacadeProvider) {
    instance.loyaltyCardFacade = loyaltyCardFacadeProvider.get();
  }

  public static void injectLoyaltyCardOfferFacade(
      LoyaltyCardManager instance,
      Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider) {
    instance.loyaltyCardOfferFacade = loyaltyCardOfferFacadeProvider.get();
  }

  public static void injectLoyaltyCardInstanceFacade(
      LoyaltyCardManager instance,
      Provider<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeProvider) {
    instance.loyaltyCardInstanceFacade = loyaltyCardInstanceFacadeProvider.get();
  }

  public static void injectLoyaltyCardPointTrackFacade(
      LoyaltyCardManager instance,
      Provider<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeProvider) {
    instance.loyaltyCardPointTrackFacade = loyaltyCardPointTrackFacadeProvider.get();
  }

  /**
   * Sets only the TagManager, which startLoyaltyCard uses to tag the activated card id.
   */
  public static void injectTagManager(
      LoyaltyCardManager instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }
}
