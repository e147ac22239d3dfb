package com.ixtafen.mcdonalds.android.models.image;

import android.graphics.Bitmap;

/**
 * The processor stays not ready until both width and height are positive.
 */
public class ResizeProcessor extends ProcessorBase {

    private int mWidth = 0;
    private int mHeight = 0;

    @Override
    public Bitmap process(Bitmap bitmap) {

        // When not ready, the input is returned untouched. This includes null input and a bitmap
        // whose size already matches.
        Bitmap resultBitmap = bitmap;

        // Only scale if dimensions have been initialized and the given bitmap is not null
        if (isReady() && bitmap != null) {

            // Only scale if either the width or the height differs
            if ((bitmap.getWidth() != mWidth) || (bitmap.getHeight() != mHeight)) {
                // The scaled copy is a new bitmap, which is why the input can be recycled below.
                // Callers must not use the bitmap they passed in after a resize.
                resultBitmap = Bitmap.createScaledBitmap(bitmap, mWidth, mHeight, /*filter*/true);

                //Recycle input
                bitmap.recycle();
            }
        }
        return resultBitmap;
    }

    @Override
    public String getId() {
        // The id encodes the target size, for example "sz-100x50", so different sizes get
        // different ids.
        return "sz-" + mWidth + "x" + mHeight;
    }

    @Override
    public boolean isReady() {
        return (mWidth > 0) && (mHeight > 0);
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        // The old state must be read before the field changes, or no change would ever be seen.
        boolean wasReady = isReady();
        mWidth = width;
        checkReadyStateChange(wasReady);
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        boolean wasReady = isReady();
        mHeight = height;
        checkReadyStateChange(wasReady);
    }
}
