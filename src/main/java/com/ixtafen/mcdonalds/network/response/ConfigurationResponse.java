/*
 * Wraps a single Configuration in the coupons field, which stays null until the setter or a
 * deserializer fills it.
 */
package com.ixtafen.mcdonalds.network.response;

import com.ixtafen.mcdonalds.android.models.configuration.Configuration;

/*
 * Configuration delivered under the "coupons" key
 */
public class ConfigurationResponse {

    private Configuration coupons;

    public Configuration getCoupons() {
        return coupons;
    }

    public void setCoupons(Configuration coupons) {
        this.coupons = coupons;
    }
}
