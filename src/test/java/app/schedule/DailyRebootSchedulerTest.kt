/*
 * Checks that DailyRebootScheduler sets an ELAPSED_REALTIME_WAKEUP alarm for the next reboot time,
 * read back from Robolectric's AlarmManager shadow.
 */
package app.schedule

import android.app.AlarmManager
import android.content.Context
import android.os.SystemClock
import alarm.schedule.TestClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyRebootSchedulerTest {
    @Test
    fun setsTheExactAlarmForTheNextRebootTime() {
        val context = RuntimeEnvironment.getApplication()
        // 04:00 UTC: a 03:00 reboot goes to tomorrow, 23 hours ahead.
        val clock = TestClock(4 * 3_600_000L)
        val scheduler = DailyRebootScheduler(context, clock, CoroutineScope(SupervisorJob() + Dispatchers.Default))
        scheduler.rebootOffsetMillis = 3 * 3_600_000L
        scheduler.scheduleNextReboot()
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        // The alarm is set on the elapsed-realtime clock, so the expected trigger is now plus 23
        // hours on that clock. Both sides are cut to whole seconds so the few milliseconds spent
        // scheduling do not matter.
        assertEquals((SystemClock.elapsedRealtime() + 23 * 3_600_000L) / 1000, alarm.triggerAtTime / 1000)
    }
}
