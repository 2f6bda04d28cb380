/*
 * Static table from each DayOfWeek ordinal to a case number from 1 for MONDAY to 7 for SUNDAY,
 * used as switch keys; ordinals without an entry stay 0.
 */
package app.schedule;

import java.time.DayOfWeek;

public abstract class DayOfWeekMap {
    public static final int[] $SwitchMap$java$time$DayOfWeek;

    static {
        int[] is = new int[DayOfWeek.values().length];
        // Each assignment is guarded on its own, so a constant missing at runtime leaves only its
        // slot at 0 and class initialisation still succeeds.
        try {
            is[DayOfWeek.MONDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayOfWeek.TUESDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayOfWeek.WEDNESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayOfWeek.THURSDAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayOfWeek.FRIDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayOfWeek.SATURDAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DayOfWeek.SUNDAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$time$DayOfWeek = is;
    }
}
