/*
 * Builds a LoyaltyCardManager by calling its empty constructor and then passing the new object to
 * the members injector, which fills its fields. Each get call creates a new, fully injected
 * instance.
 */
package com.ixtafen.mcdonalds.android.managers.loyaltycard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardManager_Factory implements Factory<LoyaltyCardManager> {
  private final MembersInjector<LoyaltyCardManager> loyaltyCardManagerMembersInjector;

  public LoyaltyCardManager_Factory(
      MembersInjector<LoyaltyCardManager> loyaltyCardManagerMembersInjector) {
    assert loyaltyCardManagerMembersInjector != null;
    this.loyaltyCardManagerMembersInjector = loyaltyCardManagerMembersInjector;
  }

  @Override
  public LoyaltyCardManager get() {
    // Injection has to follow construction because the manager receives its dependencies as
    // fields, not as constructor parameters.
    return MembersInjectors.injectMembers(
        loyaltyCardManagerMembersInjector, new LoyaltyCardManager());
  }

  public static Factory<LoyaltyCardManager> create(
      MembersInjector<LoyaltyCardManager> loyaltyCardManagerMembersInjector) {
    return new LoyaltyCardManager_Factory(loyaltyCardManagerMembersInjector);
  }
}
