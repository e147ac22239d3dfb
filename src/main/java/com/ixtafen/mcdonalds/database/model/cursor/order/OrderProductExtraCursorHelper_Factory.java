/*
 * Supplies OrderProductExtraCursorHelper instances. Each get() creates a new helper with the
 * no-arg constructor and passes it through the held members injector before returning it. create
 * is a static wrapper around the constructor.
 */
package com.ixtafen.mcdonalds.database.model.cursor.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderProductExtraCursorHelper_Factory implements Factory<OrderProductExtraCursorHelper> {
  private final MembersInjector<OrderProductExtraCursorHelper> orderProductExtraCursorHelperMembersInjector;

  public OrderProductExtraCursorHelper_Factory(
      MembersInjector<OrderProductExtraCursorHelper> orderProductExtraCursorHelperMembersInjector) {
    // This check only runs with assertions enabled. Otherwise a null injector is stored and only
    // fails later, when get() uses it.
    assert orderProductExtraCursorHelperMembersInjector != null;
    this.orderProductExtraCursorHelperMembersInjector = orderProductExtraCursorHelperMembersInjector;
  }

  @Override
  public OrderProductExtraCursorHelper get() {
    return MembersInjectors.injectMembers(
        orderProductExtraCursorHelperMembersInjector, new OrderProductExtraCursorHelper());
  }

  public static Factory<OrderProductExtraCursorHelper> create(
      MembersInjector<OrderProductExtraCursorHelper> orderProductExtraCursorHelperMembersInjector) {
    return new OrderProductExtraCursorHelper_Factory(orderProductExtraCursorHelperMembersInjector);
  }
}
