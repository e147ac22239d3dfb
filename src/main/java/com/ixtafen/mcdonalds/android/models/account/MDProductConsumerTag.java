/*
 * Makes tags for favourite products, named with "Preference_Product_" plus either the product id
 * or the product's category name. Tags restored from a stored name, such as by MDAccountTagList,
 * have productId -1 and match others only by name.
 */
package com.ixtafen.mcdonalds.android.models.account;

import com.ixtafen.mcdonalds.database.beans.product.ProductBase;

public class MDProductConsumerTag implements MDConsumerTag {
    private static final String PRODUCT_FAVORITE_TAG_PREFIX = "Preference_Product_";

    /**
     * -1 stands for no numeric id; it sends equals to the name comparison.
     */
    long productId = -1;
    String tagName;

    public MDProductConsumerTag(ProductBase baseProduct) {
        productId = baseProduct.id;
        tagName = PRODUCT_FAVORITE_TAG_PREFIX + baseProduct.id;
    }

    public MDProductConsumerTag(String tagName) {
        this.tagName = tagName;
    }

    public static MDProductConsumerTag categoryTag(ProductBase productBase) {
        MDProductConsumerTag tag = new MDProductConsumerTag(
                PRODUCT_FAVORITE_TAG_PREFIX + productBase.getCategory().getName());
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = super.equals(o);
        if (!result && o instanceof MDProductConsumerTag) {
            MDProductConsumerTag productTag = (MDProductConsumerTag) o;
            // Two tags built from product 7 match by id; a restored "Preference_Product_7" also
            // matches either of them, by name.
            if (productId == -1 || productTag.productId == -1) {
                result = productTag.tagName.equals(tagName);
            } else {
                if (productTag.productId == productId) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    /**
     * Decides in MDAccountTagList.loadFromJson whether a stored name becomes a product tag; a null
     * name throws.
     */
    public static boolean isProductTag(String tagName) {
        return tagName.startsWith(PRODUCT_FAVORITE_TAG_PREFIX);
    }

    @Override
    public String toString() {
        return "MDProductConsumerTag{" +
                "tagName='" + tagName + '\'' +
                ", productId=" + productId +
                '}';
    }
}
