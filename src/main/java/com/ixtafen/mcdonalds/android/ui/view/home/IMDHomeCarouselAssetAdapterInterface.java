/*
 * Events a home carousel forwards to its owner: news reached by rotation, button and campaign
 * presses, and account presses.
 */
package com.ixtafen.mcdonalds.android.ui.view.home;

import com.ixtafen.mcdonalds.database.beans.NewsItem;

public interface IMDHomeCarouselAssetAdapterInterface
{
	void didPressButtonWithNews(NewsItem news);
	
	void didRotateToNewsObject(NewsItem news);
	
	void didPressCampaignItem(NewsItem news);
	
	void didPressAccountItem();
}
