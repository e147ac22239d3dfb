/*
 * Cursor adapter for a list of news items. Every row is inflated from one layout. bindView reads
 * the current cursor row into a NewsItem through the news facade's cursor helper, then fills in
 * the title and image. A tap starts the details activity with that item as the "arg_news" extra.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsDetailsActivity;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

/**
 * News rows with image and title; a tap opens the item in MDOverMcDonaldsDetailsActivity.
 */
public class MDOverMcDonaldsCursorAdapter extends CursorAdapter {

    private final NewsFacade newsFacade;

    public MDOverMcDonaldsCursorAdapter(Context context, Cursor cursor, NewsFacade newsFacade) {
        // The third argument turns on auto-requery, so the list follows changes to the cursor's
        // data.
        super(context, cursor, true);
        this.newsFacade = newsFacade;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false so the list, not this call, adds the row to the parent.
        return LayoutInflater.from(context).inflate(R.layout.view_over_mcdonalds_list_item, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // Read again on every bind, since a recycled row may now stand for another cursor
        // position.
        final NewsItem item = newsFacade.getCursorHelper().readCursor(cursor);

        ((TextView) view.findViewById(R.id.over_mcdonalds_list_item_title)).setText(item.getTitle());
        ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(item.getImage()),
                (ImageView) view.findViewById(R.id.over_mcdonalds_list_item_image));

        // A new listener replaces the one left from the row's previous item, so a tap always opens
        // the item now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MDOverMcDonaldsDetailsActivity.class);
                // Putting the item as an extra needs NewsItem to be Serializable or Parcelable.
                intent.putExtra("arg_news", item);
                // CLEAR_TOP with SINGLE_TOP reuses an existing details screen at the top of the
                // stack instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }
}
