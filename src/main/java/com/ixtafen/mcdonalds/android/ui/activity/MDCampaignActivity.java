/*
 * Reads the NewsItem from the intent extra, titles the action bar with it and hands it to an
 * MDCampaignFragment, which shows the page. Back is offered to the fragment first, through
 * didGoBackResult.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.campaign.MDCampaignFragment;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

/**
 * Shows the campaign page of a news item. Back goes back in the page's history first.
 */
public class MDCampaignActivity extends MDBaseActivity {

    /**
     * Key of the Parcelable NewsItem whose page is shown.
     */
    public static final String kCampaignActivityItem = "kCampaignActivityItem";

    private MDCampaignFragment campaignFragment;

    /**
     * For a campaign known only by its title and address, as a deep link names it.
     */
    public static Intent newInstance(Context context, String name, String url) {
        // Only the title and the URL are set; every other NewsItem field keeps its default.
        NewsItem newsItem = new NewsItem();
        newsItem.setTitle(name);
        newsItem.setUrl(url);

        Intent intent = new Intent(context, MDCampaignActivity.class);
        intent.putExtra(kCampaignActivityItem, newsItem);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);

        // The extra is required: without it, getTitle throws NullPointerException.
        NewsItem newsItem = getIntent().getParcelableExtra(kCampaignActivityItem);
        setupActionBar(newsItem.getTitle());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the fragment, so it is
        // reused rather than added a second time.
        campaignFragment = (MDCampaignFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (campaignFragment == null) {
            campaignFragment = new MDCampaignFragment();
            fragmentManager.beginTransaction().add(R.id.fragment_container, campaignFragment).commit();
        }
        // Called for a new and a restored fragment alike, so a restored fragment also receives the
        // item again.
        campaignFragment.setNewsItem(newsItem);
    }

    @Override
    public void onBackPressed() {
        // True means the fragment handled Back by going back in its page. Only false lets the
        // activity close.
        if (!campaignFragment.didGoBackResult()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
