/*
 * Checks what WifiFixWorker does after the device wakes from a sleep longer than the configured
 * timeout while the internet is unreachable. With the LAN also down it reboots and leaves
 * TimeTracker's base elapsed time unchanged. With the LAN up it skips the reboot and rebases to
 * the current elapsedRealtime. ScreenshotUploader here only carries the LocaleConfig handed to the
 * tracker.
 */
package app.wifi

import app.adb.RecordingAdb
import app.di.ScreenshotUploader
import app.download2.NetworkMonitor
import app.time2.AndroidClock
import config.LocaleConfig
import device.NetworkAddressProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class WifiFixWorkerTest {
    private val adb = RecordingAdb()
    private val context = RuntimeEnvironment.getApplication()
    // A cancelled scope: the polling loop does not run, the test sets the flows.
    private val monitor = NetworkMonitor(context, null, NetworkAddressProvider(context), CoroutineScope(Job().apply { cancel() }))
    private val configs = ScreenshotUploader(null, null, null, null, null).apply {
        // rebootOnSleep 30 minutes, no extra wait.
        pendingFlow.value = LocaleConfig(0, 0, null, null, 30, 0, null, false, null, null, null, null, 0, 0, 0, null, 0,
            null, null, null, false, null, 0, null)
    }
    private val tracker = TimeTracker(AndroidClock(context), configs, monitor, null, adb)

    private fun sleepThenWake(lan: Boolean) = runBlocking {
        monitor.internetReachable.value = false
        monitor.lanReachable.value = lan
        // This moves elapsedRealtime forward 31 minutes, one more than the 30-minute rebootOnSleep
        // setting.
        ShadowSystemClock.simulateDeepSleep(Duration.ofMinutes(31))
        WifiFixWorker(tracker).run()
    }

    @Test
    fun rebootsWhenOfflineAfterASleepLongerThanTheTimeout() {
        // The base is read before the sleep so the test can check that rebooting leaves it as it
        // was.
        val base = tracker.baseElapsedMillis
        sleepThenWake(lan = false)
        assertEquals(listOf("reboot"), adb.commands)
        assertEquals(base, tracker.baseElapsedMillis)
    }

    @Test
    fun rebasesWithoutRebootWhenTheLanIsUp() {
        sleepThenWake(lan = true)
        assertEquals(emptyList<String>(), adb.commands)
        // A rebase sets the base to the elapsedRealtime after the simulated sleep.
        assertEquals(android.os.SystemClock.elapsedRealtime(), tracker.baseElapsedMillis)
    }
}
