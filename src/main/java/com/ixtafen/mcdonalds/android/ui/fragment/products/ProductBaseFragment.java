/*
 * Base fragment for product screens. It holds injected managers and tracking helpers, and forwards
 * order actions to the hosting activity through `MDProductFragmentListener`. Injection happens in
 * `onActivityCreated`, so every injected field is null before then. After each forwarded action
 * `updateCounter` runs, which does nothing here and can be overridden by subclasses.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import javax.inject.Inject;

public class ProductBaseFragment extends Fragment {

    /**
     * Package-private rather than private, so the MembersInjector in the same package can assign
     * it directly.
     */
    @Inject
    OrderProductManager orderProductManager;

    @Inject
    ProductManager productManager;

    @Inject
    AssortmentManager assortmentManager;

    @Inject
    MDActivityTracking activityTracking;

    @Inject
    MDTracking mdTracking;

    @Inject
    MDFlagsManager flagsManager;

    /**
     * Use this to update the number that displays how many items are in the order
     */
    public void updateCounter() {}

    // forwards to the hosting activity if it is a MDProductFragmentListener
    public void addOrderProductToOrderList(OrderProduct orderProduct) {

        FragmentActivity activity = getActivity();
        // `instanceof` is false for a non-listener activity and for null when detached. In both
        // cases the product is not forwarded, but `updateCounter` still runs.
        if(activity instanceof MDProductFragmentListener) {

            MDProductFragmentListener listener = (MDProductFragmentListener) activity;
            listener.addOrderProductToOrderList(orderProduct);
        }

        // update the order counter
        updateCounter();
    }

    // forwards to the hosting activity if it is a MDProductFragmentListener
    public void deleteRestaurant() {

        FragmentActivity activity = getActivity();
        // Same pattern as above: without a listener activity nothing is forwarded, and the counter
        // update still runs.
        if(activity instanceof MDProductFragmentListener) {

            MDProductFragmentListener listener = (MDProductFragmentListener) activity;
            listener.deleteRestaurant();
        }

        // update the order counter
        updateCounter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection is done here, after `onCreate` and `onCreateView`, so code in those callbacks
        // cannot use the injected fields yet.
        MDApplication.getApplicationComponent(getActivity()).inject(this);
    }

    /**
     * Implemented by the hosting activity to receive the forwarded order actions.
     */
    public interface MDProductFragmentListener {
        void addOrderProductToOrderList(OrderProduct orderProduct);
        void deleteRestaurant();
    }
}
