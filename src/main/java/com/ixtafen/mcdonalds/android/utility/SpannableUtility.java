/*
 * Applies a style span to the first occurrence of a substring, changing and returning the same
 * Spannable.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.text.Spannable;

public class SpannableUtility {

    public static Spannable getSpannable(Spannable textSpannable, String subString, Object style)
    {
        int start = textSpannable.toString().indexOf(subString);
        // When the substring is absent, the text comes back unstyled.
        if(start == -1)
            return textSpannable;

        int end = start+subString.length();
        if(end <= textSpannable.length())
            textSpannable.setSpan(style, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return textSpannable;

    }
}
