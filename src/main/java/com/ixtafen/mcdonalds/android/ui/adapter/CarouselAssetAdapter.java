/*
 * Pager adapter that creates one ImageView per image URL when a page is needed and removes it when
 * the pager releases the page. Each page first shows the looping loading animation, and the image
 * loader then replaces it with the downloaded image, passing the result to ImageResizeListener.
 * The view itself is the page key, which is why isViewFromObject compares by identity.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;

import java.util.ArrayList;

/**
 * One page per image URL, each loaded into a plain ImageView behind the loading animation.
 */
public class CarouselAssetAdapter extends PagerAdapter {

    private final Context mContext;

    /**
     * Starts empty, so getCount is 0 before setImages. setImages keeps the caller's list rather
     * than a copy, so later changes to that list change the pages.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    public CarouselAssetAdapter(Context context) {
        mContext = context;
    }

    /**
     * Call notifyDataSetChanged afterwards when the adapter is already set on a pager.
     */
    public void setImages(ArrayList<String> images) {
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER keeps the loading animation at its own size in the middle of the page.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.view_loading_animation);
        ((AnimationDrawable) imageView.getDrawable()).start();
        // The loader swaps out the animation drawable once the image arrives; the animation is
        // started first so the spinner runs until then.
        ImageLoader.getInstance().displayImage(mImages.get(position), imageView, new ImageResizeListener());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
