/*
 * Launches the app to the home screen, waits until the news carousel's ViewPager has an adapter
 * with pages, and expects at least three pages from the server's news.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherLeadsToHomeWithTheServersNews() {
        MDHomeActivity home = Device.launchToHome(screen -> { });

        final ViewPager carousel = (ViewPager) home.findViewById(R.id.module_home_view_pager);
        // The adapter may be missing or empty at first, so waitFor polls for both an adapter and a
        // non-zero page count.
        Device.waitFor("the news carousel", () -> carousel.getAdapter() != null && carousel.getAdapter().getCount() > 0);
        PagerAdapter news = carousel.getAdapter();
        // the backend's news.json has three items for the carousel
        assertTrue("carousel pages: " + news.getCount(), news.getCount() >= 3);
    }
}
