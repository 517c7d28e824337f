package com.dranotix.tickets.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dranotix.tickets.R;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts date string via string pattern, fetches date from system to utc converter
 */
public class DateUtil {

    public static final int NOT_AVAILABLE = 0;
    public static final int MILLIS_ONE_SECOND = 1000;
    public static final int MILLIS_ONE_MINUTE = 60 * MILLIS_ONE_SECOND;
    public static final int MILLIS_ONE_HOUR = 60 * MILLIS_ONE_MINUTE;
    public static final int MILLIS_ONE_DAY = 24 * MILLIS_ONE_HOUR;
    private static final String TIMEZONE_UTC = "UTC";
    private static final String FORMAT_HOUR_MINUTE = "h:mm a";
    private static final String FORMAT_HOUR = "h a";
    private static final String FORMAT_DATE = "EEE, MMM d";
    private static final String FORMAT_DATE_FRENCH = "EEE dd MMM";

    private static final String SEPARATOR_DATE_TIME = ", ";
    private static final String SEPARATOR_START_END = " - ";

    /**
     * Calculate start time of event in milliseconds
     *
     * @param startEndDate EventDate object
     * @return milliseconds until start of the event
     */
    public static long getMillisToEventStart(final TmxEventListResponseBody.EventDate startEndDate) {
        return getMillisToEvent(startEndDate, true);
    }

    /**
     * Calculate end time of event in milliseconds
     *
     * @param startEndDate EventDate object
     * @return milliseconds until end of the event
     */
    public static long getMillisToEventEnd(final TmxEventListResponseBody.EventDate startEndDate) {
        return getMillisToEvent(startEndDate, false);
    }

    /**
     * Calculate start or end time of event in milliseconds
     *
     * @param eventDate EventDate object
     * @return milliseconds until start or end of the event, 0 if not available
     */
    private static long getMillisToEvent(final TmxEventListResponseBody.EventDate eventDate, boolean getStartDate) {
        // A result of 0 means "not available" (NOT_AVAILABLE). Callers such as isGameDay cannot
        // tell that apart from a moment that is exactly now.
        if (eventDate == null) {
            return 0;
        }
        String dateTimeUtc = getStartDate ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        if (TextUtils.isEmpty(dateTimeUtc)) {
            return 0;
        }

        // The UTC field is parsed in UTC, so the returned Date is an absolute instant whatever the
        // device time zone is.
        Date utcDate = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT,
                dateTimeUtc, TimeZone.getTimeZone(TIMEZONE_UTC));
        if (utcDate == null) {
            return 0;
        }

        // Positive while the moment is still ahead and negative once it has passed. For example, a
        // start two hours away gives 7200000.
        return utcDate.getTime() - new Date().getTime();
    }

    /**
     * Format date according to device's locale, followed by the start time.
     * Multi-day events additionally get the end time and the end date.
     *
     * @param eventDate Data of the event
     * @return Formatted date string with the time
     */
    public static String getFormattedDate(TmxEventListResponseBody.EventDate eventDate) {
        // Returns an empty string for a null eventDate, so callers can show the result without a
        // null check.
        String formattedDate = "";
        if (eventDate != null) {
            TimeZone eventTimeZone = getTimeZoneIfAvailable(eventDate);
            Date startDate = getEventStartDate(eventDate);
            String startDateFormat = getFormattedTimeZoneDate(eventDate, eventTimeZone, startDate);
            String timeStartFormat = getFormattedTimeZoneTime(eventDate, eventTimeZone, startDate);

            // The ", " separator is added only when both parts are present. A date-only or
            // time-only event gets no dangling comma.
            formattedDate = concatDateAndTime(startDateFormat, timeStartFormat);

            // The end part is added only when there is already a start part. This avoids a string
            // that begins with the start/end separator.
            if (eventDate.mIsMultiDayEvent && !TextUtils.isEmpty(formattedDate)) {
                Date endDate = getEventEndDate(eventDate);
                String startEndDateFormat = getFormattedTimeZoneDate(eventDate, eventTimeZone, endDate);
                String timeEndFormat = getFormattedTimeZoneTime(eventDate, eventTimeZone, endDate);
                // The end time, if present, follows after " - ". The end date, if present,
                // then follows after " - ".
                if (!TextUtils.isEmpty(timeEndFormat)) {
                    formattedDate = concatDates(formattedDate, timeEndFormat);
                }
                if (!TextUtils.isEmpty(startEndDateFormat)) {
                    formattedDate = concatDates(formattedDate, startEndDateFormat);
                }
            }
        }
        return formattedDate;
    }

    /**
     * This function will give you a formatted date-time string
     *
     * @param context
     * @param eventDate event dates object will be used for formatting
     * @return Formatted date string
     */
    public static String getFormattedDate(Context context, TmxEventListResponseBody.EventDate eventDate) {
        String formattedDate = "";
        if (eventDate != null) {
            TimeZone eventTimeZone = getTimeZoneIfAvailable(eventDate);
            Date startDate = getEventStartDate(eventDate);
            String startDateFormat = getFormattedTimeZoneDate(eventDate, eventTimeZone, startDate);
            String timeStartFormat = getFormattedTimeZoneTime(context, eventDate, eventTimeZone, startDate);

            // For multi-day events only the date is kept at this step. The start time is dropped
            // so the result reads as a date range.
            formattedDate = appendDateOrTime(formattedDate, startDateFormat, timeStartFormat, eventDate.mIsMultiDayEvent);

            // If date and time are not provided then get date string from available *DateTime
            if (TextUtils.isEmpty(formattedDate)) {
                formattedDate = tryGetFormattedDateFromAvailableDatetimes(eventDate.mDateTime, eventDate.mDateTimeUtc, eventDate.mTimeZone);
            }

            // If event contains distinct endEvent that build it with what we were built above
            if (eventDate.mIsMultiDayEvent && !TextUtils.isEmpty(formattedDate)) {
                Date endDate = getEventEndDate(eventDate);
                String endDateFormat = getFormattedTimeZoneDate(eventDate, eventTimeZone, endDate);

                // If date is not provided then try to get endDate string from available *DateTime
                if (TextUtils.isEmpty(endDateFormat)) {
                    endDateFormat = tryGetFormattedDateFromAvailableDatetimes(eventDate.mEndDateTime, eventDate.mEndDatetimeUtc, eventDate.mTimeZone);
                }

                if (!TextUtils.isEmpty(endDateFormat)) {
                    formattedDate = concatDates(formattedDate, endDateFormat);
                }
            }
        }

        return formattedDate;
    }

    private static String concatDates(String startDate, String endDate) {
        return startDate + SEPARATOR_START_END + endDate;
    }

    private static String concatDateAndTime(String date, String time) {
        // Example: ("Sat, Jan 5", "7 PM") gives "Sat, Jan 5, 7 PM". ("", "7 PM") gives "7 PM".
        return date + (TextUtils.isEmpty(date) || TextUtils.isEmpty(time) ? "" : SEPARATOR_DATE_TIME) + time;
    }

    /**
     * The formattedDate argument is overwritten and never read. The result depends only on the
     * other three arguments.
     */
    private static String appendDateOrTime(String formattedDate, String startDateFormat, String timeStartFormat, boolean isMultiday) {
        if (!TextUtils.isEmpty(startDateFormat) && !TextUtils.isEmpty(timeStartFormat)) {
            if (!isMultiday) {
                startDateFormat += SEPARATOR_DATE_TIME;
            }
        }
        if (!isMultiday) {
            formattedDate = startDateFormat + timeStartFormat;
        } else {
            formattedDate = startDateFormat;
        }
        return formattedDate;
    }

    private static String getFormattedTimeZoneTime(TmxEventListResponseBody.EventDate eventDate, TimeZone timeZone, Date startDate) {
        String formattedTime;
        // Override text is re-formatted when it parses as TIME_FORMAT. If it does not parse, the
        // raw override text is shown as is.
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {
            Date overrideDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT,
                    eventDate.mTimeOverrideText, timeZone);
            formattedTime = getTimeString(overrideDate, timeZone);
            if (TextUtils.isEmpty(formattedTime)) {
                formattedTime = eventDate.mTimeOverrideText;
            }
        } else if (hasStartTime(eventDate)) {
            // startDate is null when no full date could be built. In that case a bare time field
            // is parsed on its own, so a time can still be shown without a date.
            if (startDate == null && !TextUtils.isEmpty(eventDate.mTime)) {
                startDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT,
                        eventDate.mTime, timeZone);
            }
            formattedTime = getTimeString(startDate, timeZone);
        } else {
            formattedTime = "";
        }
        return formattedTime;
    }

    /**
     * It returns the formatted time
     *
     * @param context
     * @param eventDate
     * @param timeZone
     * @param startDate
     * @return Formatted date time string
     */
    private static String getFormattedTimeZoneTime(Context context, TmxEventListResponseBody.EventDate eventDate, TimeZone timeZone, Date startDate) {
        // Same branch order as the overload above, except that the override path goes through
        // parseDateTimeStartOverride and the pattern comes from string resources.
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {
            return parseDateTimeStartOverride(context, eventDate, timeZone);
        } else if (hasStartTime(eventDate)) {
            if (startDate == null && !TextUtils.isEmpty(eventDate.mTime)) {
                startDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTime, timeZone);
            }

            return getTimeString(context, startDate, timeZone);
        } else {
            return "";
        }
    }

    /**
     * Returns the time override formatted as a time, or the override text when it can't be formatted.
     *
     * @param context
     * @param eventDate
     * @param timeZone
     * @return Formatted override time or override text
     */
    private static String parseDateTimeStartOverride(Context context, TmxEventListResponseBody.EventDate eventDate, TimeZone timeZone) {
        String formattedTime;
        // The result is the raw override text only when it cannot be formatted.
        Date overrideDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTimeOverrideText, timeZone);
        formattedTime = getTimeString(context, overrideDate, timeZone);
        if (TextUtils.isEmpty(formattedTime)) {
            formattedTime = eventDate.mTimeOverrideText;
        }

        return formattedTime;
    }

    /**
     * Formats the date of the event in the given time zone, preferring the date override text
     *
     * @param eventDate
     * @param timeZone
     * @param date
     * @return Formatted date string
     */
    private static String getFormattedTimeZoneDate(TmxEventListResponseBody.EventDate eventDate, TimeZone timeZone, Date date) {
        String formattedDate;
        // The override text takes priority over the supplied date. If it does not parse as
        // DATE_FORMAT, the raw text is shown as is.
        if (eventDate.mHasDateOverride && !TextUtils.isEmpty(eventDate.mDateOverrideText)) {
            Date overrideDate = parseToDateInSystemTimeZone(TmxConstants.DATE_FORMAT,
                    eventDate.mDateOverrideText, timeZone);
            formattedDate = getDateString(overrideDate, timeZone);
            if (TextUtils.isEmpty(formattedDate)) {
                formattedDate = eventDate.mDateOverrideText;
            }
        } else {
            // Gives an empty string when the date or the time zone is null. An event without a
            // recognized time zone therefore formats no computed date.
            formattedDate = getDateString(date, timeZone);
        }
        return formattedDate;
    }

    /**
     * returns end date time of the event
     *
     * @param eventDate EventDate object
     * @return End event time
     */
    public static Date getEventEndDate(TmxEventListResponseBody.EventDate eventDate) {
        return getEventDateTime(eventDate, false);
    }

    /**
     * returns start date time of the event
     *
     * @param eventDate EventDate object
     * @return Start event time
     */
    public static Date getEventStartDate(TmxEventListResponseBody.EventDate eventDate) {
        return getEventDateTime(eventDate, true);
    }

    /**
     * returns end date time or start date time of the event
     *
     * @param eventDate   EventDate object
     * @param isStartDate true - if we want event start date and false - otherwise
     * @return Date
     */
    private static Date getEventDateTime(TmxEventListResponseBody.EventDate eventDate, boolean isStartDate) {
        // Sources are tried in a fixed order: UTC date-time, then local date-time, then separate
        // date plus time. The first one that parses wins.
        if (eventDate == null) {
            return null;
        }
        TimeZone eventTimeZone = getTimeZoneIfAvailable(eventDate);
        String dateTime = isStartDate ? eventDate.mDateTime : eventDate.mEndDateTime;
        String dateTimeUtc = isStartDate ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        String date = isStartDate ? eventDate.mDate : eventDate.mEndDate;
        String time = isStartDate ? eventDate.mTime : eventDate.mEndTime;

        Date timeStart = null;
        if (!TextUtils.isEmpty(dateTimeUtc)) {
            timeStart = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT,
                    dateTimeUtc, TimeZone.getTimeZone(TIMEZONE_UTC));
        }

        if (timeStart == null && !TextUtils.isEmpty(dateTime)) {
            // A trailing "Z" marks the string as UTC, so it is parsed in UTC rather than in the
            // event time zone.
            if (dateTime.endsWith("Z")) {
                timeStart = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT, dateTime, TimeZone.getTimeZone(TIMEZONE_UTC));
            } else {
                // If the event time zone is null, the parse sets a null zone on the shared format.
                // Any exception that causes is caught, and the result is null.
                timeStart = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT, dateTime, eventTimeZone);
            }
        }

        if (timeStart == null && !TextUtils.isEmpty(date)) {
            timeStart = parseToDateInSystemTimeZone(TmxConstants.DATE_FORMAT, date, eventTimeZone);
            // The time is applied only if the date parsed. A time without a date is never returned
            // from here.
            if (timeStart != null && !TextUtils.isEmpty(time)) {
                Date gameTime = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, time, eventTimeZone);
                if (gameTime != null) {
                    // combine date and time
                    Calendar dayCalendar = Calendar.getInstance(eventTimeZone);
                    dayCalendar.setTime(timeStart);
                    Calendar timeCalendar = Calendar.getInstance(eventTimeZone);
                    timeCalendar.setTime(gameTime);

                    // Only hour and minute are copied. Seconds and milliseconds stay as the date
                    // parse left them.
                    dayCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
                    dayCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));

                    timeStart = dayCalendar.getTime();
                }
            }
        }

        return timeStart;
    }

    /**
     * True when any start time source exists, even a UTC or local date-time whose date part alone
     * carries no time of day.
     */
    static boolean hasStartTime(TmxEventListResponseBody.EventDate date) {
        if (date == null) {
            return false;
        }

        return !TextUtils.isEmpty(date.mDateTimeUtc) || !TextUtils.isEmpty(date.mDateTime) ||
                !TextUtils.isEmpty(date.mTime);
    }

    static boolean hasEndTime(TmxEventListResponseBody.EventDate date) {
        if (date == null) {
            return false;
        }

        return !TextUtils.isEmpty(date.mEndDatetimeUtc) || !TextUtils.isEmpty(date.mEndDateTime)
                || !TextUtils.isEmpty(date.mEndTime);
    }

    static boolean hasMinutes(Date date) {
        if (date == null) {
            return false;
        }

        // Uses the device default time zone, so the minute is read in that zone. For zones with a
        // whole-hour offset from the event zone, the minute is the same.
        Calendar calendar = Calendar.getInstance();
        if (calendar == null) {
            return false;
        }

        calendar.setTime(date);
        // A time of exactly :00 gives false, which selects the shorter "h a" pattern. For example,
        // 19:00 is shown as "7 PM" and 19:30 as "7:30 PM".
        return calendar.get(Calendar.MINUTE) > 0;
    }

    /**
     * formats given date in the given time zone
     *
     * @param date
     * @param timeZone
     * @return Date string in zone format
     */
    static String getDateString(Date date, TimeZone timeZone) {
        String formattedDate;
        if (date != null && timeZone != null) {
            // A new formatter is built on each call, so setting its time zone does not affect
            // other callers.
            SimpleDateFormat dateFormat = getDateFormatByLocale();
            dateFormat.setTimeZone(timeZone);
            formattedDate = dateFormat.format(date);
        } else {
            formattedDate = "";
        }
        return formattedDate;

    }

    static String getTimeString(Date date, TimeZone timeZone) {
        String formattedTime;
        if (date != null && timeZone != null) {
            boolean hasMinutes = hasMinutes(date);
            String format = hasMinutes ? FORMAT_HOUR_MINUTE : FORMAT_HOUR;
            // The pattern is built with the default locale, so the AM/PM markers follow the device
            // language.
            SimpleDateFormat outputFormat = new SimpleDateFormat(format);
            outputFormat.setTimeZone(timeZone);
            formattedTime = outputFormat.format(date);
        } else {
            formattedTime = "";
        }
        return formattedTime;

    }

    private static String getTimeString(Context context, Date date, TimeZone timeZone) {
        String formattedTime = "";
        if (date != null && timeZone != null) {
            boolean hasMinutes = hasMinutes(date);
            // The patterns come from resources so each locale can define its own hour style.
            // Resource selection for minutes or hour-only follows hasMinutes.
            String format = (hasMinutes) ? context.getString(R.string.tickets_national_time_format_hour_minute) : context.getString(R.string.tickets_national_time_format_hour);
            SimpleDateFormat outputFormat = new SimpleDateFormat(format);
            outputFormat.setTimeZone(timeZone);
            formattedTime = outputFormat.format(date);
        }
        return formattedTime;

    }

    /**
     * parses given string using given format and converts to date object. After converts
     * date time to current user system zone
     *
     * @param inputFormat           format of given string ie: HH:m:ss
     * @param input                 given time string representing system time zone which we should extract and convert to
     *                              system
     * @param timezoneOfGivenString given string belongs to this timezone(we try to convert from that timezone to current system
     *                              time zone.)
     * @return parsed date, or null if it can't be parsed
     */
    static Date parseToDateInSystemTimeZone(DateFormat inputFormat, String input, TimeZone timezoneOfGivenString) {
        Date date = null;
        try {
            // This mutates the supplied DateFormat, which may be a shared constant. The time zone
            // stays set after the call.
            inputFormat.setTimeZone(timezoneOfGivenString);
            date = inputFormat.parse(input);
        } catch (ParseException | NullPointerException e) {
            Log.e("parseToDateInSystemTimeZone", "Message: " + e.getMessage());
        }
        return date;
    }

    public static String makeIntervalTimeText(Context context, long differenceInMillis) {
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();

        // For seconds.
        if (differenceInMillis < MILLIS_ONE_MINUTE) {
            int days = (int) (differenceInMillis / MILLIS_ONE_SECOND);
            return resources.getQuantityString(R.plurals.tickets_seconds, days, days);
        }

        // For minutes.
        if (differenceInMillis < 2 * MILLIS_ONE_MINUTE) {
            return resources.getQuantityString(R.plurals.tickets_minutes, 1);
        }

        if (differenceInMillis < MILLIS_ONE_HOUR) {
            // Whole units are truncated. For example, 150000 ms gives 2 minutes and 5400000 ms is
            // caught above as 1 hour.
            int days = (int) (differenceInMillis / MILLIS_ONE_MINUTE);
            return resources.getQuantityString(R.plurals.tickets_minutes, days, days);
        }

        // For hours.
        if (differenceInMillis < 2 * MILLIS_ONE_HOUR) {
            return resources.getQuantityString(R.plurals.tickets_hours, 1);
        }
        if (differenceInMillis < MILLIS_ONE_DAY) {
            int days = (int) (differenceInMillis / MILLIS_ONE_HOUR);
            return resources.getQuantityString(R.plurals.tickets_hours, days, days);
        }

        // For days.
        if (differenceInMillis < 2 * MILLIS_ONE_DAY) {
            return resources.getQuantityString(R.plurals.tickets_days, 1);
        }
        // Past 2 days, the count is truncated to whole days. For example, 200000000 ms gives 2
        // days. The int cast suits any realistic span.
        int days = (int) (differenceInMillis / MILLIS_ONE_DAY);
        return resources.getQuantityString(R.plurals.tickets_days, days, days);
    }

    /**
     * Tells whether Game Day is today or not.
     *
     * @param eventDate          dates of the event
     * @param defaultOnEmptyDate value returned when the event start is not available
     * @return true if Game Day is today
     */
    public static boolean isGameDay(TmxEventListResponseBody.EventDate eventDate,
                                    boolean defaultOnEmptyDate) {

        long leftTimeToStart = getMillisToEventStart(eventDate);
        // The default is returned when the event is null or its start is unknown, since 0 marks
        // "not available".
        if (eventDate != null && leftTimeToStart != 0) {
            // Game Day is a window of 12 hours on either side of the start. For example, a start
            // 11 hours ago or 11 hours ahead counts.
            if ((Math.abs(leftTimeToStart) < MILLIS_ONE_HOUR * 12)) {
                defaultOnEmptyDate = true;
            } else {
                defaultOnEmptyDate = false;
            }
            //Handle multiday events
            if (eventDate.mIsMultiDayEvent && leftTimeToStart < 0) {
                defaultOnEmptyDate = (getMillisToEventEnd(eventDate) > 0);
            }
        }
        return defaultOnEmptyDate;
    }

    /**
     * Tells whether time zone string given exists or not, and if exists we create time zone
     *
     * @param startEndDate event dates which time zone we want to extract
     * @return TimeZone if time zone specified in event date (null is there is no TimeZone given)
     */
    static TimeZone getTimeZoneIfAvailable(TmxEventListResponseBody.EventDate startEndDate) {
        // Only recognized IDs are accepted. An unknown or null ID gives null instead of the GMT
        // zone TimeZone.getTimeZone would fall back to.
        List idsList = Arrays.asList(TimeZone.getAvailableIDs());
        TimeZone date = null;
        if (startEndDate != null) {
            date = idsList.contains(startEndDate.mTimeZone) ? TimeZone.getTimeZone(startEndDate.mTimeZone)
                    : null;
        }
        return date;

    }

    private static SimpleDateFormat getDateFormatByLocale() {
        // French uses day-first order. For example, "sam. 05 janv." instead of "Sat, Jan 5".
        boolean isFrenchLanguage = Locale.getDefault().getLanguage().equals(Locale.FRENCH.getLanguage());
        String format = isFrenchLanguage ? FORMAT_DATE_FRENCH : FORMAT_DATE;
        return new SimpleDateFormat(format);
    }

    private static String tryGetFormattedDateFromAvailableDatetimes(String dateTime, String dateTimeUtc, String timeZone) {
        String formattedDate = "";
        try {
            // This pattern is lenient about trailing text, so a full date-time string parses as
            // midnight of its date in the device default zone. Any failure yields an empty string.
            Date date = new SimpleDateFormat("yyyy-MM-dd")
                    .parse(TextUtils.isEmpty(dateTime) ? dateTimeUtc : dateTime);
            // An unrecognized zone ID here falls back to GMT in TimeZone.getTimeZone. This differs
            // from getTimeZoneIfAvailable.
            formattedDate = getDateString(date, TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone));
        } catch (Exception exception) {
            Log.e("tryGetFormattedDateFromAvailableDatetimes", "Message: " + exception.getMessage());
        }
        return formattedDate;
    }
}
