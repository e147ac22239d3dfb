/*
 * Wraps a NewsItem as a content row of the menu, labelled with the news title.
 */
package com.ixtafen.mcdonalds.android.models;

import com.ixtafen.mcdonalds.database.beans.NewsItem;

public class MenuCampaignItemView extends MenuItemView {
	private NewsItem newsItem;
	
	public MenuCampaignItemView(NewsItem news) {
		// News rows get the fixed position -1.
		super(ItemType.ITEM_CONTENT, news.getTitle(), -1);
		newsItem = news;
	}
	
	public NewsItem getNewsItem() {
		return newsItem;
	}
	
	public boolean isCampaignItem() {
		return newsItem.isCampagn();
	}
}
