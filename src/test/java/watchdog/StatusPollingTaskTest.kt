/*
 * Runs StatusPollingTask against a backend serving watchdog.json from a temporary folder, and
 * records adb commands in a list. The served reboot and restart values differ from the stored
 * defaults of 0. One poll must therefore issue a reboot, store both values and boot count 9 as
 * pending, start the player activity and leave one upload in the served folder.
 */
package watchdog

import android.provider.Settings
import app.adb.RecordingAdb
import app.download2.BackendStandIn
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import watchdog2.backendCollector

@RunWith(RobolectricTestRunner::class)
class StatusPollingTaskTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun newerRemoteCommandsRebootTheDeviceAndRelaunchThePlayer() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(context.contentResolver, Settings.Global.BOOT_COUNT, 9)
        val served = tmp.newFolder("served")
        File(served, "watchdog.json").writeText("""{"service_interval":5,"service_reboot":"1700000000000","service_restart":"1700000000500"}""")
        BackendStandIn(served).use { backend ->
            val collector = backendCollector(context, backend)
            val adb = RecordingAdb()
            val scope = CoroutineScope(Dispatchers.IO)
            // The task receives the launched coroutine's own scope, a child of scope, so
            // cancelling scope below ends the polling.
            scope.launch { StatusPollingTask(StatusHandler(scope, collector, WatchdogAppManager(context), adb)).poll(this) }

            // The first poll handles both commands; the next one waits at least 15 s.
            val end = System.currentTimeMillis() + 20_000
            fun stored(key: String) = collector.store.prefs.getLong(key, 0L)
            while ((adb.commands.isEmpty() || stored("action_restart_status") == 0L) && System.currentTimeMillis() < end) Thread.sleep(50)
            // Cancelling before the assertions keeps a later poll from changing the stored values
            // or the command list while they are checked.
            scope.cancel()

            assertEquals(listOf("reboot"), adb.commands)
            assertEquals(1_700_000_000_000L, stored("action_reboot"))
            assertEquals(9, collector.store.prefs.getInt("pending_reboot_boot", -1))
            assertEquals(1_700_000_000_500L, stored("action_restart_status"))
            assertNotNull(shadowOf(context).nextStartedActivity)
            assertEquals(1, File(served, "uploads").listFiles()!!.size)
        }
    }
}
