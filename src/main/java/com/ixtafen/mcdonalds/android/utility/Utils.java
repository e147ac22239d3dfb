/*
 * Small UI helpers: one parses a dash-separated year-month-day string into a Date, one upper-cases
 * the first letter of text, and one copies text to the clipboard and shows a toast reporting the
 * outcome.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtafen.mcdonalds.R;

import java.util.Calendar;
import java.util.Date;

public class Utils {
    public static Date getDate(String dateOfBirth) {

        if (dateOfBirth != null) {

            // "1990-05-17" sets year 1990, month index 4 (Calendar months start at zero) and day
            // 17, and keeps the current time of day from getInstance. A wrong part count or a
            // non-numeric part returns null.
            String[] parseDay = dateOfBirth.split("-");

            try {

                if (parseDay.length == 3) {

                    int year = Integer.parseInt(parseDay[0]);
                    int monthOfYear = Integer.parseInt(parseDay[1]) - 1;
                    int dayOfMonth = Integer.parseInt(parseDay[2]);

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, monthOfYear, dayOfMonth);
                    return calendar.getTime();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String capitalize(String text) {

        // null or "" gives "", and "hello" gives "Hello"; the rest of the text is left unchanged.
        return text != null && text.length() > 0
                ? text.substring(0, 1).toUpperCase() + text.substring(1, text.length())
                : "";
    }

    public static void copyDataToClipboard(Context context, String label, String data) {
        int toastMessage = R.string.clipboad_not_copied;
        
        if (!TextUtils.isEmpty(data)) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(label, data);
            clipboard.setPrimaryClip(clip);
            toastMessage = R.string.clipboad_copied;
        }
        
        // The toast shows either way, saying copied or not copied, and empty or null data leaves
        // the clipboard untouched.
        Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
    }
}
