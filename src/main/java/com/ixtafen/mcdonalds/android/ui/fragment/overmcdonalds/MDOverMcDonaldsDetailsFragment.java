/*
 * Shows the details of one news item: an image sized to the screen width with a loading animation,
 * the title, and one of two bodies. When there is a message, it is rendered as HTML in a WebView;
 * when there is none, a different layout appears whose button opens the restaurants activity.
 * newInstance stores the item as a parcelable argument, and onCreate reads it back before
 * onCreateView uses it. Both layouts share setupImageView, and htmlWithFont wraps the message in a
 * styled HTML page.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

public class MDOverMcDonaldsDetailsFragment extends Fragment {

    public static final String ARG_NEWS = "arg_news";

    /**
     * Starts as an empty item so that onCreateView still has an object when the arguments lack the
     * key.
     */
    private NewsItem mNews = new NewsItem();

    private ImageLoader mImageLoader;

    /**
     * Use this factory rather than the constructor, because onCreate calls getArguments() and so
     * needs the bundle set here.
     */
    public static MDOverMcDonaldsDetailsFragment newInstance(NewsItem news) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_NEWS, news);

        MDOverMcDonaldsDetailsFragment fragment = new MDOverMcDonaldsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey(ARG_NEWS)) {
            mNews = getArguments().getParcelable(ARG_NEWS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        // Built once, since both layouts show the same image.
        String url = MediaUtility.formattedMediaUrl(mNews.getImage());

        // A null or empty message selects the layout without a WebView. Any other text, even
        // whitespace only, goes to the HTML branch.
        if (mNews.getMessage() == null || mNews.getMessage().length() <= 0) {
            view = inflater.inflate(R.layout.fragment_over_mcdonalds_empty_content, container, false);

            setupImageView(view, url);

            TextView groupTitle = (TextView) view.findViewById(R.id.group_title);
            groupTitle.setText(mNews.getTitle());

            View btnHomeScreen = view.findViewById(R.id.button_home_screen_restaurants);
            btnHomeScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The slide transition is set right after startActivity, which is when
                    // overridePendingTransition takes effect.
                    Intent nextActivityIntent = new Intent(getActivity(), MDRestaurantsActivity.class);
                    getActivity().startActivity(nextActivityIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        } else {

            view = inflater.inflate(R.layout.fragment_over_mcdonalds_details, container, false);

            setupImageView(view, url);

            TextView groupTitle = (TextView) view.findViewById(R.id.group_title);
            groupTitle.setText(mNews.getTitle());

            WebView webView = (WebView) view.findViewById(R.id.details_message);
            // Loads the wrapped message as UTF-8 HTML with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, htmlWithFont(mNews.getMessage(), "Flama Condensed/FlamaCondensed-Basic.otf"), "text/html", "utf-8", null);
            // The view's own background is cleared too, matching the transparent page styles so
            // the layout behind shows through.
            webView.setBackgroundColor(Color.TRANSPARENT);

        }

        return view;
    }

    private void setupImageView(View view, String url) {
        Display deviceDisplay = getActivity().getWindowManager().getDefaultDisplay();

        // The image spans the full display width at a 2:1 ratio; for example, a display 1080
        // pixels wide gives a view 1080 by 540.
        int imageWidth = deviceDisplay.getWidth();
        int imageHeight = imageWidth / 2;

        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);

        ImageView imageView = ((ImageView) view.findViewById(R.id.details_image));
        // These are LinearLayout params, so the image's parent must be a LinearLayout in both
        // layouts.
        imageView.setLayoutParams(imageViewParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.view_loading_animation);

        // The cast requires view_loading_animation to be a frame animation. It is started
        // explicitly because a frame animation does not run on its own.
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
        frameAnimation.start();

        // ImageLoader replaces the animation with the downloaded image asynchronously and reports
        // to ImageResizeListener.
        ImageLoader.getInstance().displayImage(url, imageView, new ImageResizeListener());
        imageView.setPadding(0, -10, 0, 0);
    }

    private String htmlWithFont(String htmlString, String fontPath) {
        String htmlDocument = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<!-- &#8226; -->\n" +
                "<head>\n" +
                "    <STYLE type=\"text/css\">\n" +

                "        @font-face {\n" +
                "        font-family: MuseoSlab-900;\n" +
                "        src: url('file:///android_asset/fonts/Museo Slab/MuseoSlab-900.otf');\n" +
                "        }\n" +
                "        @font-face {\n" +
                "        font-family: MuseoSlab-500;\n" +
                "        src: url('file:///android_asset/fonts/Museo Slab/MuseoSlab-500.otf');\n" +
                "        }\n" +

                "\n" +
                "\n" +
                "        *\n" +
                "        {\n" +
                "           background-color:transparent;\n" +
                "        }\n" +
                "\n" +
                "\n" +
                "        body\n" +
                "        {\n" +
                "        font-family:MuseoSlab-500;\n" +
                "        font-size:14px;\n" +
                "        color:#666666;\n" +
                "        background-color:transparent;\n" +
                "        background:transparent url(product_background.png) repeat top left;\n" +
                "        }\n" +
                "\n" +
                "        h1\n" +
                "        {\n" +
                "        font-family:MuseoSlab-900;\n" +
                "        font-size:16px;\n" +
                "        color:#003f10;\n" +
                "        }\n" +
                "        h2\n" +
                "        {\n" +
                "        font-family:MuseoSlab-900;\n" +
                "        font-size:14px;\n" +
                "        color:#003f10;\n" +
                "        margin:0;\n" +
                "        padding:0;\n" +
                "        }\n" +
                "        ul\n" +
                "        {\n" +
                "        margin:0;\n" +
                "        margin-left:18px;\n" +
                "        padding:0;\n" +
                "        }\n" +
                "        li\n" +
                "        {\n" +
                "        margin:0;\n" +
                "        padding:0;\n" +
                "        }\n" +
                "        font\n" +
                "        {\n" +
                "        font-family:MuseoSlab-500 !important;\n" +
                "        font-size:14px !important;\n" +
                "        }" +
                "    </style>\n" +
                "</head>\n" +
                "\n" +
                "<body>" +
                htmlString +
                "</body>\n" +
                "\n" +
                "\n" +
                "</html>";

        return htmlDocument;
    }

}
