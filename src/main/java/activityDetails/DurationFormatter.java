/*
 * Turns a duration in seconds into readable text built from localized unit words, with hours,
 * minutes or seconds chosen by size.
 */
package activityDetails;

import com.norroren.timerecorder.R;

import app.util.StringResKt;

public final class DurationFormatter {
    public static final String formatDuration(final long duration, final boolean showSeconds) {
        long minutes = duration / 60L;
        // The test is strictly greater, so 3600–3659 s gives minutes 60 and falls to the last
        // branch as 60 minutes. 3725 s gives minutes 62, which is 1 hour 2 minutes, and leftover
        // seconds are dropped whatever showSeconds is.
        if (minutes > 60L) {
            long hours = minutes / 60L;
            long remainingMinutes = minutes % (long)60;
            return hours + " " + StringResKt.getFormattedString(R.string.hours) + " " + remainingMinutes + " " + StringResKt.getFormattedString(R.string.minutes);
        } else if (minutes == 0L) {
            // Minutes of 0 means under 60 s, shown whole, e.g. 45 gives 45 followed by the seconds
            // text.
            return duration + " " + StringResKt.getFormattedString(R.string.seconds);
        } else {
            String result;
            String minutesText;
            if (showSeconds) {
                minutesText = minutes + " " + StringResKt.getFormattedString(R.string.minutes);
                // For example, 125 s gives 2 minutes and a remainder of 5, so 5 seconds is
                // appended; for 120 s the remainder is 0 and only the minutes are shown.
                long remainingSeconds = duration % (long)60;
                if (remainingSeconds > 0L) {
                    String secondsStr = StringResKt.getFormattedString(R.string.seconds);
                    result = minutesText + " " + remainingSeconds + " " + secondsStr;
                } else {
                    result = minutesText;
                }
            } else {
                result = minutes + " " + StringResKt.getFormattedString(R.string.minutes);
            }

            return result;
        }
    }

    // Uses showSeconds = true when bit 2 of the mask is set.
    public static String formatDuration$default(final long duration, boolean showSeconds, final int mask, final Object marker) {
        // The marker and any other mask bits are ignored; with bit 2 clear the caller's
        // showSeconds is used as given.
        if ((mask & 2) != 0) {
            showSeconds = true;
        }

        return formatDuration(duration, showSeconds);
    }
}
