package com.vallanex.vm.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public class DateUtil {
    /** A time in milliseconds, formatted with pattern. */
    public static String getDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A time in seconds, formatted with pattern. */
    public static String getString(long seconds, String pattern) {
        return getDate(seconds * 1000L, pattern);
    }
}
