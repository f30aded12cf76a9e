/*
 * Text helpers: numbers are formatted with a comma as the decimal mark and spaces between
 * thousands, and a CharSequence is trimmed. The trimming also cleans up text produced from HTML.
 */
package ru.mivitra.personal_cabinet.utils;

import android.text.Html;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class LocalTextUtils {

    private static final DecimalFormat FORMATTER;

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator(' ');

        // Example: 1234567.5 gives "1 234 567,50" and 0.5 gives "0,50". The output always has two
        // decimals and at least one integer digit.
        FORMATTER = new DecimalFormat("#,##0.00", symbols);
        FORMATTER.setGroupingSize(3);
    }

    private LocalTextUtils() {}

    public static String getPrettyStringFromNumber(Number number) {
        return FORMATTER.format(number);
    }

    public static CharSequence trim(CharSequence charSequence) {
        int start = 0;
        int end = charSequence.length();

        // A character <= ' ' covers spaces and control characters, as String.trim does; an
        // all-blank input yields an empty subsequence.
        for (; (start < end) && (charSequence.charAt(start) <= ' '); ++start);
        for (; (start < end) && (charSequence.charAt(end - 1) <= ' '); --end);

        // The same instance is returned when nothing was trimmed, which keeps any spans and avoids
        // a copy.
        return ((start > 0) || (end < charSequence.length())) ?
                charSequence.subSequence(start, end) :
                charSequence;
    }

    public static CharSequence getTrimmedTextFromHtml(String html) {
        return trim(Html.fromHtml(html));
    }

}
