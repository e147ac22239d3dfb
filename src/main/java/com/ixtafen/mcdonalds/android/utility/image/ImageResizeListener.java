/*
 * Image loader callback that switches a view to FIT_CENTER once its image has loaded. Other
 * callbacks keep SimpleImageLoadingListener's empty behaviour.
 */
package com.ixtafen.mcdonalds.android.utility.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Images show a centred loading animation until they arrive; the loaded image is then scaled to
 * fit the view.
 */
public class ImageResizeListener extends SimpleImageLoadingListener {

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The callback receives a plain View, and only an ImageView has a scale type, so any other
        // view is left unchanged.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
