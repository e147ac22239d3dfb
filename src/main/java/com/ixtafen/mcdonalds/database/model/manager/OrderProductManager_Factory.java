/*
 * Dagger factory for OrderProductManager. Each get call builds a new instance with the no-argument
 * constructor and passes it through the stored members injector, so all eight fields are set
 * before the instance is returned.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderProductManager_Factory implements Factory<OrderProductManager> {
  private final MembersInjector<OrderProductManager> orderProductManagerMembersInjector;

  public OrderProductManager_Factory(MembersInjector<OrderProductManager> orderProductManagerMembersInjector) {  
    assert orderProductManagerMembersInjector != null;
    this.orderProductManagerMembersInjector = orderProductManagerMembersInjector;
  }

  @Override
  public OrderProductManager get() {  
    return MembersInjectors.injectMembers(orderProductManagerMembersInjector, new OrderProductManager());
  }

  public static Factory<OrderProductManager> create(MembersInjector<OrderProductManager> orderProductManagerMembersInjector) {  
    return new OrderProductManager_Factory(orderProductManagerMembersInjector);
  }
}
