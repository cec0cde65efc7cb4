/*
 * Counts whole days from one instant to another, given as epoch milliseconds or as Dates,
 * truncating any partial day.
 */
package com.app.util;

import java.util.Date;

public class DateDiffUtils {
    public static long daysBetween(long time1, long time2) {
        return (time2 - time1) / (1000 * 3600 * 24);
    }

    public static long daysBetween(Date d1, Date d2) {
        return daysBetween(d1.getTime(), d2.getTime());
    }
}
