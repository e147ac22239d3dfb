/*
 * Shows one news item, passed as a Parcelable under "arg_news", in a fragment and records which
 * section it belongs to. The fragment and the tracking calls are created only when the container
 * is empty. As a result, recreation reuses the restored fragment and does not log the view a
 * second time.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds.MDOverMcDonaldsDetailsFragment;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

public class MDOverMcDonaldsDetailsActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_mcdonalds_details);
        setupActionBar(getString(R.string.title_activity_over_mcdonalds));

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            NewsItem news = getIntent().getParcelableExtra("arg_news");

            String section = null;
            // Stays null when no item was passed, so the tracking strings below never read a
            // missing item.
            String detail = news != null ? news.getTitle() : null;

            if (news != null) {
                // Category ids 1, 2 and 3 map to section names. For example, category 3 with title
                // "X" records "NavigationNieuws X". Any other id, or a missing item, leaves
                // section null, which skips both tracking calls but still adds the fragment.
                switch (news.getCategory_id()) {
                    case 1:
                        section = "NavigationActual";
                        break;
                    case 2:
                        section = "NavigationGeneral";
                        break;

                    case 3:
                        section = "NavigationNieuws";
                        break;
                }
            }
            if (!TextUtils.isEmpty(section)) {
                activityTracking.pageImpression(section + " " + detail);
                mdTracking.trackEventActionNews(detail);
            }

            fragment = MDOverMcDonaldsDetailsFragment.newInstance(news);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after finish so the closing screen slides out to the right while the previous one
        // slides in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
