/*
 * Shows one search filter as a tappable tile built from the view_filter_button layout.
 * updateContent copies a SearchOption's drawable ids and image URLs into fields and then calls
 * setActive, which reads those fields to choose the tile's background color and icon. A non-null
 * remote URL is used in preference to the local drawable. Clicks pass the stored option to the
 * registered FilterButtonListener, so updateContent and setListener are expected to run before the
 * user taps.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.searchoptions.AllSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.SearchOption;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;

public class FilterButton extends RelativeLayout implements View.OnClickListener,View.OnTouchListener{

    private static String TAG = "FilterButton";

    public interface FilterButtonListener {
        void onFilterButtonClicked(SearchOption option);
    }

    private int mImageId;
    private int mImageHighlightedId;
    private String mImageNormalUrl;
    private String mImageActiveUrl;
    public boolean mActive;
    private FilterButtonListener mListener;
    /**
     * Option last passed to updateContent. getOption returns it, each click sends it, and
     * setActive checks it to give the all-options tile its own inactive color.
     */
    private SearchOption option;

    public FilterButton(Context context) {
        super(context);
        init(null);
    }

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FilterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so normal click handling still runs and
        // onClick fires.
        return false;
    }


    private void init(AttributeSet attrs) {
        // Inflating into this layout adds the tile's children here, which setActive later looks up
        // by id.
        inflate(getContext(), R.layout.view_filter_button, this);
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    public void updateContent(SearchOption searchOption) {
        option = searchOption;


        mImageId = searchOption.getDrawableId();
        mImageHighlightedId = searchOption.getDrawableHighlightedId();
        mImageActiveUrl = searchOption.getActiveUrl();
        mImageNormalUrl = searchOption.getNormalUrl();

        // Runs last so the image fields above are already set when the icon is picked.
        setActive(searchOption.isActive());
    }

    public SearchOption getOption() {
        return option;
    }

    public void setListener(FilterButtonListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mListener.onFilterButtonClicked(option);
    }

    public void setActive(boolean active) {

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.button_container);
        ImageView imageView = (ImageView) findViewById(R.id.imageview_filter_button);

        mActive = active;

        if( mActive ) {
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
            if( mImageActiveUrl != null ) {
                // The w_128,h_128/ prefix is joined to the stored path before MediaUtility builds
                // the full URL, and ImageLoader loads it into the icon asynchronously.
                String url = MediaUtility.formattedMediaUrl("w_128,h_128/" + mImageActiveUrl );
                ImageLoader.getInstance().displayImage( url, imageView );
            } else {
                imageView.setImageResource(mImageHighlightedId);
            }
        } else {
            // Inactive tiles are white, except for an AllSearchOption, which gets its own color.
            if (option instanceof AllSearchOption) {
                layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.restaurant_opening_times_today_bar_color));

            } else {
                layout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));

            }

            if( mImageNormalUrl != null ) {
                String url = MediaUtility.formattedMediaUrl("w_128,h_128/" + mImageNormalUrl );
                ImageLoader.getInstance().displayImage( url, imageView );
            } else {
                imageView.setImageResource(mImageId);
            }
        }

    }
}
