/*
 * Models a tag as a name plus a type, where the type is derived from the name's prefix. Tags built
 * from a product or loyalty card id get a prefixed name, so the same name read back through
 * createFromTagName gets the same type. Equality compares name and type, while the hash uses the
 * name alone, which stays consistent because equal tags always share a name.
 */
package com.ixtafen.mcdonalds.database.beans.tag;

/**
 * Class equivalent to item in data base registers.
 */

public class Tag {

    public enum TagType { STATIC, PRODUCT, LOYALTY_CARD }

    private static final String PRODUCT_FAVORITE_TAG_PREFIX = "Preference_Product_";
    private static final String LOYALTY_CARD_TAG_PREFIX = "LoyaltyCard_";

    public String name = "";
    public TagType type = TagType.STATIC;

    /**
     * Classifies the tag by prefix through findTagType, so a null tagName throws
     * NullPointerException there.
     */
    public static Tag createFromTagName(String tagName) {
        Tag tag = new Tag();
        tag.name = tagName;
        tag.type = findTagType(tagName);
        return tag;
    }
    public static Tag createFromProductIdentifier(int productIdentifier) {
        Tag tag = new Tag();
        tag.type = TagType.PRODUCT;
        tag.name = PRODUCT_FAVORITE_TAG_PREFIX + String.valueOf(productIdentifier);
        return tag;
    }
    public static Tag createFromLoyaltyCardIdentifier(int loyaltyCardIdentifier) {
        Tag tag = new Tag();
        tag.type = TagType.LOYALTY_CARD;
        tag.name = LOYALTY_CARD_TAG_PREFIX + String.valueOf(loyaltyCardIdentifier);
        return tag;
    }

    /**
     * Checks the product prefix first, then the loyalty card prefix, e.g. "Preference_Product_42"
     * gives PRODUCT, and any other name, including "", gives STATIC.
     */
    private static TagType findTagType(String tagName) {
        if (tagName.startsWith(PRODUCT_FAVORITE_TAG_PREFIX)) {
            return TagType.PRODUCT;
        }
        if (tagName.startsWith(LOYALTY_CARD_TAG_PREFIX)) {
            return TagType.LOYALTY_CARD;
        }
        return TagType.STATIC;
    }

    public String getName() {
        return this.name;
    }

    public TagType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (otherObject == null || getClass() != otherObject.getClass()) return false;

        Tag tag = (Tag) otherObject;
        if (!name.equals(tag.name)) return false;
        if (type != tag.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        return result;
    }

}
