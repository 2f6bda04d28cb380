/*
 * Keeps weekly wake and sleep alarms in step with a per-day schedule, and publishes whether the
 * current local time falls inside an active window. updateAlarms takes one snapshot of the
 * volatile state and cancels the alarms recorded under the stored receiver names. It then sets a
 * wake and a sleep alarm for each of the seven days through scheduleDay and scheduleAlarm, and
 * sets activeState from the current local time. Each alarm is found again by its request code and
 * receiver class, so scheduling and cancelling must agree on both.
 */
package app.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

import app.di.SuspendTask;
import app.prefs.StringPrefs;
import app.telemetry2.LogUtil;
import app.time.TimeProvider;

import app.prefs.PrefsFactory;


import qg.a0_2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timetable.DaySchedule;
import timetable.WeeklySchedule;

import app.util.CoroutineHelpers;

public final class HibernateManager implements DeviceConfigContinuation {
    public final Context context;
    public final PrefsFactory settings;
    public final TimeProvider clock;
    /**
     * Holds Boolean values, starting at TRUE; in this class only setActiveState changes it, and
     * collectors of a StateFlow see just the latest value.
     */
    public final MutableStateFlow activeState;
    public final kotlin.Lazy alarmManager;
    /**
     * Read as StringPrefs holding the receiver class names under "sleepReceiver" and
     * "wakeReceiver"; they must be full class names for Class.forName in cancelAlarm to find them.
     */
    public final kotlin.Lazy receiverNames;

    /**
     * While null, updateAlarms leaves alarms and activeState untouched; it is read once per update
     * so every step uses one snapshot even if another thread replaces it.
     */
    public volatile ScheduleState state;

    public HibernateManager(Context context, PrefsFactory settings, TimeProvider clock, CoroutineScope scope) {
        this.context = context;
        this.settings = settings;
        this.clock = clock;
        this.alarmManager = kotlin.LazyKt.lazy(new SystemServiceProvider(this, 0));
        this.receiverNames = kotlin.LazyKt.lazy(new SystemServiceProvider(this, 1));
        this.activeState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        a0_2.v(scope, null, new SuspendTask(this, null, 21), 3);
    }

    /**
     * Rebuilds a broadcast PendingIntent with the same request code and receiver class that
     * scheduleAlarm used, then cancels both the alarm and the PendingIntent; only a missing class
     * is swallowed, and other exceptions reach the caller.
     */
    public final void cancelAlarm(int requestCode, String receiverClassName) {
        Context context = this.context;
        try {
            Intent intent = new Intent(context, Class.forName(receiverClassName));
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 335544320);
            ((AlarmManager) this.alarmManager.getValue()).cancel(pendingIntent);
            pendingIntent.cancel();
        } catch (ClassNotFoundException e) {
            // the stored receiver class no longer exists, so there is nothing to cancel
        }
    }

    /**
     * Covers day numbers 1 through 7, the full range scheduleDay assigns, so every day's pair is
     * cleared; a receiver whose stored name is null is skipped for all days.
     */
    public final void cancelHibernateAlarms() {
        LogUtil.infoWithTag("HibernateManager", "Cancelling current hibernate alarms");
        kotlin.Lazy lazyValue = this.receiverNames;
        String string = StringPrefs.getString((StringPrefs) lazyValue.getValue(), "sleepReceiver");
        String string2 = StringPrefs.getString((StringPrefs) lazyValue.getValue(), "wakeReceiver");
        // request codes are 1000 + day for wake alarms and 2000 + day for sleep alarms
        int i = 1;
        while (true) {
            int i2 = i;
            if (i2 < 8) {
                if (string2 != null) {
                    cancelAlarm(1000 + i2, string2);
                }
                if (string != null) {
                    cancelAlarm(2000 + i2, string);
                }
                i = i2 + 1;
            } else {
                return;
            }
        }
    }

    public final void updateAlarms() {
        ScheduleState scheduleState = this.state;
        if (scheduleState == null) {
            return;
        }
        // Alarms set for an earlier schedule are removed before the new ones are set.
        cancelHibernateAlarms();
        scheduleDay(DayOfWeek.MONDAY, scheduleState.schedule.monday, scheduleState.sleepReceiver, scheduleState.wakeReceiver);
        scheduleDay(DayOfWeek.TUESDAY, scheduleState.schedule.tuesday, scheduleState.sleepReceiver, scheduleState.wakeReceiver);
        scheduleDay(DayOfWeek.WEDNESDAY, scheduleState.schedule.wednesday, scheduleState.sleepReceiver, scheduleState.wakeReceiver);
        scheduleDay(DayOfWeek.THURSDAY, scheduleState.schedule.thursday, scheduleState.sleepReceiver, scheduleState.wakeReceiver);
        scheduleDay(DayOfWeek.FRIDAY, scheduleState.schedule.friday, scheduleState.sleepReceiver, scheduleState.wakeReceiver);
        scheduleDay(DayOfWeek.SATURDAY, scheduleState.schedule.saturday, scheduleState.sleepReceiver, scheduleState.wakeReceiver);
        scheduleDay(DayOfWeek.SUNDAY, scheduleState.schedule.sunday, scheduleState.sleepReceiver, scheduleState.wakeReceiver);
        WeeklySchedule period = scheduleState.schedule;
        TimeProvider timeManager = this.clock;
        ZonedDateTime atZone = Instant.ofEpochMilli(timeManager.monotonicUtcMillis()).atZone(ZoneId.of(timeManager.zoneId()));
        fg.k_2.e(atZone, "atZone(...)");
        fg.k_2.f(period, "period");
        // Milliseconds since local midnight, compared directly with DaySchedule start and end;
        // e.g. 23:00 gives 82,800,000.
        long millisOfDay = atZone.toLocalTime().toNanoOfDay() / 1000000L;
        DayOfWeek dayOfWeek = atZone.getDayOfWeek();
        fg.k_2.e(dayOfWeek, "getDayOfWeek(...)");
        DaySchedule today = CoroutineHelpers.dayScheduleFor(period, dayOfWeek);
        // A day with no schedule entry counts as active, matching scheduleDay, which sets only a
        // wake alarm at offset 0 for such a day.
        boolean z = true;
        if (today != null) {
            long start = today.start;
            if (today.enabled) {
                long end = today.end;
                // Same-day window: active when start <= now < end. Overnight window (start > end):
                // only the part from start to midnight is checked here; e.g. 22:00–06:00 at 23:00
                // is active.
                if (start <= end && millisOfDay >= start && millisOfDay < end || start > end && millisOfDay >= start) {
                    setActiveState(z);
                    return;
                }
            }
            // an overnight window that began the previous day may still be running
            DayOfWeek previousDay = atZone.getDayOfWeek().minus(1L);
            fg.k_2.e(previousDay, "minus(...)");
            DaySchedule yesterday = CoroutineHelpers.dayScheduleFor(period, previousDay);
            if (yesterday != null && yesterday.enabled) {
                long yesterdayStart = yesterday.start;
                long yesterdayEnd = yesterday.end;
                // Only an enabled overnight window from yesterday keeps the state active, and only
                // before its end; e.g. yesterday 22:00–06:00 at 05:00 (18,000,000 < 21,600,000)
                // stays active, while at 07:00 it does not.
                if (yesterdayStart <= yesterdayEnd || millisOfDay >= yesterdayEnd) {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        setActiveState(z);
    }

    /**
     * Sets one exact alarm for the next occurrence of the given weekday at time-of-day
     * startOffset, always strictly after now.
     */
    public final void scheduleAlarm(DayOfWeek day, long startOffset, Class receiverClass, int baseId) {
        TimeProvider clock = this.clock;
        TimeProvider timeManager = clock;
        ZonedDateTime now = Instant.ofEpochMilli(timeManager.monotonicUtcMillis()).atZone(ZoneId.of(timeManager.zoneId()));
        fg.k_2.e(now, "atZone(...)");
        fg.k_2.f(day, "targetDay");
        // Days until the target weekday, from 0 to 6; e.g. target Monday (1) from Wednesday (3)
        // gives (1 - 3 + 7) % 7 = 5.
        int dayDiff = (day.getValue() - now.getDayOfWeek().getValue() + 7) % 7;
        LocalDate targetDate = now.toLocalDate().plusDays(dayDiff);
        fg.k_2.c(targetDate);
        ChronoZonedDateTime scheduled = CoroutineHelpers.atTimeOfDay(targetDate, now, startOffset);
        // A time today that has already passed or equals now moves one week ahead, so the alarm
        // never lands in the past.
        if (!scheduled.isAfter(now)) {
            LocalDate nextWeekDate = targetDate.plusWeeks(1L);
            fg.k_2.c(nextWeekDate);
            scheduled = CoroutineHelpers.atTimeOfDay(nextWeekDate, now, startOffset);
        }
        long scheduledMillis = scheduled.toInstant().toEpochMilli();
        TimeProvider timeManager2 = clock;
        long delay = scheduledMillis - timeManager2.monotonicUtcMillis();
        // Clamping at zero keeps a late computation from producing a trigger before the current
        // elapsedRealtime.
        long coerceAtLeast = delay < 0L ? 0L : delay;
        long triggerElapsed = SystemClock.elapsedRealtime() + coerceAtLeast;
        String simpleName = receiverClass.getSimpleName();
        String zoneId = timeManager2.zoneId();
        LogUtil.infoWithTag("HibernateManager", "Schedule " + simpleName + " for " + scheduled + " (" + zoneId + ")");
        Intent intent = new Intent(this.context, receiverClass);
        intent.addFlags(32);
        // Both the wall-clock and the elapsed trigger times travel with the broadcast for the
        // receiver to read.
        intent.putExtra("trigger_time", scheduledMillis);
        intent.putExtra("trigger_elapsed", triggerElapsed);
        // baseId is the request code that cancelAlarm later rebuilds to find this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, baseId, intent, 201326592);
        ((AlarmManager) this.alarmManager.getValue()).setExactAndAllowWhileIdle(2, triggerElapsed, pendingIntent);
    }

    /**
     * Maps the weekday to a number from 1 (Sunday) to 7 (Saturday). No entry gives a wake alarm at
     * offset 0, a disabled entry a sleep alarm at offset 0, and an enabled one a wake alarm at
     * start and a sleep alarm at end.
     */
    public final void scheduleDay(DayOfWeek day, DaySchedule entry, Class sleepReceiver, Class wakeReceiver) {
        int dayId;
        switch (day) {
            case MONDAY:
                dayId = 2;
                break;
            case TUESDAY:
                dayId = 3;
                break;
            case WEDNESDAY:
                dayId = 4;
                break;
            case THURSDAY:
                dayId = 5;
                break;
            case FRIDAY:
                dayId = 6;
                break;
            case SATURDAY:
                dayId = 7;
                break;
            case SUNDAY:
                dayId = 1;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        int dayId2 = dayId;
        if (entry == null) {
            scheduleAlarm(day, 0L, wakeReceiver, 1000 + dayId2);
        } else if (!entry.enabled) {
            scheduleAlarm(day, 0L, sleepReceiver, 2000 + dayId2);
        } else {
            scheduleAlarm(day, entry.start, wakeReceiver, 1000 + dayId2);
            DayOfWeek dayOfWeek = day;
            // a window ending before it starts runs past midnight into the next day
            if (entry.start > entry.end) {
                DayOfWeek nextDay = day.plus(1L);
                fg.k_2.e(nextDay, "plus(...)");
                dayOfWeek = nextDay;
            }
            // The sleep alarm keeps the starting day's code even when it fires the next day; e.g.
            // Friday 20:00–02:00 sets 1006 for Friday 20:00 and 2006 for Saturday 02:00.
            scheduleAlarm(dayOfWeek, entry.end, sleepReceiver, 2000 + dayId2);
        }
    }

    public final void setActiveState(boolean active) {
        LogUtil.infoWithTag("HibernateManager", "Set active state " + active);
        Boolean valueOf = Boolean.valueOf(active);
        MutableStateFlow activeState = this.activeState;
        activeState.getClass();
        activeState.setValue(valueOf);
    }

    /** The clock as the time manager whose status changes reschedule the alarms. */
    public final app.time2.TimeManager getTimeManager() {
        // Throws ClassCastException if the clock given to the constructor is not a TimeManager.
        return (app.time2.TimeManager) clock;
    }
}
