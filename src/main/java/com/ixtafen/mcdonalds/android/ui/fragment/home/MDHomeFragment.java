/*
 * Runs the home screen: a carousel of news rows read from the "news" content table, tiles that
 * open products, restaurants and the loyalty card, a loyalty card ribbon image, and an optional
 * feedback popup held as a child fragment. A cursor loader carries the carousel data. refreshData
 * starts or restarts the loader, onLoadFinished turns the rows into NewsItem objects for the view
 * pager, and the pager reports taps back through the adapter interface callbacks, which open
 * detail screens and record tracking. The @Inject fields are filled in onActivityCreated, after
 * onCreateView has wired the views. Code that touches those fields must run from that point on.
 * onResume reloads the data and rewinds the carousel, and onPause stops its timer.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.home;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.events.EventConditionFactory;
import com.ixtafen.mcdonalds.android.managers.events.HomeImageEventsProvider;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.models.configuration.Configuration;
import com.ixtafen.mcdonalds.android.models.events.EventCondition;
import com.ixtafen.mcdonalds.android.ui.activity.MDCampaignActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsDetailsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.feedback.MDFeedbackPopupFragment;
import com.ixtafen.mcdonalds.android.ui.view.home.HomeCarouselViewPager;
import com.ixtafen.mcdonalds.android.ui.view.home.HomeLoadingIndicatorView;
import com.ixtafen.mcdonalds.android.ui.view.home.IMDHomeCarouselAssetAdapterInterface;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.model.MDManagedModel;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The Class MDHomeFragment is the fragment of the MDHomeActivity which implements the information which shows the
 * Home screen.<br/>
 * <br/>
 *
 */

public class MDHomeFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, IMDHomeCarouselAssetAdapterInterface
{

    /**
     * Tag the feedback popup is added under in the child fragment manager; it is looked up again
     * to avoid a second copy and to remove or hide the popup.
     */
    private static final String TAG_FEEDBACK_FRAGMENT = "feedbackPopup";

    /**
     * This field and the other injected fields are null until MDHomeFragment_MembersInjector fills
     * them during onActivityCreated.
     */
    @Inject MDNavigationManager navigationManager;

    @Inject LoyaltyCardManager loyaltyCardManager;

    @Inject ProfileFacade profileFacade;

    @Inject MDActivityTracking activityTracking;

    @Inject TagManager tagManager;

    @Inject NewsFacade newsFacade;

    @Inject MDTracking mdTracking;

    // Configuration
    private Configuration configuration;

    // Views
    private HomeCarouselViewPager mViewPager;
    /**
     * Receives page changes from the pager, and is given the list size after each load.
     */
    private HomeLoadingIndicatorView mIndicatorView;
    /**
     * Tile that opens the loyalty card screen; setLoyaltycardVisible shows or hides it.
     */
    private View loyaltyCard;
    private TextView loyaltyCardLabel;

    /**
     * Its picture is chosen by setupLoyaltyCardRibbon from the card's current event condition.
     */
    private ImageView loyaltyCardRibbon;

    // Loader controllers
    private int loader_carrusel = 12;

    /**
     * True from the start of onCreate until the cached configuration restore reports back, whether
     * that restore succeeds or fails.
     */
    public boolean isRestoringConfiguration;

    /**
     * Instantiates a new MDHomeFragment.
     */
    public MDHomeFragment()
    {
        super();
    }

    public static MDHomeFragment newInstance()
    {
        return new MDHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        isRestoringConfiguration = true;
        final MDManagedModel<Configuration> config = new MDManagedModel<>(300L, "configuration");
        // The restore reports back through the callback, which may run later. On success it stores
        // the model and reloads the carousel.
        config.restoreFromRepository(MDApplication.getCacheRepository(), new MDCallback.Success()
        {
            @Override
            public void completion(boolean success)
            {
                // On failure configuration stays null and no extra refresh is made; onResume still
                // loads the carousel.
                if (success)
                {
                    configuration = config.getModel();
                    refreshData();
                }

                // Cleared after the success branch, so a reader that sees false after a successful
                // restore also sees configuration set.
                isRestoringConfiguration = false;
            }
        });
    }

    @Override
    public void onPause()
    {
        // Stops automatic page rotation while the screen is not in the foreground. mViewPager is
        // set in onCreateView, so this expects the view to exist.
        mViewPager.stopTimer();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // These four steps run each time the fragment returns to the foreground. onActivityCreated
        // runs before the first onResume, so the injected managers used here are already set.
        super.onResume();
        refreshData();
        startCarouselFromFirstItem();
        setupLoyaltyCardRibbon();
        setupFeedbackPopup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_home, null);
        mIndicatorView = (HomeLoadingIndicatorView) layout.findViewById(R.id.view_loading_indicator);
        mViewPager = (HomeCarouselViewPager) layout.findViewById(R.id.module_home_view_pager);
        // Taps on pages come back to this fragment through the adapter interface; page changes go
        // to the indicator view.
        mViewPager.setDelegate(this);
        mViewPager.setViewPagerListener(mIndicatorView);

        View products = layout.findViewById(R.id.home_products);
        products.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                navigationManager.startProductsActivity(getActivity());
            }
        });

        View restaurants = layout.findViewById(R.id.home_restaurants);
        restaurants.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                navigationManager.startRestaurantsActivity(getActivity());
                // overridePendingTransition applies to the activity just started, so it has to
                // follow the start call.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        loyaltyCard = layout.findViewById(R.id.home_loyaltyCard);
        loyaltyCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                navigationManager.startLoyaltyCardActivity(getActivity());
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        loyaltyCardLabel = (TextView) layout.findViewById(R.id.home_spaarkaart_label);
        loyaltyCardRibbon = (ImageView) layout.findViewById(R.id.homeLoyaltyCardRibbon);

        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here and not in onCreate, so the click handlers and
        // setupLoyaltyCardRibbon rely on it having run. The ribbon is set up right after because
        // it needs loyaltyCardManager.
        MDApplication.getApplicationComponent(getActivity()).inject(this);

        setupLoyaltyCardRibbon();
    }

    private void setupFeedbackPopup()
    {
        // When feedback is enabled, the popup is added once, with a listener that records the
        // seenFeedback tag on dismiss and slides the popup out before removing it. When feedback
        // is disabled, an existing popup is only hidden.
        if (tagManager.isFeedbackEnabled())
        {
            MDFeedbackPopupFragment.MDFeedbackListener feedbackListener = new MDFeedbackPopupFragment.MDFeedbackListener()
            {
                @Override
                public void dismiss()
                {
                    // A dismiss may arrive after this fragment has been detached, and
                    // getChildFragmentManager and getResources would then fail.
                    if (isAdded())
                    {
                        // The tag is recorded before the exit animation, so it is set even if the
                        // removal below never runs.
                        tagManager.addStaticTag(R.string.seenFeedback);
                        final Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_FEEDBACK_FRAGMENT);
                        if (fragment != null)
                        {
                            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_top_exit);

                            // Replaces the duration from the animation resource with the
                            // platform's long animation time.
                            animation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
                            animation.setAnimationListener(new Animation.AnimationListener()
                            {
                                @Override
                                public void onAnimationStart(Animation animation)
                                {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation)
                                {
                                    try
                                    {
                                        // The animation ends later, and the fragment may have been
                                        // detached in the meantime, so attachment is checked
                                        // again.
                                        if (isAdded())
                                        {
                                            // The remove goes through the child fragment manager,
                                            // which the popup was added with.
                                            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                                            ft.remove(fragment);
                                            // commitAllowingStateLoss lets the removal go through
                                            // after the activity state has been saved, where
                                            // commit would throw. Any exception here is printed so
                                            // that it does not escape the animation callback.
                                            ft.commitAllowingStateLoss();
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation)
                                {

                                }
                            });
                            // The animation runs on the popup's own view; the removal waits for
                            // onAnimationEnd.
                            fragment.getView().startAnimation(animation);
                        }
                    }

                }
            };

            // The lookup by tag keeps repeated onResume calls from stacking several popups.
            if (getChildFragmentManager().findFragmentByTag(TAG_FEEDBACK_FRAGMENT) == null)
            {
                // The transaction is put on the back stack, so pressing back pops the popup.
                getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.feedback_container, MDFeedbackPopupFragment.newInstance(feedbackListener), TAG_FEEDBACK_FRAGMENT)
                    .setCustomAnimations(R.anim.slide_out_bottom, 0)
                    .addToBackStack(null)
                    .commit();
            }
        }
        else
        {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_FEEDBACK_FRAGMENT);

            // A popup whose view has not been created yet is left as it is.
            if (fragment != null && fragment.getView() != null)
            {
                // TODO: instead of just setting the visibility, we should remove the view from the stack.
                fragment.getView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gets the correct loyalty card ribbon and show it in the view
     */
    public void setupLoyaltyCardRibbon()
    {
        LoyaltyCard loyaltyCard = loyaltyCardManager.getLoyaltyCard();
        // Without a card nothing changes, and the ribbon keeps the image it already has.
        if (loyaltyCard != null)
        {
            EventCondition eventCondition = EventConditionFactory.getEventCondition(loyaltyCard);
            HomeImageEventsProvider imageProvider = new HomeImageEventsProvider(getActivity());

            int imageResource = imageProvider.getElement(eventCondition, loyaltyCard);
            // A result of 0 means no matching image, and the current ribbon picture is kept.
            if (imageResource != 0)
            {
                loyaltyCardRibbon.setImageResource(imageResource);
            }
        }
    }

    /**
     * Sets the loyaltycard visible.
     *
     * @param show the new loyaltycard visible
     */
    public void setLoyaltycardVisible(boolean show)
    {
        if (show)
        {
            loyaltyCard.setVisibility(View.VISIBLE);
        }
        else
        {
            loyaltyCard.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the loyaltycard button text.
     *
     * @param text the new loyaltycard button text
     */
    public void setLoyaltycardButtonText(String text)
    {
        // The label is upper-cased with the device's default locale; text must not be null.
        loyaltyCardLabel.setText(text.toUpperCase());
    }

    /* (non-Javadoc)
     * @see com.ixtafen.mcdonalds.android.ui.view.home.IMDHomeCarouselAssetAdapterInterface#didPressButtonWithNews(com.ixtafen.mcdonalds.database.beans.NewsItem)
     */
    @Override
    public void didPressButtonWithNews(NewsItem news)
    {
        Intent overMcDonalds = new Intent(getActivity(), MDOverMcDonaldsDetailsActivity.class);
        overMcDonalds.putExtra("arg_news", news);
        // SINGLE_TOP with CLEAR_TOP brings an existing instance of the detail activity forward and
        // clears the activities above it, rather than starting a second copy.
        overMcDonalds.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(overMcDonalds);

        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Both tracking calls use the item's title. The activity tracker also gets the
        // "News_bannerClick_" prefix.
        activityTracking.trackCampaign("News_bannerClick_", news.getTitle());

        mdTracking.trackCarouselArticle(news.getTitle());
    }

    /* (non-Javadoc)
     * @see com.ixtafen.mcdonalds.android.ui.view.home.IMDHomeCarouselAssetAdapterInterface#didRotateToNewsObject(com.ixtafen.mcdonalds.database.beans.NewsItem)
     */
    @Override
    public void didRotateToNewsObject(NewsItem news)
    {

    }

    /* (non-Javadoc)
     * @see com.ixtafen.mcdonalds.android.ui.view.home.IMDHomeCarouselAssetAdapterInterface#didPressCampaignItem(com.ixtafen.mcdonalds.database.beans.NewsItem)
     */
    @Override
    public void didPressCampaignItem(NewsItem news)
    {
        // Works like didPressButtonWithNews, but opens the campaign screen with the item under
        // kCampaignActivityItem and tracks with the "Campaign_bannerClick_" prefix.
        Intent intent = new Intent(getActivity(), MDCampaignActivity.class);
        intent.putExtra(MDCampaignActivity.kCampaignActivityItem, news);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        activityTracking.trackCampaign("Campaign_bannerClick_", news.getTitle());
        mdTracking.trackCarouselArticle(news.getTitle());
    }

    @Override
    public void didPressAccountItem()
    {
        // Acts only when hosted by MDHomeActivity; under any other activity the press is ignored.
        if (getActivity() instanceof  MDHomeActivity)
        {
            ((MDHomeActivity) getActivity()).returnToHomeAndCheckAccount();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
    {
        // Only rows whose show_in_carrousel column equals 1 are read, ordered by sort_order
        // ascending, so the pager shows pages in that order.
        String where = "show_in_carrousel = ?";
        String[] whereArgs = {"1"};
        String orderBy =  "sort_order ASC ";
        return new CursorLoader(getActivity(), DataContract.getContentUri("news"), null, where, whereArgs, orderBy);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor)
    {
        ArrayList<NewsItem> newsItemArrayList = new ArrayList<NewsItem>();
        // A newly queried cursor starts before the first row, so each row is read once. An empty
        // result gives an empty list and the pager gets no items.
        while (cursor.moveToNext())
        {
            newsItemArrayList.add(newsFacade.getCursorHelper().readCursor(cursor));
        }
        // The child fragment manager is passed because the pages are child fragments of this one.
        // The indicator's count is read back from the pager after the pager takes the list.
        mViewPager.setNewItems(getChildFragmentManager(), newsItemArrayList);
        mIndicatorView.setListSize(mViewPager.getNewsListSize());
    }

    /**
     * Nothing in this fragment keeps the cursor after onLoadFinished, so there is nothing to
     * release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader)
    {
    }

    /**
     * Refresh data. Starts the carousel loader, or restarts it if it already exists
     */
    public void refreshData()
    {

        // Does nothing before attachment or after detachment.
        if (getActivity() != null)
        {
            Loader<Cursor> loaderCarrusel = getActivity().getSupportLoaderManager().getLoader(loader_carrusel);
            // The first call creates the loader. Later calls restart it so the query runs again
            // and onLoadFinished gets fresh rows; initLoader on an existing loader would only hand
            // back its last result.
            if (loaderCarrusel == null)
            {
                getActivity().getSupportLoaderManager().initLoader(loader_carrusel, null, this);
            }
            else
            {
                getActivity().getSupportLoaderManager().restartLoader(loader_carrusel, null, this);
            }
        }
    }

    public void startCarouselFromFirstItem()
    {
        // Does nothing until onCreateView has set mViewPager.
        if (mViewPager != null)
        {
            //Force the adapter to instantiate all views
            mViewPager.forceViewInstantion();
            // The adapter creates all page views first, so moving to page 0 lands on a built page.
            mViewPager.setCurrentItem(0);
        }
    }

    public void stopCarousel()
    {
        // Has no effect before onCreateView has set mViewPager.
        if (mViewPager != null)
        {
            mViewPager.stopTimer();
        }
    }

}
