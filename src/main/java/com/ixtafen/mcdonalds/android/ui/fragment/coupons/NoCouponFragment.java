/*
 * Shows the placeholder for an empty coupon list and can replace its text and icon with values
 * from a Configuration. A tap can open a linked news campaign in the home activity. The
 * configuration may arrive before or after the view exists, so bind() runs both from bind(cfg) and
 * from onViewCreated. It returns early until config and couponView are both present, so whichever
 * of the two comes last fills the view in.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.models.configuration.Configuration;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeNavigationActivity;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

import javax.inject.Inject;

public class NoCouponFragment extends Fragment implements View.OnClickListener {

    @Inject
    NewsFacade newsFacade;
    @Inject
    MDActivityTracking activityTracking;

    private Configuration config;
    private TextView title;
    private TextView description;
    private ImageView image;

    private ViewGroup couponView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as a field so bind() can tell whether a view hierarchy currently exists.
        couponView = (ViewGroup) inflater.inflate(R.layout.fragment_no_coupon, container, false);
        image = (ImageView) couponView.findViewById(R.id.coupon_empty);
        title = (TextView) couponView.findViewById(R.id.coupon_empty_title);
        description = (TextView) couponView.findViewById(R.id.coupon_empty_message);

        return couponView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.coupon_layout).setOnClickListener(this);

        bind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // newsFacade and activityTracking are null until this runs; onClick depends on both.
        MDApplication.getApplicationComponent(getContext()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing this turns later bind(cfg) calls into a pure store of config until the next
        // onCreateView.
        couponView = null;
        super.onDestroyView();
    }

    /**
     * Can be called at any point in the lifecycle; the private bind() applies the config only if
     * the view is up.
     */
    public void bind(Configuration cfg) {
        config = cfg;

        bind();
    }

    private void bind() {
        if (config == null || couponView == null) return;

        // Only a disabled configuration customizes the view; an enabled one leaves the layout
        // defaults in place.
        if (!config.isEnabled()) {

            boolean hasChanged = false;
            if (!TextUtils.isEmpty(config.getTitle())) {
                title.setText(config.getTitle());
                hasChanged = true;
            }
            if (!TextUtils.isEmpty(config.getDescription())) {
                description.setText(config.getDescription());
                hasChanged = true;
            }

            // The custom icon appears only if some text was replaced. For example, a title "Soon"
            // with an empty description sets the title and swaps the icon, while the description
            // keeps its layout text.
            if (hasChanged) {
                image.setImageResource(R.drawable.no_coupon_icon_custom);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // A newsId of 0 or less means there is no linked item, so the tap does nothing.
        if (getActivity() instanceof MDHomeNavigationActivity
                && config != null
                && !config.isEnabled()
                && config.getNewsId() > 0) {

            NewsItem newsItem = newsFacade.getItem(getActivity(), config.getNewsId());
            // An unknown id returns null here, and then nothing is tracked or opened.
            if (newsItem != null) {
                activityTracking.trackCampaign("Campaign_noCouponClick_", newsItem.getTitle());

                Bundle link = new Bundle();
                // EXTRA_ID is always sent; the URL and name are added only for campaign items.
                link.putInt("EXTRA_ID", config.getNewsId());
                if (newsItem.isCampagn()) {
                    link.putString("EXTRA_URL", newsItem.getUrl());
                    link.putString("EXTRA_NAME", newsItem.getTitle());
                }

                ((MDHomeNavigationActivity) getActivity()).startNoCouponCampaign(MDDeepLinkingManager.DLType.CAMPAIGN, link);
            }
        }
    }
}
