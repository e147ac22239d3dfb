/*
 * Configures BlockCanary so that UI-block reports are tagged with the app's version name from
 * BuildConfig as their qualifier.
 */
package com.ixtafen.mcdonalds.android.canary;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.ixtafen.mcdonalds.BuildConfig;

/**
 * BlockCanary implementation context
 */

public class AppBlockingUiCanaryContext extends BlockCanaryContext {

    @Override
    public String provideQualifier() {
        return BuildConfig.VERSION_NAME;
    }
}
