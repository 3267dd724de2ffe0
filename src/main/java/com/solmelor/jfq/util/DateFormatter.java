/*
 * Turns Unix timestamps in seconds, or Date values, into local-time text in the "yyyy-MM-dd HH:mm"
 * pattern.
 */
package com.solmelor.jfq.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String formatTimestamp(int timestamp) {
        Calendar calendar = Calendar.getInstance();
        // The value is widened to long before multiplying so that large second counts do not
        // overflow int; 1,500,000,000 s becomes 1,500,000,000,000 ms.
        calendar.setTimeInMillis(((long) timestamp) * 1000);
        return formatDate(calendar.getTime());
    }

    public static String formatDate(Date date) {
        // A null date gives null instead of text.
        return date != null ? dateTimeFormat.format(date) : null;
    }

}
