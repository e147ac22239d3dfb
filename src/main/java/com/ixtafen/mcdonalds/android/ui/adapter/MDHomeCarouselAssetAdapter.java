/*
 * Feeds a fragment pager with one carousel fragment per news item. It builds each fragment from
 * the item at its position and hands it the shared delegate.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtafen.mcdonalds.android.ui.fragment.home.HomeCarouselItemFragment;
import com.ixtafen.mcdonalds.android.ui.view.home.IMDHomeCarouselAssetAdapterInterface;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MDHomeCarouselAssetAdapter extends FragmentStatePagerAdapter
{

    private ArrayList<NewsItem> mItems;

    /**
     * Weak, so the adapter and its fragments do not keep the delegate alive.
     */
    private WeakReference<IMDHomeCarouselAssetAdapterInterface> _delegate;

    public MDHomeCarouselAssetAdapter(final FragmentManager fm, ArrayList<NewsItem> items, IMDHomeCarouselAssetAdapterInterface delegate)
    {
        super(fm);
        _delegate = new WeakReference<IMDHomeCarouselAssetAdapterInterface>(delegate);
        // Stored by reference, so changes the caller makes to the list affect getCount and
        // getItem.
        mItems = items;
    }

    public ArrayList<NewsItem> getNewsItems()
    {
        return mItems;
    }

    @Override
    public int getCount()
    {
        return mItems.size();
    }

    @Override
    public Fragment getItem(int position)
    {

        NewsItem item = mItems.get(position);
        HomeCarouselItemFragment itemFragment = HomeCarouselItemFragment.newInstance(item);
        // Every fragment receives the same weak reference, not a new one.
        itemFragment.setDelegate(_delegate);
        return itemFragment;
    }


}
