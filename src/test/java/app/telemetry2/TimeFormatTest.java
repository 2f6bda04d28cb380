/*
 * Checks TimeFormat's time-of-day helpers: output with and without milliseconds, wrapping of
 * negative and multi-day inputs, and millisOfDay.
 */
package app.telemetry2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatTest {
    @Test
    public void formatsTimeOfDayWithAndWithoutMillis() {
        // 3_661_001 ms is 1 h + 1 min + 1 s + 1 ms.
        assertEquals("01:01:01.001", TimeFormat.formatTimeOfDay(3_661_001L, true));
        assertEquals("01:01:01", TimeFormat.formatTimeOfDay(86_400_000L + 3_661_001L, false));
    }

    @Test
    public void negativeTimeWrapsIntoThePreviousDay() {
        // −1 ms wraps to the last millisecond of the day before.
        assertEquals("23:59:59.999", TimeFormat.formatTimeOfDay(-1L, true));
    }

    @Test
    public void millisOfDayDropsWholeDays() {
        // 90_061_001 = 86_400_000 + 3_661_001, so one whole day is dropped.
        assertEquals(3_661_001L, TimeFormat.millisOfDay(90_061_001L));
    }
}
