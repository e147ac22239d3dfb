/*
 * Holds one news article and carries it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move the nine fields in one fixed order, and CREATOR rebuilds
 * instances and arrays. isCampagn and campaignMock share CATEGORY_CAMPAIGN, so a mock always tests
 * as a campaign.
 */
package com.ixtafen.mcdonalds.database.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news article as the backend sends it and the news table stores it. Category "URL" items open
 * their url in the browser and "Campaign" items open their url as a campaign page; category_id
 * files the others under 1 (Actual), 2 (General) or 3 (News).
 */
public class NewsItem implements Parcelable {

    /**
     * Compared without regard to case, so "campaign" or "CAMPAIGN" from the backend also counts.
     */
    private static final String CATEGORY_CAMPAIGN = "Campaign";

    private int id;
    private String title;
    private String message;
    private String image;
    private String category;
    private int category_id;
    private String url;
    private boolean show_in_carrousel;
    private int sortOrder;

    public NewsItem() {
    }

    /**
     * An empty campaign item, for opening a campaign page by its url alone.
     */
    public static NewsItem campaignMock() {
        // Every other field keeps its Java default: id 0, null strings, false and sort order 0.
        NewsItem item = new NewsItem();
        item.setCategory(CATEGORY_CAMPAIGN);
        return item;
    }

    /**
     * Calling equalsIgnoreCase on the constant makes a null category return false instead of
     * throwing.
     */
    public boolean isCampagn() {
        return CATEGORY_CAMPAIGN.equalsIgnoreCase(category);
    }

    /**
     * Reads must follow the order of writeToParcel exactly, since a Parcel carries no field names;
     * a new field needs a write and a read at the same spot in both.
     */
    protected NewsItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        message = in.readString();
        image = in.readString();
        category = in.readString();
        category_id = in.readInt();
        url = in.readString();
        // The boolean travels as a byte; 1 is written for true and any non-zero byte reads back as
        // true.
        show_in_carrousel = in.readByte() != 0;
        sortOrder = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(image);
        dest.writeString(category);
        dest.writeInt(category_id);
        dest.writeString(url);
        dest.writeByte((byte) (show_in_carrousel ? 1 : 0));
        dest.writeInt(sortOrder);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel NewsItem objects
     * and arrays, so the name must stay.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShow_in_carrousel() {
        return show_in_carrousel;
    }

    public void setShow_in_carrousel(boolean show_in_carrousel) {
        this.show_in_carrousel = show_in_carrousel;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
