/*
 * Shows three pages in a ViewPager kept in step with a TabHost whose tab contents are empty
 * placeholders, so the TabHost serves only as a tab strip. Swiping calls onPageSelected, which
 * moves the tab. Tapping a tab calls onTabChanged, which moves the pager and records a page
 * impression for that tab index. The starting tab comes from the "arg_tab" extra. An "id" extra
 * names a news item that is looked up and opened in the details screen, both on first launch and
 * when a new intent reaches an existing instance.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.adapter.MDOverMcDonaldsPagerAdapter;
import com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds.OverMcDonaldsActiesFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds.OverMcDonaldsAlgemeenFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds.OverMcDonaldsNieuwsFragment;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

import java.util.List;
import java.util.Vector;

import javax.inject.Inject;

public class MDOverMcDonaldsActivity extends MDBaseActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private PagerAdapter mPagerAdapter;

    @Inject
    NewsFacade newsFacade;

    private TabHost mTabHost;

    private ViewPager mViewPager;

    private int mCurrentTab;

    public static Intent newInstance(Context context, int newsID) {
        Intent intent = new Intent(context, MDOverMcDonaldsActivity.class);
        intent.putExtra("id", newsID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected fields, including the newsFacade read by handleNewsDetailFromExtras,
        // before anything below uses them.
        getApplicationComponent().inject(this);
        setContentView(R.layout.activity_over_mcdonalds);
        setupActionBar(getString(R.string.title_activity_over_mcdonalds));

        // Setup ViewPager for tabs
        mViewPager = (ViewPager) super.findViewById(R.id.tabviewpager);
        mViewPager.setOnPageChangeListener(this);

        // Setup tabHost
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // Must run before any addTab, since a TabHost found by id must locate its tab widget and
        // content frame first.
        mTabHost.setup();
        mTabHost.setOnTabChangedListener(this);

        if (getIntent() != null) {
            // getInt returns 0 when "arg_tab" is absent, as with intents built by newInstance, so
            // the first tab is chosen.
            mCurrentTab = getIntent().getExtras().getInt("arg_tab");
        }
        // Tabs are added in the same order as the fragments below, so a tab index equals its pager
        // position; each tag is also the visible label.
        setupTag(savedInstanceState, getString(R.string.over_mcdonalds_acties), R.layout.view_over_mcdonalds_tabs_background_left);
        setupTag(savedInstanceState, getString(R.string.over_mcdonalds_nieuws), R.layout.view_over_mcdonalds_tabs_background_center);
        setupTag(savedInstanceState, getString(R.string.over_mcdonalds_algemeen), R.layout.view_over_mcdonalds_tabs_background_right);

        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }

        List<Fragment> fragments = new Vector<>();
        fragments.add(OverMcDonaldsActiesFragment.newInstance());
        fragments.add(OverMcDonaldsNieuwsFragment.newInstance());
        fragments.add(OverMcDonaldsAlgemeenFragment.newInstance());

        mPagerAdapter = new MDOverMcDonaldsPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // Sets both widgets directly, because TabHost fires onTabChanged only when the index
        // actually changes, so index 0 alone would not move the pager.
        onTabSelected(mCurrentTab);
        // Skipped on recreation, so an "id" extra opens the detail screen only on first launch.
        if (savedInstanceState == null) {
            handleNewsDetailFromExtras(getIntent());
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewsDetailFromExtras(intent);
    }

    private void handleNewsDetailFromExtras(Intent intent) {
        // -1 marks a missing extra, so only a supplied id starts a lookup; an id with no stored
        // item opens nothing.
        int newsID = intent.getIntExtra("id", -1);
        if (newsID != -1) {
            NewsItem item = newsFacade.getItem(this, newsID);
            if (item != null) {
                Intent newsItemIntent = new Intent(this, MDOverMcDonaldsDetailsActivity.class);
                newsItemIntent.putExtra("arg_news", item);
                // If a details screen is already in the task, the screens above it are cleared and
                // that instance is brought forward instead of a second one being stacked.
                newsItemIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(newsItemIntent);
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved value is the tab tag, which is the label string given to setupTag.
        outState.putString("tab", mTabHost.getCurrentTabTag());
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates one tab whose indicator is the inflated label view and whose content comes from
     * TabFactory; the real pages live in the ViewPager.
     */
    private void setupTag(Bundle args, String tag, int layoutId) {

        View tabview = createTabView(this, tag, layoutId);

        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(tabview);
        tabSpec.setContent(new TabFactory(this));
        mTabHost.addTab(tabSpec);
    }

    private static View createTabView(final Context context, final String text, int layout) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tabsText);
        tv.setText(text);
        tv.setTextSize(13);
        return view;
    }

    /**
     * Supplies the zero-size empty views that TabHost requires as content for each tab, while the
     * ViewPager shows the actual pages.
     */
    class TabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public TabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the slide-in used when this screen opens, so closing slides it out to the
        // right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // setCurrentTab calls back into onTabChanged only on a real index change, so the round
        // trip back to the pager ends after one pass.
        mTabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabChanged(String tabId) {
        mViewPager.setCurrentItem(mTabHost.getCurrentTab());

        String screen = null;
        // The indices follow the order of the setupTag calls; any other index leaves screen null
        // and nothing is tracked.
        switch (mTabHost.getCurrentTab()) {
            case 0:
                screen = "NavigationActual";
                break;

            case 1:
                screen = "NavigationNieuws";
                break;

            case 2:
                screen = "NavigationGeneral";
                break;
        }
        if (!TextUtils.isEmpty(screen))
            activityTracking.pageImpression(screen);
    }

    /**
     * Moves the tabs and the pager together; onCreate uses this for the starting tab.
     */
    public void onTabSelected(int aIndex) {
        mTabHost.setCurrentTab(aIndex);
        mViewPager.setCurrentItem(aIndex);
    }

}
