/*
 * Wraps one advertisement as a startup screen that, when launched, opens the advertisement
 * activity for a result with the ad's id, title, description, a PNG image URL and its
 * click-through URL.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.app.Activity;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.advertisement.model.Advertisement;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.MDAdvertisementActivity;

public class AdvertisementStartupScreen implements StartupScreen {
    private Advertisement advertisement;

    public AdvertisementStartupScreen(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode) {
        // If either the host activity or the advertisement is missing, nothing is launched.
        if (activity == null || advertisement == null) {
            return;
        }
        // The same pixel size is passed as both width and height, so the requested image is
        // square.
        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.ad_image_size);
        MDAdvertisementActivity.startActivityForResult(activity, requestCode, advertisement.getId(),
                advertisement.getTitle(), advertisement.getDescription(),
                advertisement.getImageUrl(imageSize, imageSize, ImageFormat.PNG), advertisement.getClickThroughUrl());
    }
}
