/*
 * Reacts to each (Wi-Fi, Ethernet) connectivity pair. When either link is up, it clears the
 * controller's reboot guard key and logs the recovery once. Otherwise it runs the primary recovery
 * stages, then runs fallback stages every four minutes until Wi-Fi stops being idle or a reboot
 * check returns true.
 */
package app.wifi

import android.os.SystemClock
import app.telemetry2.LogUtil
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal class WifiRecoveryLoop(
    private val manager: WifiRecoveryController,
) : suspend (Pair<Boolean, Boolean>) -> Unit {

    /** The (controller, completion) form CssContinuation 16 collects with. */
    constructor(manager: WifiRecoveryController, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(manager)

    /** Each combined (network, wired) pair from CssContinuation 16. */
    override suspend fun invoke(links: Pair<Boolean, Boolean>) = run(links.first, links.second)

    suspend fun run(
        wifiConnected: Boolean,
        ethernetConnected: Boolean,
    ) {
        // Either link counts as online; when both are up, the Ethernet wording is used.
        if (wifiConnected || ethernetConnected) {
            manager.lastRebootGuardKey = null
            if (manager.bootGraceLogged) {
                manager.bootGraceLogged = false
                LogUtil.logResolved(
                    "WifiRecovery",
                    "wifi_recovery",
                    if (ethernetConnected) "Wired Ethernet active; Wi-Fi recovery suspended"
                    else "Network connection restored",
                )
            }
            return
        }

        // Taken once so that every stage and reboot check measures from the same start of this
        // offline episode.
        val bootAt = SystemClock.elapsedRealtime()
        manager.runRecoveryStages(WifiRecoverySchedules.recoverySteps, bootAt)
        if (manager.rebootIfOffline(bootAt, 1)) return
        if (!manager.isWifiIdle()) return

        delay(240_000L)
        // Keeps retrying every four minutes for as long as Wi-Fi stays idle.
        var attempt = 1
        while (true) {
            if (!manager.isWifiIdle()) return
            manager.runRecoveryStages(WifiRecoverySchedules.fallbackSteps, bootAt)
            // Attempt 1 is the primary pass, so the first fallback pass reports 2.
            attempt++
            if (manager.rebootIfOffline(bootAt, attempt)) return
            if (!manager.isWifiIdle()) return
            delay(240_000L)
        }
    }
}
