/*
 * Callbacks by which a view pager reports scrolled and selected page indexes.
 */
package com.ixtafen.mcdonalds.android.ui.view.home;

public interface ICarouselInterface
{
	void viewPagerDidScrollToPage(int pageNumber);
	
	void viewPagerDidSelectPageNumber(int pageNumber);
}
