/*
 * Drives Wi-Fi recovery while the device has neither an active network nor LAN reachability. A
 * caller passes a list of timed stages to runRecoveryStages, and each stage runs root shell `cmd
 * wifi` commands. The stage that uses saved credentials matches them against scanned access points
 * and keeps a per-access-point failure cooldown. rebootIfOffline is the last resort: it reboots
 * only after enough attempts, a long enough outage and the limiter's approval. isWifiIdle is
 * checked again before most side-effecting steps, so recovery stops as soon as connectivity
 * returns.
 */
package app.wifi

import android.os.SystemClock
import app.adb.AdbService
import app.adb.shellQuote
import app.download2.NetworkMonitor
import app.di.ViewModelHolder
import app.time.TimeProvider
import app.telemetry2.LogUtil
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class WifiRecoveryController(
    val scope: CoroutineScope,
    internal val connectivityState: NetworkMonitor,
    private val rootShell: AdbService,
    private val savedNetworksSource: ViewModelHolder,
    private val wifiConnector: WifiConnectorApi,
    private val bootClock: TimeProvider,
    private val recoveryDelay: RebootLimiter,
) {
    val started = AtomicBoolean(false)
    internal var bootGraceLogged = false
    /**
     * Caches the output of `cmd wifi help` after the first RESTART_SUBSYSTEM stage, so support for
     * trigger-recovery is probed once per controller instance.
     */
    private var wifiHelpOutput: String? = null
    /**
     * Maps a candidate key to the elapsedRealtime of a failed connect attempt. Entries are pruned
     * once they reach FAILED_BSSID_COOLDOWN_MS, at the start of each connect pass.
     */
    private val failureTimestamps = mutableMapOf<String, Long>()
    /**
     * Holds the last "reason:attempts" pair logged for a refused reboot, so repeated refusals with
     * the same reason and count produce a single warning.
     */
    internal var lastRebootGuardKey: String? = null

    /**
     * Returns true only when it actually issued the reboot. Both limits must be met, e.g.
     * attempts=3 with 19 minutes offline returns false, because the outage must be at least
     * 1,200,000 ms (20 minutes).
     */
    internal suspend fun rebootIfOffline(offlineSinceElapsed: Long, attempts: Int): Boolean {
        if (!isWifiIdle()) return false
        // Clamped to zero so an offline stamp later than the current clock cannot produce a
        // negative duration.
        val elapsed = (SystemClock.elapsedRealtime() - offlineSinceElapsed).coerceAtLeast(0L)
        if (attempts < MAX_RECOVERY_ATTEMPTS || elapsed < OFFLINE_FOR_REBOOT_MS) {
            return false
        }

        // The limiter decides from monotonic UTC time; its refusal reason and attempt count feed
        // the deduplicated warning below.
        val attempt = recoveryDelay.checkRebootAllowed(bootClock.monotonicUtcMillis())
        if (!attempt.allowed) {
            val guardKey = "${attempt.reason}:${attempt.attempts}"
            if (lastRebootGuardKey != guardKey) {
                lastRebootGuardKey = guardKey
                LogUtil.warn(
                    REBOOT_TAG,
                    "Wi-Fi recovery reboot guard active (${attempt.reason}); attempts=${attempt.attempts}" +
                        "; recovery cycles continue",
                    null,
                )
            }
            return false
        }

        LogUtil.warn(
            REBOOT_TAG,
            "Wi-Fi recovery exhausted after offline_ms=$elapsed; reboot attempt=${attempt.attempts}",
            null,
        )
        // Waits one second and rechecks idleness, so a network that came back meanwhile cancels
        // the reboot.
        delay(REBOOT_RESTAMP_DELAY_MS)
        if (!isWifiIdle()) return false
        rootShell.reboot()
        return true
    }

    /**
     * Runs the stages in list order, each after its own wait, and returns early once network or
     * LAN is back. A stage that throws is logged and the next stage still runs. Cancellation is
     * rethrown so the coroutine's cancellation is not swallowed by the generic catch.
     */
    internal suspend fun runRecoveryStages(
        stages: List<WifiRecoveryStep>,
        offlineSinceElapsed: Long,
    ) {
        stages.forEach { stage ->
            delay(stage.waitBeforeMs)
            if (!isWifiIdle()) return
            // Logged once per outage (WifiRecoveryLoop clears it), at the first stage that still finds no network.
            if (!bootGraceLogged) {
                bootGraceLogged = true
                LogUtil.errorWithException(
                    REBOOT_TAG,
                    "wifi_recovery",
                    "No active network after boot grace period; starting Wi-Fi recovery",
                    null,
                )
            }
            val elapsed = (SystemClock.elapsedRealtime() - offlineSinceElapsed).coerceAtLeast(0L)
            LogUtil.infoWithTag(REBOOT_TAG, "stage=${stage.stage} offline_ms=$elapsed")
            try {
                runStage(stage.stage)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.error(REBOOT_TAG, "stage=${stage.stage} failed", e)
            }
        }
    }

    private suspend fun runStage(step: RecoveryStage) {
        if (!isWifiIdle()) return
        // Every stage needs the root shell; without it the stage is logged as skipped, not treated
        // as a failure.
        if (!rootShell.isEnabled()) {
            LogUtil.warn(REBOOT_TAG, "stage=$step skipped: ADB/root access is unavailable", null)
            return
        }
        when (step) {
            RecoveryStage.ENABLE_SCAN_AND_AUTO_JOIN -> {
                rootShell.installPackages(
                    listOf(
                        "cmd wifi set-wifi-enabled enabled",
                        "cmd wifi clear-user-disabled-networks",
                        "cmd wifi start-scan",
                    ),
                )
            }

            RecoveryStage.TOGGLE_RADIO -> {
                // Idleness is checked before disabling and again before re-enabling; each
                // transition waits 2 seconds before the next command.
                if (!isWifiIdle()) return
                rootShell.execute("cmd wifi set-wifi-enabled disabled")
                delay(WIFI_RADIO_TRANSITION_DELAY_MS)
                if (!isWifiIdle()) return
                rootShell.execute("cmd wifi set-wifi-enabled enabled")
                delay(WIFI_RADIO_TRANSITION_DELAY_MS)
                rootShell.execute("cmd wifi start-scan")
            }

            RecoveryStage.CONNECT_KNOWN_NETWORKS -> connectToVisibleNetwork()

            RecoveryStage.RESTART_SUBSYSTEM -> {
                // The elvis operator reuses the cached help text; only the first call runs `cmd
                // wifi help` and stores the result.
                val help = wifiHelpOutput ?: rootShell.execute("cmd wifi help").also { wifiHelpOutput = it }
                if (help.contains("trigger-recovery")) {
                    rootShell.execute("cmd wifi trigger-recovery")
                } else {
                    LogUtil.infoWithTag(REBOOT_TAG, "stage=$step skipped: command is unsupported")
                }
            }
        }
    }

    private suspend fun connectToVisibleNetwork() {
        val networks = savedNetworksSource.pendingFlow.value?.wifi.orEmpty()
        if (networks.isEmpty()) {
            LogUtil.infoWithTag(REBOOT_TAG, "No server-managed Wi-Fi credentials; relying on Android auto-join")
            return
        }

        rootShell.execute("cmd wifi start-scan")
        delay(SCAN_SETTLE_MS)
        if (!isWifiIdle()) return
        val scanOutput = rootShell.execute("cmd wifi list-scan-results")
        val visibleAccessPoints = WifiScanParser.parse(scanOutput)
        val now = SystemClock.elapsedRealtime()
        // Drops expired cooldown entries, e.g. one stamped 15 minutes or more ago.
        failureTimestamps.entries.removeAll { (now - it.value) >= FAILED_BSSID_COOLDOWN_MS }

        // Only the first saved entry per SSID is used. Visible access points with that SSID are
        // ordered strongest RSSI first, and those still in cooldown are dropped. A saved SSID not
        // seen in the scan yields one candidate without a BSSID. Example: A has two visible APs,
        // one failed 5 minutes ago, and B is not visible; the result is [A via the other AP, B by
        // SSID only], capped at 32.
        val candidates = networks.distinctBy { it.ssid }.flatMap { network ->
            val matches = visibleAccessPoints
                .filter { it.ssid == network.ssid }
                .sortedWith(CandidateComparator(compareByDescending<WifiScanResult> { it.rssiDbm }))
            if (matches.isEmpty()) {
                listOf(
                    WifiConnectionCandidate(
                        network,
                        null,
                        null,
                        null,
                    ),
                )
            } else {
                matches.mapNotNull { access ->
                    val candidate = WifiConnectionCandidate(
                        network,
                        access.bssid,
                        access.frequencyMhz,
                        access.rssiDbm,
                    )
                    val failedAt = failureTimestamps[candidate.key]
                    candidate.takeUnless {
                        failedAt != null && now - failedAt < FAILED_BSSID_COOLDOWN_MS
                    }
                }
            }
        }.take(MAX_CONNECTION_ATTEMPTS_PER_CYCLE)

        LogUtil.infoWithTag(
            REBOOT_TAG,
            "Configured networks=${networks.size}; visible_access_points=${visibleAccessPoints.size}" +
                "; candidates=${candidates.size}",
        )
        // This happens only when every saved SSID had visible access points and all of them were
        // in cooldown, since an unseen SSID still produces a candidate.
        if (candidates.isEmpty()) {
            LogUtil.warn(
                REBOOT_TAG,
                "All visible access points are in temporary failure cooldown",
                null,
            )
            return
        }

        // Candidates are tried one at a time in order. The pass returns at the first candidate
        // that brings the network up, or when idleness ends.
        candidates.forEach { candidate ->
            if (!isWifiIdle()) return
            val network = candidate.network
            val ssid = network.ssid
            val password = network.password
            val bssid = candidate.bssid
            LogUtil.infoWithTag(
                REBOOT_TAG,
                "Trying SSID '$ssid'" +
                    bssid?.let {
                        " bssid=$it frequency=${candidate.frequencyMhz}MHz rssi=${candidate.rssiDbm}dBm"
                    }.orEmpty(),
            )
            when (network.security) {
                WifiSecurity.OPEN -> {
                    // OPEN and WPA2 build the same `connect-network` command, adding `-b` with the
                    // quoted BSSID only when the candidate came from the scan. Every argument is
                    // shell-quoted.
                    val connectorShell = (wifiConnector as WifiConnector).shell
                    if (bssid == null) {
                        LogUtil.infoWithTag(CONNECTOR_TAG, "Reconnect Wi-Fi '$ssid'")
                        connectorShell.execute("cmd -w wifi connect-network ${shellQuote(ssid)} open")
                    } else {
                        LogUtil.infoWithTag(CONNECTOR_TAG, "Reconnect Wi-Fi '$ssid' bssid=$bssid")
                        connectorShell.execute(
                            "cmd -w wifi connect-network ${shellQuote(ssid)} open -b ${shellQuote(bssid)}",
                        )
                    }
                }

                WifiSecurity.WPA2 -> {
                    // A blank password skips only this candidate; the pass continues with the next
                    // one, and nothing is stamped into the cooldown.
                    if (password.isBlank()) {
                        LogUtil.warn(REBOOT_TAG, "Cannot reconnect '$ssid': password is empty", null)
                        return@forEach
                    }
                    val connectorShell = (wifiConnector as WifiConnector).shell
                    if (bssid == null) {
                        LogUtil.infoWithTag(CONNECTOR_TAG, "Reconnect Wi-Fi '$ssid'")
                        connectorShell.execute(
                            "cmd -w wifi connect-network ${shellQuote(ssid)} wpa2 ${shellQuote(password)}",
                        )
                    } else {
                        LogUtil.infoWithTag(CONNECTOR_TAG, "Reconnect Wi-Fi '$ssid' bssid=$bssid")
                        connectorShell.execute(
                            "cmd -w wifi connect-network ${shellQuote(ssid)} wpa2 ${shellQuote(password)}" +
                                " -b ${shellQuote(bssid)}",
                        )
                    }
                }
            }
            // Waits 12 seconds for the connection before judging it. If the network is available
            // the pass ends; otherwise a BSSID candidate is stamped as failed.
            delay(AFTER_CONNECT_SETTLE_MS)
            if (connectivityState.networkAvailable.value) return
            // Only access points seen in the scan are put into the failure cooldown
            candidate.bssid?.let { failureTimestamps[candidate.key] = SystemClock.elapsedRealtime() }
        }
    }

    /**
     * Idle means neither an active network nor LAN reachability; either one coming back stops
     * every recovery path.
     */
    internal fun isWifiIdle(): Boolean {
        return !connectivityState.networkAvailable.value && !connectivityState.lanReachable.value
    }

    private companion object {
        const val REBOOT_TAG = "WifiRecovery"
        const val CONNECTOR_TAG = "WifiConnector"
        const val MAX_RECOVERY_ATTEMPTS = 3
        /**
         * 20 minutes of continuous outage before a reboot is considered.
         */
        const val OFFLINE_FOR_REBOOT_MS = 1_200_000L
        const val REBOOT_RESTAMP_DELAY_MS = 1_000L
        const val WIFI_RADIO_TRANSITION_DELAY_MS = 2_000L
        const val SCAN_SETTLE_MS = 3_000L
        const val AFTER_CONNECT_SETTLE_MS = 12_000L
        /**
         * A failed access point is skipped for 15 minutes.
         */
        const val FAILED_BSSID_COOLDOWN_MS = 900_000L
        /**
         * Caps the candidates tried in one pass; each unsuccessful attempt costs at least
         * AFTER_CONNECT_SETTLE_MS.
         */
        const val MAX_CONNECTION_ATTEMPTS_PER_CYCLE = 32
    }
}
