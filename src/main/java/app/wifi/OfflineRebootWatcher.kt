/*
 * Reboots the device through the controller's client after a call with false, provided the state
 * flow is still false once the initial delay has passed. Before rebooting it asks the controller's
 * recovery for permission, keeps asking after each refusal, and gives up as soon as the flow turns
 * true.
 */
package app.wifi

import app.telemetry2.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

class OfflineRebootWatcher(
    private val initialDelayMs: Long,
    private val flow: StateFlow<Boolean>,
    private val monitor: WifiController
) {

    suspend fun onOfflineChanged(offline: Boolean) {
        if (offline) return

        delay(initialDelayMs)
        if (flow.value) return

        val now = monitor.timeSync.monotonicUtcMillis()
        var permission = monitor.recovery.checkRebootAllowed(now)
        while (!permission.allowed) {
            LogUtil.errorWithException(
                "OfflineDeviceReloader",
                "offline_reboot_limited",
                "Offline reboot blocked by ${permission.reason}; attempts=${permission.attempts}",
                null
            )
            // Waits at least a minute, so a retryAfterMs of 20,000 still waits 60,000.
            delay(permission.retryAfterMs.coerceAtLeast(60_000))
            if (flow.value) return
            permission = monitor.recovery.checkRebootAllowed(monitor.timeSync.monotonicUtcMillis())
        }

        LogUtil.infoWithTag(
            "OfflineDeviceReloader",
            "Reboot after prolonged offline state; attempt=${permission.attempts}"
        )
        delay(1000L)
        monitor.client.reboot()
    }
}
