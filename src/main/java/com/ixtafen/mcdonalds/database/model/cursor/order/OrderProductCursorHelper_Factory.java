/*
 * Supplies OrderProductCursorHelper instances. Each get() builds a new helper with the no-arg
 * constructor and then runs the held members injector on it, so productManager is set before the
 * helper is returned. create is a static wrapper around the constructor.
 */
package com.ixtafen.mcdonalds.database.model.cursor.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderProductCursorHelper_Factory implements Factory<OrderProductCursorHelper> {
  private final MembersInjector<OrderProductCursorHelper> orderProductCursorHelperMembersInjector;

  public OrderProductCursorHelper_Factory(
      MembersInjector<OrderProductCursorHelper> orderProductCursorHelperMembersInjector) {
    // The assert only runs when Java assertions are enabled. Without them, a null injector is
    // stored and surfaces only on the first get().
    assert orderProductCursorHelperMembersInjector != null;
    this.orderProductCursorHelperMembersInjector = orderProductCursorHelperMembersInjector;
  }

  @Override
  public OrderProductCursorHelper get() {
    return MembersInjectors.injectMembers(
        orderProductCursorHelperMembersInjector, new OrderProductCursorHelper());
  }

  public static Factory<OrderProductCursorHelper> create(
      MembersInjector<OrderProductCursorHelper> orderProductCursorHelperMembersInjector) {
    return new OrderProductCursorHelper_Factory(orderProductCursorHelperMembersInjector);
  }
}
