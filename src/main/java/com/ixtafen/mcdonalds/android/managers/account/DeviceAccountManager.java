/*
 * Keeps the device's credentials. getDeviceCredentials reads them as JSON from a string
 * preference, or generates and saves new ones when none are stored, and caches the result in
 * sharedCredentials for later calls. context and deviceCredentialsPref are field-injected, so both
 * stay null until injection runs after the empty constructor.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.content.Context;
import android.provider.Settings;

import co.braviria.sdk.util.Utils;

import com.ixtafen.mcdonalds.android.models.account.MDCredentials;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceAccountManager {

    @Inject
    @ApplicationContext
    Context context;

    @Inject
    @Named("deviceCredentials")
    StringPrefField deviceCredentialsPref;

    private MDCredentials sharedCredentials = null;

    @Inject
    public DeviceAccountManager() {
    }

    public String getDeviceId() {
        String username;
        // The id source depends on call order. Once getDeviceCredentials has cached credentials,
        // the id is derived from ANDROID_ID through MDCredentials.obscure; before that, the SDK's
        // Utils supplies it.
        if (sharedCredentials != null) {
            username = MDCredentials.obscure(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), "USERNAME_SALT_PLACEHOLDER");
        } else
            username = Utils.getEncryptedDeviceUsername();

        return username;
    }

    public MDCredentials getDeviceCredentials() {

        if (sharedCredentials == null) {
            String credentials = deviceCredentialsPref.get(null);
            sharedCredentials = new MDCredentials();

            if (credentials != null) {
                try {
                    sharedCredentials.loadFromJson(new JSONObject(credentials));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sharedCredentials.generate(context.getContentResolver());
                setDeviceCredentials(sharedCredentials);
            }
        }
        return sharedCredentials;
    }

    private void setDeviceCredentials(MDCredentials credentials) {
        try {
            JSONObject object = new JSONObject();
            credentials.saveToJson(object);
            deviceCredentialsPref.set(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
