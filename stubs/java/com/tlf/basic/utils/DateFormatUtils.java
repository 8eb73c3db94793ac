// Stand-in for the maker's library com.tlf.basic: normalises date strings (own code written from the callers).
package com.tlf.basic.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateFormatUtils {
    private static final Pattern DAY = Pattern.compile("(\\d{4})\\D{0,3}(\\d{1,2})\\D{0,3}(\\d{1,2})");

    public enum FormatType {
        DAY
    }

    /**
     * Cuts a date or date-time string ("2017-1-5", "2017-01-05 10:20:30", "2017年01月05日") to its day
     * as "yyyy-MM-dd"; null gives "", and a string holding no date comes back unchanged.
     */
    public static String format(String date, FormatType type) {
        if (date == null) {
            return "";
        }
        Matcher m = DAY.matcher(date);
        if (!m.find()) {
            return date;
        }
        return String.format(Locale.US, "%s-%02d-%02d", m.group(1),
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }
}
