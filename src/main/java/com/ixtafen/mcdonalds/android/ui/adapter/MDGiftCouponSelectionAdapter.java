/*
 * Shows Facebook friends as selectable rows for gifting a coupon. A row is disabled when the
 * friend's user id is in the already-gifted list, or when ten friends are checked and that row is
 * not one of them. The constructor copies the friends into a working list, which getCount reports,
 * and an original list, which filtering and check counting read. notifyDataSetChanged recounts
 * checked friends before redrawing, so it must be called after a check changes for isEnabled to
 * see the new count. A name-prefix filter replaces the working list and rebuilds the adapter's
 * contents.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.coupons.MDGiftCouponSelectionItemView;
import com.ixtafen.mcdonalds.android.utility.model.MDFacebookUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MDGiftCouponSelectionAdapter extends ArrayAdapter<MDFacebookUserModel> implements Filterable
{
    /**
     * Static, so every instance shares one inflater, reassigned by each construction.
     */
    private static LayoutInflater sInflater;

    /**
     * isEnabled compares against this cap with equality, which is why the counting loop stops
     * exactly here.
     */
    private final int MAX_NUMBER_OF_CHECKED_ITEMS = 10;

    private FacebookFilter mFilter;
    private List<MDFacebookUserModel> mList;
    private List<MDFacebookUserModel> mOriginalList;
    /**
     * Holds user ids, compared against getUserId in isEnabled.
     */
    private List<String> mAlreadyGiftedList;
    private int numberOfCheckedItems = 0;

    public MDGiftCouponSelectionAdapter(Context context, List<MDFacebookUserModel> friends, List<String> alreadyGiftedList)
    {
        super(context, 0, friends);
        sInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mList = new ArrayList<>();
        mList.addAll(friends);

        mOriginalList = new ArrayList<>();
        mOriginalList.addAll(friends);

        mAlreadyGiftedList = new ArrayList<>(alreadyGiftedList);
    }

    /**
     * Counts over the original list rather than the filtered one, so checked friends hidden by a
     * search still count toward the cap.
     */
    private void detectNumberOfCheckedItems()
    {
        numberOfCheckedItems = 0;

        for (MDFacebookUserModel elem : mOriginalList)
        {
            if (elem.isChecked())
                numberOfCheckedItems++;

            if(numberOfCheckedItems == MAX_NUMBER_OF_CHECKED_ITEMS)
                break;
        }
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // When there is 10 items that are checked, disable all other elements
        boolean isEnabled = true;
        // At the cap, only checked rows stay enabled, so they can be unchecked. With ten checked,
        // an unchecked row returns false, and a checked one goes on to the gifted test.
        if (numberOfCheckedItems == MAX_NUMBER_OF_CHECKED_ITEMS)
        {
            isEnabled = getItem(position).isChecked();
        }

        // Disable already gifted elements
        if (isEnabled)
        {
            MDFacebookUserModel item = getItem(position);
            isEnabled = !mAlreadyGiftedList.contains(item.getUserId());
        }

        return isEnabled;
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public void notifyDataSetChanged()
    {
        detectNumberOfCheckedItems();
        super.notifyDataSetChanged();
    }

    /**
     * Returns the view for a friend selection item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View retval = convertView;
        ViewHolder holder = null;

        if (retval == null)
        {
            retval = sInflater.inflate(R.layout.view_gift_coupon_selection_item, parent, false);
            if (retval != null)
            {
                holder = new ViewHolder();
                holder.mItem = (MDGiftCouponSelectionItemView) retval.findViewById(R.id.listing_item);
                retval.setTag(holder);
            }
        }
        else
        {
            holder = (ViewHolder) retval.getTag();
        }

        MDFacebookUserModel user = getItem(position);
        if (user != null && holder != null)
        {
            // Passes the enabled state so the item view can draw disabled rows differently.
            holder.mItem.setValues(user, isEnabled(position));
        }

        return retval;
    }

    @Override
    public Filter getFilter()
    {
        if (mFilter == null)
            mFilter = new FacebookFilter();

        return mFilter;
    }

    public List<MDFacebookUserModel> getFilteredList()
    {
        return mList;
    }

    /** ViewHolder to prevent expensive findViewById calls. */
    static class ViewHolder
    {
        MDGiftCouponSelectionItemView mItem;
    }

    private class FacebookFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // Both sides are lowercased with the default locale and matched as a prefix, so "an"
            // matches "Anna" but not "Joanna".
            String filterableString = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults filterResults = new FilterResults();

            if (filterableString.length() > 0)
            {
                ArrayList<MDFacebookUserModel> filteredItems = new ArrayList<>();
                for (MDFacebookUserModel user : mOriginalList)
                {
                    if (user.getName().toLowerCase(Locale.getDefault()).startsWith(filterableString))
                        filteredItems.add(user);
                }
                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            }
            else
            {
                synchronized (this)
                {
                    // An empty query returns the original list object itself, not a copy.
                    filterResults.values = mOriginalList;
                    filterResults.count = mOriginalList.size();
                }
            }

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // The working list is replaced before the base list is rebuilt, so getCount and
            // getItem index the same items.
            mList = (ArrayList<MDFacebookUserModel>) results.values;

            clear();
            for (MDFacebookUserModel user : mList)
            {
                add(user);
            }

            notifyDataSetInvalidated();
        }
    }
}
