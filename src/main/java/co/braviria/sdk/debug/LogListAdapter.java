/*
 * Shows a filtered view over the items stored by the base array adapter. getCount, getItem and
 * getPosition read mFilteredList, while the private unfiltered accessors reach the base storage.
 * Every notifyDataSetChanged reruns LogFilter with the current rule, and publishResults swaps in
 * the new list and refreshes views through the base notify only. Until the first filter pass
 * publishes, the adapter reports zero items.
 */
package co.braviria.sdk.debug;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;

public class LogListAdapter extends TitleContentListAdapter {
    private final Filter mFilter = new LogFilter();
    /**
     * Null means no rule, and every item then passes the filter.
     */
    private String mFilteringRule;
    private ArrayList<ListItem> mFilteredList = new ArrayList<>();

    public LogListAdapter(Context context) {
        super(context);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public int getCount() {
        return mFilteredList.size();
    }

    @Override
    public ListItem getItem(int position) {
        return mFilteredList.get(position);
    }

    @Override
    public int getPosition(ListItem listItem) {
        return mFilteredList.indexOf(listItem);
    }

    private ListItem getUnfilteredItem(int position) {
        return super.getItem(position);
    }

    private int getUnfilteredCount() {
        return super.getCount();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Filter.filter runs performFiltering off the UI thread and delivers publishResults back
        // on it, so mFilteredList changes some time after this call returns.
        mFilter.filter(mFilteringRule);
    }

    public void setFilteringRule(String filteringRule) {
        mFilteringRule = filteringRule;
        notifyDataSetChanged();
    }

    private class LogFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<ListItem> filteredList = new ArrayList<>();

            String pattern;
            if (charSequence != null) {
                // The rule text becomes a regex character class, so any single character of it
                // followed by "/" must start the item text; rule "EW" keeps "E/tag:msg" and "W/x"
                // but drops "D/x". (?s) lets .* match across newlines in multi-line content.
                pattern = String.format("(?s)[%s]\\/.*", charSequence);
            } else {
                // With no rule, every item matches, including multi-line text.
                pattern = "(?s).*";
            }

            int count = getUnfilteredCount();
            for (int i = 0; i < count; ++i) {
                ListItem item = getUnfilteredItem(i);
                if (item.toString().matches(pattern)) {
                    filteredList.add(item);
                }
            }

            FilterResults result = new FilterResults();
            result.count = filteredList.size();
            result.values = filteredList;

            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A null values field falls back to an empty list, so getCount then returns 0 rather
            // than failing.
            if (filterResults.values != null) {
                mFilteredList = (ArrayList<ListItem>) filterResults.values;
            } else {
                mFilteredList = new ArrayList<>();
            }
            // Only refresh the views here; refiltering would start the filter again endlessly
            LogListAdapter.super.notifyDataSetChanged();
        }
    }

}
