/*
 * Fetches the news list from the service asynchronously, drops one filtered item, numbers the rest
 * by position and replaces the whole news table through the content resolver. After storing, it
 * loads the news item whose ID the startup manager holds into that manager, then reports success;
 * call failures and bad responses go to finishFailed. needUpdate asks for a rerun when an hour has
 * passed since the last success or when that startup item is missing from the table.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.ixtafen.mcdonalds.android.Exception.NetworkException;
import com.ixtafen.mcdonalds.android.managers.startup.StartupManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.NewsCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads all the news articles in the background
 * Saves the articles in the database
 */
public class UpdateNews extends TaskBase {

    /**
     * A downloaded item with this ID is removed before the list is stored.
     */
    private static final int FILTERED_OUT_ID = 431;

    @Inject
    NewsFacade      newsFacade;
    @Inject
    McDonaldsService service;
    @Inject
    StartupManager startupManager;

    /**
     * The required flag is passed unchanged to the base task.
     */
    public UpdateNews(Context context, boolean required) {
        super(context, required);
    }

    @Override
    protected void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public String getTaskName() {
        return "UpdateNews";
    }

    @Override
    public void processTask() throws Throwable {

        // enqueue returns at once, so processTask ends before the response arrives; the outcome is
        // set only by finishSucces or finishFailed inside the callback.
        service.getNews().enqueue(new Callback<List<NewsItem>>() {
            @Override
            public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                List<NewsItem> news = response.body();
                // An unsuccessful status or a null body fails the task without touching the stored
                // news.
                if(!response.isSuccessful() || news == null) {
                    finishFailed(new IllegalStateException("News response has no body, status " + response.code()));
                    return;
                }
                NewsCursorHelper newsCursorHelper = newsFacade.getCursorHelper();

                // Remove the filtered news with ID 431
                NewsItem newsItem;
                // Only the first match is removed, and the break also stops iteration right after
                // the removal; for example IDs [5, 431, 9] become [5, 9].
                for(Iterator<NewsItem> it = news.iterator(); it.hasNext(); ) {
                    newsItem = it.next();
                    if(newsItem.getId() == FILTERED_OUT_ID) {
                        news.remove(newsItem);
                        break;
                    }
                }

                // Set the sort order of the news
                for(int i = 0; i < news.size(); i++) {
                    // Sort order is the position after filtering, so [5, 9] get 0 and 1.
                    news.get(i).setSortOrder(i);
                }

                // Replace the stored news with the new list
                ContentValues[] valuesArray = newsCursorHelper.setValuesArray(news);
                // Deleting every news row before bulkInsert leaves the table holding only this
                // response's items.
                context.getContentResolver().delete(DataContract.getContentUri("news"), null, null);
                context.getContentResolver().bulkInsert(DataContract.getContentUri("news"), valuesArray);

                // Prefetch startup news
                startupPrefetchNews();

                // Success is reported even when the startup item was not found; needUpdate returns
                // true for that case on its next check.
                finishSucces();
            }

            @Override
            public void onFailure(Call<List<NewsItem>> call, Throwable t) {
                // Failures that reach here happen before any database change.
                finishFailed(t);
            }
        });
    }

    @Override
    public boolean needUpdate() {
        // 3600000 ms is one hour. Because || short-circuits, the startup item is only checked and
        // loaded when less than an hour has passed; for example, a success 30 minutes ago with the
        // item missing still gives true.
        return System.currentTimeMillis() - getLastTimeSuccesExecuted() >= 3600000L || !startupPrefetchNews();
    }

    /**
     * Loads the startup news item from the database into the startup manager
     * Returns false if the item could not be found
     */
    private boolean startupPrefetchNews() {
        int newsId;
        // Having no startup news ID means there is nothing to load, which counts as success.
        if(startupManager.getNewsId() == null) {
            return true;
        }
        newsId = startupManager.getNewsId();

        Cursor cursor = context.getContentResolver().query(
                DataContract.getContentUri("news"),
                null,
                BaseColumns._ID + " = ?",
                new String[] { newsId + "" },
                null);

        // A null cursor or a cursor with no matching row both report the item as missing; any
        // non-null cursor is closed before returning.
        if(cursor == null) {
            return false;
        } else if(!cursor.moveToNext()) {
            cursor.close();
            return false;
        }
        // Reads the row the cursor now points at, so only the first match for the ID is used.
        NewsItem newsItem = newsFacade.getCursorHelper().readCursor(cursor);
        startupManager.setNewsItem(newsItem);
        cursor.close();
        return true;
    }

    @Override
    public void processError(Throwable throwable) {
        // Only network errors register this task with taskErrorInternetConnection; other errors
        // get no handling here.
        if(throwable instanceof NetworkException) {
            taskErrorInternetConnection.addTaskBaseList(this);
        }
    }
}
