/*
 * Tracks a pending device reboot in a preferences store and reports watchdog status to a server.
 * recordBootState saves the boot count and elapsed time when a reboot is requested; collect then
 * runs checkRebootConfirmation, which clears that marker once the boot count rises or logs an
 * error after 90 seconds, before sending the stored reboot and restart action timestamps through
 * the API client.
 */
package watchdog2

import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import app.api.VisionApiFactory
import app.network.api.KtorfitApiClient
import app.network.api.WatchdogStatusResponse
import app.telemetry2.LogUtil.errorWithException as telemetryError
import app.telemetry2.LogUtil.logResolved as telemetryInfo
import app.prefs.PrefsFactory as Injector

class WatchdogStatusCollector(
    private val scope: KtorfitApiClient,
    injector: Injector,
    private val flags: VisionApiFactory,
    private val context: Context,
) {
    internal val store = injector.openPrefs("watchdog_status")

    suspend fun checkRebootConfirmation() {
        val pendingStartedAt = store.getLong("pending_reboot_elapsed")
        // Zero means no reboot is pending, so this returns at once until recordBootState has run.
        if (pendingStartedAt == 0L) return
        val pendingBootCount = store.getInt("pending_reboot_boot", -1)
        val currentBootCount = Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, -1)
        // An unreadable boot count of -1 on either side skips confirmation, leaving only the
        // 90-second timeout to clear the marker.
        if (pendingBootCount >= 0 && currentBootCount > pendingBootCount) {
            telemetryInfo("WatchdogStatusCollector", "device.reboot", "Android reboot confirmed by BOOT_COUNT $pendingBootCount -> $currentBootCount")
            store.setLong("pending_reboot_elapsed", 0L)
            return
        }
        val elapsed = SystemClock.elapsedRealtime() - pendingStartedAt
        if (elapsed > 90_000L) {
            telemetryError("WatchdogStatusCollector", "device.reboot", "Reboot request accepted but no Android boot confirmed within 90s; bootCount=$currentBootCount", null)
            store.setLong("pending_reboot_elapsed", 0L)
        }
    }

    /**
     * The comparison is strict, so a value equal to the stored timestamp returns false.
     */
    suspend fun hasRebootRequestSince(value: Long): Boolean =
        value > store.getLong("action_reboot")

    suspend fun hasRestartRequestSince(value: Long): Boolean =
        value > store.getLong("action_restart_status")

    suspend fun recordBootState() {
        store.setInt("pending_reboot_boot", Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, -1))
        store.setLong("pending_reboot_elapsed", SystemClock.elapsedRealtime())
    }

    suspend fun collect(): WatchdogStatusResponse {
        // Runs first so a confirmed or timed-out reboot is settled before the status is sent.
        checkRebootConfirmation()
        val actions = ActionWindow(
            store.getLong("action_reboot"),
            store.getLong("action_restart_status"),
        )
        val data = flags.buildFormData("vision_watchdog", false, actions)
        return scope.request(data)
    }
}
