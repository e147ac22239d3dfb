/*
 * Declares the application-wide Dagger graph, built from AppModule, PreferenceModule, ApiModule
 * and JobsModule and scoped as @Singleton, so each scoped binding is created at most once per
 * component instance. Most methods are members-injection methods: activities, fragments, views,
 * adapters, services and background tasks are created outside Dagger, so each passes itself to the
 * matching inject to have its @Inject fields filled from this graph. The last five methods instead
 * hand out single objects, so code holding the component can fetch the shared managers, the job
 * manager and the connection-error task directly.
 */
package com.ixtafen.mcdonalds.dagger.component;

import com.evernote.android.job.JobManager;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.account.MDGCMHandler;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponActivationHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponFavoriteHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponLoader;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.picto.BeaconsScannerService;
import com.ixtafen.mcdonalds.android.task.InitVMobSDK;
import com.ixtafen.mcdonalds.android.task.SendSocialToken;
import com.ixtafen.mcdonalds.android.task.UpdateAdvertisement;
import com.ixtafen.mcdonalds.android.task.UpdateCoupons;
import com.ixtafen.mcdonalds.android.task.UpdateDefaultTags;
import com.ixtafen.mcdonalds.android.task.UpdateFacebookProfile;
import com.ixtafen.mcdonalds.android.task.UpdateGCM;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyCards;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyXML;
import com.ixtafen.mcdonalds.android.task.UpdateNews;
import com.ixtafen.mcdonalds.android.task.UpdateTags;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;
import com.ixtafen.mcdonalds.android.ui.activity.MDAdvertisementActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantDetailActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteChooser;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteConfirmation;
import com.ixtafen.mcdonalds.android.ui.activity.MDSplashScreenActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDThankYouActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileAccountActivity;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.activity.birthday.BirthdayGiftActivity;
import com.ixtafen.mcdonalds.android.ui.activity.gifting.GiftedCouponActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeNavigationActivity;
import com.ixtafen.mcdonalds.android.ui.activity.product.MDNutritionActivity;
import com.ixtafen.mcdonalds.android.ui.adapter.FavoritesListAdapter;
import com.ixtafen.mcdonalds.android.ui.adapter.MDMenuListAdapter;
import com.ixtafen.mcdonalds.android.ui.adapter.MDOrderListCursorAdapter;
import com.ixtafen.mcdonalds.android.ui.fragment.MDAboutFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.MDShareDialogFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.campaign.MDCampaignFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponFlexibleFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDGiftCouponSelectionFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.NoCouponFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponAccountView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFlexibleFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponSurpriseView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActivation;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActive;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActiveBack;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActiveFront;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewDisabled;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewOpen;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewUsed;
import com.ixtafen.mcdonalds.android.ui.fragment.feedback.MDFeedbackPopupFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.home.MDHomeFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardCouponsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardStartFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view.LoyaltyCardCouponFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds.AbstractOverMcDonaldsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductBaseFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductNutritionDataFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductOrderListFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductConfigurationDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantDetailFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantFragment;
import com.ixtafen.mcdonalds.android.ui.view.product.MDProductConfigurationView;
import com.ixtafen.mcdonalds.android.ui.view.profile.FavoriteListItemView;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.MDRestaurantFilterScrollView;
import com.ixtafen.mcdonalds.dagger.module.AppModule;
import com.ixtafen.mcdonalds.dagger.module.JobsModule;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule;
import com.ixtafen.mcdonalds.network.ApiModule;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, PreferenceModule.class, ApiModule.class, JobsModule.class})
public interface AppComponent {
    // The application object receives its dependencies through this call, so it must be made
    // before any @Inject field declared on it is read.
    void inject(MDApplication app);

    void inject(MDGCMHandler gcmHandler);

    // The nested receiver type needs its own method, because injecting the outer handler does not
    // reach an instance of the nested receiver.
    void inject(MDGCMHandler.BroadcastReceiver broadcastReceiver);

    void inject(MDCouponActivationHandler couponActivationHandler);

    void inject(MDCouponFavoriteHandler couponActivationHandler);

    void inject(MDCouponLoader couponLoader);

    // Each task class below gets its own method, because an inject declared for a common supertype
    // would leave fields declared only in the subclass untouched.
    void inject(InitVMobSDK setup);

    void inject(UpdateCoupons updateCoupons);

    void inject(UpdateGCM updateGCM);

    void inject(SendSocialToken sendSocialToken);

    void inject(UpdateTags updateTags);

    void inject(UpdateDefaultTags updateDefaultTags);

    void inject(UpdateAdvertisement updateAdvertisement);

    void inject(UpdateFacebookProfile updateFacebookProfile);

    void inject(UpdateLoyaltyCards updateLoyaltyCard);

    void inject(UpdateNews updateNews);

    void inject(MDAdvertisementActivity advertisementActivity);

    void inject(MDSplashScreenActivity splashScreenActivity);

    // Passing a subclass here fills only the @Inject members declared in MDBaseActivity and its
    // supertypes. Fields the subclass declares itself stay null unless a method taking the
    // subclass type is called instead.
    void inject(MDBaseActivity baseActivity);

    void inject(MDNutritionActivity baseActivity);

    void inject(MDHomeNavigationActivity homeNavigationActivity);

    void inject(MDRestaurantsActivity activity);

    void inject(MDProductsActivity productsActivity);

    // This type can be filled here and can also be obtained from taskErrorInternetConnection()
    // below. The two paths are independent: one fills an existing object's fields, the other asks
    // the graph for an instance.
    void inject(TaskErrorInternetConnection taskErrorInternetConnection);

    void inject(MDRestaurantDetailActivity activity);

    void inject(FavoritesListAdapter adapter);

    void inject(MDShareDialogFragment fragment);

    void inject(MDAboutFragment fragment);

    void inject(MDRouteChooser routeChooser);

    void inject(BirthdayGiftActivity birthdayGiftActivity);

    void inject(GiftedCouponActivity giftedCouponActivity);

    void inject(MDOrderListCursorAdapter mdOrderListCursorAdapter);

    void inject(MDHomeFragment base);

    void inject(MDCouponFragment mdCouponFragment);

    void inject(MDCouponsFragment fragment);

    // Each coupon view type, down to the active front and back faces, has a separate method
    // because injection follows the declared parameter type. A method for one view class does not
    // cover its sibling classes or its subclasses.
    void inject(MDCouponSurpriseView mdCouponSurpriseView);

    void inject(MDCouponFragmentView mdCouponFragmentViewNEW);

    void inject(MDCouponFlexibleFragmentView mdCouponFlexibleFragmentView);

    void inject(MDCouponFlexibleFragment mdCouponFlexibleFragment);

    void inject(MDCouponViewDisabled mdCouponViewDisabled);

    void inject(MDCouponViewOpen mdCouponViewOpen);

    void inject(MDCouponViewUsed mdCouponViewUsed);

    void inject(MDCouponViewActiveBack mdCouponViewActiveBack);

    void inject(MDCouponViewActiveFront mdCouponViewActiveFront);

    void inject(MDCouponViewActivation mdCouponViewActivation);

    void inject(MDCouponViewActive mdCouponViewActive);

    void inject(MDCouponAccountView mdCouponAccountView);

    void inject(UpdateLoyaltyXML updateLoyaltyXML);

    void inject(MDOverMcDonaldsActivity activity);

    // Declared on the abstract fragment type, so concrete subclasses passed here get only the
    // fields declared on that abstract type and above.
    void inject(AbstractOverMcDonaldsFragment fragment);

    void inject(MDFeedbackPopupFragment feedbackPopupFragment);

    void inject(MDGiftCouponSelectionFragment giftCouponSelectionFragment);

    void inject(MDCampaignFragment paymentPopupFragment);

    void inject(MDRestaurantFilterScrollView mdRestaurantFilterScrollView);

    void inject(MDThankYouActivity mdThankYouActivity);

    // The service is created by the Android system rather than by Dagger, so this call is the
    // graph's only way into it.
    void inject(BeaconsScannerService beaconsScannerService);

    void inject(LoyaltyCardFragment loyaltyCardFragment);

    void inject(LoyaltyCardCouponFragmentView loyaltyCardCouponFragmentView);

    void inject(ProductNutritionDataFragment nutritionData);

    void inject(ProductsFragment activity);

    void inject(ProductBaseFragment productBaseFragment);

    void inject(LoyaltyCardCouponsFragment loyaltyCardCouponFragment);

    void inject(LoyaltyCardStartFragment loyaltyCardStartFragment);

    void inject(ProfileAccountActivity profileAccountActivity);

    void inject(ProductConfigurationDialog productConfigurationDialog);

    void inject(ProductOrderListFragment productOrderListFragment);

    void inject(NoCouponFragment noCouponFragment);

    void inject(FavoriteListItemView favoriteListItemView);

    void inject(MDMenuListAdapter mdMenuListAdapter);

    void inject(MDProductConfigurationView mdProductConfigurationView);

    void inject(MDRouteConfirmation versionActivity);

    void inject(MDRestaurantDetailFragment mdRestaurantDetailFragment);

    void inject(MDRestaurantFragment mdRestaurantFragment);

    // The qualifier must equal AppModule.ACCOUNT_MANAGER. With singleton scope, every call returns
    // the same AccountManager that is injected into classes asking for it under that name.
    @Named(AppModule.ACCOUNT_MANAGER)
    AccountManager provideAccountManager();

    // Returns the shared VMob manager, the same instance AppModule passes into both the account
    // manager and the coupon manager.
    @Named(AppModule.VMOB_MANAGER)
    MDVMobManager provideMDVmobManager();

    // Returns the same coupon manager that AppModule passes into the account manager. The name
    // must match COUPON_MANAGER exactly, or the binding is not found.
    @Named(AppModule.COUPON_MANAGER)
    MDCouponManager provideMDCouponManager();

    // Unqualified, so the graph needs exactly one unqualified JobManager binding; a missing or
    // duplicate binding is a build error.
    JobManager provideJobManager();

    // Needs an unqualified binding for this type, either a @Provides method or an @Inject
    // constructor. Whether each call returns a new object depends on that binding's scope.
    TaskErrorInternetConnection taskErrorInternetConnection();
}
