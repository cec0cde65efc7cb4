/*
 * Formats dates as date-only or date-and-time text in the default time zone, and joins strings
 * with a separator; every date helper goes through format, which builds a new SimpleDateFormat on
 * each call.
 */
package com.app.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateUtils {
    public static final String EMPTY = "";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getToday() {
        return format(new Date(), DATE_FORMAT);
    }

    public static String formatMillis(long duration) {
        return null;
    }

    public static String join(ArrayList<String> elements, String separator) {
        StringBuffer buffer = new StringBuffer();
        if (elements != null && elements.size() > 0) {
            for (String string : elements) {
                buffer.append(string).append(separator);
            }
            // Removes the separator added after the last element, so [a, b] with "," gives "a,b,"
            // and then "a,b"; a null or empty list skips this step and yields "".
            buffer.delete(buffer.length() - separator.length(), buffer.length());
        }
        return buffer.toString();
    }

    public static String formatDate(Date date) {
        return format(date, DATE_FORMAT);
    }

    public static String format(Date date, String pattern) {
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 字符串是否为空
     *
     * @param str
     * @return true if null or empty.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;

        }
    }

    public static String getNow() {
        return format(new Date(), DATE_TIME_FORMAT);
    }

    public static String formatDateTime(Date date) {
        return format(date, DATE_TIME_FORMAT);
    }
}
