/*
 * Shows a news item's campaign page in a WebView and pushes device and session values into it as
 * JavaScript, but only while the loaded page's host matches the news item's host. The page loads
 * once both the WebView and the news item exist, whichever of onCreateView or setNewsItem runs
 * last. onActivityCreated starts two asynchronous fetches, an advertising ID on a background
 * thread and a verification token through a callback, and injects each value when it arrives.
 * onPageFinished re-sends every value after each load, so a page that finished before a fetch
 * returned still gets the value on its next load. Links the page follows are routed to deep links,
 * external apps, a browser or back into the same WebView, and scroll gestures show or hide the
 * action bar.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.campaign;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.consumer.model.VerificationToken;
import co.braviria.sdk.util.Utils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.ui.view.component.MDScrollableWebview;
import com.ixtafen.mcdonalds.android.utility.IntentUtil;
import com.ixtafen.mcdonalds.database.beans.NewsItem;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MDCampaignFragment extends Fragment implements MDScrollableWebview.MDScrollableWebviewInterface {

    /**
     * The injected fields are package-private so the members injector in this package can assign
     * them. They stay null until inject(this) runs in onActivityCreated.
     */
    @Inject
    @Named("account_manager")
    AccountManager accountManager;

    @Inject
    @Named("vmob_manager")
    MDVMobManager vmobManager;

    @Inject
    MDDeepLinkingManager deepLinkingManager;

    @Inject
    DeviceAccountManager deviceAccountManager;

    @Inject
    ProfileFacade profileFacade;

    private MDScrollableWebview _webview;

    private NewsItem _newsItem;

    /**
     * Scheme strings read from resources in onActivityCreated. shouldOverrideUrlLoading compares a
     * link's scheme against each one to pick a handler.
     */
    private String scheme;
    private String whatsappScheme;
    private String instagramScheme;
    private String snapchatScheme;
    private String facebookScheme;
    private String twitterScheme;

    /**
     * Package names used to check whether the matching external app is installed and to target
     * intents at it.
     */
    private String whatsappApp;
    private String instagramApp;
    private String snapchatApp;
    private String facebookApp;
    private String twitterApp;
    /**
     * Both values stay null until their fetch succeeds. Until then, String.format in
     * onPageFinished renders them as the text null.
     */
    private String token;
    private String advertisementID;

    /**
     * Written by onScroll and onFling for their own show/hide decision. No other code reads it.
     */
    private ScrollState scrollState;
    /**
     * Baseline shared by onScroll and onFling for the direction test. A value of 0 means no
     * baseline yet, so the first event adopts its own value and gets a diff of 0.
     */
    private float _previousY;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first, because the token request below uses the injected manager.
        MDApplication app = ((MDApplication) getActivity().getApplicationContext());
        app.getApplicationComponent().inject(this);
        scheme = getString(R.string.app_scheme);
        whatsappScheme = getString(R.string.whatsapp_scheme);
        instagramScheme = getString(R.string.instagram_scheme);
        snapchatScheme = getString(R.string.snapchat_scheme);
        facebookScheme = getString(R.string.facebook_scheme);
        twitterScheme = getString(R.string.twitter_scheme);

        whatsappApp = getString(R.string.whatsapp_package);
        instagramApp = getString(R.string.instagram_package);
        snapchatApp = getString(R.string.snapchat_package);
        facebookApp = getString(R.string.facebook_package);
        twitterApp = getString(R.string.twitter_package);

        // The advertising ID lookup can block, so it runs off the main thread. The result is
        // posted back to the WebView's thread before injecting, because WebView calls belong on
        // the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Requires an attached activity, because the lookup uses it as its Context.
                    if (getActivity() != null && isAdded()) {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getActivity());

                        if (adInfo != null) {
                            advertisementID = adInfo.getId();

                            if (_webview != null) {
                                _webview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again on the UI thread, since the fragment may
                                        // have been detached while the lookup ran and getString
                                        // needs an attached fragment.
                                        if (isAdded()) {
                                            inject(_webview, String.format(getString(R.string.inject_advertisement_id), advertisementID));
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    Timber.e(e, "Could not retrieve Advertising ID");
                }
            }
        });

        thread.start();

        // On success, the token is stored for later page loads and also injected into the current
        // page. onFailure does nothing, so token stays null.
        vmobManager.getVMob().getConsumerManager().getVerificationToken(false, new VMob.ResultCallback<VerificationToken>() {
            @Override
            public void onSuccess(VerificationToken vMobVerificationToken) {

                if (isAdded() && vMobVerificationToken != null) {

                    token = vMobVerificationToken.getToken();

                    // inject handles a null WebView and skips pages that are not on the campaign
                    // host.
                    inject(_webview, String.format(getString(R.string.inject_verification_token), token));
                }
            }

            @Override
            public void onFailure(VMobException e) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_campaign, container, false);
        _webview = (MDScrollableWebview) v.findViewById(R.id.campaign_webview);
        // The cache is cleared and disabled so each load fetches the campaign fresh. JavaScript
        // must be enabled for the injected scripts to run.
        _webview.clearCache(true);
        _webview.setScrollWebviewInterface(this);
        _webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        _webview.getSettings().setAppCacheEnabled(false);
        _webview.getSettings().setDomStorageEnabled(true);
        _webview.getSettings().setJavaScriptEnabled(true);
        _webview.setScrollWebviewInterface(this);

        // Loads only if setNewsItem has already run. Otherwise setNewsItem loads the page later.
        loadURLIntoWebview();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no active network, an error dialog appears, and pressing its button 0 reloads the
        // page.
        if (!isNetworkAvailable()) {
            DialogManager.showErrorServer(getActivity(),
                    getString(R.string.coupon_dialog_connection_disabled_button),
                    getString(R.string.coupon_dialog_connection_disabled_title),
                    getString(R.string.coupon_dialog_connection_disabled_message),
                    new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {

                        @Override
                        public void pressedButtonDialog(AccountAbstractDialog dialog, int clickedButton) {
                            if (clickedButton == 0) {
                                _webview.reload();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * May be called before or after the view exists. Without a view, the load waits for
     * onCreateView.
     */
    public void setNewsItem(NewsItem newsItem) {
        _newsItem = newsItem;
        loadURLIntoWebview();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts, whatever its connection state.
        return activeNetworkInfo != null;
    }

    /**
     * Installs a new CampaignWebViewController on every load so that page-finish injection and
     * link routing apply to it.
     */
    private void loadURLIntoWebview() {
        if (_webview != null && _newsItem != null) {
            _webview.loadUrl(_newsItem.getUrl());
            _webview.setWebViewClient(new CampaignWebViewController());
        }
    }

    /**
     * Runs the script by loading it as a URL. It only runs while the current page is on the
     * campaign host, so the device values reach only that host.
     */
    private void inject(WebView webview, String javascript) {
        if (webview != null && isCampaignPage(webview.getUrl())) {
            webview.loadUrl(javascript);
        }
    }

    /**
     * Compares hosts case-insensitively and ignores scheme, port and path. For example, a campaign
     * host A.b matches a page host a.B, but sub.a.b does not. A missing news item, campaign URL,
     * page URL or campaign host gives false.
     */
    private boolean isCampaignPage(String url) {
        if (_newsItem == null || _newsItem.getUrl() == null || url == null) {
            return false;
        }
        String campaignHost = Uri.parse(_newsItem.getUrl()).getHost();
        String pageHost = Uri.parse(url).getHost();
        return campaignHost != null && campaignHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Gestures are handled only on API 14 and above. A distanceY below the baseline counts as
     * moving up and shows the action bar. For example, baseline 5 and distanceY 2 give diff -3, so
     * the bar shows. This method never hides the bar and changes the baseline only when it is 0.
     */
    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (_previousY == 0) {
                _previousY = distanceY;
            }

            float diff = distanceY - _previousY;

            if (diff < 0) {
                scrollState = ScrollState.CAMPAIGN_MOVING_UP;
            } else if (diff > 0) {
                scrollState = ScrollState.CAMPAIGN_MOVING_DOWN;
            } else {
                scrollState = ScrollState.CAMPAIGN_MOVING_NONE;
            }

            // Requires the host activity to be an AppCompatActivity with a support action bar.
            if (scrollState == ScrollState.CAMPAIGN_MOVING_UP) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    /**
     * Uses velocityY with the opposite sign rule from onScroll. A velocity above the previous one
     * shows the bar. A lower one hides the bar, but only once the page is scrolled more than 90
     * pixels. For example, previous -200 and now -800 give diff -600, which counts as moving down,
     * so the bar hides if scrollY is 120.
     */
    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (_previousY == 0) {
                _previousY = velocityY;
            }

            float diff = velocityY - _previousY;

            if (diff < 0) {
                scrollState = ScrollState.CAMPAIGN_MOVING_DOWN;
            } else if (diff > 0) {
                scrollState = ScrollState.CAMPAIGN_MOVING_UP;
            } else {
                scrollState = ScrollState.CAMPAIGN_MOVING_NONE;
            }

            if (scrollState == ScrollState.CAMPAIGN_MOVING_UP) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            } else if (scrollState == ScrollState.CAMPAIGN_MOVING_DOWN && _webview.getScrollY() > 90) {
                if (((AppCompatActivity) getActivity()).getSupportActionBar().isShowing()) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                }
            }

            // Unlike onScroll, each fling replaces the baseline, so the next fling is compared
            // with this one.
            _previousY = velocityY;
        }
    }

    /**
     * Steps the WebView back one page and returns true when it has history. Otherwise it returns
     * false and leaves the WebView unchanged.
     */
    public boolean didGoBackResult() {

        boolean didGoBack = false;

        if (_webview.canGoBack()) {
            didGoBack = true;
            _webview.goBack();
        }

        return didGoBack;
    }

    /**
     * Installed by loadURLIntoWebview. Handles page completion, link routing and load errors for
     * the campaign WebView.
     */
    private class CampaignWebViewController extends WebViewClient {

        /**
         * Runs after every load, including navigations inside the WebView, and re-sends all eight
         * values. inject drops them for pages off the campaign host. The isAdded check guards the
         * getString calls.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (isAdded()) {
                inject(view, String.format(getString(R.string.inject_platform), "android"));
                inject(view, String.format(getString(R.string.inject_app_version), "2.13.1"));
                inject(view, String.format(getString(R.string.inject_app_id), deviceAccountManager.getDeviceId()));
                inject(view, String.format(getString(R.string.inject_push_id), accountManager.getGcmHandler().getGcmToken()));
                inject(view, String.format(getString(R.string.inject_wifi_ssid), getWifiSsid(view.getContext())));
                inject(view, String.format(getString(R.string.inject_verification_token), token));
                inject(view, String.format(getString(R.string.inject_plexure_id), Utils.getEncryptedDeviceId()));
                inject(view, String.format(getString(R.string.inject_advertisement_id), advertisementID));
            }
        }

        /**
         * Reads the current WiFi SSID and escapes it for a JavaScript string. Backslashes are
         * escaped first so the backslashes added before quotes are not doubled again. For example,
         * an SSID reported as "Home" becomes \"Home\".
         */
        private String getWifiSsid(Context ctx) {
            WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            if (ssid != null) {
                // Escaped so the SSID can be placed inside a JavaScript string literal
                ssid = ssid.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("%", "%25");
            }
            return ssid;
        }

        /**
         * Takes over every navigation. Links on the two listed hosts go to the external browser.
         * The app's own scheme becomes a deep link. The chat scheme becomes a share intent. Four
         * social schemes open their app or its store page. Anything else loads back into this
         * WebView. The host test uses contains, so any host with either text inside it counts.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Uri uri = Uri.parse(url);
            String urlScheme = uri.getScheme();
            String appToOpen = null;
            boolean isMessenger = false;

            if (uri.getHost() != null && (uri.getHost().contains("m.me") || uri.getHost().contains("messenger.com"))) {
                isMessenger = true;
            }

            if (isMessenger) {
                openUrl(url);
            } else if (scheme.equals(urlScheme)) {
                handleDeepLinking(uri);
            } else if (whatsappScheme.equals(urlScheme)) {
                handleWhatsapp(uri, whatsappApp);
            } else if (snapchatScheme.equals(urlScheme)) {
                appToOpen = snapchatApp;
            } else if (facebookScheme.equals(urlScheme)) {
                appToOpen = facebookApp;
            } else if (twitterScheme.equals(urlScheme)) {
                appToOpen = twitterApp;
            } else if (instagramScheme.equals(urlScheme)) {
                appToOpen = instagramApp;
            } else {
                view.loadUrl(url);
            }

            if (appToOpen != null) {
                handleSocialMedia(uri, appToOpen);
            }

            // Always reports the URL as handled. Ordinary web links still load because the last
            // branch calls loadUrl itself.
            return true;
        }

        /**
         * Links of unknown type are ignored. If reading the extras throws, the intent is still
         * built, with null extras.
         */
        private void handleDeepLinking(Uri uri) {
            MDDeepLinkingManager.DLType navigationType = deepLinkingManager.getType(uri);
            if (navigationType != MDDeepLinkingManager.DLType.UNKNOWN) {
                JSONObject mcdAppActionsExtras = null;

                try {
                    mcdAppActionsExtras = deepLinkingManager.getExtrasByType(uri, navigationType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = deepLinkingManager.getDeeplinkIntentForType(getContext(), navigationType, mcdAppActionsExtras);
                startActivity(intent);
            }
        }

        /**
         * Sends the link's text query parameter to the given package as plain text, or opens that
         * package's store page when it is not installed. A missing text parameter sends a null
         * extra.
         */
        private void handleWhatsapp(Uri data, String app) {
            if (IntentUtil.isAppInstalled(getActivity(), app)) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String text = data.getQueryParameter("text");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                sendIntent.setPackage(app);
                startActivity(sendIntent);
            } else {
                IntentUtil.goToStore(getActivity(), app);
            }
        }

        /**
         * Hands the whole URL to whatever browser intent IntentUtil builds.
         */
        private void openUrl(String url) {
            startActivity(IntentUtil.getOpenBrowserIntent(url));
        }

        /**
         * Passes the original URI unchanged to the given app with ACTION_VIEW, or opens its store
         * page when the app is not installed.
         */
        private void handleSocialMedia(Uri data, String app) {
            if (IntentUtil.isAppInstalled(getActivity(), app)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(data);
                intent.setPackage(app);
                startActivity(intent);
            } else {
                IntentUtil.goToStore(getActivity(), app);
            }
        }

        /**
         * Shows the dialog only while the fragment is resumed, so a failed load does not pop it up
         * over another screen. It is the same dialog as in onResume, and its button 0 reloads.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (isResumed()) {
                DialogManager.showErrorServer(getActivity(),
                        getString(R.string.coupon_dialog_connection_disabled_button),
                        getString(R.string.coupon_dialog_connection_disabled_title),
                        getString(R.string.coupon_dialog_connection_disabled_message),
                        new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {

                            @Override
                            public void pressedButtonDialog(AccountAbstractDialog dialog, int clickedButton) {
                                if (clickedButton == 0) {
                                    _webview.reload();
                                }
                            }
                        });
            }

        }
    }

    /**
     * Direction worked out for each gesture in onScroll and onFling.
     */
    private enum ScrollState {
        CAMPAIGN_MOVING_NONE,
        CAMPAIGN_MOVING_UP,
        CAMPAIGN_MOVING_DOWN
    }
}
