/*
 * Turns a count of seconds into an mm:ss or hh:mm:ss string, padding each part to two digits, and
 * returns --:-- outside the handled range.
 */
package app.extensions;

/**
 * Time formatter class
 */

public final class TimeFormatter {
    /**
     * Negative input and any value of 35641 or more fall through to --:--.
     */
    public static final String formatDuration(int duration) {
        String str;
        if (duration == 0) {
            str = "00:00";
        } else if (1 <= duration && duration < 10) {
            str = "00:0" + duration;
        } else if (10 <= duration && duration < 60) {
            str = "00:" + duration;
        } else if (60 == duration) {
            str = "01:00";
        } else if (61 <= duration && duration < 3601) {
            // Example: 125 gives 2 minutes and 5 seconds, formatted as 02:05.
            int minutes = duration / 60;
            int seconds = duration - (minutes * 60);
            StringBuilder sb = new StringBuilder();
            sb.append(minutes < 10 ? "0" + minutes : String.valueOf(minutes));
            sb.append(':');
            sb.append(seconds < 10 ? "0" + seconds : String.valueOf(seconds));
            str = sb.toString();
        } else if (3601 <= duration && duration < 35641) {
            // Example: 3725 gives 1 hour with a remainder of 125, so the result is 01:02:05.
            int hours = duration / 3600;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(hours < 10 ? "0" + hours : String.valueOf(hours));
            sb2.append(':');
            // the remainder below one hour is formatted as mm:ss
            sb2.append(formatDuration(duration - (hours * 3600)));
            str = sb2.toString();
        } else {
            str = "--:--";
        }
        return str;
    }
}
