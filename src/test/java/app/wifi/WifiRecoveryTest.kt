/*
 * Drives WifiRecoveryController against a fake AdbService that records each command, answers help
 * and scan-result queries, and marks the LAN reachable when trigger-recovery runs. controller()
 * builds a LocaleConfig with the given known networks, plus a fixed clock, a fresh RebootLimiter
 * and a WifiConnector over the same fake. The tests cover a full recovery round through
 * WifiRecoveryLoop, scan parsing and the order in which known networks are tried, and the
 * conditions for an offline reboot.
 */
package app.wifi

import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import app.adb.AdbService
import app.adb.ConnectionState
import app.di.ViewModelHolder
import app.download2.NetworkMonitor
import app.prefs.PrefsFactory
import app.time.TimeProvider
import config.LocaleConfig
import config.WifiEntry
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WifiRecoveryTest {
    private val monitor = NetworkMonitor()
    private val commands = mutableListOf<String>()
    /**
     * Returned for list-scan-results. It is empty unless a test sets it, so the other tests see no
     * scan results.
     */
    private var scanOutput = ""

    /** Records every command; the second trigger-recovery brings the LAN back. */
    private val adb = object : AdbService {
        override val stateFlow = MutableStateFlow(ConnectionState.Ready)
        override fun statusSummary() = "test"
        override suspend fun installWithProgress(file: File, onStatus: (String) -> Unit) {}
        override fun registerListener(listener: AdbService.Listener) {}
        override fun isEnabled() = true
        override suspend fun execute(command: String): String {
            commands += command
            // Any trigger-recovery call makes the LAN reachable, and that ends the recovery round.
            if (command == "cmd wifi trigger-recovery") monitor.lanReachable.value = true
            return when (command) {
                "cmd wifi help" -> "  trigger-recovery\n"
                "cmd wifi list-scan-results" -> scanOutput
                else -> ""
            }
        }
        // Package installs go through execute, so their commands are recorded as well.
        override suspend fun installPackages(commands: List<String>) = commands.forEach { execute(it) }
        override suspend fun installApk(file: File) {}
        // A reboot is recorded as the word reboot instead of a shell command.
        override suspend fun reboot() { commands += "reboot" }
    }

    private val clock = object : TimeProvider {
        override fun getState() = throw UnsupportedOperationException()
        override fun monotonicUtcMillis() = 1_000_000_000L
        override fun localTimeMillis() = 0L
        override fun currentUncertaintyMillis() = 0L
    }

    private fun controller(vararg networks: WifiEntry): WifiRecoveryController {
        // The networks passed in become the config's known-network list.
        val config = LocaleConfig(0, 0, null, null, 0, 60, null, false, null, null, null, null, 0, 0, 0, null, 0,
            null, null, networks.toList(), false, null, 0, null)
        // The controller reads its config from pendingFlow.
        val holder = object : ViewModelHolder { override val pendingFlow = MutableStateFlow<LocaleConfig?>(config) }
        val limiter = RebootLimiter(PrefsFactory(RuntimeEnvironment.getApplication()))
        return WifiRecoveryController(kotlinx.coroutines.MainScope(), monitor, adb, holder, WifiConnector(adb, device.NetworkAddressProvider(RuntimeEnvironment.getApplication())),
            clock, limiter)
    }

    @Test
    fun roundRunsTheStageCommandsUntilTheLanReturns() = runTest {
        val manager = controller()
        // The round stops right after trigger-recovery, once the LAN is back. Before it, help is
        // queried and must list trigger-recovery.
        WifiRecoveryLoop(manager).run(false, false)
        assertEquals(listOf(
            "cmd wifi set-wifi-enabled enabled", "cmd wifi clear-user-disabled-networks", "cmd wifi start-scan",
            "cmd wifi set-wifi-enabled disabled", "cmd wifi set-wifi-enabled enabled", "cmd wifi start-scan",
            "cmd wifi help", "cmd wifi trigger-recovery",
        ), commands)
        assertTrue(manager.bootGraceLogged)
        // A run with the second flag set clears bootGraceLogged again.
        WifiRecoveryLoop(manager).run(false, true)
        assertFalse(manager.bootGraceLogged)
    }

    @Test
    fun scanLinesAreParsedAndCandidatesRanked() = runTest {
        scanOutput = """
            BSSID              Frequency      RSSI           Age(sec)     SSID                                 Flags
            aa:aa:aa:aa:aa:01  2412  -70  1.0  Home  [WPA2-PSK-CCMP][ESS]
            AA:AA:AA:AA:AA:02  5180  -50  1.0  Home  [WPA2-PSK-CCMP][ESS]
            aa:aa:aa:aa:aa:03  2437  -50  1.0  Home  [WPA2-PSK-CCMP][ESS]
            aa:aa:aa:aa:aa:02  5180  -40  1.0  Home  [WPA2-PSK-CCMP][ESS]
        """.trimIndent()
        // Four lines but three results: the two 02 BSSIDs differ only in letter case and count as
        // one.
        assertEquals(3, WifiScanParser.parse(scanOutput).size)
        val manager = controller(WifiEntry("Home", WifiSecurity.WPA2, "pw"), WifiEntry("Cafe", WifiSecurity.OPEN, ""))
        // Home's BSSIDs are tried one by one, pinned with -b in the order 03, 02, 01. Cafe comes
        // last with no BSSID, since it is not in the scan.
        manager.runRecoveryStages(listOf(WifiRecoveryStep(RecoveryStage.CONNECT_KNOWN_NETWORKS, 0L)), SystemClock.elapsedRealtime())
        assertEquals(listOf(
            "cmd wifi start-scan", "cmd wifi list-scan-results",
            "cmd -w wifi connect-network 'Home' wpa2 'pw' -b 'aa:aa:aa:aa:aa:03'",
            "cmd -w wifi connect-network 'Home' wpa2 'pw' -b 'aa:aa:aa:aa:aa:02'",
            "cmd -w wifi connect-network 'Home' wpa2 'pw' -b 'aa:aa:aa:aa:aa:01'",
            "cmd -w wifi connect-network 'Cafe' open",
        ), commands)
    }

    @Test
    fun offlineRebootNeedsThreeAttemptsAndTwentyMinutes() = runTest {
        val manager = controller()
        val now = SystemClock.elapsedRealtime()
        // 1_200_000 ms is 20 minutes. Two attempts are refused even at 20 minutes, and three are
        // refused at 19 min 59 s.
        assertFalse(manager.rebootIfOffline(now - 1_200_000L, 2))
        assertFalse(manager.rebootIfOffline(now - 1_199_000L, 3))
        // Three attempts at exactly 20 minutes reboot, so both limits are inclusive.
        assertTrue(manager.rebootIfOffline(now - 1_200_000L, 3))
        assertEquals(listOf("reboot"), commands)
    }
}
