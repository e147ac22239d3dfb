/*
 * Converts between Date and Calendar values and the strings sent to the server or shown on screen.
 * Every method builds a new SimpleDateFormat on each call, because that class keeps parsing state
 * and cannot be shared safely between threads. The server methods get their formatter from
 * getServerFormat, which fixes GMT, while custom formats keep the device zone. All parsing goes
 * through parse, so null and unreadable text both become null, and the isActive overloads treat
 * such a null as an inactive period.
 */
package com.ixtafen.mcdonalds.android.utility;

import com.ixtafen.mcdonalds.android.AppDefinitions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Conversions between dates and the strings the server, the database and the screens use.
 * Server dates are in {@link AppDefinitions#DATE_FORMAT} and read as GMT; daily times are minutes
 * since midnight in the device's time zone.
 */
public class DateUtility {

    private DateUtility() {
    }

    /**
     * Formats a date in the server format, in GMT; null gives null.
     */
    public static String parseDateToString(Date date) {
        // Checked before getServerFormat so that a null date returns null and never reaches
        // format, which needs a date.
        if (date == null) {
            return null;
        }
        return getServerFormat().format(date);
    }

    /**
     * Reads a date in the server format as GMT; null or unreadable text gives null.
     */
    public static Date parseStringToData(String date) {
        return parse(date, getServerFormat());
    }

    /**
     * Reads a date in the given format, in the device's time zone; null or unreadable text gives
     * null.
     */
    public static Date parseStringToData(String date, String format) {
        // Only the pattern is chosen by the caller. Locale.US keeps month and day names in English
        // whatever the device language. A malformed pattern makes the SimpleDateFormat constructor
        // throw IllegalArgumentException, and parse does not catch it.
        return parse(date, new SimpleDateFormat(format, Locale.US));
    }

    /**
     * Reads a date in the server format as GMT into a calendar in the device's time zone; null or
     * unreadable text gives null.
     */
    public static Calendar parseStringToDataZ(String date) {
        Date parsed = parseStringToData(date);
        if (parsed == null) {
            return null;
        }
        // Calendar.getInstance uses the device's default zone, so an instant read as GMT is
        // reported in local fields: 10:00 GMT shows HOUR_OF_DAY 12 in a GMT+2 zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    /**
     * True when now lies from the start up to, not including, the end, both in the server format.
     */
    public static boolean isActive(String from, String until) {
        return isActive(parseStringToData(from), parseStringToData(until));
    }

    /**
     * True when now lies from the start up to, not including, the end, both in the given format.
     * A date that cannot be read makes the period inactive.
     */
    public static boolean isActive(String from, String until, String format) {
        return isActive(parseStringToData(from, format), parseStringToData(until, format));
    }

    /**
     * A copy of the calendar set to the start of its day.
     */
    public static Calendar getOnlyDay(Calendar calendar) {
        // The calendar is cloned so the caller's calendar keeps its time. Only the copy's time
        // fields are zeroed; its date and zone stay as they were.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * Day and short month name, e.g. "05 mrt" in Dutch.
     */
    public static String parseDayToString(Calendar calendar) {
        // Unlike the other formatters this one uses the device locale, so the month name follows
        // the phone's language.
        return new SimpleDateFormat("dd " + AppDefinitions.DATE_FORMAT_MONTH, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Today at the given time of day, in minutes since midnight: 690 gives 11:30.
     */
    public static Date parseHourToData(int minutesOfDay) {
        Calendar calendar = getOnlyDay(Calendar.getInstance());
        // Integer division and remainder split the minutes: 690 / 60 = 11 hours and 690 % 60 = 30
        // minutes. Calendar is lenient by default, so values past one day roll over: 1500 gives
        // 01:00 on the next day.
        calendar.set(Calendar.HOUR_OF_DAY, minutesOfDay / 60);
        calendar.set(Calendar.MINUTE, minutesOfDay % 60);
        return calendar.getTime();
    }

    /**
     * The hour alone, e.g. "11" for 11:30.
     */
    public static String parseHourToString(Date date) {
        return new SimpleDateFormat(AppDefinitions.DATE_FORMAT_HOUR, Locale.US).format(date);
    }

    /**
     * Hour and minutes for running text, e.g. "11.30".
     */
    public static String parseHourToBodyString(Date date) {
        return new SimpleDateFormat(AppDefinitions.DATE_FORMAT_HOUR_MIN, Locale.US).format(date);
    }

    private static boolean isActive(Date from, Date until) {
        if (from == null || until == null) {
            return false;
        }
        Date now = new Date();
        // The start is inclusive and the end exclusive. At exactly the start the period is active,
        // at exactly the end it is not, and a start after the end is never active.
        return !now.before(from) && now.before(until);
    }

    private static Date parse(String date, SimpleDateFormat format) {
        if (date == null) {
            return null;
        }
        try {
            // DateFormat.parse reads from the beginning and may leave trailing text unread, so
            // extra characters after a valid date still parse. Text that does not begin with a
            // valid date throws ParseException, which becomes null.
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat getServerFormat() {
        // Locale.US keeps parsing independent of the device language. The GMT zone makes the same
        // string give the same instant on every device, whatever its own time zone.
        SimpleDateFormat format = new SimpleDateFormat(AppDefinitions.DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(AppDefinitions.GMT));
        return format;
    }
}
