/*
 * Accessors for an id string and a URL string, with no behavior of their own.
 */
package com.ixtafen.mcdonalds.android.utility.facebookManagment;

public interface MDCouponFBGraphObject {
    String getId();

    String getUrl();

    void setId(String id);

    void setUrl(String url);
}
