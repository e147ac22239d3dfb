/*
 * Birthday calculations measured against one fixed "today" calendar, taken at construction or
 * supplied by the caller. Each Date overload wraps its argument in a default-time-zone Calendar
 * and delegates to the Calendar version. getNextBirthday feeds the day count, and isBirthday
 * decides when a birthday rolls over to next year. The static getBirthdayText colours and bolds
 * the day count inside a message string.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ixtafen.mcdonalds.R;

import java.util.Calendar;
import java.util.Date;

public class BirthdayUtil {
    /**
     * Their product, 86,400,000, is the number of milliseconds per day used in
     * getDaysToNextBirthday, and it fits in an int.
     */
    public static final int MILLIS_IN_SECOND = 1000;
    public static final int SECONDS_IN_MINUTE = 60;
    public static final int MINUTES_IN_HOUR = 60;
    public static final int HOURS_IN_DAY = 24;
    /**
     * Never advances, so a long-lived instance keeps the day it was built on. A supplied Calendar
     * is stored as is, so later changes to it show through.
     */
    private Calendar currentDate;

    public BirthdayUtil() {
        currentDate = Calendar.getInstance();
    }

    public BirthdayUtil(Calendar today) {
        currentDate = today;
    }

    public Calendar getNextBirthday(Date birthDate) {
        Calendar calendarBirthDate = Calendar.getInstance();
        calendarBirthDate.setTime(birthDate);

        return getNextBirthday(calendarBirthDate);
    }

    public Calendar getNextBirthday(Calendar birthDate) {
        // Cloned so the caller's calendar is not changed; the clone keeps its month, day and time
        // of day.
        Calendar nextBirthDate = (Calendar)birthDate.clone();
        nextBirthDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR));

        // A birthday already passed this year, or falling today, moves to next year. With today in
        // May, a March birthday lands next March and a June birthday this June.
        if (currentDate.after(nextBirthDate) || isBirthday(nextBirthDate))
            nextBirthDate.set(Calendar.YEAR, nextBirthDate.get(Calendar.YEAR) + 1);

        return nextBirthDate;
    }

    public int getDaysToNextBirthday(Date birthDate) {
        Calendar calendarBirthDate = Calendar.getInstance();
        calendarBirthDate.setTime(birthDate);

        return getDaysToNextBirthday(calendarBirthDate);
    }

    public int getDaysToNextBirthday(Calendar birthDate) {
        int day;
        if (currentDate.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
                currentDate.get(Calendar.DATE) == birthDate.get(Calendar.DATE)) {
            // Handled first, because getNextBirthday would push today's birthday a year ahead.
            return 0;
        }

        Calendar nextBirthDate = getNextBirthday(birthDate);
        long diff = nextBirthDate.getTimeInMillis() - currentDate.getTimeInMillis();
        day = (int) (diff / (MILLIS_IN_SECOND * SECONDS_IN_MINUTE * MINUTES_IN_HOUR * HOURS_IN_DAY));

        // Integer division drops the partial day, so one is added. From 18:00 on the 1st to 00:00
        // on the 3rd is 30 hours, which divides to 1 and becomes 2.
        day++;

        return day;
    }

    public boolean isBirthday(Date birthDate) {
        Calendar calendarBirthDate = Calendar.getInstance();
        calendarBirthDate.setTime(birthDate);

        return isBirthday(calendarBirthDate);
    }

    public boolean isBirthday(Calendar birthDate) {
        // Only day of month and month are compared; the year is ignored.
        return (currentDate.get(Calendar.DATE) == birthDate.get(Calendar.DATE) && currentDate.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH));
    }

    public int getAge(Date birthDate) {
        Calendar calendarBirthDate = Calendar.getInstance();
        calendarBirthDate.setTime(birthDate);

        return getAge(calendarBirthDate);
    }

    public int getAge(Calendar birthDate) {
        int age = currentDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        if ((birthDate.get(Calendar.DAY_OF_YEAR) - currentDate.get(Calendar.DAY_OF_YEAR) > 3) ||
                (birthDate.get(Calendar.MONTH) > currentDate.get(Calendar.MONTH)) ||
                (birthDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) && birthDate.get(Calendar.DATE) > currentDate.get(Calendar.DATE))) {
            // The year difference drops by one when any of the three conditions holds, for example
            // when the birth month comes after the current month.
            age--;
        }

        return age;
    }


    public static Spannable getBirthdayText(Context context, int birthdayMessage, String text){
        Spannable wordtoSpan = new SpannableString(text);

        int index = -1;

        int indexFinish = -1;

        // birthdayMessage is a string resource id that chooses which words bound the number. The
        // span runs from just after the first marker to the start of the second, so for "Nog 60
        // dagen" it covers indices 4 to 6, the "60".
        if(birthdayMessage == R.string.account_birthday_message_more_than_50) {
            index = wordtoSpan.toString().indexOf("Nog ") + 4;

            indexFinish = wordtoSpan.toString().indexOf(" dagen");

        }else if(birthdayMessage == R.string.account_birthday_message_more_than_one) {
            index = wordtoSpan.toString().indexOf("over ") + 5;

            indexFinish = wordtoSpan.toString().indexOf(" dagen");

        }else if(birthdayMessage == R.string.account_birthday_message_one) {
            index = wordtoSpan.toString().indexOf("over ") + 5;

            indexFinish = wordtoSpan.toString().indexOf(" dag");
        }
        // Any other id leaves both indices at -1, so the text is returned without spans.
        if(index!=-1 && indexFinish!=-1){
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mcdonalds_background)), index, indexFinish, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), index, indexFinish, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return wordtoSpan;

    }

}
