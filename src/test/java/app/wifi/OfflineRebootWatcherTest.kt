/*
 * Checks when OfflineRebootWatcher asks for a reboot after the device goes offline, using
 * runTest's virtual time so delays pass at once. watcher() builds it with a 5-minute delay, a
 * false state flow, and a WifiController whose clock follows the scheduler and whose adb records
 * commands. The second test first records a reboot through the shared RebootLimiter, so the
 * watcher has to wait for the limiter.
 */
package app.wifi

import app.adb.RecordingAdb
import app.prefs.PrefsFactory
import app.time.TimeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfflineRebootWatcherTest {
    private val adb = RecordingAdb()
    private val limiter = RebootLimiter(PrefsFactory(RuntimeEnvironment.getApplication()))
    private val t0 = 1_000_000_000L
    private val minute = 60_000L

    /** The watcher with a clock on the test's virtual time (TimeManager is not built). */
    private fun TestScope.watcher(): OfflineRebootWatcher {
        val clock = object : TimeProvider {
            override fun getState() = throw UnsupportedOperationException()
            // Tying the clock to virtual time makes the limiter's intervals advance with the
            // watcher's delays.
            override fun monotonicUtcMillis() = t0 + testScheduler.currentTime
            override fun localTimeMillis() = 0L
            override fun currentUncertaintyMillis() = 0L
        }
        return OfflineRebootWatcher(5 * minute, MutableStateFlow(false), WifiController(this, null, adb, clock, limiter))
    }

    @Test
    fun rebootsAfterTheInitialDelay() = runTest {
        watcher().onOfflineChanged(false)
        assertEquals(listOf("reboot"), adb.commands)
        // Virtual time when the reboot was recorded: the 5-minute initial delay plus 1000 ms.
        assertEquals(5 * minute + 1000, testScheduler.currentTime)
    }

    @Test
    fun waitsWhileTheLimiterRefuses() = runTest {
        // A reboot 25 minutes before the check: the limiter refuses for 5 more minutes, the watcher polls after 5.
        limiter.checkRebootAllowed(t0 + 5 * minute - 25 * minute)
        watcher().onOfflineChanged(false)
        assertEquals(listOf("reboot"), adb.commands)
        // After the 5-minute wait, the limiter allows the reboot at 10 minutes plus the same 1000
        // ms.
        assertEquals(10 * minute + 1000, testScheduler.currentTime)
    }
}
