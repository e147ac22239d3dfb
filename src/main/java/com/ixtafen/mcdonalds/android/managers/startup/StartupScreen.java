/*
 * Common contract for one screen that is launched for a result at startup.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.app.Activity;

public interface StartupScreen {
    void startActivityForResult(Activity activity, int requestCode);
}
