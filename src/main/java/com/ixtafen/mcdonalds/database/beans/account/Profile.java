/*
 * Holds a user profile and builds it from a login response or from a JSON extras string. A new
 * Profile is anonymous, has empty strings and has a birthday set to the moment it was created.
 * getExtendedData writes zipcode and advertisementId using the same keys that getProfileLogin
 * reads back. Equality looks at the personal fields and the birthday's calendar day.
 */
package com.ixtafen.mcdonalds.database.beans.account;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.braviria.sdk.consumer.model.LoginResponse;

import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.android.utility.FieldUtility;
import com.ixtafen.mcdonalds.android.utility.StringUtility;
import com.ixtafen.mcdonalds.database.beans.DataObject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile
 */
public class Profile extends DataObject {

	/**
	 * EMAIL marks profiles filled from a login that has a user name, or from JSON extras.
	 * ANONYMOUS is the default.
	 */
	public enum Type {ANONYMOUS, EMAIL}

	public String name = "";
	public String surname = "";
	@SuppressWarnings("unused")
	public String token = "";
	public String email = "";
	public String zipcode = "";
	public String gender = "";
	@SuppressWarnings("unused")
	public String url_photo = "";
	public String advertisementId = "";
	/**
	 * Defaults to the moment the object is created, so an unset birthday differs between profiles
	 * made on different days.
	 */
	public Date birthday = new Date();
	public Type type = Type.ANONYMOUS;


	/**
	 * @return anonymous Profile
	 */
	public static Profile getAnonymousProfile() {
		Profile p = new Profile();
		p.type = Type.ANONYMOUS;
		return p;
	}

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof Profile)) return false;
        Profile that = (Profile) o;

        // Only name, surname, email, zipcode, gender and birthday are compared. The fields id,
        // token, url_photo, advertisementId and type do not affect equality.
        if(name != null ? !name.equals(that.name) : that.name != null) return false;
        if(surname != null ? !surname.equals(that.surname) : that.surname != null) return false;
        if(email != null ? !email.equals(that.email) : that.email != null) return false;
        if(zipcode != null ? !zipcode.equals(that.zipcode) : that.zipcode != null) return false;
        if(gender != null ? !gender.equals(that.gender) : that.gender != null) return false;

        // Birthdays compare by calendar year and day of year in the default time zone, so times on
        // the same day are equal; a null birthday equals only another null birthday.
        if(birthday == null || that.birthday == null) return birthday == that.birthday;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(birthday);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(that.birthday);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        if(year1 != year2) return false;
        if(day1 != day2) return false;

        return true;
    }

    /**
	 * Return the Profile with the data of a {@link LoginResponse}
	 */
	public static Profile getProfileLogin(LoginResponse data) {
		Profile profile = new Profile();
		// TextUtils.isEmpty treats null as empty. A login with no user name gives an anonymous
		// profile with every other field left at its default.
		if(TextUtils.isEmpty(data.getConsumer().getUserName())) {
			profile.type = Type.ANONYMOUS;
        } else {
			profile.type = Type.EMAIL;
			profile.birthday = data.getConsumer().getDateOfBirth();
			profile.email = data.getConsumer().getEmailAddress();
            profile.name = data.getConsumer().getFirstName();
            profile.surname = data.getConsumer().getLastName();
            profile.gender = FieldUtility.genderToString(data.getConsumer().getGender());
            // Without extended data, zipcode and advertisementId stay empty strings. When extended
            // data exists but a key is missing, HashMap.get returns null for that field.
            if(!TextUtils.isEmpty(data.getConsumer().getExtendedData())) {
                HashMap<String, String> extendedDataValues = StringUtility.parseExtendedData(data.getConsumer().getExtendedData());
                profile.zipcode = extendedDataValues.get("zipcode");
                profile.advertisementId = extendedDataValues.get("advertisementid");
            }
		}
		return profile;
	}

	/**
	 * Return the Profile with the data of a JSON extras string, or null if none could be read
	 */
	public static Profile getProfileFromExtras(@Nullable String data) {
		Profile p = null;
		// Null or empty input returns null without parsing.
		if(!TextUtils.isEmpty(data)) {
			try {
				// If the text is not valid JSON, this constructor throws before p is created, so
				// the method returns null.
				JSONObject profileObj = new JSONObject(data);
				p = new Profile();
				p.type = Type.EMAIL;
				// optString returns an empty string for a missing key, so absent fields become
				// empty. A missing birthday keeps the default. A present one is parsed as
				// day-month-year, for example "05-03-1990".
				String bday = profileObj.optString("birthday");
                if(!TextUtils.isEmpty(bday))
                    p.birthday = DateUtility.parseStringToData(bday, "dd-MM-yyyy");
				p.email = profileObj.optString("email");
				p.name = profileObj.optString("first_name");
				p.surname = profileObj.optString("last_name");
                p.gender = FieldUtility.genderToStringFromDL(profileObj.optString("gender"));
                p.zipcode = profileObj.optString("postal_code");

			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
		return p;
	}

    public String getExtendedData(){
        // Example: zipcode "12345" and advertisementId "ad1" give
        // "zipcode=12345&advertisementid=ad1". If advertisementId is null, the result is
        // "zipcode=12345&", with a trailing ampersand.
        String value = "";
        if(zipcode != null){
            value = value + "zipcode=" + zipcode + "&";
        }
        if(advertisementId != null){
            value = value + "advertisementid=" + advertisementId;
        }
        return value;
    }
}
