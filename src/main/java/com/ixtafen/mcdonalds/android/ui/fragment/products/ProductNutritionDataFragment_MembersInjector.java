/*
 * Fills the activity-tracking field of ProductNutritionDataFragment from a provider, calling the
 * provider once per injection.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductNutritionDataFragment_MembersInjector implements MembersInjector<ProductNutritionDataFragment> {
    private final Provider<MDActivityTracking> activityTrackingProvider;

    public ProductNutritionDataFragment_MembersInjector(Provider<MDActivityTracking> activityTrackingProvider) {
        assert activityTrackingProvider != null;
        this.activityTrackingProvider = activityTrackingProvider;
    }

    public static MembersInjector<ProductNutritionDataFragment> create(Provider<MDActivityTracking> activityTrackingProvider) {
        return new ProductNutritionDataFragment_MembersInjector(activityTrackingProvider);
    }

    @Override
    public void injectMembers(ProductNutritionDataFragment instance) {
        // A null fragment is rejected with a NullPointerException before the provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityTracking = activityTrackingProvider.get();
        }
    }

    /**
     * Static form that sets the same field, but unlike injectMembers it does not check the
     * instance for null.
     */
    public static void injectActivityTracking(ProductNutritionDataFragment instance, Provider<MDActivityTracking> activityTrackingProvider) {
        instance.activityTracking = activityTrackingProvider.get();
    }
}
