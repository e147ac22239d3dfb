/*
 * Detects a first run after an update by comparing the installed version name and the built
 * version code with the values last stored in two injected preference fields. The is-methods only
 * read, and the set-methods store the current values. So isCodeJustUpdated returns false after
 * setRecentCodeVersion until the code number changes again.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixtafen.mcdonalds.BuildConfig;
import com.ixtafen.mcdonalds.dagger.preferences.base.IntegerPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AppVersionUtility {

    private static final String DEFAULT_APP_VERSION = "1.0.0";
    private static final int DEFAULT_CODE_VERSION = 1;

    @Inject
    @Named("updatedAppVersion")
    StringPrefField updatedAppVersion;

    @Inject
    @Named("updatedCodeVersion")
    IntegerPrefField updatedCodeVersion;

    @Inject
    public AppVersionUtility() {
    }

    public boolean isAppJustUpdated(Context context) {
        String recentAppVersion = DEFAULT_APP_VERSION;
        try {
            // If the package lookup fails, the default version string is compared instead.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            recentAppVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // With nothing stored, the previous version is the default. A first install therefore
        // counts as updated only if SemVer's newerThan finds its version name newer than that
        // default.
        SemVer previousVersion = new SemVer(updatedAppVersion.get(DEFAULT_APP_VERSION));

        SemVer recentVersion = new SemVer(recentAppVersion);

        return recentVersion.newerThan(previousVersion);
    }

    public void setRecentAppVersion(Context context) {
        String recentAppVersion = DEFAULT_APP_VERSION;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            recentAppVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Writes only when the stored value differs.
        if(!recentAppVersion.equals(updatedAppVersion.get(DEFAULT_APP_VERSION))){
            updatedAppVersion.set(recentAppVersion);
        }
    }

    public boolean isCodeJustUpdated(Context context) {
        // The current code number is BuildConfig.VERSION_CODE, not read from the package, and
        // setRecentCodeVersion writes the same value.
        int recentCodeVersion = BuildConfig.VERSION_CODE;

        // With no stored value the default 1 is used, so version code 5 on a first run gives true.
        int previousVersion = updatedCodeVersion.get(DEFAULT_CODE_VERSION);

        return recentCodeVersion > previousVersion;
    }

    public void setRecentCodeVersion(Context context) {
        updatedCodeVersion.set(BuildConfig.VERSION_CODE);
    }
}
