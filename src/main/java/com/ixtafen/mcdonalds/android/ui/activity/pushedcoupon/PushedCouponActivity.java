/*
 * Shows a pushed coupon image and reports back to the caller when the next button is pressed. A
 * caller launches it through the static startActivityForResult helper, which packs the id and
 * image URI into intent extras. onCreate binds the views, wires the click listener and then reads
 * those extras back. onAttachedToWindow asks the shared image loader for the image with this
 * activity as listener, and the bitmap reaches the image view only through onLoadingComplete.
 */
package com.ixtafen.mcdonalds.android.ui.activity.pushedcoupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixtafen.mcdonalds.R;

public class PushedCouponActivity extends AppCompatActivity implements View.OnClickListener, ImageLoadingListener{

    /**
     * Result code passed to setResult when the next button is tapped, so the launching activity
     * receives 34 rather than a standard result constant.
     */
    public static final int OK = 34;

    private static final String EXTRA_COUPON_ID = "couponId";
    private static final String EXTRA_COUPON_IMAGE = "couponImage";

    private String couponId;
    private String couponImage;

    private ImageView couponImageView;
    private View couponNext;

    /**
     * Nothing is launched unless both couponId and couponImage are non-null, despite the Nullable
     * mark on the image. The id travels as its decimal string, so 12 becomes "12".
     */
    public static void startActivityForResult(Activity activity, int requestCode, Integer couponId, @Nullable String couponImage) {
        if (couponId != null && couponImage != null) {
            Intent i = new Intent(activity, PushedCouponActivity.class);
            i.putExtra(EXTRA_COUPON_ID, couponId.toString());
            i.putExtra(EXTRA_COUPON_IMAGE, couponImage);
            activity.startActivityForResult(i, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushnotification_coupon);

        findViews();
        setListeners();
        getData();
    }

    private void findViews() {
        couponImageView = (ImageView) findViewById(R.id.coupon_image);
        couponNext = findViewById(R.id.next_button);
    }

    private void setListeners() {
        couponNext.setOnClickListener(this);
    }

    private void getData() {
        // Each extra is read only if present, so a missing one leaves its field null; a missing
        // image means no load is started at all.
        if (getIntent().hasExtra(EXTRA_COUPON_ID)) {
            couponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
        }
        if (getIntent().hasExtra(EXTRA_COUPON_IMAGE)) {
            couponImage = getIntent().getStringExtra(EXTRA_COUPON_IMAGE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (couponImage != null) {
            // Loading starts here, after getData has run in onCreate, so couponImage already holds
            // the extra.
            ImageLoader.getInstance().loadImage(couponImage, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == couponNext.getId()) {
            setResult(OK);
            finish();
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Drops any completed load whose URI differs from the one this activity asked for.
        if (imageUri.equals(couponImage)) {
            couponImageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
