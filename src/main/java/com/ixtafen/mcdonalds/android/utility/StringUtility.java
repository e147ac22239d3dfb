/*
 * Static parsers turn delimited strings into a map, a boolean, an integer list, a string array and
 * a coupon info type, and two methods read and update a set of "couponID_couponCode" entries.
 * parseIntArray builds on the semicolon split in parseStringArray, and both redemption methods
 * split entries on underscores. Each parse method returns an empty or default result for null
 * input instead of throwing.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.text.TextUtils;

import com.ixtafen.mcdonalds.android.models.coupon.MDCouponInfoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class StringUtility {
    /**
     * Splits on "&", then splits each field on "=", and keeps only fields that give exactly two
     * parts. For example, "a=1&b=2&c&d=1=2" yields {a=1, b=2}. A repeated key keeps its last
     * value, and "a=" splits to one part, so it is dropped.
     */
    public static HashMap<String,String> parseExtendedData(String extendedData) {
        HashMap<String, String> result = new HashMap<>();

        if (extendedData != null) {

            String[] fields = extendedData.split("&");

           
            for (String s : fields) {

                String key;
                String value;

                String[] parts = s.split("=");
              
                if (parts.length == 2) {

                    key = parts[0];
                    value = parts[1];
                    result.put(key, value);
                }
            }
        }
        return result;
    }

    public static boolean parseBool(String boolString) {
        boolean result = false;
        if (boolString != null) {
            // This is a case-sensitive substring test: "TRUE" and "xTRUEx" give true, but "true"
            // gives false.
            result = boolString.contains("TRUE");
        }
        return result;
    }

    /**
     * Splits on ";" via parseStringArray, skips empty entries, and strips spaces before parsing
     * each entry. For example, " 1; 2;;x" gives [1, 2]: "x" is logged and skipped rather than
     * thrown.
     */
    public static List<Integer> parseIntArray(String stringValue) {

        List<Integer> result = new ArrayList<>();

        String[] values = parseStringArray(stringValue);

        for (String intText : values) {
            if (!TextUtils.isEmpty(intText)) {
                try {
                    String valueToParse = intText.replaceAll(" ", "");
                    int intValue = Integer.valueOf(valueToParse);
                    result.add(intValue);
                } catch (Exception e) {
                    Timber.e(e,"Could not parse int value");
                }
            }
        }
        return result;
    }

    public static String[] parseStringArray(String stringValue) {
        // The empty array for null input lets callers loop without a null check.
        String[] result = {};
        if (stringValue != null) {
            result = stringValue.split(";");
        }
        return result;
    }

    public static MDCouponInfoType parseInfoType(String code) {
        MDCouponInfoType result = MDCouponInfoType.None;

        if (code != null) {

            // Upper-casing makes the matching case-insensitive, and the first keyword found wins,
            // so "loyalty_event" maps to Loyalty, not Event. DAYPART maps to Time, both PREFERENCE
            // and FAVORITE map to Favorite, and no match leaves None.
            String compareText = code.toUpperCase();
            if (compareText.contains("WEATHER")) {
                result = MDCouponInfoType.Weather;

            } else if (compareText.contains("LOCATION")) {
                result = MDCouponInfoType.Location;

            } else if (compareText.contains("DAYPART")) {
                result = MDCouponInfoType.Time;

            } else if (compareText.contains("PREFERENCE")) {
                result = MDCouponInfoType.Favorite;

            } else if (compareText.contains("FAVORITE")) {
                result = MDCouponInfoType.Favorite;

            } else if (compareText.contains("LOYALTY")) {
                result = MDCouponInfoType.Loyalty;

            } else if (compareText.contains("VEGETARIAN")) {
                result = MDCouponInfoType.Vegetarian;

            } else if (compareText.contains("BIRTHDAY")) {
                result = MDCouponInfoType.Birthday;

            } else if (compareText.contains("REGULAR")) {
                result = MDCouponInfoType.Regular;

            } else if (compareText.contains("EVENT")) {
                result = MDCouponInfoType.Event;

            } else if (compareText.contains("INFO")) {
                result = MDCouponInfoType.Info;
            }
        }
        return result;
    }


    /**
     * Maps the part before the first underscore to the next underscore-separated part, so "42_ABC"
     * gives 42 -> ABC. When two entries share an ID, the later one in the set's iteration order
     * overwrites the earlier.
     */
    public static Map<String, String> getRedemptionCodes(Set<String> codes) {

        Map<String, String> redemptionCodes = new HashMap<>();

        for (String s : codes) {
            String[] codeParts = s.split("_");
            redemptionCodes.put(codeParts[0], codeParts[1]);
        }

        return redemptionCodes;
    }

    public static Set<String> updateRedemptionCodes(Set<String> codes, String couponID, String couponCode) {
        
        // resultCodes is the same object as codes, so the caller's set is changed in place and
        // must be mutable. The iterator's remove drops entries during the loop without a
        // concurrent modification error.
        Set<String> resultCodes = codes;
        
        for (Iterator<String> codeIterator = resultCodes.iterator(); codeIterator.hasNext(); ) {
            String code = codeIterator.next();
            String[] codeParts = code.split("_");
            if (codeParts[0].equals(couponID)) {

                codeIterator.remove();
               
            }
        }

        // Every entry for couponID is removed first and then a single new entry is added. For
        // example, {"42_OLD","7_X"} with 42 and NEW becomes {"7_X","42_NEW"}.
        resultCodes.add(couponID + "_" + couponCode);
        return resultCodes;
    }
}
