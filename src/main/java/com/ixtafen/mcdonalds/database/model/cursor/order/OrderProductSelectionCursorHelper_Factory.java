/*
 * Supplies OrderProductSelectionCursorHelper instances. Each get() creates a new helper with the
 * no-arg constructor and runs the held members injector on it before returning it. create is a
 * static shortcut for the constructor, and the constructor keeps the injector for every later
 * get().
 */
package com.ixtafen.mcdonalds.database.model.cursor.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderProductSelectionCursorHelper_Factory implements Factory<OrderProductSelectionCursorHelper> {
  private final MembersInjector<OrderProductSelectionCursorHelper> orderProductSelectionCursorHelperMembersInjector;

  public OrderProductSelectionCursorHelper_Factory(
      MembersInjector<OrderProductSelectionCursorHelper> orderProductSelectionCursorHelperMembersInjector) {
    // The assert only takes effect when assertions are enabled. Otherwise a null injector is kept
    // and fails at the first get().
    assert orderProductSelectionCursorHelperMembersInjector != null;
    this.orderProductSelectionCursorHelperMembersInjector = orderProductSelectionCursorHelperMembersInjector;
  }

  @Override
  public OrderProductSelectionCursorHelper get() {
    return MembersInjectors.injectMembers(
        orderProductSelectionCursorHelperMembersInjector, new OrderProductSelectionCursorHelper());
  }

  public static Factory<OrderProductSelectionCursorHelper> create(
      MembersInjector<OrderProductSelectionCursorHelper> orderProductSelectionCursorHelperMembersInjector) {
    return new OrderProductSelectionCursorHelper_Factory(orderProductSelectionCursorHelperMembersInjector);
  }
}
