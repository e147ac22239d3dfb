/*
 * Fragment pager adapter over a list supplied at construction. The page count and each page come
 * straight from that list.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class MDOverMcDonaldsPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MDOverMcDonaldsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Kept by reference, not copied, so the pages follow the caller's list.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
