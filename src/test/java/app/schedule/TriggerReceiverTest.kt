/*
 * Checks TriggerReceiver's lateness rule. An intent whose trigger_elapsed lies up to 600 000 ms in
 * the past reaches onTrigger with its extras, and one that is a millisecond later is dropped.
 */
package app.schedule

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class TriggerReceiverTest {
    /** Records what the receivers built on TriggerReceiver (reboot, sleep, wake-up) would act on. */
    private class Recording : TriggerReceiver("Test") {
        val triggered = mutableListOf<Intent>()
        override fun onTrigger(context: Context, intent: Intent) { triggered.add(intent) }
    }

    private fun deliver(lateMs: Long): Recording {
        // Moving the clock an hour ahead keeps trigger_elapsed, which is now minus the lateness,
        // positive.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        val intent = Intent("test.TRIGGER")
            .putExtra("trigger_time", 1_700_000_000_000L)
            .putExtra("trigger_elapsed", SystemClock.elapsedRealtime() - lateMs)
        // A fresh recorder is made per call, so each test sees only its own intent.
        return Recording().apply { onReceive(RuntimeEnvironment.getApplication(), intent) }
    }

    @Test
    fun alarmUpToTenMinutesLateReachesOnTrigger() {
        // An intent exactly 600 000 ms late is still accepted, so the limit is inclusive.
        val receiver = deliver(600_000L)
        assertEquals(1_700_000_000_000L, receiver.triggered.single().getLongExtra("trigger_time", 0L))
    }

    @Test
    fun alarmMoreThanTenMinutesLateIsSkipped() {
        assertTrue(deliver(600_001L).triggered.isEmpty())
    }
}
