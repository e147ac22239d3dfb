/*
 * Converts Advertisement objects to and from rows of a database table: setValues builds the
 * ContentValues for an insert or update, and readCursor rebuilds an Advertisement from the
 * cursor's current row using the same column names. Dates go through DateUtility as strings in
 * both directions. Booleans are written directly and read back by comparing the stored integer
 * with 1. The image column holds a URL built for the pixel size the constructor reads from
 * resources, so that size is always set before setValues can run.
 */
package com.ixtafen.mcdonalds.database.model.cursor.advertisement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.advertisement.model.Advertisement;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class AdvertisementCursorHelper extends BaseCursorHelper<Advertisement> {

    /**
     * Edge length in pixels of the ad image, read once from the dimension resource and used as
     * both the width and the height of the stored URL.
     */
    private int imageSize;

    @Inject
    public AdvertisementCursorHelper(@ApplicationContext Context context) {
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.ad_image_size);
    }

    @Override
    public ContentValues setValues(Advertisement value) {
        ContentValues cv = new ContentValues();
        cv.put("_id", value.getId());
        cv.put("startDate", DateUtility.parseDateToString(value.getStartDate()));
        cv.put("endDate", DateUtility.parseDateToString(value.getEndDate()));
        cv.put("title", value.getTitle());
        cv.put("description", value.getDescription());
        cv.put("eventStartDateTime", DateUtility.parseDateToString(value.getEventStartDate()));
        cv.put("clickThroughUrl", value.getClickThroughUrl());
        // Stores the URL of a square PNG at imageSize, so if the resource gives 120 px, the URL
        // asks for 120 by 120.
        cv.put("adImage", value.getImageUrl(imageSize, imageSize, ImageFormat.PNG));
        cv.put("isActive", value.isActive());
        cv.put("isAvailableAllStores", value.isAvailableInAllVenues());
        return cv;
    }

    @Override
    public Advertisement readCursor(Cursor cursor) {
        // Starts from an instance built from an empty Parcel and then fills each field from the
        // current row, so the cursor must already be positioned on a row.
        Advertisement advertisement = Advertisement.CREATOR.createFromParcel(Parcel.obtain());
        advertisement.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        advertisement.setStartDate(DateUtility.parseStringToData(cursor.getString(cursor.getColumnIndex("startDate"))));
        advertisement.setEndDate(DateUtility.parseStringToData(cursor.getString(cursor.getColumnIndex("endDate"))));
        advertisement.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        advertisement.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        advertisement.setEventStartDate(DateUtility.parseStringToData(cursor.getString(cursor.getColumnIndex("eventStartDateTime"))));
        advertisement.setClickThroughUrl(cursor.getString(cursor.getColumnIndex("clickThroughUrl")));
        String ad_image = cursor.getString(cursor.getColumnIndex("adImage"));
        // A null image column is skipped, which leaves whatever URL the new instance already had
        // instead of setting null.
        if (ad_image != null) {
            advertisement.setImageUrl(ad_image);
        }
        // Booleans come back as integers, and only 1 counts as true, so 0 or any other stored
        // value gives false.
        advertisement.setActive(cursor.getInt(cursor.getColumnIndex("isActive")) == 1);
        advertisement.setAvailableInAllVenues(cursor.getInt(cursor.getColumnIndex("isAvailableAllStores")) == 1);
        return advertisement;
    }
}
