/*
 * Builds one carousel page for a news item. newInstance stores the item in the arguments bundle,
 * onCreate reads it back into mItem, and onCreateView sizes an image to the full screen width and
 * half that height, starts a looping loading animation, and asks the shared image loader for a
 * server image of exactly those dimensions. A tap opens the item's URL in a browser, or passes the
 * item to the delegate given through setDelegate. The delegate is held weakly, so this page does
 * not keep it reachable.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.home.IMDHomeCarouselAssetAdapterInterface;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

import java.lang.ref.WeakReference;

/**
 *  This fragment is responsible for loading the image and handling clicks on the element.
 *
 */

public class HomeCarouselItemFragment extends Fragment
{
    /**
     * Bundle key that newInstance writes the news item under and onCreate reads it from.
     */
    private static final String ARG_NEWS_ITEM = "arg_news_item";

    /**
     * Weak handle to the tap receiver; when it is null or its target has been collected, taps on
     * campaign and news items do nothing.
     */
    private WeakReference<IMDHomeCarouselAssetAdapterInterface> _delegate;
    /**
     * Item shown by this page; it stays null when the arguments lack ARG_NEWS_ITEM.
     */
    private NewsItem mItem;

    /**
     * Return a new instance of a HomeCarouselItemFragment
     *
     * @param item news item
     * @return a new instance of the fragment
     */
    public static HomeCarouselItemFragment newInstance(NewsItem item)
    {
        // Passing the item through the arguments bundle lets the framework recreate the fragment
        // with the same item after the fragment is destroyed and restored.
        Bundle args = new Bundle();
        args.putParcelable(ARG_NEWS_ITEM, item);
        HomeCarouselItemFragment fragment = new HomeCarouselItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Only a bundle built by newInstance carries this key; without it mItem is left unset.
        if (getArguments().containsKey(ARG_NEWS_ITEM))
        {
            mItem = getArguments().getParcelable(ARG_NEWS_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_news_item, container, false);

        final ImageView imageView = (ImageView) rootView.findViewById(R.id.imageview_image);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // For example, a display 1080 pixels wide gives a 1080 by 540 image area, and the same two
        // numbers go into the media URL below, so the server returns the image at the size it is
        // shown.
        int screenWidth = display.getWidth();
        int imageSize = screenWidth / 2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, imageSize);
        imageView.setLayoutParams(params);


        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps before an item is known are ignored.
                if (mItem != null)
                {
                    // Items without a category are treated like URL items
                    if (mItem.getCategory()==null||mItem.getCategory().equalsIgnoreCase("URL"))
                    {
                        if(mItem.getUrl() != null && mItem.getUrl().length() > 0)
                        {
                            // The URL reaches the browser as given: its path and query may be
                            // case-sensitive.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mItem.getUrl())));
                        }
                        // URL items never reach the delegate, even when the URL is empty and
                        // nothing is opened.
                        return;
                    }

                    if (_delegate != null && _delegate.get() != null)
                    {
                        // The local copy holds the referent strongly, so the check and the calls
                        // below all see the same object.
                        IMDHomeCarouselAssetAdapterInterface delegate = _delegate.get();

                        if (delegate != null)
                        {
                            // Campaign items and plain news go to different delegate callbacks.
                            if (mItem.isCampagn())
                            {
                                delegate.didPressCampaignItem(mItem);
                            }
                            else if (imageView != null)
                            {
                                delegate.didPressButtonWithNews(mItem);
                            }
                        }
                    }
                }
            }
        });

        // With the 1080 example, the path passed in is "w_1080,h_540/" followed by the item's
        // image name, which MediaUtility turns into the full address.
        String url = MediaUtility.formattedMediaUrl("w_" + screenWidth + ",h_" + imageSize + "/" + mItem.getImage());

        // CENTER keeps the loading animation at its own size instead of stretching it across the
        // wide area.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The cast on the next line needs this resource to be an animation list; starting it makes
        // the placeholder loop until the image arrives.
        imageView.setImageResource(R.drawable.view_loading_animation);
        ((AnimationDrawable) imageView.getDrawable()).start();
        // The loader replaces the animation with the loaded image, and the resize listener is
        // handed the result.
        ImageLoader.getInstance().displayImage(url, imageView, new ImageResizeListener());

        return rootView;
    }

    /**
     * Must be set before a campaign or news tap for the tap to have any effect; URL items do not
     * need it.
     */
    public void setDelegate(WeakReference<IMDHomeCarouselAssetAdapterInterface> _delegate) {
        this._delegate = _delegate;
    }
}
