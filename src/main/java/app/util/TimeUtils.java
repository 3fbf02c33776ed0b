/*
 * Clock helpers that read the phone's current time in its default time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** The phone's time as "HH:mm". */
    public static String getLocalTimeString() {
        // Locale.US keeps the digits ASCII whatever the phone's language.
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    /** Minutes since midnight now, rounded down to ten, as the timer wheels step. */
    public static int getRoundedMinuteOfDay() {
        Calendar now = Calendar.getInstance();
        // Integer division floors: 14:37 gives 877 / 10 * 10 = 870.
        return (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 10 * 10;
    }
}
