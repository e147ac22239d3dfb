/*
 * Binds NewsItem records to the "news" table for FacadeBase operations, with a narrowed cursor
 * helper type. It adds two lookups: existence by id, and a single-item fetch by URL.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.cursor.NewsCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewsFacade extends FacadeBase<NewsItem> {

    @Inject
    NewsCursorHelper cursorHelper;

    @Inject
    public NewsFacade() {
    }

    @Override
    public String getTableName() {
        return "news";
    }

    @Override
    public NewsCursorHelper getCursorHelper() {
        return cursorHelper;
    }

    /**
     * Matches by _id using newsItem.getId(); other fields of the item are not compared.
     */
    @Override
    public boolean exist(Context context, NewsItem newsItem) {
        String where = "_id = ?";
        String[] selectionArgs = new String[]{String.valueOf(newsItem.getId())};
        List<NewsItem> newsItems = query(context, where, selectionArgs, null);
        return newsItems.size() > 0;
    }

    @Nullable
    public NewsItem getNewsItemByUrl(Context context, String url) {
        String where = "url COLLATE NOCASE = ? ";
        String[] selectionArgs = new String[]{url};
        List<NewsItem> newsItems = query(context, where, selectionArgs, null);
        if (newsItems == null || newsItems.isEmpty())
            return null;
        else
            return newsItems.get(0);
    }
}
