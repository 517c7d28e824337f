/*
 * Formats a Date as a US-locale "yyyy-MM-dd HH:mm:ss" string using one formatter shared through a
 * static field.
 */
package com.elritor.paceofplaylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Time {

    private static SimpleDateFormat TimeStampDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static String getFormattedDateTime(Date date)
    {
        return TimeStampDateFormat.format(date);
    }

}
