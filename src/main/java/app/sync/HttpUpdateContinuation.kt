package app.sync

import app.api.ApiUpdateStatus
import app.log.AppLog
import app.settings.SettingsRepository
import java.util.concurrent.CancellationException
import qg.a0_2
import qg.w1_2
import qg.y_2

/**
 * Polls the HTTP update endpoint while [scope] is active and forwards the results.
 */
class HttpUpdateContinuation(
    private val store: SnapshotStore,
    private val scope: y_2,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(extendedInterval: Boolean) {
        val runner = store.requestRunner
        runner.active.j(null, false)
        // The scope is checked once per pass, and each pass ends with a delay, even after a
        // failure.
        while (a0_2.t(scope)) {
            try {
                val status = runner.run(PreferencesMigrationContinuation(store, 0)) as ApiUpdateStatus
                (store.collector as SnapshotCollector).onUpdateInfo(status.update)
                var alarmState = status.alarmState
                if (alarmState != null) {
                    // Only protocol version 2 alarm states are queued; others are dropped, but the
                    // update info above was already forwarded.
                    if (alarmState.protocolVersion != 2) {
                        alarmState = null
                    }
                    if (alarmState != null) {
                        store.tasks.e(NamedTask("HTTP AIR state", TaskContinuation(store, alarmState, 0)))
                    }
                }
            } catch (e: w1_2) {
                AppLog.warn("DataReceiver", "HTTP update request timed out", e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLog.warn("DataReceiver", "Cannot get http update info", e)
            }
            // 5 s normally; with an extended interval, 60 s when slow polling is on, else 15 s.
            val delayMs = if (!extendedInterval) 5000L
            else if ((store.settings as SettingsRepository).slowPollingEnabled.value as Boolean) 60000L else 15000L
            a0_2.j(delayMs)
        }
    }
}
