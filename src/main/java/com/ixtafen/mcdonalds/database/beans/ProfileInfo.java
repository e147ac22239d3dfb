/*
 * Turns a Consumer into a Profile wrapped in ProfileInfo; the private constructor leaves
 * getProfileInfo as the only way to build one.
 */
package com.ixtafen.mcdonalds.database.beans;

import android.text.TextUtils;

import co.braviria.sdk.consumer.model.Consumer;

import com.ixtafen.mcdonalds.android.utility.FieldUtility;
import com.ixtafen.mcdonalds.android.utility.StringUtility;
import com.ixtafen.mcdonalds.database.beans.account.Profile;

import java.util.HashMap;

/**
 * The account details of the signed-in consumer as the marketing platform returns them.
 */
public class ProfileInfo {

    private final Profile profile;

    private ProfileInfo(Profile profile) {
        this.profile = profile;
    }

    /**
     * Maps the consumer as a login does: without a user name the profile stays anonymous.
     */
    public static ProfileInfo getProfileInfo(Consumer consumer) {
        Profile profile = new Profile();
        // TextUtils.isEmpty is true for both null and empty, so a consumer without a user name
        // yields a Profile with none of these fields set; consumer itself must not be null.
        if (!TextUtils.isEmpty(consumer.getUserName())) {
            profile.type = Profile.Type.EMAIL;
            profile.birthday = consumer.getDateOfBirth();
            profile.email = consumer.getEmailAddress();
            profile.name = consumer.getFirstName();
            profile.surname = consumer.getLastName();
            profile.gender = FieldUtility.genderToString(consumer.getGender());
            // Zipcode and advertisement id come only from the extended data; a key missing from
            // the parsed map leaves its field null, as HashMap.get returns null.
            if (!TextUtils.isEmpty(consumer.getExtendedData())) {
                HashMap<String, String> extendedDataValues = StringUtility.parseExtendedData(consumer.getExtendedData());
                profile.zipcode = extendedDataValues.get("zipcode");
                profile.advertisementId = extendedDataValues.get("advertisementid");
            }
        }
        return new ProfileInfo(profile);
    }

    public Profile getProfile() {
        return profile;
    }
}
