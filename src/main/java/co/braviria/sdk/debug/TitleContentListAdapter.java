/*
 * Array adapter for read-only diagnostic rows. Each item is a ListItem that fills a shared row
 * layout itself. It is either a title/content pair drawn in one colour, or a separator that hides
 * the row and shows the divider. The add helpers resolve string resources through the stored
 * context, default the colour to black, append to the base list and return the new item. getView
 * lets the base adapter inflate or recycle the row and then hands it to the item.
 */
package co.braviria.sdk.debug;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.braviria.sdk.R;

public class TitleContentListAdapter extends ArrayAdapter<TitleContentListAdapter.ListItem> {

    private final Context mContext;

    /**
     * Rows are recycled between kinds, so each implementation must set the visibility of both
     * row_view and list_separator.
     */
    public interface ListItem {
        void populate(View view);
    }

    protected class SeparatorListItem implements ListItem {
        private static final String SEPARATOR_STRING = "-----------";

        @Override
        public void populate(View view) {
            view.findViewById(R.id.row_view).setVisibility(View.GONE);
            view.findViewById(R.id.list_separator).setVisibility(View.VISIBLE);
        }

        @Override
        public String toString() {
            // This fixed text is what text-based filtering, such as LogListAdapter's pattern, sees
            // for a separator.
            return SEPARATOR_STRING;
        }
    }

    protected class TextualListItem implements ListItem {

        private final String mTitle;
        private final String mContent;
        private final int mTextColor;

        TextualListItem(String title, String content, int textColor) {
            mTitle = title;
            mContent = content;
            mTextColor = textColor;
        }

        @Override
        public void populate(View view) {
            view.findViewById(R.id.row_view).setVisibility(View.VISIBLE);
            view.findViewById(R.id.list_separator).setVisibility(View.GONE);

            TextView text = (TextView) view.findViewById(R.id.text_title);
            text.setText(mTitle);
            text.setTextColor(mTextColor);

            text = (TextView) view.findViewById(R.id.text_description);
            text.setText(mContent);
            text.setTextColor(mTextColor);
        }

        @Override
        public String toString() {
            // Title "A" and content "b" give "A:b"; this is the text filters match against.
            return String.format("%s:%s", mTitle, mContent);
        }
    }

    public TitleContentListAdapter(Context context) {
        // Because text_title is passed, the base getView first writes item.toString() into that
        // view, and populate then overwrites it.
        super(context, R.layout.vmob_diagnostics_title_content_list_item, R.id.text_title);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ListItem item = getItem(position);
        item.populate(view);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row selectable or clickable.
        return false;
    }

    public ListItem addItem(String title, String content) {
        return addItem(title, content, Color.BLACK);
    }

    public ListItem addItem(int titleResourceId, String content) {
        return addItem(mContext.getString(titleResourceId), content, Color.BLACK);
    }

    public ListItem addItem(int titleResourceId, int contentResourceId) {
        return addItem(mContext.getString(titleResourceId), mContext.getString(contentResourceId), Color.BLACK);
    }

    public ListItem addItem(String title, String content, int textColor) {
        ListItem item = new TextualListItem(title, content, textColor);
        add(item);
        return item;
    }

    public ListItem addTitle(int titleResourceId) {
        return addTitle(mContext.getString(titleResourceId));
    }

    public ListItem addTitle(String title) {
        // A title is a row with empty content.
        return addItem(title, "");
    }

    public ListItem addMessage(String message) {
        // A message is a row with an empty title.
        return addItem("", message);
    }

    public ListItem addSeparator() {
        ListItem item = new SeparatorListItem();
        add(item);
        return item;
    }
}
