/*
 * Checks that the watchdog heartbeat reports how long ago a slot in StartTimeRegistry was first
 * started. The test clears the registry, starts slot 3 twice 300 ms apart, runs the heartbeat task
 * once, and reads the fifth comma-separated field of the heartbeat file.
 */
package app.telemetry2

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import watchdog.MainProcessWatchdog

@RunWith(RobolectricTestRunner::class)
class StartTimeRegistryTest {
    @Test
    fun heartbeatReportsTheAgeOfTheFirstStartOfASlot() {
        val watchdog = MainProcessWatchdog(RuntimeEnvironment.getApplication())
        StartTimeRegistry.INSTANCE.clear()
        StartTimeRegistry.INSTANCE.start(3)
        Thread.sleep(300)
        // A repeated start of the same slot keeps the first time.
        StartTimeRegistry.INSTANCE.start(3)
        watchdog.heartbeatTask.run()
        val pendingPlaybackMs = watchdog.heartbeatFile.readText().split(",")[4].toLong()
        // Clearing again keeps the pending slot from leaking into other tests.
        StartTimeRegistry.INSTANCE.clear()
        // The lower bound of 300 ms shows that the first start time was kept, since a reset by the
        // second start would give an age near 0.
        assertTrue("pending $pendingPlaybackMs", pendingPlaybackMs in 300L..10_000L)
    }
}
