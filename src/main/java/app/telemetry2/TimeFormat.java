/*
 * Time-of-day helpers that work on millisecond counts modulo one day (86,400,000 ms) with no time
 * zone applied, plus two shared SimpleDateFormat patterns.
 */
package app.telemetry2;

import java.text.SimpleDateFormat;

public abstract class TimeFormat {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");


    /**
     * Uses truncating division, so a negative input stays negative: -1 returns -1, not 86,399,999.
     */
    public static final long millisOfDay(long timeMillis) {
        long day = timeMillis / 86_400_000L;
        return timeMillis - (day * 86_400_000L);
    }

    public static final String formatTimeOfDay(long timeMillis, boolean includeMillis) {
        long millis = timeMillis % 86_400_000L;
        // Adding one day before the second modulo maps negatives into 0 to 86,399,999; -1 becomes
        // 86,399,999, printed as 23:59:59.999.
        millis = (millis + 86_400_000L) % 86_400_000L;

        int h = (int) (millis / 3_600_000L);
        int m = (int) (millis % 3_600_000L / 60_000L);
        int s = (int) (millis % 60_000L / 1_000L);
        int ms = (int) (millis % 1_000L);

        // Eight characters for HH:mm:ss, or twelve with .SSS; every field is below 100, so fixed
        // digit slots always fit, e.g. 3,723,004 ms gives 01:02:03.004.
        char[] result = new char[includeMillis ? 12 : 8];
        result[0] = (char) ('0' + h / 10);
        result[1] = (char) ('0' + h % 10);
        result[2] = ':';
        result[3] = (char) ('0' + m / 10);
        result[4] = (char) ('0' + m % 10);
        result[5] = ':';
        result[6] = (char) ('0' + s / 10);
        result[7] = (char) ('0' + s % 10);
        if (includeMillis) {
            result[8] = '.';
            result[9] = (char) ('0' + ms / 100);
            result[10] = (char) ('0' + (ms / 10) % 10);
            result[11] = (char) ('0' + ms % 10);
        }

        return new String(result);
    }
}
