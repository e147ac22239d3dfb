/*
 * Base filter option for restaurant searches. It stores a position index, display ids for a name
 * and for a normal and a highlighted drawable, an active flag, active and normal URLs, and a value
 * string naming what it filters on. Subclasses override acceptsRestaurant, and most pass a string
 * from one of the nested enums as the value. The three protected enums map facility names,
 * restaurant types and restaurant kinds to constants by case-insensitive comparison; only
 * FacilityFilter returns null for an unknown string, while the other two throw.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class SearchOption {
    private int mIndex = 0;
    private int mNameId = 0;
    private int mDrawableId = 0;
    private int mDrawableHighlightedId = 0;
    private boolean mActive = false;
    private String mActiveUrl = null;
    private String mNormalUrl = null;
    /**
     * The filter key: an enum string for most subclasses, the caller's type for DynamicOption and
     * an empty string for AllSearchOption. It has a getter but no setter, so it is fixed after
     * construction.
     */
    private String value;


    public SearchOption(int index, int nameId, int drawableId, int drawableHighlightedId, boolean active, String activeUrl, String normalUrl, String value) {
        mIndex = index;
        mNameId = nameId;
        mDrawableId = drawableId;
        mDrawableHighlightedId = drawableHighlightedId;
        mActive = active;
        mActiveUrl = activeUrl;
        mNormalUrl = normalUrl;
        this.value = value;
    }

    /**
     * The base behaviour rejects every restaurant, so a plain SearchOption matches nothing unless
     * a subclass overrides this.
     */
    public boolean acceptsRestaurant(Restaurant restaurant) {
        return false;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getNameId() {
        return mNameId;
    }

    public void setNameId(int nameId) {
        mNameId = nameId;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public int getDrawableHighlightedId() {
        return mDrawableHighlightedId;
    }

    public void setDrawableHighlightedId(int drawableHighlightedId) {
        mDrawableHighlightedId = drawableHighlightedId;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public String getActiveUrl() {
        return mActiveUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.mActiveUrl = activeUrl;
    }

    public String getNormalUrl() {
        return mNormalUrl;
    }

    public void setNormalUrl(String activeUrl) {
        this.mNormalUrl = activeUrl;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only the index, name id, drawable ids and active flag are printed; the URLs and value are
     * left out.
     */
    @Override
    public String toString() {
        return "SearchOption{" +
                ", mIndex='" + mIndex + '\'' +
                ", mNameId='" + mNameId + '\'' +
                ", mDrawableId='" + mDrawableId + '\'' +
                ", mDrawableHighlightedId='" + mDrawableHighlightedId + '\'' +
                ", mActive=" + mActive +
                '}';
    }






    /**
     * Facility names as they are compared. The strings contain spaces and mixed case, for example
     * "Baby change", and toString returns that string instead of the constant name.
     */
    protected enum FacilityFilter {
        WIFI("WiFi"),
        PIN("Pin"),
        KINDERFEESTJES("Kinderfeestjes"),
        BABY_CHANGE("Baby change"),
        PLAYPLACE("Playplace"),
        CREDITCARD("Creditcard"),
        EASY_ORDER_KIOSK("Easy Order Kiosk"),
        TERRAS("Terras"),
        PARKEERPLATS("Parkeerplaats"),
        MINDERVALIDENTOILET("Minder validen toilet");

        private String mValue;

        FacilityFilter(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public String toString() {
            return getValue();
        }

        /**
         * Linear scan over all constants that returns the first whose string equals the argument
         * ignoring case, so "WIFI" gives WIFI. A null or unknown name returns null, which the
         * facility filters treat as no match.
         */
        public static FacilityFilter getFacility(String type) {

            if (type != null) {

                FacilityFilter values[] = values();

                for (FacilityFilter filter : values) {
                    if (type.equalsIgnoreCase(filter.getValue())) {
                        return filter;
                    }
                }
            }

            return null;
        }

    }

    /**
     * Restaurant type strings; getType turns a restaurant's type into one of these.
     */
    protected enum TypeFilter {
        INSTORE("instore"),
        MCDRIVE("mcdrive");

        private String mValue;

        TypeFilter(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public String toString() {
            return getValue();
        }

        /**
         * Unlike getFacility, null or unmatched input throws IllegalArgumentException rather than
         * returning null; "McDrive" gives MCDRIVE, but "drive" throws.
         */
        public static TypeFilter getType(String type) {

            if (type != null) {

                TypeFilter values[] = values();

                for (TypeFilter filter : values) {
                    if (type.equalsIgnoreCase(filter.getValue())) {
                        return filter;
                    }
                }
            }

            throw new IllegalArgumentException();
        }

    }

    /**
     * Restaurant kind strings; fromString turns a restaurant's kind into one of these.
     */
    protected enum KindFilter {
        REGULIER("regulier"),
        EXPRESS("express");

        private String mValue;

        KindFilter(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public String toString() {
            return getValue();
        }

        /**
         * Same case-insensitive scan as getType: "EXPRESS" yields EXPRESS, while null or any other
         * kind throws IllegalArgumentException.
         */
        public static KindFilter fromString(String kind) {

            if (kind != null) {

                KindFilter values[] = values();

                for (KindFilter filter : values) {
                    if (kind.equalsIgnoreCase(filter.getValue())) {
                        return filter;
                    }
                }
            }

            throw new IllegalArgumentException();
        }

    }
}
