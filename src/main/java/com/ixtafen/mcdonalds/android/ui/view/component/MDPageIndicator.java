package com.ixtafen.mcdonalds.android.ui.view.component;

import android.support.v4.view.ViewPager;

/**
 * Interface for a page indicator.
 */
public interface MDPageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the page indicator to its ViewPager.
     *
     * @param view The ViewPager this indicator is attached to.
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the page indicator to its ViewPager.
     *
     * @param view         The ViewPager this indicator is attached to.
     * @param initialPosition The initial position in the viewpager.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     *
     * @param item The page to display
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener The page indicator listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();
}
