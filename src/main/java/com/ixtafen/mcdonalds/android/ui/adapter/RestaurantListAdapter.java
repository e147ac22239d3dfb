/*
 * Adapter over a private copy of a restaurant list: getView builds a RestaurantListItemView for a
 * new row or refreshes a recycled one with the restaurant at that position. updateRestaurants and
 * clear replace the list and notify the attached list view. When localSearch is true, getCount
 * reports at most seven rows.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtafen.mcdonalds.android.ui.view.restaurants.OnRestaurantClickListener;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.RestaurantListItemView;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.ArrayList;

public class RestaurantListAdapter extends BaseAdapter {

    private Context mContext = null;
    private ArrayList<Restaurant> mRestaurants = new ArrayList<Restaurant>();
    private ArrayList<RestaurantListItemView> mCreatedViews = new ArrayList<RestaurantListItemView>();
    private OnRestaurantClickListener mOnRestaurantClickListener = null;
    private boolean localSearch = false;

    public RestaurantListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Copies the given list, so later changes by the caller do not reach the adapter until it is
     * passed in again.
     */
    public void updateRestaurants(ArrayList<Restaurant> aobjRestaurants){
        this.mRestaurants = new ArrayList<Restaurant>(aobjRestaurants);
        mCreatedViews.clear();
        this.notifyDataSetChanged();
    }

    public void unload() {
        for (RestaurantListItemView view : mCreatedViews) {
        }
    }

    public void clear() {
        // An empty list skips the clear, so no extra change notification is sent.
        if (mRestaurants.size() > 0) {
            this.unload();
            mRestaurants = new ArrayList<Restaurant>();
            mCreatedViews.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // With 12 restaurants this reports 7 rows; with 3 it reports 3.
        if(localSearch) {
            // Display only the first 7 restaurants
            return Math.min(7, mRestaurants.size());
        }
        return mRestaurants.size();
    }

    @Override
    public Object getItem(int position) {
        return mRestaurants.get(position);
    }

    public Restaurant getRestaurant(int position) {
        return mRestaurants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Yields 0 for a null list, a null entry or a position outside the list (the get call
        // throws and the exception is swallowed), otherwise the restaurant's id.
        long itemId = 0;
        try {
            if (this.mRestaurants == null || this.mRestaurants.size() < position) return itemId;
            Restaurant rs = this.mRestaurants.get(position);
            if (rs == null) return itemId;
            itemId = rs.getId();
        } catch (Exception e) {

        }
        return itemId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // A recycled convertView is cast to RestaurantListItemView because this adapter creates
        // only that view type; a new view receives the restaurant in its constructor, a recycled
        // one through updateContent.
        final Restaurant aobjRestaurant = this.mRestaurants.get(position);
        View resultView;
        if (convertView == null) {
            resultView = new RestaurantListItemView(mContext, aobjRestaurant);
        }
        else {
            resultView = convertView;
            ((RestaurantListItemView) resultView).updateContent(aobjRestaurant);
        }
        return resultView;
    }

    public void setOnRestaurantClickListener(OnRestaurantClickListener onRestaurantClickListener) {
        this.mOnRestaurantClickListener = onRestaurantClickListener;
    }
}
