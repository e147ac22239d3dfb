/*
 * Stand-in for the push service's InstanceID client (com.google.android.gms.iid), which no
 * registry serves any more. It does not reach the push service: it issues a random token per
 * sender and scope and keeps it in this app's preferences until deleteToken, so the code that
 * registers and links the token runs as it would against the real client.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The extras are ignored, and the IOException the library throws when it cannot register never
     * comes from here.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = authorizedEntity + "|" + scope;
        String token = mPreferences.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            mPreferences.edit().putString(key, token).apply();
        }
        return token;
    }

    public void deleteToken(String authorizedEntity, String scope) throws IOException {
        mPreferences.edit().remove(authorizedEntity + "|" + scope).apply();
    }
}
