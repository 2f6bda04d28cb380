/*
 * Acts on one watchdog status response. A reboot request starts a RebootTask in the background,
 * and a restart request relaunches the player directly. Each request timestamp comes from a string
 * field and goes to the collector, which decides whether that request still needs handling.
 */
package watchdog

import app.adb.AdbService
import app.telemetry2.LogUtil
import app.network.api.WatchdogStatusResponse
import watchdog2.WatchdogStatusCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class StatusHandler(
    private val scope: CoroutineScope,
    val remoteClient: WatchdogStatusCollector,
    private val playerRestarter: WatchdogAppManager,
    val deviceController: AdbService,
) {
    var pendingJob: Job? = null
    var rebootJob: Job? = null

    suspend fun handleStatus(response: WatchdogStatusResponse) {
        // A field that is missing or can't be parsed becomes 0.
        val rebootRequestedAtMs = response.serviceReboot.toLongOrNull() ?: 0L
        if (remoteClient.hasRebootRequestSince(rebootRequestedAtMs)) {
            LogUtil.infoWithTag("WatchdogStatusCollector", "Remote device reboot requested")
            val pending = rebootJob
            // Only one reboot job runs at a time, and a new one starts only after the previous job
            // has finished or been cancelled.
            if (pending == null || !pending.isActive) {
                rebootJob =
                    scope.launch(Dispatchers.IO) {
                        // The request timestamp is passed as RebootTask's delayMillis, and that is
                        // the value stored under "action_reboot".
                        RebootTask(rebootRequestedAtMs).reboot(this@StatusHandler)
                    }
            }
        }

        val restartRequestedAtMs = response.serviceRestart.toLongOrNull() ?: 0L
        if (!remoteClient.hasRestartRequestSince(restartRequestedAtMs)) {
            return
        }

        LogUtil.infoWithTag("WatchdogStatusCollector", "Remote player restart requested")
        if (!playerRestarter.relaunchPlayer()) {
            return
        }
        // The restart timestamp is saved only after relaunchPlayer reports success.
        remoteClient.store.setLong("action_restart_status", restartRequestedAtMs)
    }
}
