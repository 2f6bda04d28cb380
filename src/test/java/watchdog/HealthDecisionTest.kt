/*
 * Tests WatchdogService.evaluate on heartbeat readings from a MainProcessWatchdog. With no
 * heartbeat yet, it waits with reason "missing". Once heartbeatTask has written one, a reading 59
 * 999 ms old is healthy and one 60 000 ms old asks for recovery. Because the FailureCounter is
 * shared across calls, the same snapshot is healthy for eleven checks and yields a "memory"
 * recovery on the twelfth.
 */
package watchdog

import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import counter.FailureCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.callalin.stream.feature.watchdog.WatchdogService

@RunWith(RobolectricTestRunner::class)
class HealthDecisionTest {
    private val watchdog = MainProcessWatchdog(RuntimeEnvironment.getApplication())

    /**
     * Records a heartbeat at the current elapsed time, runs the task so it is written out, then
     * reads it back the way WatchdogService sees it.
     */
    private fun beatAndRead(): Any {
        watchdog.lastHeartbeatMs = SystemClock.elapsedRealtime()
        watchdog.heartbeatTask.run()
        return WatchdogService.readHeartbeat(watchdog)
    }

    @Test
    fun heartbeatFileDecidesHealthyOrRecover() {
        assertEquals(WaitingState("missing"), WatchdogService.evaluate(FailureCounter(), WatchdogService.readHeartbeat(watchdog), 0L))
        val read = beatAndRead()
        val snapshot = (read as Available).snapshot
        assertEquals(watchdog.lastHeartbeatMs, snapshot.elapsedRealtimeMs)
        val now = snapshot.elapsedRealtimeMs
        assertEquals(HealthyState(snapshot), WatchdogService.evaluate(FailureCounter(), read, now + 59_999L))
        assertEquals(RecoverState("stale for 60000ms", snapshot), WatchdogService.evaluate(FailureCounter(), read, now + 60_000L))
    }

    @Test
    fun heapHighForTwelveChecksAsksForRecovery() {
        val snapshot = Snapshot(1_000L, 0L, 95L, 100L, 0L)
        val failures = FailureCounter()
        repeat(11) { assertTrue(WatchdogService.evaluate(failures, Available(snapshot), 1_000L) is HealthyState) }
        assertEquals(RecoverState("memory", snapshot), WatchdogService.evaluate(failures, Available(snapshot), 1_000L))
    }
}
