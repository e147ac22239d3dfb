/*
 * Keeps the app's signed-in profile in the "profile" table on top of the inherited facade
 * operations. insertProfile wipes the table before inserting, and getProfile reads the first
 * stored row or falls back to an anonymous profile. isLogin builds on getProfile.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.ProfileCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProfileFacade extends FacadeBase<Profile> {
    @Inject
    ProfileCursorHelper cursorHelper;

    @Inject
    public ProfileFacade() {
    }

    @Override
    public String getTableName() {
        return "profile";
    }

    @Override
    public BaseCursorHelper<Profile> getCursorHelper() {
        return cursorHelper;
    }

    @Override
    public boolean exist(Context context, Profile profile) {
        // Ignores the given profile, so any stored row counts as existing.
        return getAll(context).size() > 0;
    }

    public Profile getProfile(Context context) {
        List<Profile> profileList = getAll(context);
        return profileList != null && profileList.size() > 0 ? profileList.get(0) : Profile.getAnonymousProfile();
    }

    public boolean isLogin(Context context) {
        Profile profile = getProfile(context);
        // Logged in means the current profile, which may be the anonymous fallback, has type
        // EMAIL.
        return profile != null && profile.type == Profile.Type.EMAIL;
    }

    public void insertProfile(Context context, Profile profile) {
        // Clearing first means the new profile replaces any earlier one rather than joining it.
        deleteAll(context);
        insert(context, profile);
    }
}
