/*
 * Produces a signed local UTC offset string and new SimpleDateFormat instances for UTC date-time,
 * legacy date-time and plain dates.
 */
package co.braviria.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static final int SECOND_IN_MILLIS = 1000;
    public static final int MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60;
    public static final int HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60;

    private static final String DATE_TIME_FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public static String getTimeZoneOffset() {

        TimeZone timezone = TimeZone.getDefault();
        // Adds the DST offset currently in effect, so in summer a zone with a raw offset of +1:00
        // reports +2:00. Calendar.getInstance uses the same default zone read above.
        int timezoneOffsetMillis = timezone.getRawOffset() + Calendar.getInstance().get(Calendar.DST_OFFSET);

        String sign = timezoneOffsetMillis > 0 ? "+" : "-";
        timezoneOffsetMillis = timezoneOffsetMillis > 0 ? timezoneOffsetMillis : timezoneOffsetMillis * -1;

        // Example: 19800000 ms gives sign "+", then hours 5, a remainder of 1800000 ms, then
        // minutes 30, so "+5:30". Hours are never zero-padded.
        int hours = timezoneOffsetMillis / HOUR_IN_MILLIS;
        timezoneOffsetMillis = timezoneOffsetMillis - (hours * HOUR_IN_MILLIS);
        int minutes = timezoneOffsetMillis / MINUTE_IN_MILLIS;
        String zerofiedMinutes = minutes == 0 ? "00" : String.valueOf(minutes);

        return sign + hours + ":" + zerofiedMinutes;
    }

    /**
     * This method returns a formatter for date and time in format: yyyy-MM-dd'T'HH:mm:ss'Z'
     * using the default time zone.
     * @deprecated use {@link #createDateTimeFormatterUTC()} instead.
     * @return formatter for legacy date-time format
     */
    @Deprecated
    public static SimpleDateFormat createLegacyDateTimeFormatter() {
        // Formats in the device's default zone, even though the pattern appends a literal 'Z'.
        return new SimpleDateFormat(DATE_TIME_FORMAT_UTC, Locale.US);
    }

    /**
     * Returns formatter that uses UTC date-time format.
     */
    public static SimpleDateFormat createDateTimeFormatterUTC() {

        // A new instance is returned on every call because SimpleDateFormat is not thread-safe.
        // Setting the UTC zone makes the literal 'Z' in the pattern match the time that is
        // printed.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_FORMAT_UTC, Locale.US);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateTimeFormat;
    }

    /**
     * Returns formatter that uses yyyy-MM-dd date format.
     */
    public static SimpleDateFormat createDateFormatter() {
        // Uses the default time zone, so the result is the device's local calendar date.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US);
    }

}
