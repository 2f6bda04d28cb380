/*
 * Schedules a daily reboot alarm at a fixed time of day, taken from rebootOffsetMillis, in the
 * zone and on the clock supplied by the TimeProvider. scheduleNextReboot picks today's or
 * tomorrow's slot and turns it into a delay. It then sets an exact wake-up alarm on the
 * elapsed-realtime clock for RebootReceiver, with trigger_time and trigger_elapsed extras of the
 * names TriggerReceiver reads. The constructor starts a task on appScope and defers fetching the
 * AlarmManager until first use.
 */
package app.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.di.ProducerTask;
import app.di.SuspendTask;
import app.telemetry2.LogUtil;
import app.time.TimeProvider;
import app.util.CoroutineHelpers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import ua.callalin.stream.feature.hibernate.RebootReceiver;

public final class DailyRebootScheduler {
    public final Context context;
    public final kotlin.Lazy alarmManager;
    /**
     * Null until set, and while it is null scheduleNextReboot does nothing; volatile so a value
     * written on another thread is seen here.
     */
    public volatile Long rebootOffsetMillis;
    public final TimeProvider settings;

    public DailyRebootScheduler(Context context, TimeProvider settings, CoroutineScope appScope) {
        this.context = context;
        this.settings = settings;
        qg.a0_2.v(appScope, null, new SuspendTask(this, null, 20), 3);
        this.alarmManager = kotlin.LazyKt.lazy(new ProducerTask(28, this));
    }

    public final void scheduleNextReboot() {
        Long offset = this.rebootOffsetMillis;
        if (offset == null) {
            return;
        }
        long offsetMillis = offset.longValue();
        Context context = this.context;
        // The cancel intent uses the same receiver and request code 100 as the alarm set below, so
        // it matches and removes any earlier pending alarm before the new one is set.
        Intent intent = new Intent(context, RebootReceiver.class);
        // FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, 335544320);
        ((AlarmManager) this.alarmManager.getValue()).cancel(broadcast);
        broadcast.cancel();
        ZoneId zoneId = ZoneId.of(this.settings.zoneId());
        ZonedDateTime now = Instant.ofEpochMilli(this.settings.monotonicUtcMillis()).atZone(zoneId);
        Intrinsics.checkNotNull(now);
        LocalDate today = now.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(today, "toLocalDate(...)");
        ChronoZonedDateTime rebootTime = CoroutineHelpers.atTimeOfDay(today, now, offsetMillis);
        // If the time computed for today is not strictly later than now, the same calculation is
        // repeated for tomorrow's date, so a slot equal to now never fires at once.
        if (!rebootTime.isAfter(now)) {
            LocalDate tomorrow = now.toLocalDate().plusDays(1L);
            Intrinsics.checkNotNullExpressionValue(tomorrow, "plusDays(...)");
            rebootTime = CoroutineHelpers.atTimeOfDay(tomorrow, now, offsetMillis);
        }
        long triggerTime = rebootTime.toInstant().toEpochMilli();
        long delayMillis = triggerTime - this.settings.monotonicUtcMillis();
        // rebootTime is later than the first clock read, so the delay is negative only if the
        // clock advanced past it before the second read; clamping to zero then fires the alarm
        // right away.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // The trigger is moved to the elapsed-realtime clock, so a later wall-clock change does
        // not shift it; a delay of 5,000,000 ms at elapsedRealtime 1,000,000 gives 6,000,000.
        long triggerElapsed = SystemClock.elapsedRealtime() + delayMillis;
        String zone = this.settings.zoneId();
        LogUtil.infoWithTag("DailyRebootScheduler", "Schedule daily reboot for " + rebootTime + " (" + zone + ")");
        Context context2 = this.context;
        Intent intent2 = new Intent(context2, RebootReceiver.class);
        intent2.putExtra("trigger_time", triggerTime);
        intent2.putExtra("trigger_elapsed", triggerElapsed);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        PendingIntent broadcast2 = PendingIntent.getBroadcast(context2, 100, intent2, 201326592);
        // 2 = ELAPSED_REALTIME_WAKEUP
        ((AlarmManager) this.alarmManager.getValue()).setExactAndAllowWhileIdle(2, triggerElapsed, broadcast2);
    }

    /** The clock as the time manager whose status changes reschedule the reboot. */
    public final app.time2.TimeManager getTimeManager() {
        return (app.time2.TimeManager) settings;
    }
}
