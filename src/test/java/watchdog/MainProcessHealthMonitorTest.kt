/*
 * Calls MainProcessHealthMonitor.attemptRecovery with real collaborators on one Robolectric
 * context. The restart limiter and delay calculator share preferences, the reboot escalation
 * records adb calls, and the diagnostics reporter's events are read back from its file. The first
 * test expects three relaunches and then a blocked fourth attempt that starts no activity and is
 * reported once. The second test expects a pending reboot outcome to defer recovery by 360 s
 * without a relaunch.
 */
package watchdog

import android.provider.Settings
import app.adb.RecordingAdb
import app.diagnostics.DiagnosticsReporter
import app.diagnostics.TestBackend
import app.prefs.PrefsFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainProcessHealthMonitorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefsFactory(context)
    private val escalation = WatchdogRebootEscalation(context, RecordingAdb(), CoroutineScope(Dispatchers.IO))
    // The reporter's scope is cancelled, so no flush uploads and the events file keeps every event.
    private val reporter = DiagnosticsReporter(
        context, CoroutineScope(Job().apply { cancel() }), TestBackend().uploadApi(),
        TestBackend.forms(context), TestBackend.appInfo(context), Json
    )
    private val monitor = MainProcessHealthMonitor(
        CoroutineScope(Dispatchers.IO), MainProcessWatchdog(context), RestartLimiter(prefs),
        RecoveryDelayCalculator(prefs, TestBackend.appInfo(context)), escalation, WatchdogAppManager(context), reporter, context
    )
    private val sample = Snapshot(1_000L, 77L, 0L, 100L, 0L)

    private fun recover(now: Long, marker: Long) = runBlocking {
        monitor.attemptRecovery(now, "main_stale", { "recovery #$it" }, "relaunch failed", "restart loop", sample, marker)
    }

    /**
     * The reporter writes one JSON object per line into the single file under diagnostics; this
     * returns the events' type values in order.
     */
    private fun eventTypes() = File(context.filesDir, "diagnostics").listFiles()!!.single().readLines()
        .map { Json.parseToJsonElement(it).jsonObject["type"]!!.jsonPrimitive.content }

    @Test
    fun threeRelaunchesPerWindowThenTheLoopIsReportedOnce() {
        // This boot count is what the escalation records as restartBoot below.
        Settings.Global.putInt(context.contentResolver, Settings.Global.BOOT_COUNT, 5)
        repeat(3) {
            // The first value is the time until which checks are ignored, 10 000 + 120 000 ms; the
            // second is the marker passed in, still 0.
            assertEquals(RecoveryResult(10_000L + 120_000L, 0L), recover(10_000L, 0L))
            assertNotNull(shadowOf(context).nextStartedActivity)
        }
        // The escalation counts the restarts of this boot for a later reboot.
        assertEquals(3, escalation.stateHolder.state.appRestarts)
        assertEquals(5, escalation.stateHolder.state.restartBoot)

        // The fourth attempt in the window is refused, and ignoreUntil equals now, so the next
        // check is not deferred.
        val blocked = recover(20_000L, 0L)
        assertEquals(20_000L, blocked.ignoreUntil)
        // Passing back the returned marker gives the same result, and eventTypes shows that no
        // second restart_loop_blocked event was written.
        assertEquals(blocked, recover(20_000L, blocked.blockedWindowReported))
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals(listOf("main_stale", "main_stale", "main_stale", "restart_loop_blocked"), eventTypes())
    }

    @Test
    fun pendingRebootDefersRecoverySixMinutes() {
        escalation.stateHolder.state = AutomaticRebootState(outcomePending = true)
        assertEquals(RecoveryResult(10_000L + 360_000L, 3L), recover(10_000L, 3L))
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
