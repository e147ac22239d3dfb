/*
 * Assembles the application's object graph and hands out its parts: managers, database facades,
 * network services, scheduled jobs, and the fields of Android screens, views and background tasks.
 * A caller gets a Builder from builder(), supplies AppModule, PreferenceModule and JobsModule
 * (ApiModule is optional), and calls build(). The constructor then fills one Provider or
 * MembersInjector field per binding, in three passes ordered so that each binding is created after
 * everything it depends on. Providers wrapped in DoubleCheck build their object on first use and
 * hand back that same object afterwards, so those instances are shared across all screens that ask
 * for them. Unwrapped providers build or fetch a fresh value on every request. After construction,
 * the provide methods return shared objects, and the inject overloads copy dependencies into
 * objects that Android or other code created.
 */
package com.ixtafen.mcdonalds.dagger.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.google.gson.Gson;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.MDApplication_MembersInjector;
import com.ixtafen.mcdonalds.android.jobs.UpdateAllergensJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateAllergensJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateAssortmentJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateAssortmentJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateCategoriesJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateCategoriesJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateConfigurationJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateConfigurationJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateExtrasJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateExtrasJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateFacilitiesJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateFacilitiesJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateMenuJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateMenuJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateProductsJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateProductsJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateProfileJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateProfileJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsDistanceJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsDistanceJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsJob;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsJob_Factory;
import com.ixtafen.mcdonalds.android.jobs.manager.JobServices;
import com.ixtafen.mcdonalds.android.jobs.manager.JobServices_Factory;
import com.ixtafen.mcdonalds.android.jobs.manager.JobServices_MembersInjector;
import com.ixtafen.mcdonalds.android.jobs.manager.MDJobCreator;
import com.ixtafen.mcdonalds.android.jobs.manager.MDJobCreator_Factory;
import com.ixtafen.mcdonalds.android.jobs.manager.MDJobCreator_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager_Factory;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager_Factory;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager_Factory;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager_Factory;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager_Factory;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.account.MDGCMHandler;
import com.ixtafen.mcdonalds.android.managers.account.MDGCMHandler_BroadcastReceiver_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager;
import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager_Factory;
import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponActivationHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponFavoriteHandler;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponFavoriteHandler_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponLoader;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager_Factory;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager_MembersInjector;
import com.ixtafen.mcdonalds.android.managers.startup.StartupManager;
import com.ixtafen.mcdonalds.android.managers.startup.StartupManager_Factory;
import com.ixtafen.mcdonalds.android.managers.startup.StartupManager_MembersInjector;
import com.ixtafen.mcdonalds.android.picto.BeaconsScannerService;
import com.ixtafen.mcdonalds.android.picto.BeaconsScannerService_MembersInjector;
import com.ixtafen.mcdonalds.android.task.InitVMobSDK;
import com.ixtafen.mcdonalds.android.task.InitVMobSDK_MembersInjector;
import com.ixtafen.mcdonalds.android.task.SendSocialToken;
import com.ixtafen.mcdonalds.android.task.SendSocialToken_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateAdvertisement;
import com.ixtafen.mcdonalds.android.task.UpdateAdvertisement_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateCoupons;
import com.ixtafen.mcdonalds.android.task.UpdateCoupons_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateDefaultTags;
import com.ixtafen.mcdonalds.android.task.UpdateDefaultTags_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateFacebookProfile;
import com.ixtafen.mcdonalds.android.task.UpdateFacebookProfile_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateGCM;
import com.ixtafen.mcdonalds.android.task.UpdateGCM_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyCards;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyCards_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyXML;
import com.ixtafen.mcdonalds.android.task.UpdateLoyaltyXML_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateNews;
import com.ixtafen.mcdonalds.android.task.UpdateNews_MembersInjector;
import com.ixtafen.mcdonalds.android.task.UpdateTags;
import com.ixtafen.mcdonalds.android.task.UpdateTags_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection_Factory;
import com.ixtafen.mcdonalds.android.ui.activity.MDAdvertisementActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDAdvertisementActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverMcDonaldsActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDProductsActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantDetailActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantDetailActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteChooser;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteChooser_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteConfirmation;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteConfirmation_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDSplashScreenActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDSplashScreenActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.MDThankYouActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDThankYouActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileAccountActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileAccountActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.birthday.BirthdayGiftActivity;
import com.ixtafen.mcdonalds.android.ui.activity.birthday.BirthdayGiftActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.gifting.GiftedCouponActivity;
import com.ixtafen.mcdonalds.android.ui.activity.gifting.GiftedCouponActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeNavigationActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeNavigationActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.activity.product.MDNutritionActivity;
import com.ixtafen.mcdonalds.android.ui.activity.product.MDNutritionActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.adapter.FavoritesListAdapter;
import com.ixtafen.mcdonalds.android.ui.adapter.MDMenuListAdapter;
import com.ixtafen.mcdonalds.android.ui.adapter.MDMenuListAdapter_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.adapter.MDOrderListCursorAdapter;
import com.ixtafen.mcdonalds.android.ui.fragment.MDAboutFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.MDAboutFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.MDShareDialogFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.MDShareDialogFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.campaign.MDCampaignFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.campaign.MDCampaignFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponFlexibleFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponFlexibleFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponsFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDGiftCouponSelectionFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDGiftCouponSelectionFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.NoCouponFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.NoCouponFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponAccountView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponAccountView_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFlexibleFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFlexibleFragmentView_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponFragmentView_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponSurpriseView;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponSurpriseView_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActivation;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActivation_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActive;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActiveBack;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActiveBack_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActiveFront;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActiveFront_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewActive_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewDisabled;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewDisabled_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewOpen;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewOpen_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewUsed;
import com.ixtafen.mcdonalds.android.ui.fragment.coupons.views.MDCouponViewUsed_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.feedback.MDFeedbackPopupFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.feedback.MDFeedbackPopupFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.home.MDHomeFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.home.MDHomeFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardCouponsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardCouponsFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardStartFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardStartFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view.LoyaltyCardCouponFragmentView;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view.LoyaltyCardCouponFragmentView_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds.AbstractOverMcDonaldsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds.AbstractOverMcDonaldsFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductBaseFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductBaseFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductNutritionDataFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductNutritionDataFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductOrderListFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductOrderListFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.products.ProductsFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductConfigurationDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.products.dialog.ProductConfigurationDialog_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantDetailFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantDetailFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantFragment_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.view.product.MDProductConfigurationView;
import com.ixtafen.mcdonalds.android.ui.view.product.MDProductConfigurationView_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.view.profile.FavoriteListItemView;
import com.ixtafen.mcdonalds.android.ui.view.profile.FavoriteListItemView_MembersInjector;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.MDRestaurantFilterScrollView;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.MDRestaurantFilterScrollView_MembersInjector;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking_Factory;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking_Factory;
import com.ixtafen.mcdonalds.android.utility.MDTracking_MembersInjector;
import com.ixtafen.mcdonalds.dagger.module.AppModule;
import com.ixtafen.mcdonalds.dagger.module.AppModule_ApplicationContextFactory;
import com.ixtafen.mcdonalds.dagger.module.AppModule_LocalTagFacadeFactory;
import com.ixtafen.mcdonalds.dagger.module.AppModule_ProvideAccountManagerFactory;
import com.ixtafen.mcdonalds.dagger.module.AppModule_ProvideMDCouponManagerFactory;
import com.ixtafen.mcdonalds.dagger.module.AppModule_ProvideMDVmobManagerFactory;
import com.ixtafen.mcdonalds.dagger.module.AppModule_RemoteTagFacadeFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideJobManagerFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateAllergensJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateAssortmentJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateCategoriesJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateConfigurationJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateExtrasJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateFacilitiesJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateMenuJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateProductsJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateProfileJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_ProvideUpdateRestaurantsJobFactory;
import com.ixtafen.mcdonalds.dagger.module.JobsModule_UpdateRestaurantsDistanceJobFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideDeviceCredentialsFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideNotificationDescriptionFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideNotificationLastTimeFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideRedemptionCodesFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideRestaurantForceFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideRestaurantNameFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideRestaurantSelectedFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideSeenAdsIDsFactory;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule_ProvideSharedPrefsFactory;
import com.ixtafen.mcdonalds.dagger.preferences.base.BooleanPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.database.model.cursor.AllergensCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.AllergensCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.AssortmentCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.AssortmentCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.CategoriesCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.CategoriesCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.FacilitiesCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.FacilitiesCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.MenuOptionCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.MenuOptionCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.NewsCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.NewsCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.ParkingCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.ParkingCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.ProfileCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.ProfileCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.RestaurantCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.RestaurantCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.TagCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.TagCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.advertisement.AdvertisementCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.advertisement.AdvertisementCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasAllergensCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasAllergensCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasNutritionCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasNutritionCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardInstanceCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardInstanceCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardOfferCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardOfferCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardTrackCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardTrackCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductCursorHelper_MembersInjector;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductExtraCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductExtraCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductSelectionCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.order.OrderProductSelectionCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductAllergensCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductAllergensCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductExtraCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductExtraCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductOptionsCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.product.ProductOptionsCursorHelper_Factory;
import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade;
import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.CategoriesFacade;
import com.ixtafen.mcdonalds.database.model.facade.CategoriesFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.CategoriesFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.FacilityFacade;
import com.ixtafen.mcdonalds.database.model.facade.FacilityFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.FacilityFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.ParkingFacade;
import com.ixtafen.mcdonalds.database.model.facade.ParkingFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.ParkingFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.RestaurantFacade;
import com.ixtafen.mcdonalds.database.model.facade.RestaurantFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.RestaurantFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.TagFacade;
import com.ixtafen.mcdonalds.database.model.facade.advertisement.AdvertisementFacade;
import com.ixtafen.mcdonalds.database.model.facade.advertisement.AdvertisementFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.advertisement.AdvertisementFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraFacade;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraNutritionFacade;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraNutritionFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraNutritionFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtrasAllergensFacade;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtrasAllergensFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtrasAllergensFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardInstanceFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardInstanceFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardInstanceFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardOfferFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardOfferFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardOfferFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardPointTrackFacade;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardPointTrackFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardPointTrackFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.menu.MenuOptionFacade;
import com.ixtafen.mcdonalds.database.model.facade.menu.MenuOptionFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.menu.MenuOptionFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductExtraFacade;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductExtraFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductExtraFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductFacade;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductSelectionFacade;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductSelectionFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductSelectionFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductAllergenFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductAllergenFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductAllergenFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductExtraFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductExtraFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductExtraFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductOptionFacade;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductOptionFacade_Factory;
import com.ixtafen.mcdonalds.database.model.facade.product.ProductOptionFacade_MembersInjector;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager_Factory;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager_MembersInjector;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager_Factory;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager_MembersInjector;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager_Factory;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager_Factory;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager_MembersInjector;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager_Factory;
import com.ixtafen.mcdonalds.database.model.manager.TagManager_MembersInjector;
import com.ixtafen.mcdonalds.network.ApiModule;
import com.ixtafen.mcdonalds.network.ApiModule_AppInterceptorsFactory;
import com.ixtafen.mcdonalds.network.ApiModule_AuthorizationHeaderFactory;
import com.ixtafen.mcdonalds.network.ApiModule_BaseUrlFactory;
import com.ixtafen.mcdonalds.network.ApiModule_GsonConverterFactory;
import com.ixtafen.mcdonalds.network.ApiModule_OkHttpClientFactory;
import com.ixtafen.mcdonalds.network.ApiModule_PasswordFactory;
import com.ixtafen.mcdonalds.network.ApiModule_ProvideApiServiceFactory;
import com.ixtafen.mcdonalds.network.ApiModule_ProvideVerificationApiServiceFactory;
import com.ixtafen.mcdonalds.network.ApiModule_RetrofitFactory;
import com.ixtafen.mcdonalds.network.ApiModule_RetrofitVerificationFactory;
import com.ixtafen.mcdonalds.network.ApiModule_UsernameFactory;
import com.ixtafen.mcdonalds.network.ApiModule_VerificationUrlFactory;
import com.ixtafen.mcdonalds.network.interceptor.AuthorizationInterceptor;
import com.ixtafen.mcdonalds.network.interceptor.AuthorizationInterceptor_Factory;
import com.ixtafen.mcdonalds.network.interceptor.AuthorizationInterceptor_MembersInjector;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;
import com.ixtafen.mcdonalds.network.service.VerificationService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent with private fields only: Provider fields produce dependencies and
 * MembersInjector fields fill an existing object. The fields are written once, in the
 * constructor's three initialize passes, and only read afterwards. Apart from the DoubleCheck
 * caches, no state changes after build(), so the graph's shape is fixed for the life of the
 * component.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements com.ixtafen.mcdonalds.dagger.component.AppComponent {
  /**
   * Not cached, so each get() calls AppModule's context method again. Most managers and several
   * cursor helpers read it, so it is assigned first in initialize.
   */
  private Provider<Context> applicationContextProvider;

  /**
   * A fresh ProfileCursorHelper per get(). In this file it is read only by the profile facade
   * injector, and that facade is cached, so in practice it runs once per component.
   */
  private Provider<ProfileCursorHelper> profileCursorHelperProvider;

  /**
   * Sets the profile cursor helper into a ProfileFacade after the facade's constructor has run,
   * because the facade's factory creates the object first and then runs this injector on it.
   */
  private MembersInjector<ProfileFacade> profileFacadeMembersInjector;

  /**
   * The shared ProfileFacade. It reaches the VMob, coupon and account managers, the activity
   * injectors, the home fragment and the coupon views, so all of them read and write profile data
   * through one object.
   */
  private Provider<ProfileFacade> profileFacadeProvider;

  /**
   * The one MDVMobManager per component, built from the context and the shared profile facade.
   * provideMDVmobManager returns it, and the tag, coupon, account and advertisement managers and
   * activity tracking receive it.
   */
  private Provider<MDVMobManager> provideMDVmobManagerProvider;

  /**
   * TagFacade is bound twice, through two different AppModule methods, and the field name alone
   * tells the two apart. This one is the binding AppModule calls local.
   */
  private Provider<TagFacade> localTagFacadeProvider;

  /**
   * The second TagFacade binding, through AppModule's remote method. It is built on the same
   * cached cursor helper as the local one.
   */
  private Provider<TagFacade> remoteTagFacadeProvider;

  /**
   * Cached, unlike most cursor helpers in this class, so the local and remote tag facades share a
   * single TagCursorHelper.
   */
  private Provider<TagCursorHelper> tagCursorHelperProvider;

  /**
   * Gives a TagManager four providers after construction: the context, the VMob manager and both
   * tag facades. Each of these must already be assigned when this injector is created.
   */
  private MembersInjector<TagManager> tagManagerMembersInjector;

  /**
   * The shared TagManager. The coupon, product, account and loyalty card managers, both tracking
   * objects, most activity and fragment injectors and several tasks receive it.
   */
  private Provider<TagManager> tagManagerProvider;

  /**
   * Not cached. Each get() calls PreferenceModule again, and every preference-field provider below
   * takes it as its source.
   */
  private Provider<SharedPreferences> provideSharedPrefsProvider;

  /**
   * A set-of-strings preference field made from the shared preferences. It is not cached, so the
   * coupon manager and the flexible coupon fragment each get their own field object from the
   * module.
   */
  private Provider<StringSetPrefField> provideRedemptionCodesProvider;

  private Provider<MDCouponManager> provideMDCouponManagerProvider;

  /**
   * MDApplication receives only the loyalty card manager, through inject(MDApplication).
   */
  private MembersInjector<MDApplication> mDApplicationMembersInjector;

  /**
   * Sets the context and loyalty card manager into an MDNavigationManager after it is built.
   */
  private MembersInjector<MDNavigationManager> mDNavigationManagerMembersInjector;

  /**
   * The shared MDNavigationManager. The activity injectors, the home fragment and the menu list
   * adapter all get this one object.
   */
  private Provider<MDNavigationManager> mDNavigationManagerProvider;

  /**
   * The shared MDActivityTracking, built by constructor injection from the VMob manager. Nearly
   * every screen and several tasks receive it.
   */
  private Provider<MDActivityTracking> mDActivityTrackingProvider;

  /**
   * Sets the context and tag manager into an MDTracking after its construction.
   */
  private MembersInjector<MDTracking> mDTrackingMembersInjector;

  /**
   * The shared MDTracking. It is separate from MDActivityTracking, and many screens take both of
   * them.
   */
  private Provider<MDTracking> mDTrackingProvider;

  /**
   * The shared MDFlagsManager, constructed with the application context. Activity, coupon fragment
   * and product fragment injectors take it.
   */
  private Provider<MDFlagsManager> mDFlagsManagerProvider;

  /**
   * Not cached, but it is read only when the cached authorization header is first computed, so in
   * practice ApiModule's username method runs once per component.
   */
  private Provider<String> usernameProvider;

  /**
   * Read together with the username, once, when the authorization header is first built.
   */
  private Provider<String> passwordProvider;

  /**
   * The cached header string. The first get() combines the username and password through
   * ApiModule, and later gets return that same string without reading the credentials again.
   */
  private Provider<String> authorizationHeaderProvider;

  /**
   * Sets the cached authorization header into an AuthorizationInterceptor after it is constructed.
   */
  private MembersInjector<AuthorizationInterceptor> authorizationInterceptorMembersInjector;

  /**
   * Not cached: each get() builds a new interceptor and injects it. Its only consumer here is the
   * cached interceptor list, so one interceptor is built per component.
   */
  private Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  /**
   * The interceptor list that ApiModule builds once from the authorization interceptor. It is
   * handed to the OkHttpClient factory.
   */
  private Provider<List<Interceptor>> appInterceptorsProvider;

  /**
   * The main API base URL from ApiModule, computed once. The main Retrofit instance uses it, and
   * the verification Retrofit uses its own URL instead.
   */
  private Provider<HttpUrl> baseUrlProvider;

  /**
   * A new categories cursor helper per get(). It is read only while the cached categories facade
   * is being built.
   */
  private Provider<CategoriesCursorHelper> categoriesCursorHelperProvider;

  /**
   * Sets the categories cursor helper into a CategoriesFacade.
   */
  private MembersInjector<CategoriesFacade> categoriesFacadeMembersInjector;

  /**
   * The shared CategoriesFacade, used by ProductManager and by the categories update job.
   */
  private Provider<CategoriesFacade> categoriesFacadeProvider;

  /**
   * A fresh product options cursor helper per get().
   */
  private Provider<ProductOptionsCursorHelper> productOptionsCursorHelperProvider;

  /**
   * Sets the options cursor helper into a ProductOptionFacade.
   */
  private MembersInjector<ProductOptionFacade> productOptionFacadeMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so each get() builds and injects a new ProductOptionFacade. Each
   * new ProductManager therefore gets its own options facade.
   */
  private Provider<ProductOptionFacade> productOptionFacadeProvider;

  /**
   * A fresh menu option cursor helper per get().
   */
  private Provider<MenuOptionCursorHelper> menuOptionCursorHelperProvider;

  /**
   * Sets the menu option cursor helper into a MenuOptionFacade.
   */
  private MembersInjector<MenuOptionFacade> menuOptionFacadeMembersInjector;

  /**
   * Not cached: one new MenuOptionFacade per ProductManager built.
   */
  private Provider<MenuOptionFacade> menuOptionFacadeProvider;

  /**
   * A fresh product allergens cursor helper per get().
   */
  private Provider<ProductAllergensCursorHelper> productAllergensCursorHelperProvider;

  /**
   * Sets the product allergens cursor helper into a ProductAllergenFacade.
   */
  private MembersInjector<ProductAllergenFacade> productAllergenFacadeMembersInjector;

  /**
   * Not cached, like the options and menu facades, so each ProductManager gets its own
   * ProductAllergenFacade.
   */
  private Provider<ProductAllergenFacade> productAllergenFacadeProvider;

  /**
   * A fresh product extras cursor helper per get().
   */
  private Provider<ProductExtraCursorHelper> productExtraCursorHelperProvider;

  /**
   * Sets the product extra cursor helper into a ProductExtraFacade.
   */
  private MembersInjector<ProductExtraFacade> productExtraFacadeMembersInjector;

  /**
   * Not cached: each get() builds a new ProductExtraFacade along with its helper.
   */
  private Provider<ProductExtraFacade> productExtraFacadeProvider;

  /**
   * Not cached, so each object that receives a ProductManager gets a separate one. For example,
   * injecting two ProductsFragment instances creates two ProductManagers, yet both hold the same
   * coupon manager, categories facade, extra facade and tag manager, because those providers are
   * cached.
   */
  private Provider<ProductManager> productManagerProvider;

  /**
   * A fresh extras allergens cursor helper per get().
   */
  private Provider<ExtrasAllergensCursorHelper> extrasAllergensCursorHelperProvider;

  /**
   * Sets the extras allergens cursor helper into an ExtrasAllergensFacade.
   */
  private MembersInjector<ExtrasAllergensFacade> extrasAllergensFacadeMembersInjector;

  /**
   * The shared ExtrasAllergensFacade. In this file only ExtraFacade reads it.
   */
  private Provider<ExtrasAllergensFacade> extrasAllergensFacadeProvider;

  /**
   * A fresh extras nutrition cursor helper per get().
   */
  private Provider<ExtrasNutritionCursorHelper> extrasNutritionCursorHelperProvider;

  /**
   * Sets the extras nutrition cursor helper into an ExtraNutritionFacade.
   */
  private MembersInjector<ExtraNutritionFacade> extraNutritionFacadeMembersInjector;

  /**
   * The shared ExtraNutritionFacade, injected into ExtraFacade.
   */
  private Provider<ExtraNutritionFacade> extraNutritionFacadeProvider;

  /**
   * A fresh extras cursor helper per get().
   */
  private Provider<ExtrasCursorHelper> extrasCursorHelperProvider;

  /**
   * Sets three dependencies into an ExtraFacade: the two cached extras sub-facades and the extras
   * cursor helper.
   */
  private MembersInjector<ExtraFacade> extraFacadeMembersInjector;

  /**
   * The shared ExtraFacade, read by ProductManager and by the extras update job.
   */
  private Provider<ExtraFacade> extraFacadeProvider;

  /**
   * The Gson instance from ApiModule, built once and used by the main Retrofit.
   */
  private Provider<Gson> gsonConverterProvider;

  /**
   * The shared OkHttpClient, built once from the interceptor list. The main and verification
   * Retrofit instances both use this client.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The main Retrofit instance, built once from the base URL, the client and Gson.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * The shared McDonaldsService. Most update jobs and the UpdateNews task call the API through it.
   */
  private Provider<McDonaldsService> provideApiServiceProvider;

  /**
   * Builds a new UpdateProductsJob on each get(), passing a new ProductManager and the shared
   * service to its constructor.
   */
  private Provider<UpdateProductsJob> updateProductsJobProvider;

  /**
   * The same job as a Job, passed through JobsModule. It is not cached, so each lookup in the job
   * map yields a new job object.
   */
  private Provider<Job> provideUpdateProductsJobProvider;

  /**
   * A new UpdateCategoriesJob per get(), built from the shared categories facade and API service.
   */
  private Provider<UpdateCategoriesJob> updateCategoriesJobProvider;

  /**
   * The categories job as a Job, through JobsModule. It is not cached.
   */
  private Provider<Job> provideUpdateCategoriesJobProvider;

  /**
   * A new UpdateMenuJob per get(). Like the products job, it receives a new ProductManager each
   * time.
   */
  private Provider<UpdateMenuJob> updateMenuJobProvider;

  /**
   * The menu job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateMenuJobProvider;

  /**
   * A new UpdateExtrasJob per get(), built from the shared extra facade and API service.
   */
  private Provider<UpdateExtrasJob> updateExtrasJobProvider;

  /**
   * The extras job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateExtrasJobProvider;

  /**
   * A fresh allergens cursor helper per get().
   */
  private Provider<AllergensCursorHelper> allergensCursorHelperProvider;

  /**
   * Sets the allergens cursor helper into an AllergensFacade.
   */
  private MembersInjector<AllergensFacade> allergensFacadeMembersInjector;

  /**
   * The shared AllergensFacade, used by the allergens job and MDNutritionActivity.
   */
  private Provider<AllergensFacade> allergensFacadeProvider;

  /**
   * A new UpdateAllergensJob per get(), built from the shared allergens facade and the API
   * service.
   */
  private Provider<UpdateAllergensJob> updateAllergensJobProvider;

  /**
   * The allergens job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateAllergensJobProvider;

  /**
   * A fresh assortment cursor helper per get().
   */
  private Provider<AssortmentCursorHelper> assortmentCursorHelperProvider;

  /**
   * Sets the assortment cursor helper into an AssortmentFacade.
   */
  private MembersInjector<AssortmentFacade> assortmentFacadeMembersInjector;

  /**
   * The shared AssortmentFacade. It is read by the assortment job, RestaurantManager,
   * AssortmentManager and MDProductsActivity.
   */
  private Provider<AssortmentFacade> assortmentFacadeProvider;

  /**
   * A new UpdateAssortmentJob per get().
   */
  private Provider<UpdateAssortmentJob> updateAssortmentJobProvider;

  /**
   * The assortment job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateAssortmentJobProvider;

  /**
   * A fresh facilities cursor helper per get().
   */
  private Provider<FacilitiesCursorHelper> facilitiesCursorHelperProvider;

  /**
   * Sets the facilities cursor helper into a FacilityFacade.
   */
  private MembersInjector<FacilityFacade> facilityFacadeMembersInjector;

  /**
   * The shared FacilityFacade, used by the facilities job and MDRestaurantFragment.
   */
  private Provider<FacilityFacade> facilityFacadeProvider;

  /**
   * A new UpdateFacilitiesJob per get().
   */
  private Provider<UpdateFacilitiesJob> updateFacilitiesJobProvider;

  /**
   * The facilities job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateFacilitiesJobProvider;

  /**
   * A new UpdateConfigurationJob per get(). Its only constructor dependency is the API service.
   */
  private Provider<UpdateConfigurationJob> updateConfigurationJobProvider;

  /**
   * The configuration job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateConfigurationJobProvider;

  /**
   * A second URL from ApiModule, computed once and used only by the verification Retrofit.
   */
  private Provider<HttpUrl> verificationUrlProvider;

  /**
   * A separate Retrofit built once from the verification URL and the shared OkHttpClient. Unlike
   * the main Retrofit, it is given no Gson provider.
   */
  private Provider<Retrofit> retrofitVerificationProvider;

  /**
   * The shared VerificationService, built from the verification Retrofit. Only the account manager
   * takes it.
   */
  private Provider<VerificationService> provideVerificationApiServiceProvider;

  /**
   * The shared AccountManager. provideAccountManager returns it, and the profile job, GCM
   * handling, campaign and coupon views and most activity injectors receive it.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * A new UpdateProfileJob per get(), built from the account manager and profile facade. It does
   * not use McDonaldsService.
   */
  private Provider<UpdateProfileJob> updateProfileJobProvider;

  /**
   * The profile job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateProfileJobProvider;

  /**
   * A fresh parking cursor helper per get().
   */
  private Provider<ParkingCursorHelper> parkingCursorHelperProvider;

  /**
   * Sets the parking cursor helper into a ParkingFacade.
   */
  private MembersInjector<ParkingFacade> parkingFacadeMembersInjector;

  /**
   * The shared ParkingFacade. It is read only by RestaurantFacade.
   */
  private Provider<ParkingFacade> parkingFacadeProvider;

  /**
   * A fresh restaurant cursor helper per get().
   */
  private Provider<RestaurantCursorHelper> restaurantCursorHelperProvider;

  /**
   * Sets the parking facade and the restaurant cursor helper into a RestaurantFacade.
   */
  private MembersInjector<RestaurantFacade> restaurantFacadeMembersInjector;

  /**
   * The shared RestaurantFacade, used by the restaurants job and RestaurantManager.
   */
  private Provider<RestaurantFacade> restaurantFacadeProvider;

  /**
   * A new UpdateRestaurantsJob per get().
   */
  private Provider<UpdateRestaurantsJob> updateRestaurantsJobProvider;

  /**
   * The restaurants job as a Job. It is not cached.
   */
  private Provider<Job> provideUpdateRestaurantsJobProvider;

  /**
   * The shared MDLocationManager, built from the context. RestaurantManager, the distance job, the
   * restaurants and route confirmation activities and the order list fragment all see the same
   * object.
   */
  private Provider<MDLocationManager> mDLocationManagerProvider;

  /**
   * Sets the restaurant facade, assortment facade and location manager into a RestaurantManager.
   */
  private MembersInjector<RestaurantManager> restaurantManagerMembersInjector;

  /**
   * The shared RestaurantManager.
   */
  private Provider<RestaurantManager> restaurantManagerProvider;

  /**
   * A new UpdateRestaurantsDistanceJob per get(), built from the shared restaurant and location
   * managers.
   */
  private Provider<UpdateRestaurantsDistanceJob> updateRestaurantsDistanceJobProvider;

  /**
   * The distance job as a Job, through JobsModule. This is the provider stored under
   * "update_restaurants_distance_job".
   */
  private Provider<Job> UpdateRestaurantsDistanceJobProvider;

  /**
   * Sets the job map into MDJobCreator after it is constructed.
   */
  private MembersInjector<MDJobCreator> mDJobCreatorMembersInjector;

  /**
   * Maps 11 job names to Job providers. The map holds providers, not jobs, so a job is built only
   * when a looked-up provider's get() runs.
   */
  private Provider<Map<String, Provider<Job>>> mapOfStringAndProviderOfJobProvider;

  /**
   * The shared MDJobCreator, holding the job map.
   */
  private Provider<MDJobCreator> mDJobCreatorProvider;

  /**
   * The shared JobManager, built by JobsModule from the job creator. provideJobManager and
   * JobServices both reach this one instance.
   */
  private Provider<JobManager> provideJobManagerProvider;

  /**
   * The shared TaskErrorInternetConnection, constructed with the context. All eleven task
   * injectors in this class take it as their first provider.
   */
  private Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  /**
   * A fresh loyalty card cursor helper per get().
   */
  private Provider<LoyaltyCardCursorHelper> loyaltyCardCursorHelperProvider;

  /**
   * Sets the loyalty card cursor helper into a LoyaltyCardFacade. This field is assigned at the
   * end of initialize and read at the start of initialize2.
   */
  private MembersInjector<LoyaltyCardFacade> loyaltyCardFacadeMembersInjector;

  /**
   * The shared LoyaltyCardFacade.
   */
  private Provider<LoyaltyCardFacade> loyaltyCardFacadeProvider;

  /**
   * A fresh loyalty card offer cursor helper per get().
   */
  private Provider<LoyaltyCardOfferCursorHelper> loyaltyCardOfferCursorHelperProvider;

  /**
   * Sets the offer cursor helper into a LoyaltyCardOfferFacade.
   */
  private MembersInjector<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeMembersInjector;

  /**
   * The shared LoyaltyCardOfferFacade, read by LoyaltyCardManager and LoyaltyCardCouponsFragment.
   */
  private Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider;

  /**
   * A fresh loyalty card instance cursor helper per get().
   */
  private Provider<LoyaltyCardInstanceCursorHelper> loyaltyCardInstanceCursorHelperProvider;

  /**
   * Sets the instance cursor helper into a LoyaltyCardInstanceFacade.
   */
  private MembersInjector<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeMembersInjector;

  /**
   * The shared LoyaltyCardInstanceFacade.
   */
  private Provider<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeProvider;

  /**
   * A fresh point-track cursor helper per get().
   */
  private Provider<LoyaltyCardTrackCursorHelper> loyaltyCardTrackCursorHelperProvider;

  /**
   * Sets the point-track cursor helper into a LoyaltyCardPointTrackFacade.
   */
  private MembersInjector<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeMembersInjector;

  /**
   * The shared LoyaltyCardPointTrackFacade.
   */
  private Provider<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeProvider;

  /**
   * Sets six dependencies into a LoyaltyCardManager: the context, its four loyalty facades and the
   * tag manager.
   */
  private MembersInjector<LoyaltyCardManager> loyaltyCardManagerMembersInjector;

  /**
   * The shared LoyaltyCardManager, handed to the application, the navigation manager, screens and
   * loyalty tasks.
   */
  private Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  /**
   * A fresh news cursor helper per get().
   */
  private Provider<NewsCursorHelper> newsCursorHelperProvider;

  /**
   * Sets the news cursor helper into a NewsFacade.
   */
  private MembersInjector<NewsFacade> newsFacadeMembersInjector;

  /**
   * The shared NewsFacade, read by activities, deep linking, UpdateNews and several fragments.
   */
  private Provider<NewsFacade> newsFacadeProvider;

  /**
   * Fills an MDBaseActivity from ten providers. All ten are cached, so every base activity sees
   * the same manager objects.
   */
  private MembersInjector<MDBaseActivity> mDBaseActivityMembersInjector;

  /**
   * Uses the same ten providers as the base activity injector.
   */
  private MembersInjector<MDOverMcDonaldsActivity> mDOverMcDonaldsActivityMembersInjector;

  /**
   * A fresh order selection cursor helper per get().
   */
  private Provider<OrderProductSelectionCursorHelper> orderProductSelectionCursorHelperProvider;

  /**
   * Sets the order selection cursor helper into an OrderProductSelectionFacade.
   */
  private MembersInjector<OrderProductSelectionFacade> orderProductSelectionFacadeMembersInjector;

  /**
   * Not cached. It is read only when the cached OrderProductFacade is built, so in practice one
   * instance is made.
   */
  private Provider<OrderProductSelectionFacade> orderProductSelectionFacadeProvider;

  /**
   * A fresh order extra cursor helper per get().
   */
  private Provider<OrderProductExtraCursorHelper> orderProductExtraCursorHelperProvider;

  /**
   * Sets the order extra cursor helper into an OrderProductExtraFacade.
   */
  private MembersInjector<OrderProductExtraFacade> orderProductExtraFacadeMembersInjector;

  /**
   * Not cached. Like the selection facade, it is reached only through the cached
   * OrderProductFacade.
   */
  private Provider<OrderProductExtraFacade> orderProductExtraFacadeProvider;

  /**
   * Gives an OrderProductCursorHelper its own ProductManager after construction.
   */
  private MembersInjector<OrderProductCursorHelper> orderProductCursorHelperMembersInjector;

  /**
   * A new OrderProductCursorHelper per get(), each with a new ProductManager.
   */
  private Provider<OrderProductCursorHelper> orderProductCursorHelperProvider;

  /**
   * Sets four dependencies into an OrderProductFacade: the selection and extra facades, a
   * ProductManager and the order cursor helper.
   */
  private MembersInjector<OrderProductFacade> orderProductFacadeMembersInjector;

  /**
   * The shared OrderProductFacade. The single OrderProductManager is its only consumer here.
   */
  private Provider<OrderProductFacade> orderProductFacadeProvider;

  /**
   * Sets the assortment facade into an AssortmentManager.
   */
  private MembersInjector<AssortmentManager> assortmentManagerMembersInjector;

  /**
   * The shared AssortmentManager.
   */
  private Provider<AssortmentManager> assortmentManagerProvider;

  /**
   * A long preference field read from shared preferences. It is not cached, so each
   * OrderProductManager injection asks PreferenceModule again.
   */
  private Provider<LongPrefField> provideRestaurantSelectedProvider;

  /**
   * A boolean preference field, built the same way as the other restaurant preference fields.
   */
  private Provider<BooleanPrefField> provideRestaurantForceProvider;

  /**
   * A string preference field used alongside the selected and force restaurant fields.
   */
  private Provider<StringPrefField> provideRestaurantNameProvider;

  /**
   * Sets eight dependencies into an OrderProductManager, including the three restaurant preference
   * fields and a ProductManager of its own.
   */
  private MembersInjector<OrderProductManager> orderProductManagerMembersInjector;

  /**
   * The shared OrderProductManager, read by the restaurants and products activities, the product
   * fragments and the menu list adapter.
   */
  private Provider<OrderProductManager> orderProductManagerProvider;

  /**
   * Fills an MDRestaurantsActivity with the ten base-activity providers plus the order product,
   * restaurant and location managers.
   */
  private MembersInjector<MDRestaurantsActivity> mDRestaurantsActivityMembersInjector;

  private Provider<MDCouponManager> mDCouponManagerProvider;

  /**
   * A new AdvertisementCursorHelper per get(), constructed with the application context instead of
   * being field-injected.
   */
  private Provider<AdvertisementCursorHelper> advertisementCursorHelperProvider;

  /**
   * Sets the advertisement cursor helper into an AdvertisementFacade.
   */
  private MembersInjector<AdvertisementFacade> advertisementFacadeMembersInjector;

  /**
   * Not cached, but its only consumer, MDAdvertisementManager, is cached, so in practice one
   * facade is built.
   */
  private Provider<AdvertisementFacade> advertisementFacadeProvider;

  /**
   * A set-of-strings preference field handed to MDAdvertisementManager.
   */
  private Provider<StringSetPrefField> provideSeenAdsIDsProvider;

  /**
   * Sets four dependencies into MDAdvertisementManager: the context, the VMob manager, the
   * advertisement facade and the seen-ads field.
   */
  private MembersInjector<MDAdvertisementManager> mDAdvertisementManagerMembersInjector;

  /**
   * The shared MDAdvertisementManager, read by StartupManager, MDAdvertisementActivity and
   * UpdateAdvertisement.
   */
  private Provider<MDAdvertisementManager> mDAdvertisementManagerProvider;

  /**
   * Sets the context into JobServices after construction.
   */
  private MembersInjector<JobServices> jobServicesMembersInjector;

  /**
   * The shared JobServices. It takes the JobManager through its constructor, so its first get()
   * also builds the whole job chain.
   */
  private Provider<JobServices> jobServicesProvider;

  /**
   * Sets five dependencies into StartupManager: the context, the coupon, tag and advertisement
   * managers, and JobServices.
   */
  private MembersInjector<StartupManager> startupManagerMembersInjector;

  /**
   * The shared StartupManager, read by the splash screen and UpdateNews.
   */
  private Provider<StartupManager> startupManagerProvider;

  /**
   * Sets the news facade into MDDeepLinkingManager.
   */
  private MembersInjector<MDDeepLinkingManager> mDDeepLinkingManagerMembersInjector;

  /**
   * The shared MDDeepLinkingManager.
   */
  private Provider<MDDeepLinkingManager> mDDeepLinkingManagerProvider;

  /**
   * Fills the splash screen with the ten base-activity providers plus the startup and deep linking
   * managers.
   */
  private MembersInjector<MDSplashScreenActivity> mDSplashScreenActivityMembersInjector;

  /**
   * Fills the home navigation activity with the ten base-activity providers plus the deep linking
   * manager.
   */
  private MembersInjector<MDHomeNavigationActivity> mDHomeNavigationActivityMembersInjector;

  /**
   * Fills ProfileAccountActivity. It does not use the base ten; its seven providers include a
   * ProductManager of its own.
   */
  private MembersInjector<ProfileAccountActivity> profileAccountActivityMembersInjector;

  /**
   * Fills GiftedCouponActivity with the coupon manager only.
   */
  private MembersInjector<GiftedCouponActivity> giftedCouponActivityMembersInjector;

  private MembersInjector<MDNutritionActivity> mDNutritionActivityMembersInjector;

  /**
   * Fills MDThankYouActivity with the profile facade, tag manager and activity tracking.
   */
  private MembersInjector<MDThankYouActivity> mDThankYouActivityMembersInjector;

  private MembersInjector<BirthdayGiftActivity> birthdayGiftActivityMembersInjector;

  private MembersInjector<MDRestaurantDetailActivity> mDRestaurantDetailActivityMembersInjector;

  private MembersInjector<MDRouteChooser> mDRouteChooserMembersInjector;

  private MembersInjector<MDRouteConfirmation> mDRouteConfirmationMembersInjector;

  private MembersInjector<MDProductsActivity> mDProductsActivityMembersInjector;

  private MembersInjector<MDAdvertisementActivity> mDAdvertisementActivityMembersInjector;

  /**
   * Fills MDHomeFragment with seven of the base-activity providers.
   */
  private MembersInjector<MDHomeFragment> mDHomeFragmentMembersInjector;

  /**
   * A string preference field read by DeviceAccountManager.
   */
  private Provider<StringPrefField> provideDeviceCredentialsProvider;

  /**
   * Sets the context and device credentials field into a DeviceAccountManager.
   */
  private MembersInjector<DeviceAccountManager> deviceAccountManagerMembersInjector;

  /**
   * The shared DeviceAccountManager, read by the about and campaign fragments and the VMob SDK and
   * loyalty XML tasks.
   */
  private Provider<DeviceAccountManager> deviceAccountManagerProvider;

  private MembersInjector<MDAboutFragment> mDAboutFragmentMembersInjector;

  private MembersInjector<MDCampaignFragment> mDCampaignFragmentMembersInjector;

  private MembersInjector<MDCouponsFragment> mDCouponsFragmentMembersInjector;

  private MembersInjector<MDCouponFragment> mDCouponFragmentMembersInjector;

  private MembersInjector<MDCouponFlexibleFragment> mDCouponFlexibleFragmentMembersInjector;

  private MembersInjector<MDGiftCouponSelectionFragment> mDGiftCouponSelectionFragmentMembersInjector;

  private MembersInjector<LoyaltyCardStartFragment> loyaltyCardStartFragmentMembersInjector;

  private MembersInjector<LoyaltyCardFragment> loyaltyCardFragmentMembersInjector;

  private MembersInjector<ProductOrderListFragment> productOrderListFragmentMembersInjector;

  private MembersInjector<ProductsFragment> productsFragmentMembersInjector;

  private MembersInjector<MDRestaurantFragment> mDRestaurantFragmentMembersInjector;

  private MembersInjector<MDRestaurantDetailFragment> mDRestaurantDetailFragmentMembersInjector;

  private MembersInjector<ProductNutritionDataFragment> productNutritionDataFragmentMembersInjector;

  private MembersInjector<MDShareDialogFragment> mDShareDialogFragmentMembersInjector;

  private MembersInjector<MDFeedbackPopupFragment> mDFeedbackPopupFragmentMembersInjector;

  private MembersInjector<ProductBaseFragment> productBaseFragmentMembersInjector;

  private MembersInjector<LoyaltyCardCouponsFragment> loyaltyCardCouponsFragmentMembersInjector;

  private MembersInjector<AbstractOverMcDonaldsFragment> abstractOverMcDonaldsFragmentMembersInjector;

  private MembersInjector<UpdateDefaultTags> updateDefaultTagsMembersInjector;

  private MembersInjector<UpdateFacebookProfile> updateFacebookProfileMembersInjector;

  private MembersInjector<UpdateTags> updateTagsMembersInjector;

  private MembersInjector<UpdateAdvertisement> updateAdvertisementMembersInjector;

  private MembersInjector<MDCouponAccountView> mDCouponAccountViewMembersInjector;

  private MembersInjector<MDCouponFragmentView> mDCouponFragmentViewMembersInjector;

  private MembersInjector<MDCouponFlexibleFragmentView> mDCouponFlexibleFragmentViewMembersInjector;

  private MembersInjector<FavoriteListItemView> favoriteListItemViewMembersInjector;

  private MembersInjector<LoyaltyCardCouponFragmentView> loyaltyCardCouponFragmentViewMembersInjector;

  private MembersInjector<MDProductConfigurationView> mDProductConfigurationViewMembersInjector;

  private MembersInjector<MDRestaurantFilterScrollView> mDRestaurantFilterScrollViewMembersInjector;

  /**
   * Fills MDMenuListAdapter with the navigation, coupon and order product managers.
   */
  private MembersInjector<MDMenuListAdapter> mDMenuListAdapterMembersInjector;

  private MembersInjector<InitVMobSDK> initVMobSDKMembersInjector;

  private MembersInjector<SendSocialToken> sendSocialTokenMembersInjector;

  private MembersInjector<UpdateCoupons> updateCouponsMembersInjector;

  private MembersInjector<UpdateGCM> updateGCMMembersInjector;

  private MembersInjector<UpdateLoyaltyCards> updateLoyaltyCardsMembersInjector;

  private MembersInjector<UpdateLoyaltyXML> updateLoyaltyXMLMembersInjector;

  private MembersInjector<UpdateNews> updateNewsMembersInjector;

  /**
   * Fills MDCouponFavoriteHandler with both tracking objects and the tag manager.
   */
  private MembersInjector<MDCouponFavoriteHandler> mDCouponFavoriteHandlerMembersInjector;

  /**
   * Fills the nested MDGCMHandler.BroadcastReceiver with the account manager. The outer
   * MDGCMHandler's inject overload does nothing.
   */
  private MembersInjector<MDGCMHandler.BroadcastReceiver> broadcastReceiverMembersInjector;

  /**
   * A string preference field read by BeaconsScannerService.
   */
  private Provider<StringPrefField> provideNotificationDescriptionProvider;

  /**
   * A long preference field read by BeaconsScannerService.
   */
  private Provider<LongPrefField> provideNotificationLastTimeProvider;

  /**
   * Fills BeaconsScannerService with its two notification preference fields.
   */
  private MembersInjector<BeaconsScannerService> beaconsScannerServiceMembersInjector;

  private MembersInjector<ProductConfigurationDialog> productConfigurationDialogMembersInjector;

  private MembersInjector<NoCouponFragment> noCouponFragmentMembersInjector;

  private MembersInjector<MDCouponSurpriseView> mDCouponSurpriseViewMembersInjector;

  private MembersInjector<MDCouponViewActivation> mDCouponViewActivationMembersInjector;

  private MembersInjector<MDCouponViewActive> mDCouponViewActiveMembersInjector;

  private MembersInjector<MDCouponViewActiveBack> mDCouponViewActiveBackMembersInjector;

  private MembersInjector<MDCouponViewActiveFront> mDCouponViewActiveFrontMembersInjector;

  private MembersInjector<MDCouponViewDisabled> mDCouponViewDisabledMembersInjector;

  private MembersInjector<MDCouponViewOpen> mDCouponViewOpenMembersInjector;

  private MembersInjector<MDCouponViewUsed> mDCouponViewUsedMembersInjector;

  /**
   * Reachable only through Builder.build(), which passes a builder whose required modules it has
   * already checked.
   */
  private DaggerAppComponent(Builder builder) {
    // Has an effect only when the JVM runs with assertions enabled. Otherwise a null builder fails
    // at the first builder.appModule read in initialize.
    assert builder != null;
    // Must run first, because initialize2 reads providers that initialize assigns, such as
    // tagManagerProvider and loyaltyCardFacadeMembersInjector.
    initialize(builder);
    // Must run before initialize3, which reads startupManagerProvider,
    // deviceAccountManagerProvider and mDCouponManagerProvider from this pass.
    initialize2(builder);
    // Running the passes in any other order would hand null providers to factories, and the
    // failure would only show later, on the first get() or injectMembers.
    initialize3(builder);
  }

  /**
   * The only way to obtain a Builder, because Builder's constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. Each statement may read only fields assigned above it, in this method or
   * earlier in it, because unassigned fields are still null. It covers the profile, tag and coupon
   * bindings, the product data layer, the network stack, the job map and JobManager.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Nearly every later binding reads this context provider, so it is assigned before anything
    // else.
    this.applicationContextProvider =
        AppModule_ApplicationContextFactory.create(builder.appModule);
    // The no-op injector means the helper gets nothing after its constructor runs. The same
    // pattern applies to the other cursor helpers built this way.
    this.profileCursorHelperProvider = ProfileCursorHelper_Factory.create(MembersInjectors.noOp());
    this.profileFacadeMembersInjector =
        ProfileFacade_MembersInjector.create(profileCursorHelperProvider);
    // DoubleCheck makes the first get() construct the facade and run its injector; later get()
    // calls return that same facade.
    this.profileFacadeProvider =
        DoubleCheck.provider(ProfileFacade_Factory.create(profileFacadeMembersInjector));
    // Needs the profile facade, so this line must follow the profile facade assignment.
    this.provideMDVmobManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMDVmobManagerFactory.create(
                builder.appModule, applicationContextProvider, profileFacadeProvider));
    // Wrapped in DoubleCheck so that both tag facades built below receive one shared cursor
    // helper.
    this.tagCursorHelperProvider =
        DoubleCheck.provider(TagCursorHelper_Factory.create(MembersInjectors.noOp()));
    // Passes the cached tag helper to AppModule's local tag facade method.
    this.localTagFacadeProvider =
        DoubleCheck.provider(
            AppModule_LocalTagFacadeFactory.create(builder.appModule, tagCursorHelperProvider));
    // Passes the same helper to the remote tag facade method.
    this.remoteTagFacadeProvider =
        DoubleCheck.provider(
            AppModule_RemoteTagFacadeFactory.create(builder.appModule, tagCursorHelperProvider));
    // Reads the VMob provider and both tag facades, so all three must be assigned above this line.
    this.tagManagerMembersInjector =
        TagManager_MembersInjector.create(
            applicationContextProvider,
            provideMDVmobManagerProvider,
            localTagFacadeProvider,
            remoteTagFacadeProvider);
    // The TagManager's first get() triggers its injector, which pulls the context, the VMob
    // manager and both tag facades.
    this.tagManagerProvider = DoubleCheck.provider(TagManager_Factory.create(tagManagerMembersInjector));
    // Left unwrapped, so each reader calls PreferenceModule again for the SharedPreferences.
    this.provideSharedPrefsProvider =
        PreferenceModule_ProvideSharedPrefsFactory.create(builder.preferenceModule);
    // Built from the shared-preferences provider just assigned above.
    this.provideRedemptionCodesProvider =
        PreferenceModule_ProvideRedemptionCodesFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    // Module-provided coupon manager, cached. It is the component's one MDCouponManager:
    // mDCouponManagerProvider, assigned in initialize2, hands out the same instance.
    this.provideMDCouponManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMDCouponManagerFactory.create(
                builder.appModule,
                applicationContextProvider,
                provideMDVmobManagerProvider,
                tagManagerProvider,
                profileFacadeProvider,
                provideRedemptionCodesProvider));
    // The categories helper-injector-facade triple follows the same three-step shape as the
    // profile one.
    this.categoriesCursorHelperProvider =
        CategoriesCursorHelper_Factory.create(MembersInjectors.noOp());
    this.categoriesFacadeMembersInjector =
        CategoriesFacade_MembersInjector.create(categoriesCursorHelperProvider);
    this.categoriesFacadeProvider =
        DoubleCheck.provider(CategoriesFacade_Factory.create(categoriesFacadeMembersInjector));
    // The extras allergens and extras nutrition facades are built before ExtraFacade because its
    // injector reads both.
    this.extrasAllergensCursorHelperProvider =
        ExtrasAllergensCursorHelper_Factory.create(MembersInjectors.noOp());
    this.extrasAllergensFacadeMembersInjector =
        ExtrasAllergensFacade_MembersInjector.create(extrasAllergensCursorHelperProvider);
    this.extrasAllergensFacadeProvider =
        DoubleCheck.provider(
            ExtrasAllergensFacade_Factory.create(extrasAllergensFacadeMembersInjector));
    this.extrasNutritionCursorHelperProvider =
        ExtrasNutritionCursorHelper_Factory.create(MembersInjectors.noOp());
    this.extraNutritionFacadeMembersInjector =
        ExtraNutritionFacade_MembersInjector.create(extrasNutritionCursorHelperProvider);
    this.extraNutritionFacadeProvider =
        DoubleCheck.provider(
            ExtraNutritionFacade_Factory.create(extraNutritionFacadeMembersInjector));
    this.extrasCursorHelperProvider = ExtrasCursorHelper_Factory.create(MembersInjectors.noOp());
    // Combines three providers: two cached sub-facades plus a helper built fresh when the facade
    // is created.
    this.extraFacadeMembersInjector =
        ExtraFacade_MembersInjector.create(
            extrasAllergensFacadeProvider, extraNutritionFacadeProvider, extrasCursorHelperProvider);
    this.extraFacadeProvider =
        DoubleCheck.provider(ExtraFacade_Factory.create(extraFacadeMembersInjector));
    this.productOptionsCursorHelperProvider =
        ProductOptionsCursorHelper_Factory.create(MembersInjectors.noOp());
    this.productOptionFacadeMembersInjector =
        ProductOptionFacade_MembersInjector.create(productOptionsCursorHelperProvider);
    // Not wrapped, so ProductManager receives a new options facade each time a ProductManager is
    // built.
    this.productOptionFacadeProvider =
        ProductOptionFacade_Factory.create(productOptionFacadeMembersInjector);
    this.menuOptionCursorHelperProvider =
        MenuOptionCursorHelper_Factory.create(MembersInjectors.noOp());
    this.menuOptionFacadeMembersInjector =
        MenuOptionFacade_MembersInjector.create(menuOptionCursorHelperProvider);
    // Also unwrapped: each ProductManager gets its own MenuOptionFacade.
    this.menuOptionFacadeProvider = MenuOptionFacade_Factory.create(menuOptionFacadeMembersInjector);
    this.productAllergensCursorHelperProvider =
        ProductAllergensCursorHelper_Factory.create(MembersInjectors.noOp());
    this.productAllergenFacadeMembersInjector =
        ProductAllergenFacade_MembersInjector.create(productAllergensCursorHelperProvider);
    // Also unwrapped: each ProductManager gets its own ProductAllergenFacade.
    this.productAllergenFacadeProvider =
        ProductAllergenFacade_Factory.create(productAllergenFacadeMembersInjector);
    this.productExtraCursorHelperProvider =
        ProductExtraCursorHelper_Factory.create(MembersInjectors.noOp());
    this.productExtraFacadeMembersInjector =
        ProductExtraFacade_MembersInjector.create(productExtraCursorHelperProvider);
    // Also unwrapped: each ProductManager gets its own ProductExtraFacade.
    this.productExtraFacadeProvider =
        ProductExtraFacade_Factory.create(productExtraFacadeMembersInjector);
    // Constructor injection with nine providers. Since the factory is not wrapped, each get()
    // calls the constructor again with the cached shared managers and four freshly built product
    // facades.
    this.productManagerProvider =
        ProductManager_Factory.create(
            applicationContextProvider,
            provideMDCouponManagerProvider,
            categoriesFacadeProvider,
            extraFacadeProvider,
            tagManagerProvider,
            productOptionFacadeProvider,
            menuOptionFacadeProvider,
            productAllergenFacadeProvider,
            productExtraFacadeProvider);
    // The network chain starts here: base URL, then credentials, header, interceptor, interceptor
    // list, client, Gson, Retrofit and service. Each step reads only earlier ones.
    this.baseUrlProvider = DoubleCheck.provider(ApiModule_BaseUrlFactory.create(builder.apiModule));
    this.usernameProvider = ApiModule_UsernameFactory.create(builder.apiModule);
    this.passwordProvider = ApiModule_PasswordFactory.create(builder.apiModule);
    // Cached, so the first get() reads the username and password once and later requests reuse the
    // stored header.
    this.authorizationHeaderProvider =
        DoubleCheck.provider(
            ApiModule_AuthorizationHeaderFactory.create(
                builder.apiModule, usernameProvider, passwordProvider));
    this.authorizationInterceptorMembersInjector =
        AuthorizationInterceptor_MembersInjector.create(authorizationHeaderProvider);
    // Unwrapped, but read only by the cached interceptor list just below.
    this.authorizationInterceptorProvider =
        AuthorizationInterceptor_Factory.create(authorizationInterceptorMembersInjector);
    // The list is built once, so one AuthorizationInterceptor instance is created per component.
    this.appInterceptorsProvider =
        DoubleCheck.provider(
            ApiModule_AppInterceptorsFactory.create(builder.apiModule, authorizationInterceptorProvider));
    // The client is built once from the cached interceptor list, and the main and verification
    // Retrofit instances share it.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_OkHttpClientFactory.create(builder.apiModule, appInterceptorsProvider));
    this.gsonConverterProvider =
        DoubleCheck.provider(ApiModule_GsonConverterFactory.create(builder.apiModule));
    // The first get() builds the client and Gson along the way. For example, McDonaldsService's
    // first get() walks through Retrofit, the client, the interceptor list, the interceptor and
    // the header, then every later get() returns the cached service.
    this.retrofitProvider =
        DoubleCheck.provider(
            ApiModule_RetrofitFactory.create(
                builder.apiModule,
                baseUrlProvider,
                okHttpClientProvider,
                gsonConverterProvider));
    // McDonaldsService is created once from the main Retrofit. The update jobs below all take this
    // provider.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(builder.apiModule, retrofitProvider));
    // The job has no field injection, so its two constructor arguments are all it receives. Each
    // new job is passed a new ProductManager.
    this.updateProductsJobProvider =
        UpdateProductsJob_Factory.create(
            MembersInjectors.noOp(), productManagerProvider, provideApiServiceProvider);
    // JobsModule exposes the concrete job as a Job so it can go into the name-keyed map. Both
    // layers are uncached, so nothing here is constructed ahead of time.
    this.provideUpdateProductsJobProvider =
        JobsModule_ProvideUpdateProductsJobFactory.create(builder.jobsModule, updateProductsJobProvider);
    this.updateCategoriesJobProvider =
        UpdateCategoriesJob_Factory.create(
            MembersInjectors.noOp(), categoriesFacadeProvider, provideApiServiceProvider);
    this.provideUpdateCategoriesJobProvider =
        JobsModule_ProvideUpdateCategoriesJobFactory.create(builder.jobsModule, updateCategoriesJobProvider);
    // The menu job takes the same two dependencies as the products job.
    this.updateMenuJobProvider =
        UpdateMenuJob_Factory.create(
            MembersInjectors.noOp(), productManagerProvider, provideApiServiceProvider);
    this.provideUpdateMenuJobProvider =
        JobsModule_ProvideUpdateMenuJobFactory.create(builder.jobsModule, updateMenuJobProvider);
    this.updateExtrasJobProvider =
        UpdateExtrasJob_Factory.create(
            MembersInjectors.noOp(), extraFacadeProvider, provideApiServiceProvider);
    this.provideUpdateExtrasJobProvider =
        JobsModule_ProvideUpdateExtrasJobFactory.create(builder.jobsModule, updateExtrasJobProvider);
    this.allergensCursorHelperProvider =
        AllergensCursorHelper_Factory.create(MembersInjectors.noOp());
    this.allergensFacadeMembersInjector =
        AllergensFacade_MembersInjector.create(allergensCursorHelperProvider);
    this.allergensFacadeProvider =
        DoubleCheck.provider(AllergensFacade_Factory.create(allergensFacadeMembersInjector));
    // The allergens facade, built just above, is cached and shared with MDNutritionActivity.
    this.updateAllergensJobProvider =
        UpdateAllergensJob_Factory.create(
            MembersInjectors.noOp(), allergensFacadeProvider, provideApiServiceProvider);
    this.provideUpdateAllergensJobProvider =
        JobsModule_ProvideUpdateAllergensJobFactory.create(builder.jobsModule, updateAllergensJobProvider);
    this.assortmentCursorHelperProvider =
        AssortmentCursorHelper_Factory.create(MembersInjectors.noOp());
    this.assortmentFacadeMembersInjector =
        AssortmentFacade_MembersInjector.create(assortmentCursorHelperProvider);
    this.assortmentFacadeProvider =
        DoubleCheck.provider(AssortmentFacade_Factory.create(assortmentFacadeMembersInjector));
    this.updateAssortmentJobProvider =
        UpdateAssortmentJob_Factory.create(
            MembersInjectors.noOp(), assortmentFacadeProvider, provideApiServiceProvider);
    this.provideUpdateAssortmentJobProvider =
        JobsModule_ProvideUpdateAssortmentJobFactory.create(builder.jobsModule, updateAssortmentJobProvider);
    this.facilitiesCursorHelperProvider =
        FacilitiesCursorHelper_Factory.create(MembersInjectors.noOp());
    this.facilityFacadeMembersInjector =
        FacilityFacade_MembersInjector.create(facilitiesCursorHelperProvider);
    this.facilityFacadeProvider =
        DoubleCheck.provider(FacilityFacade_Factory.create(facilityFacadeMembersInjector));
    this.updateFacilitiesJobProvider =
        UpdateFacilitiesJob_Factory.create(
            MembersInjectors.noOp(), facilityFacadeProvider, provideApiServiceProvider);
    this.provideUpdateFacilitiesJobProvider =
        JobsModule_ProvideUpdateFacilitiesJobFactory.create(builder.jobsModule, updateFacilitiesJobProvider);
    // Only the API service goes into this job's constructor.
    this.updateConfigurationJobProvider =
        UpdateConfigurationJob_Factory.create(MembersInjectors.noOp(), provideApiServiceProvider);
    this.provideUpdateConfigurationJobProvider =
        JobsModule_ProvideUpdateConfigurationJobFactory.create(builder.jobsModule, updateConfigurationJobProvider);
    this.verificationUrlProvider =
        DoubleCheck.provider(ApiModule_VerificationUrlFactory.create(builder.apiModule));
    // Reuses the shared client, so the verification service goes through the same HTTP client
    // configuration as the main API.
    this.retrofitVerificationProvider =
        DoubleCheck.provider(
            ApiModule_RetrofitVerificationFactory.create(
                builder.apiModule, verificationUrlProvider, okHttpClientProvider));
    this.provideVerificationApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideVerificationApiServiceFactory.create(
                builder.apiModule, retrofitVerificationProvider));
    // Needs the verification service, so it follows that chain. Its dependencies also include the
    // coupon manager, profile facade and tag manager, all built above.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountManagerFactory.create(
                builder.appModule,
                applicationContextProvider,
                provideMDVmobManagerProvider,
                provideMDCouponManagerProvider,
                profileFacadeProvider,
                tagManagerProvider,
                provideVerificationApiServiceProvider));
    // The profile job's dependencies are the account manager and the profile facade.
    this.updateProfileJobProvider =
        UpdateProfileJob_Factory.create(
            MembersInjectors.noOp(), provideAccountManagerProvider, profileFacadeProvider);
    this.provideUpdateProfileJobProvider =
        JobsModule_ProvideUpdateProfileJobFactory.create(builder.jobsModule, updateProfileJobProvider);
    this.parkingCursorHelperProvider = ParkingCursorHelper_Factory.create(MembersInjectors.noOp());
    this.parkingFacadeMembersInjector = ParkingFacade_MembersInjector.create(parkingCursorHelperProvider);
    this.parkingFacadeProvider = DoubleCheck.provider(ParkingFacade_Factory.create(parkingFacadeMembersInjector));
    this.restaurantCursorHelperProvider =
        RestaurantCursorHelper_Factory.create(MembersInjectors.noOp());
    // RestaurantFacade needs the parking facade, so the parking triple is built first.
    this.restaurantFacadeMembersInjector =
        RestaurantFacade_MembersInjector.create(parkingFacadeProvider, restaurantCursorHelperProvider);
    this.restaurantFacadeProvider =
        DoubleCheck.provider(RestaurantFacade_Factory.create(restaurantFacadeMembersInjector));
    this.updateRestaurantsJobProvider =
        UpdateRestaurantsJob_Factory.create(
            MembersInjectors.noOp(), restaurantFacadeProvider, provideApiServiceProvider);
    this.provideUpdateRestaurantsJobProvider =
        JobsModule_ProvideUpdateRestaurantsJobFactory.create(builder.jobsModule, updateRestaurantsJobProvider);
    // The location manager is cached here because both RestaurantManager and the distance job
    // below read it, along with several screens.
    this.mDLocationManagerProvider =
        DoubleCheck.provider(MDLocationManager_Factory.create(applicationContextProvider));
    this.restaurantManagerMembersInjector =
        RestaurantManager_MembersInjector.create(
            restaurantFacadeProvider, assortmentFacadeProvider, mDLocationManagerProvider);
    this.restaurantManagerProvider =
        DoubleCheck.provider(RestaurantManager_Factory.create(restaurantManagerMembersInjector));
    // Both constructor arguments are cached, so every distance job built shares one
    // RestaurantManager and one MDLocationManager.
    this.updateRestaurantsDistanceJobProvider =
        UpdateRestaurantsDistanceJob_Factory.create(
            MembersInjectors.noOp(), restaurantManagerProvider, mDLocationManagerProvider);
    this.UpdateRestaurantsDistanceJobProvider =
        JobsModule_UpdateRestaurantsDistanceJobFactory.create(builder.jobsModule, updateRestaurantsDistanceJobProvider);
    // The builder is sized for exactly the 11 entries put below. Each key maps to an uncached Job
    // provider, so every lookup yields a new job. For example, the entry "update_menu_job" leads
    // through provideUpdateMenuJobProvider to a new UpdateMenuJob with a new ProductManager and
    // the shared McDonaldsService. A name that is not one of these 11 keys has no entry in the
    // map.
    this.mapOfStringAndProviderOfJobProvider =
        MapProviderFactory.<String, Job>builder(11)
            .put("update_products_job", provideUpdateProductsJobProvider)
            .put("update_categories_job", provideUpdateCategoriesJobProvider)
            .put("update_menu_job", provideUpdateMenuJobProvider)
            .put("update_extras_job", provideUpdateExtrasJobProvider)
            .put("update_allergens_job", provideUpdateAllergensJobProvider)
            .put("update_assortment_job", provideUpdateAssortmentJobProvider)
            .put("update_facilities_job", provideUpdateFacilitiesJobProvider)
            .put("update_configuration_job", provideUpdateConfigurationJobProvider)
            .put("update_profile_job", provideUpdateProfileJobProvider)
            .put("update_restaurants_job", provideUpdateRestaurantsJobProvider)
            .put("update_restaurants_distance_job", UpdateRestaurantsDistanceJobProvider)
            .build();
    // The job creator receives the whole job map by field injection after its constructor runs.
    this.mDJobCreatorMembersInjector = MDJobCreator_MembersInjector.create(mapOfStringAndProviderOfJobProvider);
    this.mDJobCreatorProvider = DoubleCheck.provider(MDJobCreator_Factory.create(mDJobCreatorMembersInjector));
    // JobsModule builds the JobManager from the cached creator. The job map must therefore be
    // complete before this line.
    this.provideJobManagerProvider =
        DoubleCheck.provider(
            JobsModule_ProvideJobManagerFactory.create(builder.jobsModule, mDJobCreatorProvider));
    // Built by constructor injection with the context and cached, so every task shares one error
    // handler.
    this.taskErrorInternetConnectionProvider =
        DoubleCheck.provider(TaskErrorInternetConnection_Factory.create(MembersInjectors.noOp(), applicationContextProvider));
    this.loyaltyCardCursorHelperProvider =
        LoyaltyCardCursorHelper_Factory.create(MembersInjectors.noOp());
    // The loyalty card facade's provider is made from this injector at the start of initialize2,
    // so this assignment must stay before that pass.
    this.loyaltyCardFacadeMembersInjector =
        LoyaltyCardFacade_MembersInjector.create(loyaltyCardCursorHelperProvider);
  }

  /**
   * Second wiring pass. It builds the loyalty, navigation, tracking, order, advertisement,
   * startup, deep linking and device account bindings and the injectors for most screens,
   * fragments, tasks and views. Many of its lines read fields from initialize.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Consumes the injector assigned at the end of initialize.
    this.loyaltyCardFacadeProvider =
        DoubleCheck.provider(LoyaltyCardFacade_Factory.create(loyaltyCardFacadeMembersInjector));
    this.loyaltyCardOfferCursorHelperProvider =
        LoyaltyCardOfferCursorHelper_Factory.create(MembersInjectors.noOp());
    this.loyaltyCardOfferFacadeMembersInjector =
        LoyaltyCardOfferFacade_MembersInjector.create(loyaltyCardOfferCursorHelperProvider);
    this.loyaltyCardOfferFacadeProvider =
        DoubleCheck.provider(
            LoyaltyCardOfferFacade_Factory.create(loyaltyCardOfferFacadeMembersInjector));
    this.loyaltyCardInstanceCursorHelperProvider =
        LoyaltyCardInstanceCursorHelper_Factory.create(MembersInjectors.noOp());
    this.loyaltyCardInstanceFacadeMembersInjector =
        LoyaltyCardInstanceFacade_MembersInjector.create(loyaltyCardInstanceCursorHelperProvider);
    this.loyaltyCardInstanceFacadeProvider =
        DoubleCheck.provider(
            LoyaltyCardInstanceFacade_Factory.create(loyaltyCardInstanceFacadeMembersInjector));
    this.loyaltyCardTrackCursorHelperProvider =
        LoyaltyCardTrackCursorHelper_Factory.create(MembersInjectors.noOp());
    this.loyaltyCardPointTrackFacadeMembersInjector =
        LoyaltyCardPointTrackFacade_MembersInjector.create(loyaltyCardTrackCursorHelperProvider);
    this.loyaltyCardPointTrackFacadeProvider =
        DoubleCheck.provider(
            LoyaltyCardPointTrackFacade_Factory.create(loyaltyCardPointTrackFacadeMembersInjector));
    // The four loyalty facades above must be assigned before this injector, which also takes the
    // tag manager from the first pass.
    this.loyaltyCardManagerMembersInjector =
        LoyaltyCardManager_MembersInjector.create(
            applicationContextProvider,
            loyaltyCardFacadeProvider,
            loyaltyCardOfferFacadeProvider,
            loyaltyCardInstanceFacadeProvider,
            loyaltyCardPointTrackFacadeProvider,
            tagManagerProvider);
    this.loyaltyCardManagerProvider =
        DoubleCheck.provider(
            LoyaltyCardManager_Factory.create(loyaltyCardManagerMembersInjector));
    // Needs only the loyalty card manager, so it can be created now rather than with the other
    // first-pass bindings.
    this.mDApplicationMembersInjector =
        MDApplication_MembersInjector.create(loyaltyCardManagerProvider);
    this.mDNavigationManagerMembersInjector =
        MDNavigationManager_MembersInjector.create(
            applicationContextProvider, loyaltyCardManagerProvider);
    this.mDNavigationManagerProvider =
        DoubleCheck.provider(
            MDNavigationManager_Factory.create(mDNavigationManagerMembersInjector));
    // Activity tracking is constructor-injected with the VMob manager.
    this.mDActivityTrackingProvider =
        DoubleCheck.provider(MDActivityTracking_Factory.create(provideMDVmobManagerProvider));
    this.newsCursorHelperProvider = NewsCursorHelper_Factory.create(MembersInjectors.noOp());
    this.newsFacadeMembersInjector =
        NewsFacade_MembersInjector.create(newsCursorHelperProvider);
    this.newsFacadeProvider = DoubleCheck.provider(NewsFacade_Factory.create(newsFacadeMembersInjector));
    this.mDTrackingMembersInjector =
        MDTracking_MembersInjector.create(applicationContextProvider, tagManagerProvider);
    // MDTracking gets the context and tag manager by field injection, then is cached.
    this.mDTrackingProvider = DoubleCheck.provider(MDTracking_Factory.create(mDTrackingMembersInjector));
    this.mDFlagsManagerProvider =
        DoubleCheck.provider(MDFlagsManager_Factory.create(applicationContextProvider));
    // The navigation, account, coupon, loyalty, profile, activity tracking, tag, news, tracking
    // and flags providers must all be assigned above, because injectMembers later calls get() on
    // each of them.
    this.mDBaseActivityMembersInjector =
        MDBaseActivity_MembersInjector.create(
            mDNavigationManagerProvider,
            provideAccountManagerProvider,
            provideMDCouponManagerProvider,
            loyaltyCardManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            newsFacadeProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider);
    // Repeats the base ten so that MDOverMcDonaldsActivity receives the same shared instances as
    // the other activities.
    this.mDOverMcDonaldsActivityMembersInjector =
        MDOverMcDonaldsActivity_MembersInjector.create(
            mDNavigationManagerProvider,
            provideAccountManagerProvider,
            provideMDCouponManagerProvider,
            loyaltyCardManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            newsFacadeProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider);
    this.orderProductSelectionCursorHelperProvider =
        OrderProductSelectionCursorHelper_Factory.create(MembersInjectors.noOp());
    this.orderProductSelectionFacadeMembersInjector =
        OrderProductSelectionFacade_MembersInjector.create(orderProductSelectionCursorHelperProvider);
    // Unwrapped, so each get() builds a new selection facade.
    this.orderProductSelectionFacadeProvider =
        OrderProductSelectionFacade_Factory.create(orderProductSelectionFacadeMembersInjector);
    this.orderProductExtraCursorHelperProvider =
        OrderProductExtraCursorHelper_Factory.create(MembersInjectors.noOp());
    this.orderProductExtraFacadeMembersInjector =
        OrderProductExtraFacade_MembersInjector.create(orderProductExtraCursorHelperProvider);
    this.orderProductExtraFacadeProvider =
        OrderProductExtraFacade_Factory.create(orderProductExtraFacadeMembersInjector);
    // The order cursor helper receives its own ProductManager, since that provider is not cached.
    this.orderProductCursorHelperMembersInjector =
        OrderProductCursorHelper_MembersInjector.create(productManagerProvider);
    this.orderProductCursorHelperProvider =
        OrderProductCursorHelper_Factory.create(orderProductCursorHelperMembersInjector);
    // This injector pulls a selection facade, an extra facade, a ProductManager and an order
    // cursor helper. Since the facade below is cached, this happens once.
    this.orderProductFacadeMembersInjector =
        OrderProductFacade_MembersInjector.create(
            orderProductSelectionFacadeProvider,
            orderProductExtraFacadeProvider,
            productManagerProvider,
            orderProductCursorHelperProvider);
    this.orderProductFacadeProvider =
        DoubleCheck.provider(OrderProductFacade_Factory.create(orderProductFacadeMembersInjector));
    this.assortmentManagerMembersInjector =
        AssortmentManager_MembersInjector.create(assortmentFacadeProvider);
    this.assortmentManagerProvider =
        DoubleCheck.provider(AssortmentManager_Factory.create(assortmentManagerMembersInjector));
    // These three restaurant preference fields are unwrapped, and all read the same
    // shared-preferences provider.
    this.provideRestaurantSelectedProvider =
        PreferenceModule_ProvideRestaurantSelectedFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    this.provideRestaurantForceProvider =
        PreferenceModule_ProvideRestaurantForceFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    this.provideRestaurantNameProvider =
        PreferenceModule_ProvideRestaurantNameFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    // OrderProductManager takes the three preference fields along with the cached order facade and
    // assortment manager, and a ProductManager of its own.
    this.orderProductManagerMembersInjector =
        OrderProductManager_MembersInjector.create(
            applicationContextProvider,
            orderProductFacadeProvider,
            productManagerProvider,
            assortmentManagerProvider,
            provideRestaurantSelectedProvider,
            provideRestaurantForceProvider,
            provideRestaurantNameProvider,
            mDTrackingProvider);
    this.orderProductManagerProvider =
        DoubleCheck.provider(OrderProductManager_Factory.create(orderProductManagerMembersInjector));
    // Reads orderProductManagerProvider and restaurantManagerProvider, so both must be assigned
    // earlier.
    this.mDRestaurantsActivityMembersInjector =
        MDRestaurantsActivity_MembersInjector.create(
            mDNavigationManagerProvider,
            provideAccountManagerProvider,
            provideMDCouponManagerProvider,
            loyaltyCardManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            newsFacadeProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider,
            orderProductManagerProvider,
            restaurantManagerProvider,
            mDLocationManagerProvider);
    // The module-provided coupon manager: startup, coupon fragments and coupon views share it
    // with the activities.
    this.mDCouponManagerProvider = provideMDCouponManagerProvider;
    // The advertisement cursor helper receives the context through its constructor, with no field
    // injection.
    this.advertisementCursorHelperProvider =
        AdvertisementCursorHelper_Factory.create(MembersInjectors.noOp(), applicationContextProvider);
    this.advertisementFacadeMembersInjector =
        AdvertisementFacade_MembersInjector.create(advertisementCursorHelperProvider);
    // Unwrapped, yet read only by the cached advertisement manager, so in practice one facade
    // exists.
    this.advertisementFacadeProvider =
        AdvertisementFacade_Factory.create(advertisementFacadeMembersInjector);
    this.provideSeenAdsIDsProvider =
        PreferenceModule_ProvideSeenAdsIDsFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    // The seen-ads preference field and the facade just above must exist before this injector is
    // created.
    this.mDAdvertisementManagerMembersInjector =
        MDAdvertisementManager_MembersInjector.create(
            applicationContextProvider,
            provideMDVmobManagerProvider,
            advertisementFacadeProvider,
            provideSeenAdsIDsProvider);
    this.mDAdvertisementManagerProvider =
        DoubleCheck.provider(MDAdvertisementManager_Factory.create(mDAdvertisementManagerMembersInjector));
    this.jobServicesMembersInjector = JobServices_MembersInjector.create(applicationContextProvider);
    // JobServices is constructor-injected with the JobManager, so its first get() builds the job
    // creator and, through the map, the job providers.
    this.jobServicesProvider =
        DoubleCheck.provider(
            JobServices_Factory.create(jobServicesMembersInjector, provideJobManagerProvider));
    // Startup also needs the advertisement manager and job services, so both must be assigned
    // before this line.
    this.startupManagerMembersInjector =
        StartupManager_MembersInjector.create(
            applicationContextProvider,
            mDCouponManagerProvider,
            tagManagerProvider,
            mDAdvertisementManagerProvider,
            jobServicesProvider);
    // The startup manager is cached and shared by the splash screen and the news task.
    this.startupManagerProvider = DoubleCheck.provider(StartupManager_Factory.create(startupManagerMembersInjector));
    this.mDDeepLinkingManagerMembersInjector = MDDeepLinkingManager_MembersInjector.create(newsFacadeProvider);
    this.mDDeepLinkingManagerProvider =
        DoubleCheck.provider(MDDeepLinkingManager_Factory.create(mDDeepLinkingManagerMembersInjector));
    // Needs startupManagerProvider and mDDeepLinkingManagerProvider, so it must come after both
    // assignments above.
    this.mDSplashScreenActivityMembersInjector =
        MDSplashScreenActivity_MembersInjector.create(
            mDNavigationManagerProvider,
            provideAccountManagerProvider,
            provideMDCouponManagerProvider,
            loyaltyCardManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            newsFacadeProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider,
            startupManagerProvider,
            mDDeepLinkingManagerProvider);
    this.mDHomeNavigationActivityMembersInjector =
        MDHomeNavigationActivity_MembersInjector.create(
            mDNavigationManagerProvider,
            provideAccountManagerProvider,
            provideMDCouponManagerProvider,
            loyaltyCardManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            newsFacadeProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider,
            mDDeepLinkingManagerProvider);
    // Unlike the base-activity pattern, this injector takes a ProductManager and no navigation,
    // loyalty, news or flags provider.
    this.profileAccountActivityMembersInjector =
        ProfileAccountActivity_MembersInjector.create(
            provideAccountManagerProvider,
            provideMDCouponManagerProvider,
            productManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            mDTrackingProvider);
    this.giftedCouponActivityMembersInjector =
        GiftedCouponActivity_MembersInjector.create(mDCouponManagerProvider);
    // The nutrition activity gets a ProductManager of its own plus the shared allergens facade and
    // activity tracking.
    this.mDNutritionActivityMembersInjector =
        MDNutritionActivity_MembersInjector.create(
            productManagerProvider, allergensFacadeProvider, mDActivityTrackingProvider);
    this.mDThankYouActivityMembersInjector =
        MDThankYouActivity_MembersInjector.create(
            profileFacadeProvider, tagManagerProvider, mDActivityTrackingProvider);
    this.birthdayGiftActivityMembersInjector =
        BirthdayGiftActivity_MembersInjector.create(profileFacadeProvider);
    this.mDRestaurantDetailActivityMembersInjector =
        MDRestaurantDetailActivity_MembersInjector.create(mDActivityTrackingProvider);
    this.mDRouteChooserMembersInjector = MDRouteChooser_MembersInjector.create(mDActivityTrackingProvider);
    this.mDRouteConfirmationMembersInjector =
        MDRouteConfirmation_MembersInjector.create(
            mDActivityTrackingProvider, mDLocationManagerProvider);
    // Extends the base ten with the order product manager, a new ProductManager, the assortment
    // facade and the restaurant manager.
    this.mDProductsActivityMembersInjector =
        MDProductsActivity_MembersInjector.create(
            mDNavigationManagerProvider,
            provideAccountManagerProvider,
            provideMDCouponManagerProvider,
            loyaltyCardManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            newsFacadeProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider,
            orderProductManagerProvider,
            productManagerProvider,
            assortmentFacadeProvider,
            restaurantManagerProvider);
    // Reads the advertisement and deep linking managers, both built earlier in this pass.
    this.mDAdvertisementActivityMembersInjector =
        MDAdvertisementActivity_MembersInjector.create(
            mDAdvertisementManagerProvider,
            mDDeepLinkingManagerProvider,
            mDActivityTrackingProvider);
    // A fragment injector that takes seven of the base-activity providers, without the account,
    // coupon or flags managers.
    this.mDHomeFragmentMembersInjector =
        MDHomeFragment_MembersInjector.create(
            mDNavigationManagerProvider,
            loyaltyCardManagerProvider,
            profileFacadeProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            newsFacadeProvider,
            mDTrackingProvider);
    // The device credentials field is unwrapped, so each DeviceAccountManager injection asks
    // PreferenceModule again; the manager itself is cached, so that happens once.
    this.provideDeviceCredentialsProvider =
        PreferenceModule_ProvideDeviceCredentialsFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    this.deviceAccountManagerMembersInjector =
        DeviceAccountManager_MembersInjector.create(
            applicationContextProvider, provideDeviceCredentialsProvider);
    this.deviceAccountManagerProvider =
        DoubleCheck.provider(
            DeviceAccountManager_Factory.create(deviceAccountManagerMembersInjector));
    // The about fragment needs only the device account manager, which is why the device account
    // chain is built just above.
    this.mDAboutFragmentMembersInjector =
        MDAboutFragment_MembersInjector.create(deviceAccountManagerProvider);
    // The campaign fragment mixes the account, VMob, deep linking and device account managers with
    // the profile facade.
    this.mDCampaignFragmentMembersInjector =
        MDCampaignFragment_MembersInjector.create(
            provideAccountManagerProvider,
            provideMDVmobManagerProvider,
            mDDeepLinkingManagerProvider,
            deviceAccountManagerProvider,
            profileFacadeProvider);
    this.mDCouponsFragmentMembersInjector =
        MDCouponsFragment_MembersInjector.create(mDCouponManagerProvider);
    this.mDCouponFragmentMembersInjector =
        MDCouponFragment_MembersInjector.create(
            mDCouponManagerProvider,
            mDActivityTrackingProvider,
            mDTrackingProvider,
            tagManagerProvider,
            mDFlagsManagerProvider);
    // The flexible coupon fragment is the only fragment here that takes the redemption codes
    // preference field, alongside eight shared providers.
    this.mDCouponFlexibleFragmentMembersInjector =
        MDCouponFlexibleFragment_MembersInjector.create(
            mDCouponManagerProvider,
            mDTrackingProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            mDFlagsManagerProvider,
            provideAccountManagerProvider,
            profileFacadeProvider,
            provideRedemptionCodesProvider);
    this.mDGiftCouponSelectionFragmentMembersInjector =
        MDGiftCouponSelectionFragment_MembersInjector.create(mDCouponManagerProvider);
    // The loyalty start fragment gets the coupon manager and the loyalty card manager.
    this.loyaltyCardStartFragmentMembersInjector =
        LoyaltyCardStartFragment_MembersInjector.create(
            mDCouponManagerProvider, loyaltyCardManagerProvider);
    this.loyaltyCardFragmentMembersInjector =
        LoyaltyCardFragment_MembersInjector.create(loyaltyCardManagerProvider);
    // The order list fragment's nine providers include a ProductManager of its own and the shared
    // location and restaurant managers.
    this.productOrderListFragmentMembersInjector =
        ProductOrderListFragment_MembersInjector.create(
            orderProductManagerProvider,
            productManagerProvider,
            assortmentManagerProvider,
            mDActivityTrackingProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider,
            restaurantManagerProvider,
            tagManagerProvider,
            mDLocationManagerProvider);
    // The products fragment and ProductBaseFragment take the same six providers in the same order.
    this.productsFragmentMembersInjector =
        ProductsFragment_MembersInjector.create(
            orderProductManagerProvider,
            productManagerProvider,
            assortmentManagerProvider,
            mDActivityTrackingProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider);
    this.mDRestaurantFragmentMembersInjector =
        MDRestaurantFragment_MembersInjector.create(
            restaurantManagerProvider, facilityFacadeProvider, mDTrackingProvider);
    this.mDRestaurantDetailFragmentMembersInjector =
        MDRestaurantDetailFragment_MembersInjector.create(restaurantManagerProvider);
    this.productNutritionDataFragmentMembersInjector =
        ProductNutritionDataFragment_MembersInjector.create(mDActivityTrackingProvider);
    this.mDShareDialogFragmentMembersInjector =
        MDShareDialogFragment_MembersInjector.create(mDActivityTrackingProvider);
    this.mDFeedbackPopupFragmentMembersInjector =
        MDFeedbackPopupFragment_MembersInjector.create(tagManagerProvider, mDActivityTrackingProvider);
    this.productBaseFragmentMembersInjector =
        ProductBaseFragment_MembersInjector.create(
            orderProductManagerProvider,
            productManagerProvider,
            assortmentManagerProvider,
            mDActivityTrackingProvider,
            mDTrackingProvider,
            mDFlagsManagerProvider);
    this.loyaltyCardCouponsFragmentMembersInjector =
        LoyaltyCardCouponsFragment_MembersInjector.create(loyaltyCardOfferFacadeProvider);
    this.abstractOverMcDonaldsFragmentMembersInjector =
        AbstractOverMcDonaldsFragment_MembersInjector.create(newsFacadeProvider);
    // The first of the eleven task injectors. Each of them takes the shared
    // TaskErrorInternetConnection first.
    this.updateDefaultTagsMembersInjector =
        UpdateDefaultTags_MembersInjector.create(
            taskErrorInternetConnectionProvider, tagManagerProvider, mDTrackingProvider);
    this.updateFacebookProfileMembersInjector =
        UpdateFacebookProfile_MembersInjector.create(
            taskErrorInternetConnectionProvider, profileFacadeProvider);
    this.updateTagsMembersInjector =
        UpdateTags_MembersInjector.create(
            taskErrorInternetConnectionProvider,
            mDActivityTrackingProvider,
            tagManagerProvider,
            mDTrackingProvider);
    this.updateAdvertisementMembersInjector =
        UpdateAdvertisement_MembersInjector.create(
            taskErrorInternetConnectionProvider, mDAdvertisementManagerProvider);
    // Like most coupon views in this class, the account view takes the coupon manager and the
    // profile facade.
    this.mDCouponAccountViewMembersInjector =
        MDCouponAccountView_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    // This view takes the account manager instead of the coupon manager, together with the profile
    // facade.
    this.mDCouponFragmentViewMembersInjector =
        MDCouponFragmentView_MembersInjector.create(provideAccountManagerProvider, profileFacadeProvider);
    this.mDCouponFlexibleFragmentViewMembersInjector =
        MDCouponFlexibleFragmentView_MembersInjector.create(
            mDCouponManagerProvider, profileFacadeProvider);
    // A favorite list item view receives a ProductManager of its own on each injection, plus the
    // shared coupon manager.
    this.favoriteListItemViewMembersInjector =
        FavoriteListItemView_MembersInjector.create(mDCouponManagerProvider, productManagerProvider);
    this.loyaltyCardCouponFragmentViewMembersInjector =
        LoyaltyCardCouponFragmentView_MembersInjector.create(
            mDCouponManagerProvider, loyaltyCardManagerProvider);
    this.mDProductConfigurationViewMembersInjector =
        MDProductConfigurationView_MembersInjector.create(productManagerProvider);
    this.mDRestaurantFilterScrollViewMembersInjector =
        MDRestaurantFilterScrollView_MembersInjector.create(restaurantManagerProvider);
  }

  /**
   * Third wiring pass. It creates the remaining task, handler, service, dialog and coupon view
   * injectors, reading providers from the first two passes only.
   */
  @SuppressWarnings("unchecked")
  private void initialize3(final Builder builder) {
    this.mDMenuListAdapterMembersInjector =
        MDMenuListAdapter_MembersInjector.create(
            mDNavigationManagerProvider, mDCouponManagerProvider, orderProductManagerProvider);
    // The VMob SDK task needs the device account manager from initialize2.
    this.initVMobSDKMembersInjector =
        InitVMobSDK_MembersInjector.create(
            taskErrorInternetConnectionProvider, deviceAccountManagerProvider);
    this.sendSocialTokenMembersInjector =
        SendSocialToken_MembersInjector.create(
            taskErrorInternetConnectionProvider, provideMDVmobManagerProvider);
    this.updateCouponsMembersInjector =
        UpdateCoupons_MembersInjector.create(
            taskErrorInternetConnectionProvider, mDCouponManagerProvider);
    this.updateGCMMembersInjector =
        UpdateGCM_MembersInjector.create(taskErrorInternetConnectionProvider, provideAccountManagerProvider);
    this.updateLoyaltyCardsMembersInjector =
        UpdateLoyaltyCards_MembersInjector.create(
            taskErrorInternetConnectionProvider, loyaltyCardManagerProvider);
    this.updateLoyaltyXMLMembersInjector =
        UpdateLoyaltyXML_MembersInjector.create(
            taskErrorInternetConnectionProvider,
            deviceAccountManagerProvider,
            loyaltyCardManagerProvider);
    // UpdateNews needs the startup manager, the API service and the news facade. All three come
    // from earlier passes, so this injector can only be built in this third pass.
    this.updateNewsMembersInjector =
        UpdateNews_MembersInjector.create(
            taskErrorInternetConnectionProvider,
            startupManagerProvider,
            provideApiServiceProvider,
            newsFacadeProvider);
    this.mDCouponFavoriteHandlerMembersInjector =
        MDCouponFavoriteHandler_MembersInjector.create(
            mDActivityTrackingProvider, tagManagerProvider, mDTrackingProvider);
    // The receiver gets only the account manager.
    this.broadcastReceiverMembersInjector =
        MDGCMHandler_BroadcastReceiver_MembersInjector.create(provideAccountManagerProvider);
    // Two notification preference fields for the beacon scanner, both read from the
    // shared-preferences provider.
    this.provideNotificationDescriptionProvider =
        PreferenceModule_ProvideNotificationDescriptionFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    this.provideNotificationLastTimeProvider =
        PreferenceModule_ProvideNotificationLastTimeFactory.create(builder.preferenceModule, provideSharedPrefsProvider);
    this.beaconsScannerServiceMembersInjector =
        BeaconsScannerService_MembersInjector.create(
            provideNotificationDescriptionProvider, provideNotificationLastTimeProvider);
    // The configuration dialog gets a ProductManager of its own on each injection.
    this.productConfigurationDialogMembersInjector =
        ProductConfigurationDialog_MembersInjector.create(productManagerProvider);
    // The empty-coupon fragment takes the news facade and activity tracking rather than the coupon
    // manager.
    this.noCouponFragmentMembersInjector =
        NoCouponFragment_MembersInjector.create(newsFacadeProvider, mDActivityTrackingProvider);
    // This coupon view and the seven after it each take the same pair: the shared coupon manager
    // and profile facade.
    this.mDCouponSurpriseViewMembersInjector =
        MDCouponSurpriseView_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    this.mDCouponViewActivationMembersInjector =
        MDCouponViewActivation_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    this.mDCouponViewActiveMembersInjector =
        MDCouponViewActive_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    this.mDCouponViewActiveBackMembersInjector =
        MDCouponViewActiveBack_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    this.mDCouponViewActiveFrontMembersInjector =
        MDCouponViewActiveFront_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    this.mDCouponViewDisabledMembersInjector =
        MDCouponViewDisabled_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    this.mDCouponViewOpenMembersInjector =
        MDCouponViewOpen_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
    this.mDCouponViewUsedMembersInjector =
        MDCouponViewUsed_MembersInjector.create(mDCouponManagerProvider, profileFacadeProvider);
  }

  /**
   * Returns the cached JobManager. The first call builds the job creator and its map of job
   * providers.
   */
  @Override
  public JobManager provideJobManager() {
    return provideJobManagerProvider.get();
  }

  /**
   * Returns the shared AccountManager, the same object the activity injectors set.
   */
  @Override
  public AccountManager provideAccountManager() {
    return provideAccountManagerProvider.get();
  }

  /**
   * Returns the shared VMob manager. The first call also builds the profile facade it needs.
   */
  @Override
  public MDVMobManager provideMDVmobManager() {
    return provideMDVmobManagerProvider.get();
  }

  /**
   * Returns the same MDCouponManager that the coupon fragments and views receive through
   * mDCouponManagerProvider.
   */
  @Override
  public MDCouponManager provideMDCouponManager() {
    return provideMDCouponManagerProvider.get();
  }

  /**
   * Returns the cached error handler that the task injectors also set.
   */
  @Override
  public TaskErrorInternetConnection taskErrorInternetConnection() {
    return taskErrorInternetConnectionProvider.get();
  }

  /**
   * Sets the loyalty card manager into the given application object. Callers must pass an instance
   * created elsewhere, because this method does not construct one.
   */
  @Override
  public void inject(MDApplication application) {
    mDApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Calls get() on the ten base-activity providers and sets the results into the activity. Each
   * call reuses the cached objects.
   */
  @Override
  public void inject(MDBaseActivity activity) {
    mDBaseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDOverMcDonaldsActivity activity) {
    mDOverMcDonaldsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Besides the base ten, this sets the order product, restaurant and location managers into the
   * activity.
   */
  @Override
  public void inject(MDRestaurantsActivity activity) {
    mDRestaurantsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the base ten plus the startup and deep linking managers. The first call can trigger
   * construction of the job chain through StartupManager.
   */
  @Override
  public void inject(MDSplashScreenActivity activity) {
    mDSplashScreenActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDHomeNavigationActivity activity) {
    mDHomeNavigationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProfileAccountActivity activity) {
    profileAccountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GiftedCouponActivity activity) {
    giftedCouponActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDNutritionActivity activity) {
    mDNutritionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDThankYouActivity activity) {
    mDThankYouActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BirthdayGiftActivity activity) {
    birthdayGiftActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDRestaurantDetailActivity activity) {
    mDRestaurantDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDRouteChooser activity) {
    mDRouteChooserMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDRouteConfirmation activity) {
    mDRouteConfirmationMembersInjector.injectMembers(activity);
  }

  /**
   * Each call builds a new ProductManager for this activity; the other injected objects are
   * shared.
   */
  @Override
  public void inject(MDProductsActivity activity) {
    mDProductsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDAdvertisementActivity activity) {
    mDAdvertisementActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MDHomeFragment f) {
    mDHomeFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDAboutFragment f) {
    mDAboutFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDCampaignFragment f) {
    mDCampaignFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDCouponsFragment f) {
    mDCouponsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDCouponFragment f) {
    mDCouponFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDCouponFlexibleFragment f) {
    mDCouponFlexibleFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDGiftCouponSelectionFragment f) {
    mDGiftCouponSelectionFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(LoyaltyCardStartFragment f) {
    loyaltyCardStartFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(LoyaltyCardFragment f) {
    loyaltyCardFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Each injection hands the fragment a new ProductManager alongside the shared managers.
   */
  @Override
  public void inject(ProductOrderListFragment f) {
    productOrderListFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ProductsFragment f) {
    productsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDRestaurantFragment f) {
    mDRestaurantFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDRestaurantDetailFragment f) {
    mDRestaurantDetailFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ProductNutritionDataFragment f) {
    productNutritionDataFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDShareDialogFragment f) {
    mDShareDialogFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(MDFeedbackPopupFragment f) {
    mDFeedbackPopupFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ProductBaseFragment f) {
    productBaseFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(LoyaltyCardCouponsFragment f) {
    loyaltyCardCouponsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(AbstractOverMcDonaldsFragment f) {
    abstractOverMcDonaldsFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Sets the shared error handler, tag manager and MDTracking into the task.
   */
  @Override
  public void inject(UpdateDefaultTags t) {
    updateDefaultTagsMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(UpdateFacebookProfile t) {
    updateFacebookProfileMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(UpdateTags t) {
    updateTagsMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(UpdateAdvertisement t) {
    updateAdvertisementMembersInjector.injectMembers(t);
  }

  /**
   * Sets the shared coupon manager and profile facade into the view.
   */
  @Override
  public void inject(MDCouponAccountView v) {
    mDCouponAccountViewMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponFragmentView v) {
    mDCouponFragmentViewMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponFlexibleFragmentView v) {
    mDCouponFlexibleFragmentViewMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(FavoriteListItemView v) {
    favoriteListItemViewMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(LoyaltyCardCouponFragmentView v) {
    loyaltyCardCouponFragmentViewMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDProductConfigurationView v) {
    mDProductConfigurationViewMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDRestaurantFilterScrollView v) {
    mDRestaurantFilterScrollViewMembersInjector.injectMembers(v);
  }

  /**
   * A no-op: FavoritesListAdapter receives nothing from this component, so calling this leaves the
   * adapter unchanged.
   */
  @Override
  public void inject(FavoritesListAdapter ad) {
    MembersInjectors.<FavoritesListAdapter>noOp().injectMembers(ad);
  }

  /**
   * Sets the navigation, coupon and order product managers into the adapter.
   */
  @Override
  public void inject(MDMenuListAdapter ad) {
    mDMenuListAdapterMembersInjector.injectMembers(ad);
  }

  /**
   * A no-op injector: the cursor adapter gets no dependencies here.
   */
  @Override
  public void inject(MDOrderListCursorAdapter ad) {
    MembersInjectors.<MDOrderListCursorAdapter>noOp().injectMembers(ad);
  }

  @Override
  public void inject(InitVMobSDK t) {
    initVMobSDKMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(SendSocialToken t) {
    sendSocialTokenMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(UpdateCoupons t) {
    updateCouponsMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(UpdateGCM t) {
    updateGCMMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(UpdateLoyaltyCards t) {
    updateLoyaltyCardsMembersInjector.injectMembers(t);
  }

  @Override
  public void inject(UpdateLoyaltyXML t) {
    updateLoyaltyXMLMembersInjector.injectMembers(t);
  }

  /**
   * Sets four dependencies into the news task: the error handler, startup manager, API service and
   * news facade.
   */
  @Override
  public void inject(UpdateNews t) {
    updateNewsMembersInjector.injectMembers(t);
  }

  /**
   * A no-op: TaskErrorInternetConnection gets its context through its constructor when the
   * provider builds it, so there is nothing left to set here.
   */
  @Override
  public void inject(TaskErrorInternetConnection t) {
    MembersInjectors.<TaskErrorInternetConnection>noOp().injectMembers(t);
  }

  /**
   * A no-op: the activation handler receives nothing from this component.
   */
  @Override
  public void inject(MDCouponActivationHandler h) {
    MembersInjectors.<MDCouponActivationHandler>noOp().injectMembers(h);
  }

  /**
   * A no-op for the outer MDGCMHandler. Only its nested BroadcastReceiver has an injector with
   * content.
   */
  @Override
  public void inject(MDGCMHandler h) {
    MembersInjectors.<MDGCMHandler>noOp().injectMembers(h);
  }

  @Override
  public void inject(MDCouponFavoriteHandler h) {
    mDCouponFavoriteHandlerMembersInjector.injectMembers(h);
  }

  /**
   * Sets the shared account manager into the receiver.
   */
  @Override
  public void inject(MDGCMHandler.BroadcastReceiver r) {
    broadcastReceiverMembersInjector.injectMembers(r);
  }

  /**
   * Sets the two notification preference fields into the service.
   */
  @Override
  public void inject(BeaconsScannerService s) {
    beaconsScannerServiceMembersInjector.injectMembers(s);
  }

  /**
   * A no-op: MDCouponLoader gets nothing injected.
   */
  @Override
  public void inject(MDCouponLoader l) {
    MembersInjectors.<MDCouponLoader>noOp().injectMembers(l);
  }

  @Override
  public void inject(ProductConfigurationDialog d) {
    productConfigurationDialogMembersInjector.injectMembers(d);
  }

  @Override
  public void inject(NoCouponFragment d) {
    noCouponFragmentMembersInjector.injectMembers(d);
  }

  /**
   * The eight coupon view overloads from here down each set the shared coupon manager and profile
   * facade.
   */
  @Override
  public void inject(MDCouponSurpriseView v) {
    mDCouponSurpriseViewMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponViewActivation v) {
    mDCouponViewActivationMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponViewActive v) {
    mDCouponViewActiveMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponViewActiveBack v) {
    mDCouponViewActiveBackMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponViewActiveFront v) {
    mDCouponViewActiveFrontMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponViewDisabled v) {
    mDCouponViewDisabledMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponViewOpen v) {
    mDCouponViewOpenMembersInjector.injectMembers(v);
  }

  @Override
  public void inject(MDCouponViewUsed v) {
    mDCouponViewUsedMembersInjector.injectMembers(v);
  }

  /**
   * Collects the four modules before the component exists. Setters may be called in any order and
   * more than once, with the last call winning.
   */
  public static final class Builder {
    /**
     * Required: build() throws if it is still null.
     */
    private AppModule appModule;

    /**
     * Required, like appModule.
     */
    private PreferenceModule preferenceModule;

    /**
     * Optional: build() puts a new ApiModule here if none was set.
     */
    private ApiModule apiModule;

    /**
     * Required, like the app and preference modules.
     */
    private JobsModule jobsModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Checks the modules, then builds the whole graph at once. The component is returned as
     * AppComponent, so callers see only the interface methods.
     */
    public com.ixtafen.mcdonalds.dagger.component.AppComponent build() {
      // The check order is app, preference, API default, then jobs. If several required modules
      // are missing, the exception names the first one in that order.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (preferenceModule == null) {
        throw new IllegalStateException(PreferenceModule.class.getCanonicalName() + " must be set");
      }
      // Unlike the other three, a missing ApiModule is replaced by a default-constructed one
      // instead of raising an error.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (jobsModule == null) {
        throw new IllegalStateException(JobsModule.class.getCanonicalName() + " must be set");
      }
      // All module fields are non-null at this point, which the initialize passes rely on when
      // they read builder fields.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException for null, so a module field is
     * never set to null through a setter.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    /**
     * Overrides the default ApiModule that build() would otherwise create.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Must be called before build(), because JobsModule has no default and build() throws without
     * it.
     */
    public Builder jobsModule(JobsModule jobsModule) {
      this.jobsModule = Preconditions.checkNotNull(jobsModule);
      return this;
    }
  }
}
