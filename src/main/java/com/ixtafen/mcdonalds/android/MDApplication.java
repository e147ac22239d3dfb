/*
 * Sets up the process once in onCreate: debug-only logging and UI-block watching, third-party
 * libraries, the notification channel, the JSON cache repository and then the Dagger graph. Other
 * code reaches the graph through the static getApplicationComponent(Context) and the cache through
 * getCacheRepository. Both are only filled in onCreate, so they return null if asked for before it
 * has run.
 */
package com.ixtafen.mcdonalds.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.github.moduth.blockcanary.BlockCanary;
import com.ixtafen.mcdonalds.BuildConfig;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.canary.AppBlockingUiCanaryContext;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONDataFileRepository;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.dagger.component.DaggerAppComponent;
import com.ixtafen.mcdonalds.dagger.module.AppModule;
import com.ixtafen.mcdonalds.dagger.module.JobsModule;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Holds the app's Dagger component and the JSON cache repository, and sets up the libraries the
 * screens and jobs rely on.
 */
public class MDApplication extends Application {

    /**
     * Channel that push notifications are posted on.
     */
    private static final String DEFAULT_CHANNEL_ID = "defaultChannel";

    /**
     * Static so that code without a Context can reach it. It is assigned on every
     * Application.onCreate, which runs once per process.
     */
    private static MDJSONDataFileRepository cacheRepository;

    private AppComponent applicationComponent;

    @Inject
    LoyaltyCardManager loyaltyCardManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Timber gets a debug tree, and BlockCanary starts watching the main thread, only in debug
        // builds; no tree is planted here for release builds.
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
            BlockCanary.install(this, new AppBlockingUiCanaryContext()).start();
        }
        // Both libraries are set up before any screen can use them. ImageLoader in particular must
        // be initialised before displayImage is called from the screens.
        FacebookSdk.sdkInitialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        createNotificationChannel();

        // The repository keeps its JSON files under CACHE_PATH inside the app's cache directory,
        // which the system may clear when storage runs low.
        cacheRepository = new MDJSONDataFileRepository(new File(getCacheDir(), AppDefinitions.CACHE_PATH));

        // Stored before anything is resolved: the VMob manager's start task asks the application
        // for this component.
        applicationComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .preferenceModule(new PreferenceModule(this))
                .jobsModule(new JobsModule(this))
                .build();
        // Fills the @Inject field loyaltyCardManager from the graph that was just built.
        applicationComponent.inject(this);

        // The job manager must know MDJobCreator before the system runs a scheduled job.
        applicationComponent.provideJobManager();
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O on; older versions post notifications without one.
        // Creating a channel with an id that already exists does not add a second one, so this
        // runs on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public AppComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Works from any Context of this app because it goes through getApplicationContext. The cast
     * throws ClassCastException if the application object is not an MDApplication.
     */
    public static AppComponent getApplicationComponent(Context context) {
        return ((MDApplication) context.getApplicationContext()).getApplicationComponent();
    }

    /**
     * Null until MDApplication.onCreate has run.
     */
    public static MDJSONDataFileRepository getCacheRepository() {
        return cacheRepository;
    }
}
