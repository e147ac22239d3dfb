/*
 * Credentials are either derived by generate or restored through saveToJson and loadFromJson.
 * generate hashes the Android id twice through obscure, with a different salt each time. The user
 * name and password therefore differ from each other, yet stay the same on every run on one
 * device. isValid reports whether both strings are non-empty.
 */
package com.ixtafen.mcdonalds.android.models.account;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The user name and password with which this device signs in to the marketing platform. Both are
 * derived from the device's Android id, so the same device keeps the same account.
 */
public class MDCredentials implements MDJSONSerializable {

    private static final String USER_NAME = "userName";
    private static final String PASSWORD = "password";

    private static final String USERNAME_SALT = "USERNAME_SALT_PLACEHOLDER";
    private static final String PASSWORD_SALT = "PASSWORD_SALT_PLACEHOLDER";

    private String userName;
    private String password;

    public void generate(ContentResolver contentResolver) {
        // generate overwrites both fields each time it is called.
        String androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        userName = obscure(androidId, USERNAME_SALT);
        password = obscure(androidId, PASSWORD_SALT);
    }

    public boolean isValid() {
        // False for a new object, since both fields start null, and stays false until generate or
        // loadFromJson has set both.
        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * One-way hash of the value with the salt: the SHA-256 of salt and value, in lower-case hex.
     */
    public static String obscure(String value, String salt) {
        try {
            // The salt comes first, then the value, encoded as UTF-8. SHA-256 always yields 32
            // bytes, so the result is always 64 hex characters.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((salt + value).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each byte is printed as its unsigned value in two digits: -1 becomes "ff" and 10
                // becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256. The exception is rethrown unchecked so
            // callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void saveToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put(USER_NAME, userName);
        jsonObject.put(PASSWORD, password);
    }

    @Override
    public void loadFromJson(JSONObject jsonObject) throws JSONException {
        // Both keys are required, and getString throws JSONException when either is missing. That
        // includes credentials saved while null, because org.json's put with a null value stores
        // no key.
        userName = jsonObject.getString(USER_NAME);
        password = jsonObject.getString(PASSWORD);
    }
}
