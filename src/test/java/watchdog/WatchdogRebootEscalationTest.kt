package watchdog

import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import app.adb.RecordingAdb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WatchdogRebootEscalationTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun bootCount(n: Int) = Settings.Global.putInt(context.contentResolver, Settings.Global.BOOT_COUNT, n)

    @Test
    fun threeRestartsThisBootReserveOneRebootLatchedUntilTheBootIsSeen() = runBlocking {
        val adb = RecordingAdb()
        bootCount(7)
        val escalation = WatchdogRebootEscalation(context, adb, CoroutineScope(Dispatchers.IO))
        val now = SystemClock.elapsedRealtime()
        escalation.stateHolder.state = AutomaticRebootState(appRestarts = 3, restartBoot = 7, restartElapsed = now - 119_999L)
        assertFalse(escalation.tryReserveReboot())
        escalation.stateHolder.state = AutomaticRebootState(appRestarts = 3, restartBoot = 7, restartElapsed = now - 120_000L)

        assertTrue(escalation.tryReserveReboot())
        val end = System.currentTimeMillis() + 10_000
        while (adb.commands.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf("reboot"), adb.commands)

        // After the reboot the latch is read back from "state_v1"; the higher BOOT_COUNT settles the outcome.
        bootCount(8)
        val afterBoot = WatchdogRebootEscalation(context, adb, CoroutineScope(Dispatchers.IO))
        assertTrue(afterBoot.isRebootPending())
        afterBoot.checkRebootOutcome()
        assertFalse(afterBoot.isRebootPending())
        val saved = context.getSharedPreferences("watchdog_reboot_escalation", Context.MODE_PRIVATE).getString("state_v1", null)!!
        val state = Json.decodeFromString(AutomaticRebootState.serializer(), saved)
        assertTrue(state.rebootLatched && !state.outcomePending)
        // The latch holds for 24 h: three more restarts on the new boot reserve no second reboot.
        afterBoot.stateHolder.state = afterBoot.stateHolder.state.copy(appRestarts = 3, restartBoot = 8, restartElapsed = now - 120_000L)
        assertFalse(afterBoot.tryReserveReboot())
        assertEquals(1, adb.commands.size)
    }
}
