/*
 * Validation and conversion helpers for the account form. They check email and postcode on trimmed
 * input, check a minimum age against today, and map between the SDK's Gender enum, the stored
 * profile strings and the loose gender values of deep links. All members are static and keep no
 * state.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.text.TextUtils;
import android.util.Patterns;

import co.braviria.sdk.consumer.model.Gender;

import com.ixtafen.mcdonalds.android.AppDefinitions;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Checks and conversions of the account form fields. A profile keeps its gender as "male",
 * "female" or "" for none.
 */
public class FieldUtility {

    private static final String MALE = "male";
    private static final String FEMALE = "female";

    /**
     * Dutch postcode: four digits, the first not zero, and two letters, e.g. "1234 AB".
     */
    private static final Pattern POSTCODE = Pattern.compile("[1-9][0-9]{3} ?[a-zA-Z]{2}");

    private FieldUtility() {
    }

    public static boolean validEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean validPostcode(String postcode) {
        // matches needs the whole trimmed string to fit. "1234ab" and "1234 AB" pass, while "0123
        // AB", "1234  AB" with two spaces and "1234 ABC" fail.
        return !TextUtils.isEmpty(postcode) && POSTCODE.matcher(postcode.trim()).matches();
    }

    /**
     * True when someone born on the given date (month counted from 0, as in {@link Calendar}) is
     * at least {@link AppDefinitions#MINIMUM_AGE} years old today.
     */
    public static boolean checkMinimumAge(int year, int month, int day) {
        Calendar latestBirthday = Calendar.getInstance();
        // Now minus the minimum age, keeping the current time of day. Any birthday on or before
        // this instant is old enough.
        latestBirthday.add(Calendar.YEAR, -AppDefinitions.MINIMUM_AGE);

        Calendar birthday = Calendar.getInstance();
        // clear zeroes every field, so the birthday is midnight at the start of that day. Without
        // it the current time would remain, and a birthday exactly MINIMUM_AGE years ago could
        // land milliseconds after latestBirthday. Month 0 is January, and the lenient calendar
        // rolls month 12 into January of the next year.
        birthday.clear();
        birthday.set(year, month, day);

        // Midnight of a birthday exactly MINIMUM_AGE years ago is not after the current time, so
        // someone turning that age today passes.
        return !birthday.after(latestBirthday);
    }

    public static Gender stringToGender(String gender) {
        if (MALE.equals(gender)) {
            return Gender.MALE;
        } else if (FEMALE.equals(gender)) {
            return Gender.FEMALE;
        }
        // Any other text, including null and "", means no gender.
        return null;
    }

    public static String genderToString(Gender gender) {
        if (gender == Gender.MALE) {
            return MALE;
        } else if (gender == Gender.FEMALE) {
            return FEMALE;
        }
        // null and any other enum value become "", the stored form for no gender. stringToGender
        // maps "" back to null, so the two methods round-trip.
        return "";
    }

    /**
     * Reads the gender of a deep link, given as "m"/"male" or "f"/"female" in any case.
     */
    public static String genderToStringFromDL(String gender) {
        // equalsIgnoreCase returns false for null, so a null argument falls through to "". "M",
        // "Male" and "MALE" all give "male".
        if ("m".equalsIgnoreCase(gender) || MALE.equalsIgnoreCase(gender)) {
            return MALE;
        } else if ("f".equalsIgnoreCase(gender) || FEMALE.equalsIgnoreCase(gender)) {
            return FEMALE;
        }
        return "";
    }
}
