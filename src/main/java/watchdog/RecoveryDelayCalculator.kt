/*
 * Picks a recovery delay from whether the app version has changed since the last check, and saves
 * the current version once it changes.
 */
package watchdog

import appinfo.AppInfoProvider
import app.prefs.PrefsFactory as Container

/**
 * Computes and persists per-app-version recovery delay window.
 */
internal class RecoveryDelayCalculator(
    container: Container,
    private val config: AppInfoProvider
) {
    private val recoveryState = container.openPrefs("watchdog_recovery_state")

    suspend fun computeRecoveryDelay(): Long {
        val lastVersion = recoveryState.getIntSuspend("last_monitored_version", 0)
        val currentVersion = config.versionCode()
        // The same version gets 60 s and a new version gets 300 s. The stored default of 0 means a
        // first run counts as a new version unless versionCode is 0.
        val delay = if (lastVersion == currentVersion) {
            60_000L // existing version recovery
        } else {
            300_000L // new version recovery
        }
        if (lastVersion != currentVersion) {
            recoveryState.setInt("last_monitored_version", currentVersion)
            recoveryState.setBoolean("new_version_recovery", true)
        }
        return delay
    }
}
