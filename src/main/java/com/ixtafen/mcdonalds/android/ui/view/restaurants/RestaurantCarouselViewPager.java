/*
 * Image pager for a restaurant's pictures that, each time it gets a new list of image strings,
 * builds a fresh CarouselAssetAdapter and restarts the paging timer inherited from ImageViewPager.
 */
package com.ixtafen.mcdonalds.android.ui.view.restaurants;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtafen.mcdonalds.android.ui.adapter.CarouselAssetAdapter;
import com.ixtafen.mcdonalds.android.ui.view.home.ImageViewPager;

import java.util.ArrayList;

/**
 * Auto-advancing carousel of the restaurant's images, given as URLs.
 */
public class RestaurantCarouselViewPager extends ImageViewPager {

	public RestaurantCarouselViewPager(Context context) {
		super(context);
	}

	public RestaurantCarouselViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the images from the first one and restarts the cycle.
	 */
	public void setImageStrings(ArrayList<String> imageStrings) {
		// The timer is stopped first so the pager does not advance while the old adapter is being
		// replaced.
		stopTimer();
		CarouselAssetAdapter adapter = new CarouselAssetAdapter(getContext());
		adapter.setImages(imageStrings);
		setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// PAGE_PERIOD comes from ImageViewPager, so this carousel pages at the same pace as the
		// other image pagers.
		startTimer(PAGE_PERIOD);
	}
}
