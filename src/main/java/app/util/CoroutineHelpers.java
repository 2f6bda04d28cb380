package app.util;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

import timetable.DaySchedule;
import timetable.WeeklySchedule;

/** Time-of-day helpers of the reboot and hibernate schedulers. */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /** The instant offsetMillis after the start of date in now's zone (86,400,000 is the next midnight). */
    public static ChronoZonedDateTime atTimeOfDay(LocalDate date, ZonedDateTime now, long offsetMillis) {
        return date.atStartOfDay(now.getZone()).plus(Duration.ofMillis(offsetMillis));
    }

    /** The entry of the week for day; null when the week has none for it. */
    public static DaySchedule dayScheduleFor(WeeklySchedule week, DayOfWeek day) {
        switch (day) {
            case MONDAY: return week.monday;
            case TUESDAY: return week.tuesday;
            case WEDNESDAY: return week.wednesday;
            case THURSDAY: return week.thursday;
            case FRIDAY: return week.friday;
            case SATURDAY: return week.saturday;
            default: return week.sunday;
        }
    }
}
